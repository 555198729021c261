/*
 * Looks up a drawable by name at run time and sets it on the window's decor view.
 */
package unnamed;

import android.app.Activity;

/**
 * Paints an activity's window with the chosen background, or gradient_theme_1 while none was
 * chosen, as the other screens do with their root views.
 */
public class SettingsApplier {
    public static void apply(Activity activity, AppSettings settings) {
        // "0", in any letter case, means no choice and maps to the default; any other value is
        // used as a drawable name.
        String name = settings.background.equalsIgnoreCase("0") ? "gradient_theme_1" : settings.background;
        int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        // getIdentifier returns 0 for an unknown name, and the background is then left unchanged.
        if (id != 0) {
            activity.getWindow().getDecorView().setBackgroundResource(id);
        }
    }
}
