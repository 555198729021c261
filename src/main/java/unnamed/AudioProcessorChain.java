/*
 * Assembles a processor array from the caller's processors plus an iq1 and a kq1 instance created
 * here, and routes settings to those two: speed and pitch go to the kq1, and the skip-silence flag
 * goes to the iq1. The duration mapping and the skipped-frame count are read back from the same
 * instances, so the objects these methods configure are the very ones at the end of the array.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * The given processors, then the silence skipping processor, then the sonic processor.
 */
public final class AudioProcessorChain {

    private final com.google.android.gms.internal.ads.lp1[] processorChain;
    private final com.google.android.gms.internal.ads.iq1 silenceSkippingProcessor;
    private final com.google.android.gms.internal.ads.kq1 sonicProcessor;
    public AudioProcessorChain(com.google.android.gms.internal.ads.lp1... audioProcessors) {
        com.google.android.gms.internal.ads.iq1 silenceSkipping = new com.google.android.gms.internal.ads.iq1();
        com.google.android.gms.internal.ads.kq1 sonic = new com.google.android.gms.internal.ads.kq1();
        // Two extra slots hold the instances created above, so with no processors passed the array
        // has length 2.
        processorChain = new com.google.android.gms.internal.ads.lp1[audioProcessors.length + 2];
        System.arraycopy(audioProcessors, 0, processorChain, 0, audioProcessors.length);
        silenceSkippingProcessor = silenceSkipping;
        sonicProcessor = sonic;
        // Callers of getAudioProcessors rely on this order: the given processors, then silence
        // skipping, then the sonic processor.
        processorChain[audioProcessors.length] = silenceSkipping;
        processorChain[audioProcessors.length + 1] = sonic;
    }


    /**
     * Returns its argument unchanged after passing speed to i and pitch to j, so callers get back
     * exactly what they asked for.
     */
    public final PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        sonicProcessor.i(playbackParameters.speed);
        sonicProcessor.j(playbackParameters.pitch);
        return playbackParameters;
    }

    public final boolean setSkipSilenceEnabled(boolean skipSilenceEnabled) {
        silenceSkippingProcessor.o(skipSilenceEnabled);
        return skipSilenceEnabled;
    }

    public final long getDurationAfterProcessing(long durationUs) {
        return sonicProcessor.k(durationUs);
    }

    public final com.google.android.gms.internal.ads.lp1[] getAudioProcessors() {
        return processorChain;
    }

    public final long getSkippedFrameCount() {
        return silenceSkippingProcessor.p();
    }
}
