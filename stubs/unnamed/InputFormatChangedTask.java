package unnamed;

import com.google.android.exoplayer2.Format;

/*
 * Stand-in for a Google Mobile Ads SDK internal (its copy of ExoPlayer's audio event dispatch), which
 * is not served: one event, delivered to the dispatcher's listener when run.
 */
final class InputFormatChangedTask implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final Format format;

    InputFormatChangedTask(VideoEventDispatcher dispatcher, Format format) {
        this.dispatcher = dispatcher;
        this.format = format;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioInputFormatChanged(format);
    }
}
