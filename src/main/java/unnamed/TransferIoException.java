package unnamed;

import java.io.IOException;

/**
 * response and responseCode are not kept. Only the message and cause reach IOException.
 */
public class TransferIoException extends IOException {
    public TransferIoException(IOException cause, Response response, int responseCode) {
        super(cause);
    }

    public TransferIoException(String message, Response response, int responseCode) {
        super(message);
    }

    public TransferIoException(
            String message, IOException cause, Response response, int responseCode) {
        super(message, cause);
    }
}
