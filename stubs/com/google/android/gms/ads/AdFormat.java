// Stand-in for the Google Mobile Ads SDK (no network here): only the members this project calls.
package com.google.android.gms.ads;

/** The format of an ad. */
public enum AdFormat {
    INTERSTITIAL
}
