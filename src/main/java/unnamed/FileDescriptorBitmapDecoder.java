/*
 * Adapts a Glide Downsampler into a ResourceDecoder for ParcelFileDescriptor sources. decode
 * passes the target width, height and options straight through, and handles ignores the options
 * and lets the Downsampler decide.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FileDescriptorBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder<ParcelFileDescriptor, Bitmap> {

    private final Downsampler decoder;

    public FileDescriptorBitmapDecoder(Downsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height, Options options) throws IOException {
        return decoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, Options options) {
        return decoder.handles(source);
    }
}
