// Stand-in for the Audience Network SDK (com.facebook.ads; no network here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** There is no ad code to download or start here. */
    public static void initialize(Context context) {
    }
}
