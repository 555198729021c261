/*
 * IOException tied to an ExoPlayer DataSpec, built from a cause, a message, or both.
 */
package unnamed;

import java.io.IOException;
import com.google.android.exoplayer2.upstream.DataSpec;

public class TransferIoException extends IOException {
    public TransferIoException(IOException cause, DataSpec response, int responseCode) {
        // With only a cause, Throwable takes the cause's toString as the message.
        super(cause);
    }

    public TransferIoException(String message, DataSpec response, int responseCode) {
        super(message);
    }

    public TransferIoException(
            String message, IOException cause, DataSpec response, int responseCode) {
        super(message, cause);
    }
}
