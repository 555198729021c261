// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** A source of fill URLs that may carry video settings. */
public interface FillSource {
    com.google.android.gms.internal.ads.vl getVideoInfo();
}
