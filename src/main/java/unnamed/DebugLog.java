/*
 * Static wrappers over android.util.Log. log, exception and logValue write under the fixed tag
 * DebugLog; the others use the caller's tag, at debug, info, error or verbose level. String
 * concatenation turns a null message into the text null.
 */
package unnamed;

import android.util.Log;

/** The app's log. */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, "" + message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, "" + message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, "" + message);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, "" + e, e);
    }

    public static void logTick(String tag, String tick) {
        Log.v(tag, "" + tick);
    }

    public static void logValue(String name, String value) {
        Log.d(TAG, name + "=" + value);
    }
}
