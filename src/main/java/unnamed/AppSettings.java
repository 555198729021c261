/*
 * Reads the chosen background from preferences once, into an immutable value; load must be called
 * again to see a later change.
 */
package unnamed;

import android.app.Activity;

/**
 * The look the user chose: the background drawable name kept as "theam_sel" in the "pref" file
 * ("0" while none was chosen).
 */
public class AppSettings {
    public final String background;

    private AppSettings(String background) {
        this.background = background;
    }

    public static AppSettings load(Activity activity) {
        return new AppSettings(activity.getSharedPreferences("pref", 0).getString("theam_sel", "0"));
    }
}
