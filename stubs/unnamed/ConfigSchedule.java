// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** The schedule part of an ads component configuration. */
public interface ConfigSchedule {
}
