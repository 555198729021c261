// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Held by the code allowed to build a RequestConfig. */
public final class ConstructionKey {
}
