// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Ads utilities. */
public final class a1 {
    /** Logs an exception thrown on an ads handler. */
    public static void o(Context context, Throwable error) {
        Log.w("Ads", "Ad handler error", error);
    }

    /** A copy of the list that later changes to the original do not reach; null stays null. */
    public static List<String> A(List<String> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
