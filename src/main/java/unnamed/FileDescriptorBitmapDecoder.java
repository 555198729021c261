package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Glide decoder that passes file descriptors straight to the downsampler. handles ignores the
 * options argument.
 */
public final class FileDescriptorBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder<ParcelFileDescriptor, Bitmap> {

    private final BitmapDownsampler decoder;

    public FileDescriptorBitmapDecoder(BitmapDownsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public DecodedResource<Bitmap> decode(ParcelFileDescriptor source, int width, int height, DecodeOptions options) throws IOException {
        return decoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, DecodeOptions options) {
        return decoder.handles(source);
    }
}
