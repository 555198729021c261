// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** A provider in the ads SDK's dependency graph. */
public interface aw3 {
    Object a();
}
