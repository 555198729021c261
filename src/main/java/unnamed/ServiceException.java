/*
 * Checked exception built from either a message or a cause.
 */
package unnamed;

public final class ServiceException extends Exception
{
    public ServiceException(final String message) {
        super(message);
    }
    
    public ServiceException(final Throwable cause) {
        super(cause);
    }
}
