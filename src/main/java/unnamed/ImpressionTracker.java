/*
 * Fires the impression work once and gates pause and resume on it. The first trackImpression call
 * flips the started flag and passes the view on to the ad object and the event handler. Later
 * calls return at once. Until that first impression, onPause and onResume do nothing, and after it
 * they forward to the adapter, recorder and video adapter.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionTracker implements ImpressionListener {
    private final com.google.android.gms.internal.ads.v40 nativeAd;
    private final AdEventHandler adapter;
    private final ImpressionRecorder recorder;
    private final com.google.android.gms.internal.ads.e80 eventHandler;
    /**
     * Package-visible and read by all three callbacks; it only goes from false to true and is
     * never reset here.
     */
    final AtomicBoolean started = new AtomicBoolean(false);
    private final SetResult videoAdapter;

    ImpressionTracker(
            AdEventHandler adapter,
            ImpressionRecorder recorder,
            SetResult videoAdapter,
            com.google.android.gms.internal.ads.e80 eventHandler,
            com.google.android.gms.internal.ads.v40 nativeAd) {
        this.adapter = adapter;
        this.recorder = recorder;
        this.videoAdapter = videoAdapter;
        this.eventHandler = eventHandler;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onPause() {
        if (started.get()) {
            adapter.pause();
        }
    }

    @Override
    public final void onResume() {
        if (started.get()) {
            recorder.resume();
            videoAdapter.resume();
        }
    }

    @Override
    public final synchronized void trackImpression(View view) {
        // compareAndSet lets exactly one caller see false and set true, so the ad and event
        // handler are called at most once per tracker.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        nativeAd.G();
        eventHandler.B0(view);
    }
}
