// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Told of ad events and of the ad result. */
public interface AdEventResultListener {
    void onAdEvent(com.google.android.gms.internal.ads.nt event);

    void onResult(AdResult result);
}
