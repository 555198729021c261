/*
 * Log sink where error and warning calls carry a throwable, and debug and info calls don't.
 */
package unnamed;

public interface Logger {
    void logError(String message, Throwable th);

    void logDebug(String message);

    void logWarning(String message, Throwable th);

    void logInfo(String message);
}
