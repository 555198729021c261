// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Holds the shared InterstitialTypeProvider. */
final class InterstitialTypeHolder {
    static final InterstitialTypeProvider INSTANCE = new InterstitialTypeProvider();
}
