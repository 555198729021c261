/*
 * Wraps one private SharedPreferences file, with a typed getter and setter for each vault setting.
 * Every instance opens the same named file through the application context, so getInstance can
 * return a new object on each call and state is still shared. Setters use apply, which updates the
 * in-memory values at once and writes to disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the calculator vault: the JSON list of hidden videos (HiddenVideo), the list or
 * grid mode, the sort mode and order, and which videos have been viewed.
 */
public class HideStore {
    private final SharedPreferences prefs;

    private HideStore(Context context) {
        // Taking the application context keeps the store from holding on to whichever context the
        // caller passed.
        prefs = context.getApplicationContext().getSharedPreferences("hide_store", Context.MODE_PRIVATE);
    }

    public static HideStore getInstance(Context context) {
        return new HideStore(context);
    }

    /** The hidden videos as a JSON list, "" when none was saved. */
    public String getHiddenVideosJson() {
        return prefs.getString("hidden_videos", "");
    }

    public void setHiddenVideosJson(String json) {
        prefs.edit().putString("hidden_videos", json).apply();
    }

    public Boolean isListMode() {
        // List mode is the default until a value is saved.
        return prefs.getBoolean("list_mode", true);
    }

    public void setListMode(Boolean listMode) {
        prefs.edit().putBoolean("list_mode", listMode).apply();
    }

    /** 0 name, 1 date, 2 size, 3 numeric. */
    public int getSortMode() {
        return prefs.getInt("sort_mode", 0);
    }

    public void setSortMode(int sortMode) {
        prefs.edit().putInt("sort_mode", sortMode).apply();
    }

    public boolean isAscending() {
        // Descending order is the default until a value is saved.
        return prefs.getBoolean("ascending", false);
    }

    public void setAscending(boolean ascending) {
        prefs.edit().putBoolean("ascending", ascending).apply();
    }

    public boolean isViewed(Context context, String name) {
        // Each video has its own key, made of the viewed_ prefix plus its name, so two videos with
        // the same name share one flag.
        return prefs.getBoolean("viewed_" + name, false);
    }

    public void markViewed(Context context, boolean viewed, String name) {
        prefs.edit().putBoolean("viewed_" + name, viewed).apply();
    }
}
