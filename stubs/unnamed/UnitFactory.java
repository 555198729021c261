// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Builds ad units for a configuration. */
public interface UnitFactory<U extends ConfiguredUnit<A>, A extends AdConfiguration> {
}
