// Stand-in for the Audience Network SDK (com.facebook.ads; no network here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/** A native ad; every load fails as without network, so it has no assets. */
public class NativeAd implements Ad {
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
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

    public String getAdHeadline() {
        return null;
    }
}
