// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

/** The ads SDK's service locator: web view utilities, utilities and the error reporter. */
public final class AdServices {
    private static final WebViewUtils WEB_VIEW_UTILS = new WebViewUtils();
    private static final Utilities UTILITIES = new Utilities();
    private static final ErrorReporter ERROR_REPORTER = new ErrorReporter();

    public static WebViewUtils webViewUtils() {
        return WEB_VIEW_UTILS;
    }

    public static Utilities utilities() {
        return UTILITIES;
    }

    public static ErrorReporter errorReporter() {
        return ERROR_REPORTER;
    }

    public static final class WebViewUtils {
        /** The cookie manager, or null where none is available (no web view). */
        public CookieManager getCookieManager(Context context) {
            try {
                return CookieManager.getInstance();
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public static final class Utilities {
    }

    public static final class ErrorReporter {
        private Context context;

        public Context getContext() {
            return context;
        }

        public void report(Throwable error, String where) {
            Log.w("Ads", where, error);
        }
    }
}
