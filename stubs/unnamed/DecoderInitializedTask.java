package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal (its copy of ExoPlayer's audio event dispatch), which
 * is not served: one event, delivered to the dispatcher's listener when run.
 */
final class DecoderInitializedTask implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final String decoderName;
    private final long initializedTimestampMs;
    private final long initializationDurationMs;

    DecoderInitializedTask(VideoEventDispatcher dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }
}
