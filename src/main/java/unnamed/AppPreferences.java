/*
 * Wraps the "app_settings" SharedPreferences with boolean and int getters and setters, and keeps
 * one shared instance that getInstance creates on first use. Missing keys read as false or 0, and
 * writes use apply, so they return before the disk write finishes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings that screens share (the navigation bar's state, ...). */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Every constructor call replaces the shared instance, so getInstance returns the newest
        // one.
        instance = this;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /** Makes the settings ready for a screen. */
    public static void init(Context context) {
        getInstance(context);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
