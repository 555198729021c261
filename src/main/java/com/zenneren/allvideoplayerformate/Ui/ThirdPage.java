/*
 * A quit prompt. Its Yes button closes this activity and the ones below it in the task that share
 * its affinity, and No opens StartActivity. A tap on the rating animation opens this app's store
 * page, falling back to a toast when no app can handle the market link. The ad area shows an AdMob
 * or Facebook native ad as AdConfig selects, or is hidden altogether.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.zenneren.allvideoplayerformate.R;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdMobLoader;

public class ThirdPage extends AppCompatActivity {
    ImageView yesButton, noButton;
    LottieAnimationView rateAnimation;

    FrameLayout bannerContainer;
    NativeAdLayout nativeAdContainer;
    RelativeLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_page);

        Animation exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        yesButton = findViewById(R.id.img_yes);
        noButton = findViewById(R.id.img_no);
        rateAnimation = findViewById(R.id.exit_rate);

        rateAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme needs a store app installed. Without one, startActivity throws
                // and the toast explains it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ThirdPage.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        bannerContainer = findViewById(R.id.hscrollContainer);
        linearLayout = findViewById(R.id.linear);
        nativeAdContainer = findViewById(R.id.native_ad_container33);

        // With the exit native off, the whole ad block is removed from the layout. "admob" fills
        // hscrollContainer, and any other name loads a Facebook native into native_ad_container33
        // with a border drawn around it.
        if (AdConfig.exitPageNative) {
            if (AdConfig.exitPageNativeAds.equalsIgnoreCase("admob")) {
                AdMobLoader.loadExitNativeAd(this, bannerContainer, AdConfig.adNativeExitPage);
            } else {
                linearLayout.setBackgroundResource(R.drawable.adsborder);
                AdLoader.loadNativeAd(ThirdPage.this, nativeAdContainer, AdConfig.facebookNativeExitPage);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity, which leaves the app.
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This page is not finished, so it stays on the back stack beneath the new
                // StartActivity.
                startActivity(new Intent(ThirdPage.this, StartActivity.class));

            }
        });

    }

}
