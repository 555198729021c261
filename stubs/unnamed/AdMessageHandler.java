// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.Map;

/** Handles a cookie message from an ad. */
public interface AdMessageHandler {
    void handleCookieMessage(Map<String, String> params);
}
