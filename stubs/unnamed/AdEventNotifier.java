// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Hands one ad event to a listener. */
final class AdEventNotifier implements com.google.android.gms.internal.ads.a80.Notifier<AdEventResultListener> {
    private final com.google.android.gms.internal.ads.nt event;

    AdEventNotifier(com.google.android.gms.internal.ads.nt event) {
        this.event = event;
    }

    @Override
    public void call(AdEventResultListener listener) {
        listener.onAdEvent(event);
    }
}
