// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Told whether an ad load failed or succeeded. */
public interface AdLoadTracker {
    void onLoadFailed();

    void onLoadSucceeded();
}
