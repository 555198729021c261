// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import android.os.Build;

/** The ads SDK's copy of ExoPlayer's Util. */
public final class t3 {
    public static final int a = Build.VERSION.SDK_INT;

    public static boolean C(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static <T> T D(T value) {
        return value;
    }
}
