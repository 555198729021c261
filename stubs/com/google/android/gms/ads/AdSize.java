// Stand-in for the Google Mobile Ads SDK (no network here): only the members this project calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
