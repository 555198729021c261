/*
 * Builds an AdMob ad view in code, puts it into the given container and requests an ad. A banner
 * goes in at once, while a native ad replaces the container's content only when it arrives. Both
 * paths share hideOnFailure, so a failed load sets the container to GONE, and a native ad that
 * loads later sets it back to VISIBLE. Nothing is cached: each call makes a new view and a new
 * request.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** AdMob banners and native ads into a screen's container; a container whose ad fails is hidden. */
public class AdMobLoader {

    /**
     * The banner view replaces whatever the container held before the request is sent, so an old
     * ad or placeholder disappears even if this load then fails.
     */
    public static void loadBanner(Context context, final ViewGroup container, String adUnitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(hideOnFailure(container));
        container.removeAllViews();
        container.addView(adView);
        // The container is never made visible here, so a container hidden by an earlier failed
        // load stays hidden even when this banner loads.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A native ad with its headline, as list rows and the start page show it. */
    public static void loadNativeAd(Context context, ViewGroup container, String adUnitId) {
        load(context, container, adUnitId, false);
    }

    /** A native ad with its headline and body, as the exit page shows it. */
    public static void loadExitNativeAd(Context context, ViewGroup container, String adUnitId) {
        load(context, container, adUnitId, true);
    }

    /**
     * withBody picks the layout: false gives only the headline, and true adds the body below it in
     * the same vertical column.
     */
    private static void load(final Context context, final ViewGroup container, String adUnitId, final boolean withBody) {
        new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        NativeAdView adView = new NativeAdView(context);
                        LinearLayout column = new LinearLayout(context);
                        column.setOrientation(LinearLayout.VERTICAL);
                        TextView headline = new TextView(context);
                        headline.setText(ad.getHeadline());
                        column.addView(headline);
                        // The text view is registered with the NativeAdView as well as added to
                        // it, so the SDK knows which view shows which asset.
                        adView.setHeadlineView(headline);
                        if (withBody) {
                            TextView body = new TextView(context);
                            body.setText(ad.getBody());
                            column.addView(body);
                            adView.setBodyView(body);
                        }
                        adView.addView(column);
                        // Called once the asset views are in place and registered, so the ad is
                        // bound to them.
                        adView.setNativeAd(ad);
                        // Old content is cleared only now, so the container keeps what it showed
                        // until a native ad actually arrives.
                        container.removeAllViews();
                        container.addView(adView);
                        // Undoes a GONE left by an earlier failed load into this container.
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(hideOnFailure(container))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * One listener serves both banner and native loads; it reacts only to failure, so a successful
     * banner load changes no visibility.
     */
    private static AdListener hideOnFailure(final ViewGroup container) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
            }
        };
    }
}
