package unnamed;

import android.os.Build;

/**
 * Utility methods for working with Android versions.
 */
public final class VersionUtils {
    static {
        isAtLeastNougat();
    }

    /**
     * Returns {@code true} if the device runs Android Nougat or newer.
     */
    public static boolean isAtLeastNougat() {
        // SDK_INT is the API level of the running device; N is API 24.
        boolean isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        return isNougat;
    }
}
