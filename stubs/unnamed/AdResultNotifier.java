// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Hands the ad result to a listener. */
final class AdResultNotifier implements com.google.android.gms.internal.ads.a80.Notifier<AdEventResultListener> {
    private final AdResult result;

    AdResultNotifier(AdResult result) {
        this.result = result;
    }

    @Override
    public void call(AdEventResultListener listener) {
        listener.onResult(result);
    }
}
