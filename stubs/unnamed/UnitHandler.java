// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Handles ad units built for a configuration. */
public interface UnitHandler<U extends ConfiguredUnit<A>, A extends AdConfiguration> {
}
