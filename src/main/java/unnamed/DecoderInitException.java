/*
 * Checked exception for a failed decoder setup that keeps the cause. Its message names either a
 * numeric code or a decoder name, followed by the format's text form. Neither constructor stores
 * the secureDecoder flag.
 */
package unnamed;

import android.media.MediaCodec;

public final class DecoderInitException extends Exception
{
    public DecoderInitException(final com.google.android.gms.internal.ads.o4 format, final Throwable t, final boolean secureDecoder, final int i) {
        // The builder capacity is the format text's length plus the fixed prefix, and the message
        // reads "Decoder init failed: [i], format".
        super(new StringBuilder(String.valueOf(format).length() + 36).append("Decoder init failed: [").append(i).append("], ").append(String.valueOf(format)).toString(), t);
        final String mimeType = format.p;
        final int abs = Math.abs(i);
        new StringBuilder(68).append("com.google.android.exoplayer.MediaCodecTrackRenderer_neg_").append(abs);
    }
    
    public DecoderInitException(final com.google.android.gms.internal.ads.o4 format, final Throwable t, final boolean secureDecoder, final String decoderName) {
        super(new StringBuilder(String.valueOf(decoderName).length() + 23 + String.valueOf(format).length()).append("Decoder init failed: ").append(decoderName).append(", ").append(String.valueOf(format)).toString(), t);
        final String mimeType = format.p;
        // getDiagnosticInfo exists on MediaCodec.CodecException only from API 21, so the SDK check
        // comes before the cast.
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= 21 && t instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException)t).getDiagnosticInfo();
        }
    }
}
