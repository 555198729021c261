/*
 * Shows full-screen app-open ads when the app returns to the foreground. Construction registers
 * the manager for activity callbacks, which track the current activity, and for process lifecycle
 * events, whose ON_START calls showAdIfAvailable. That method shows a cached ad loaded less than
 * four hours ago, unless one is already on screen; otherwise it starts loading one. Dismissing a
 * shown ad clears it and loads the next.
 */
package com.zenneren.allvideoplayerformate.ApiCalling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

import unnamed.AdConfig;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import androidx.lifecycle.LifecycleObserver;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until a load succeeds; set back to null when a shown ad is dismissed.
     */
    private AppOpenAd appAd = null;

    /**
     * Last activity to start or resume; the ad is shown on it.
     */
    private Activity currentActivity;

    /**
     * Static, so every manager instance shares the same showing flag.
     */
    private static boolean isShowingAd = false;

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private long loadTime = 0;
    private final AppClass appClass;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /**
     * Construction does not load an ad; the first load comes from the first foreground start, when
     * no ad is available yet.
     */
    public AppOpenManager(AppClass myApplication) {
        this.appClass = myApplication;
        this.appClass.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load an ad if an unexpired one is already loaded.
        if (isAdAvailable()) {
            return;
        }

        // A new callback replaces the old one on each load. A failed load leaves appAd null, so
        // the next foreground start tries again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        // Requests a portrait ad for the unit id currently in AdConfig.adOpen.
        AppOpenAd.load(appClass, AdConfig.adOpen, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With an ad loaded 3 hours ago, the difference is 10,800,000 ms, which is below 4 × 3,600,000
     * = 14,400,000, so the result is true; after 5 hours it is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable even though appAd still holds it.
        return appAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * If an ad is showing or none is usable, this only starts a load, so the very first foreground
     * start displays nothing.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad and the flag before loadAd lets isAdAvailable return
                            // false, so the reload really requests a new ad.
                            appAd = null;
                            isShowingAd = false;
                            loadAd();
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set only once the ad is actually on screen, not when
                            // show is called.
                            isShowingAd = true;
                        }
                    };
            appAd.setFullScreenContentCallback(fullScreenContentCallback);
            appAd.show(currentActivity);
        } else {
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both update the field, so it follows the activity in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that was not the current activity.
        currentActivity = null;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * ON_START of the process lifecycle, reached when the app as a whole comes to the foreground,
     * not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }
}
