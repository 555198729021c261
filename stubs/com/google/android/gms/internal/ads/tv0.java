// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import com.google.common.base.Splitter;

import java.util.List;

/** The ads SDK's copy of Guava's Splitter, over Guava's. */
public final class tv0 {
    private final Splitter splitter;

    private tv0(Splitter splitter) {
        this.splitter = splitter;
    }

    public static tv0 a(bv0 separator) {
        return new tv0(Splitter.on(separator.matcher));
    }

    public Iterable<String> b(CharSequence sequence) {
        return splitter.split(sequence);
    }

    public List<String> c(CharSequence sequence) {
        return splitter.splitToList(sequence);
    }
}
