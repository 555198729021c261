/*
 * Second landing screen: onCreate fills the native ad slot according to the configured mode, and
 * the start button may show an interstitial before it opens MainScreenActivity.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenneren.allvideoplayerformate.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AdMobLoader;

/**
 * The page after StartActivity: a native ad and a button that opens MainScreenActivity, both set up
 * by the config's second_* keys the way StartActivity uses its first_* and start_* keys.
 */
public class SecondPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // With native display off, none of the three ad containers is touched and each keeps its
        // layout default.
        if (AdConfig.secondNativeDisplay) {
            if (AdConfig.adModeNativeSecond.equalsIgnoreCase("admob")) {
                AdMobLoader.loadNativeAd(this, findViewById(R.id.admob_native), AdConfig.secondAdmobNativeId);
            } else if (AdConfig.adModeNativeSecond.equalsIgnoreCase("qureka")) {
                // This mode loads nothing; it only reveals the shimmer container.
                findViewById(R.id.shimmer_view_container).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.hscrollContainer).setBackgroundResource(R.drawable.blackborder);
                // Any mode other than the two above falls to the Facebook native loader, which
                // gets the application context.
                AdLoader.loadNativeAd(getApplicationContext(), findViewById(R.id.fb_native), AdConfig.secondFacebookNativeId);
            }
        }

        ImageView startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The AdMob interstitial is tried only when AdHelper reports one ready; otherwise
                // the main screen opens at once.
                if (AdConfig.secondIsInter && AdConfig.adModeSecond.equalsIgnoreCase("admob") && AdHelper.isAdReady(SecondPage.this)) {
                    AdHelper.getInstance().loadAd(SecondPage.this, AdConfig.secondAdmobInterId, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            openMainScreen();
                        }
                    });
                } else if (AdConfig.secondIsInter && !AdConfig.adModeSecond.equalsIgnoreCase("admob")
                        && !AdConfig.adModeSecond.equalsIgnoreCase("qureka") && AdManager.isNetworkConnected(SecondPage.this)) {
                    AdManager.getInstance().loadAd(SecondPage.this, AdConfig.secondFacebookInterId, new AdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            openMainScreen();
                        }
                    });
                } else {
                    // Reached when interstitials are off, the mode is the remaining one, or no ad
                    // is ready or reachable.
                    openMainScreen();
                }
            }
        });
    }

    void openMainScreen() {
        // This page is not finished, so pressing Back in MainScreenActivity returns here.
        startActivity(new Intent(this, MainScreenActivity.class));
    }
}
