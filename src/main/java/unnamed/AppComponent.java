/*
 * Holds the app-wide context and a Settings object. The most recently constructed AppComponent is
 * the one get returns, until release is called on it. Settings owns the BrightnessStore, which is
 * backed by the "player_settings" preferences file, and can empty the cache folder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/** What the whole app shares: the network state and the player's settings. */
public class AppComponent {
    /**
     * Set by every constructor, so the newest component wins; get returns null before any is built
     * and after release.
     */
    private static AppComponent instance;
    private Context context;
    private final Settings settings;

    public AppComponent(Context context) {
        // Keeps the application context when there is one, so the component does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.settings = new Settings(this.context);
        instance = this;
    }

    public static AppComponent get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as not connected.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public Settings settings() {
        return settings;
    }

    public void release() {
        // Clears the shared instance only if it is still this one, so releasing an older component
        // cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    public static class Settings {
        private final Context context;
        private final BrightnessStore brightnessStore;

        Settings(Context context) {
            this.context = context;
            this.brightnessStore = new BrightnessStore(context.getSharedPreferences("player_settings", Context.MODE_PRIVATE));
        }

        public BrightnessStore brightnessStore() {
            return brightnessStore;
        }

        /** Empties the app's cache folder. */
        public void clearCache() {
            delete(context.getCacheDir(), false);
        }

        /**
         * Depth-first: children are deleted before their folder. self is false only for the top
         * call, so the cache folder itself is kept and only emptied.
         */
        private static void delete(File file, boolean self) {
            if (file == null) {
                return;
            }
            File[] children = file.listFiles();
            // listFiles gives null for a plain file or an unreadable folder, which then has
            // nothing to recurse into.
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
            if (self) {
                file.delete();
            }
        }
    }

    /** The player's own screen brightness, 0 when none is kept. */
    public static class BrightnessStore {
        private final SharedPreferences prefs;

        BrightnessStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getBrightness() {
            return prefs.getInt("brightness", 0);
        }
    }
}
