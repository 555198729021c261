// Stand-in for the Google Mobile Ads SDK (no network here): only the members this project calls.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Both are dropped here, while the SDK's AdError keeps them for getCode and getMessage.
     */
    public AdError(int code, String message) {
    }
}
