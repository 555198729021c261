// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.audio.SonicAudioProcessor;

/** The ads SDK's speed and pitch processor, over ExoPlayer's Sonic processor. */
public final class kq1 implements lp1 {
    private final SonicAudioProcessor processor = new SonicAudioProcessor();

    public void i(float speed) {
        processor.setSpeed(speed);
    }

    public void j(float pitch) {
        processor.setPitch(pitch);
    }

    public long k(long playoutDuration) {
        return processor.getMediaDuration(playoutDuration);
    }
}
