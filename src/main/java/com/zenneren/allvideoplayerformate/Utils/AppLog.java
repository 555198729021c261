/*
 * Thin wrappers over android.util.Log at debug and info level.
 */
package com.zenneren.allvideoplayerformate.Utils;

import android.util.Log;

/** The app's log of what happens and of what the user does. */
public class AppLog {
    public static void log(String tag, String message) {
        // The concatenation turns a null message into the text null rather than passing null to
        // Log.d.
        Log.d(tag, "" + message);
    }

    public static void logEvent(String category, String action) {
        Log.i("AppLog", category + ": " + action);
    }
}
