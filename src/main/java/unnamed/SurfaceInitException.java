/*
 * MediaCodec decoder exception for a failure involving an output Surface. The cause and codec info
 * go to the superclass. The surface is only queried here and is not stored, and a null surface is
 * accepted.
 */
package unnamed;

import android.view.Surface;
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class SurfaceInitException extends MediaCodecDecoderException
{
    public SurfaceInitException(final Throwable cause, final MediaCodecInfo codecInfo, final Surface surface) {
        super(cause, codecInfo);
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
