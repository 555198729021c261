/*
 * Applies cookie messages to the WebView CookieManager for a URL read from a flag value. A message
 * with a "clear" key resets every cookie on that URL to its name followed by a flag-supplied
 * suffix. Any other message sets its non-empty "cookie" value on that URL. If no CookieManager was
 * obtained, every message is ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.bv0;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CookieUpdateHandler implements AdMessageHandler {

    private final CookieManager cookieManager;

    public CookieUpdateHandler(Context context) {
        this.cookieManager = AdServices.webViewUtils().getCookieManager(context);
    }

    @Override
    public final void handleCookieMessage(Map<String, String> params) {
        // getCookieManager can yield null here, and then the handler does nothing for any message.
        if (cookieManager == null) {
            return;
        }

        // Any non-null "clear" value starts clearing without its contents being read, and a
        // "cookie" key in the same message is then ignored.
        if (null != params.get("clear")) {
            String url = FlagRegistry.instance().getValue(com.google.android.gms.internal.ads.ej.v0);
            String cookie = cookieManager.getCookie(url);
            if (cookie != null) {
                // Splits the stored cookie string on ';' into one entry per cookie.
                List<String> lines = com.google.android.gms.internal.ads.tv0.a(bv0.b(';')).c(cookie);
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    Iterator<String> parts = com.google.android.gms.internal.ads.tv0.a(bv0.b('=')).b(line).iterator();
                    Objects.requireNonNull(parts);
                    // An entry that yields no part at all throws here instead of being skipped.
                    if (!parts.hasNext()) {
                        throw new IndexOutOfBoundsException(
                                "position (0) must be less than the number of elements that remained (" + 0 + ")");
                    }
                    String name = String.valueOf(parts.next());
                    String suffix = String.valueOf(FlagRegistry.instance().getValue(com.google.android.gms.internal.ads.ej.m0));
                    // Each cookie is set again as its name plus the suffix; with an empty suffix
                    // only the bare name is set.
                    cookieManager.setCookie(url, suffix.length() != 0 ? name.concat(suffix) : new String(name));
                }
            }

            return;
        }

        String cookie = params.get("cookie");
        if (TextUtils.isEmpty(cookie)) {
            return;
        }

        cookieManager.setCookie(FlagRegistry.instance().getValue(com.google.android.gms.internal.ads.ej.v0), cookie);
    }
}
