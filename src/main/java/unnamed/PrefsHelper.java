/*
 * A thin static wrapper over one private SharedPreferences file. Every call opens the file by
 * name, so all readers and writers share the same values.
 */
package unnamed;

import android.content.Context;

/**
 * String settings of the PIN lock and the main screen ("pinLock", "securityQue", "securityAns",
 * "oneTime", "vibrate", "isFirst"), kept in one preferences file.
 */
public class PrefsHelper {
    private static final String FILE = "lock_prefs";

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but a getString that follows in the same process
        // already sees the new value.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
