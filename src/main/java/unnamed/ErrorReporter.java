/*
 * Writes one fixed error line through DebugLog under the tag ErrorReporter.
 */
package unnamed;

/** Logs that playback failed. */
public class ErrorReporter {
    public static void report() {
        DebugLog.error("ErrorReporter", "playback error");
    }
}
