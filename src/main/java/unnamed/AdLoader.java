/*
 * Two static helpers that fill a given container from Audience Network. loadBanner places a banner
 * view 50 dp high at once and shows or hides the container on the load result. loadNativeAd
 * fetches a native ad and, on success, replaces the layout's content with a single text view
 * holding the ad's headline.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/** Audience Network banners and native ads into a screen's container; a container whose ad fails is hidden. */
public class AdLoader {

    public static void loadBanner(Context context, final ViewGroup container, String placementId) {
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
            }
        });
        // Old children are removed so repeated calls do not stack banners.
        container.removeAllViews();
        container.addView(adView);
        // The container's visibility changes only when the listener reports success or failure.
        adView.loadAd();
    }

    public static void loadNativeAd(final Context context, final NativeAdLayout layout, String placementId) {
        // Final so the listener can read the headline once the ad has loaded.
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the headline is shown; no other parts of the native ad are placed in the
                // layout.
                TextView headline = new TextView(context);
                headline.setText(nativeAd.getAdHeadline());
                // The layout is cleared only on success; on failure it is just hidden.
                layout.removeAllViews();
                layout.addView(headline);
                layout.setVisibility(View.VISIBLE);
            }
        });
        nativeAd.loadAd();
    }
}
