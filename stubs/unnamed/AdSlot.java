// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** An ad slot that may carry video settings. */
public interface AdSlot {
    com.google.android.gms.internal.ads.vl getVideoInfo();
}
