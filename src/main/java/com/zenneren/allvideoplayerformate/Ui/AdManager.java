/*
 * Wraps the Audience Network interstitial behind one shared instance: callers can check
 * isNetworkConnected first, then call loadAd with the step to run once the ad is over.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Audience Network interstitials: loads one and shows it at once. The listener runs when the ad is
 * closed, or at once when it cannot be loaded or shown, so the screen it gates always opens.
 */
public class AdManager {
    private static AdManager instance;

    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * Creates the one instance on the first call; the instance keeps no other state.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void loadAd(Activity activity, String placementId, final AdClosedListener listener) {
        // Each call builds a new ad that nothing here keeps, so a second call loads a second ad on
        // its own.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // show() returning false means the loaded ad could not be displayed, so the action
                // runs now rather than never.
                if (!interstitialAd.show()) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                listener.onAdClosed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }
}
