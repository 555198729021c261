/*
 * Reads and writes strings in one private SharedPreferences file. Reads default to an empty
 * string, and writes go through apply, so they reach disk asynchronously.
 */
package unnamed;

import android.content.Context;

/**
 * String settings of the calculator vault ("password"); a missing key reads as "".
 */
public class VaultPrefs {
    private static final String FILE = "vault_prefs";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
