/*
 * Keeps one shared instance and wraps loading an AdMob interstitial into a single callback. loadAd
 * requests an ad for the given unit and shows it from the activity as soon as it arrives. Every
 * ending, whether dismissed, failed to show or failed to load, leads to onAdClosed. isAdReady is a
 * separate connectivity check a caller can make before asking for an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitials: loads one and shows it at once. The callback runs when the ad is closed,
 * or at once when it cannot be loaded or shown, so the screen it gates always opens.
 */
public class AdHelper {
    private static AdHelper instance;

    public interface AdCallback {
        void onAdClosed();
    }

    public static AdHelper getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /** An ad can only come with a network connection. */
    public static boolean isAdReady(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as not ready.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void loadAd(final Activity activity, String adUnitId, final AdCallback callback) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The content callback is set before show so that the close of this ad is
                // reported.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        callback.onAdClosed();
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also calls the callback, so the caller continues without an ad.
                callback.onAdClosed();
            }
        });
    }
}
