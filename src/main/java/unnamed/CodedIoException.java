/*
 * Checked I/O exception whose only constructor takes an int position.
 */
package unnamed;

import java.io.IOException;

public final class CodedIoException extends IOException {

    public CodedIoException(int position) {
    }
}
