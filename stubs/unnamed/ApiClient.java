// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;

/** An ads client for one ad unit. */
public class ApiClient {
    final Context context;
    final String adUnitId;

    public ApiClient(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
