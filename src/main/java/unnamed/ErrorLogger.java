/*
 * Writes the message and the throwable's stack trace at error level under the tag ErrorLogger.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Logs an error that the user was shown. */
public class ErrorLogger {
    public static void log(Throwable e, String message, Context context) {
        Log.e("ErrorLogger", "" + message, e);
    }
}
