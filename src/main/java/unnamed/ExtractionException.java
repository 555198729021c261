/*
 * Checked exception with an optional message and no cause.
 */
package unnamed;

public final class ExtractionException extends Exception {
    public ExtractionException() {
    }

    public ExtractionException(String message) {
        super(message);
    }
}
