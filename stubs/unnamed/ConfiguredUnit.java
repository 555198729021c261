// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** An ad unit built for a configuration. */
public interface ConfiguredUnit<A extends AdConfiguration> {
}
