// Stand-in for the Audience Network SDK (com.facebook.ads; no network here): only the members this project calls.
package com.facebook.ads;

/**
 * Both are dropped here, while the SDK's AdError keeps them for getErrorCode and getErrorMessage.
 */
public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;
    public static final AdError NETWORK_ERROR = new AdError(NETWORK_ERROR_CODE, "Network Error");

    public AdError(int errorCode, String errorMessage) {
    }
}
