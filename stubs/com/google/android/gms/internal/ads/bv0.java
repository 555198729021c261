// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import com.google.common.base.CharMatcher;

/** The ads SDK's copy of Guava's CharMatcher, over Guava's. */
public final class bv0 {
    final CharMatcher matcher;

    private bv0(CharMatcher matcher) {
        this.matcher = matcher;
    }

    public static bv0 b(char c) {
        return new bv0(CharMatcher.is(c));
    }
}
