// Stand-in for the Audience Network SDK (com.facebook.ads; no network here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/** An interstitial; every load fails as without network, so it is never shown. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails within this call; the SDK reports its result later.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NETWORK_ERROR);
        }
    }

    /** No load succeeds here, so there is nothing to show. */
    public boolean show() {
        return false;
    }
}
