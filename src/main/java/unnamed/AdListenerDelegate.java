/*
 * Passes every ad event unchanged to an AdEventReceiver and also reports load outcomes to an
 * AdLoadTracker. onAdLoaded marks a success and onError marks a failure, each only after the
 * receiver has been told. All other events reach only the receiver.
 */
package unnamed;

public final class AdListenerDelegate implements AdEventListener {

    private final AdEventReceiver delegate;
    private final AdLoadTracker tracker;

    @Override
    public final void onError(final int n) {
        this.delegate.onError(n);
        this.tracker.onLoadFailed();
    }

    @Override
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        this.delegate.onAdClosed();
    }

    @Override
    public final void onAdLoaded() {
        this.delegate.onAdLoaded();
        this.tracker.onLoadSucceeded();
    }

    @Override
    public final void onAdLeftApplication() {
        this.delegate.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        this.delegate.onAdOpened();
    }

    public AdListenerDelegate(final AdEventReceiver delegate, final AdLoadTracker tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }
}
