// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.util.Log;

/** Ads utilities. */
public final class a1 {
    /** Logs an exception thrown on an ads handler. */
    public static void o(Context context, Throwable error) {
        Log.w("Ads", "Ad handler error", error);
    }
}
