/*
 * Forwards video renderer events to a VideoEventListener by posting one task per event to a
 * Handler, so the work runs on that handler's thread rather than the caller's. Each task receives
 * this dispatcher and the event's arguments. Tasks posted from one thread run in the order they
 * were posted.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import java.util.Objects;

public final class VideoEventDispatcher {

    final VideoEventListener listener;
    private final Handler handler;

    public VideoEventDispatcher(final Handler handler, final VideoEventListener listener) {
        // A null handler fails here with NullPointerException rather than at the first post.
        Objects.requireNonNull(handler);
        this.handler = handler;
        this.listener = listener;
    }

    public final void onVideoEnabled(final DecoderCounters decoderStats) {
        this.handler.post(new VideoEnabledTask(this, decoderStats));
    }

    public final void onVideoDecoderInitialized(final String s, final long n, final long n2) {
        this.handler.post(new DecoderInitializedTask(this, s, n, n2));
    }

    public final void onInputFormatChanged(final Format format) {
        this.handler.post(new InputFormatChangedTask(this, format));
    }

    public final void onDroppedFrames(final int n, final long n2, final long n3) {
        this.handler.post(new DroppedFramesTask(this, n, n2, n3));
    }

    public final void onVideoDisabled(final DecoderCounters decoderStats) {
        this.handler.post(new VideoDisabledTask(this, decoderStats));
    }

    public final void onAudioSessionId(final int n) {
        this.handler.post(new AudioSessionIdTask(this, n));
    }
}
