package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/*
 * Stand-in for a Google Mobile Ads SDK internal (its copy of ExoPlayer's audio event dispatch), which
 * is not served: one event, delivered to the dispatcher's listener when run.
 */
final class VideoDisabledTask implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final DecoderCounters counters;

    VideoDisabledTask(VideoEventDispatcher dispatcher, DecoderCounters counters) {
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioDisabled(counters);
    }
}
