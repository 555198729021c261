/*
 * Exit confirmation screen. A yes tap may show an interstitial ad and then opens ThirdPage, a no
 * tap opens StartActivity, and a third button opens a fixed web page in a browser. When ads are
 * ready and the moreApps setting is "1", a three-column grid lists AdConfig.appItems. The exit
 * image and the buttons slide in with animations loaded from resources.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AppsAdapter;

public class ExitPage extends androidx.appcompat.app.AppCompatActivity {
    ImageView qurekaButton;
    ImageView exitImage;
    ImageView exitButtons;
    ImageView yesButton, noButton;


    Animation animation;
    GridLayoutManager gridLayoutManager;
    private RecyclerView gridView;



    private Handler mHandler = new Handler(Looper.getMainLooper());

    AppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_page);

        exitButtons = (ImageView) findViewById(R.id.exit_btns);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        qurekaButton = findViewById(R.id.startpage_qureka2);
        exitImage = findViewById(R.id.exit_image);

        // The grid is set up only when both conditions hold; otherwise gridView stays null and the
        // grid in the layout gets no adapter.
        if (AdHelper.isAdReady(getApplicationContext()) && AdConfig.moreApps.equals("1")) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridView = findViewById(R.id.gridView1);
            // setLayoutFrozen(true) also blocks touch scrolling, so the grid stays where it is
            // laid out.
            gridView.setHasFixedSize(true);
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(gridLayoutManager);
            adapter = new AppsAdapter(getApplicationContext(), AdConfig.appItems);
            gridView.setAdapter(adapter);

        }




        yesButton.setOnClickListener(view -> {


            // With exit interstitials off, or when an ad path cannot run, the yes tap goes
            // straight to ThirdPage. When an ad is loaded, ThirdPage opens only from its close
            // callback.
            if (AdConfig.isInterExit) {
                // "admob" is matched case-insensitively; any other network value goes through
                // AdManager with AdConfig.facebookInterExit.
                if (AdConfig.exitAds.equalsIgnoreCase("admob")) {
                    // On this path the readiness check is AdHelper.isAdReady, and
                    // AdConfig.adInterExit is the value passed to loadAd.
                    if (AdHelper.isAdReady(ExitPage.this)) {
                        AdHelper.getInstance().loadAd(ExitPage.this, AdConfig.adInterExit, new AdHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(ExitPage.this, ThirdPage.class));
                            }
                        });
                    } else {

                        startActivity(new Intent(ExitPage.this, ThirdPage.class));
                    }
                } else {
                    // The other path checks only network connectivity before loading through
                    // AdManager.
                    if (AdManager.isNetworkConnected(ExitPage.this)) {


                        AdManager.getInstance().loadAd(ExitPage.this, AdConfig.facebookInterExit, new AdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(ExitPage.this, ThirdPage.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(ExitPage.this, ThirdPage.class));
                    }
                }
            } else {

                startActivity(new Intent(ExitPage.this, ThirdPage.class));
            }

        });

        // This screen is not finished here, so it stays beneath StartActivity on the back stack.
        noButton.setOnClickListener(view -> {
            startActivity(new Intent(ExitPage.this, StartActivity.class));

        });

        qurekaButton.setOnClickListener(view -> {
            // The address is fixed in code; the extra asks a Custom Tabs capable browser to allow
            // instant apps.
            final String SITE = "https://545.win.qureka.com/";
            Uri uri = Uri.parse(SITE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // Open the page in Chrome
            intent.setPackage("com.android.chrome");
            // Because the intent is tied to one browser package, startActivity throws
            // ActivityNotFoundException when that package is not installed.
            startActivity(intent);

        });

        // The animation field is reassigned for each view, so it ends up holding the last
        // animation loaded.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        exitImage.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The button row slides in with the right animation, while the exit image uses left_side.
        exitButtons.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        noButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        noButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        yesButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        yesButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));
    }
}
