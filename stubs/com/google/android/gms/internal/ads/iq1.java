// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor;

/** The ads SDK's silence skipping processor, over ExoPlayer's. */
public final class iq1 implements lp1 {
    private final SilenceSkippingAudioProcessor processor = new SilenceSkippingAudioProcessor();

    public void o(boolean enabled) {
        processor.setEnabled(enabled);
    }

    public long p() {
        return processor.getSkippedFrames();
    }
}
