package unnamed;

import android.view.Surface;

public final class SurfaceInitException extends CodecDecoderException
{
    /**
     * surface may be null. It is not kept by this exception.
     */
    public SurfaceInitException(final Throwable cause, final com.google.android.gms.internal.ads.f codecInfo, final Surface surface) {
        super(cause, codecInfo);
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
