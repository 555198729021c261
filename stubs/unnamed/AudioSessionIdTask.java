package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal (its copy of ExoPlayer's audio event dispatch), which
 * is not served: one event, delivered to the dispatcher's listener when run.
 */
final class AudioSessionIdTask implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final int audioSessionId;

    AudioSessionIdTask(VideoEventDispatcher dispatcher, int audioSessionId) {
        this.dispatcher = dispatcher;
        this.audioSessionId = audioSessionId;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioSessionId(audioSessionId);
    }
}
