/*
 * Home page opened from the splash. It may first open a configured link in a Custom Tab, then
 * fills an ad area according to AdConfig. When AdHelper reports an ad ready and more-apps is
 * enabled, it also shows a three-column app grid and an auto-advancing slider. The start button
 * opens SecondPage, possibly behind an interstitial whose close callback does the navigation. The
 * share button sends a store link, and the blinking gift button shows a dialog promoting one
 * shuffled entry from AdConfig.appItems. Back opens ExitPage, and onDestroy cancels the slider
 * timer that onCreate may start.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenneren.allvideoplayerformate.R;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdMobLoader;
import unnamed.AdLoader;
import unnamed.AppsAdapter;
import unnamed.SliderAdapter;

public class StartActivity extends AppCompatActivity {
    /**
     * Started in onCreate only when the slider is shown, so it can stay null, and onDestroy
     * cancels it.
     */
    Timer sliderTimer;
    /**
     * Index of the next slide to show, which wraps to 0 once it reaches the slider's item count.
     */
    int sliderPosition = 0;
    RecyclerView gridView;

    ViewPager viewPager;
    RelativeLayout bannerContainer;
    ImageView shareButton ,startButton , giftButton;
    FrameLayout admobContainer;
    ShimmerFrameLayout shimmerContainer;
    NativeAdLayout fbNativeAd;


    @Override
    public void onBackPressed() {
        // Back does not finish this page here; it opens ExitPage on top of it.
        startActivity(new Intent(this, ExitPage.class));
    }

    /**
     * Stops the slider's timer: its thread would otherwise outlive this page and hold it, and each
     * creation starts another.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        try {
            // When AdConfig.adModeFirst is "qureka", AdConfig.qurekaLink opens at once as a Custom Tab in
            // Chrome, built by hand from CustomTabsIntent extras. The EXTRA_SESSION entry must be
            // present, even with a null binder, for the intent to be treated as a Custom Tab.
            if (AdConfig.adModeFirst.equalsIgnoreCase("qureka")) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                intent.putExtras(extras);
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(this, R.color.colorPrimary));
                intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(AdConfig.qurekaLink));
                startActivity(intent);
            }
        } catch (Exception e) {
            // The retry leaves out setPackage, so when the Chrome start throws, for example
            // because Chrome is not installed, any app that handles the link can open it.
            if (AdConfig.adModeFirst.equalsIgnoreCase("qureka")) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                intent.putExtras(extras);
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(this, R.color.colorPrimary));
                intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                intent.setData(Uri.parse(AdConfig.qurekaLink));
                startActivity(intent);
            }
        }

        viewPager = findViewById(R.id.view_pager);
        bannerContainer = findViewById(R.id.hscrollContainer);
        admobContainer = findViewById(R.id.admob_native);
        fbNativeAd = findViewById(R.id.fb_native);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        RelativeLayout linearLayout = findViewById(R.id.linear);
        // Exactly one ad path runs. "admob" loads an AdMob native into admob_native, "qureka" only
        // reveals the shimmer placeholder, and any other name loads a Facebook native into
        // fb_native with a border drawn on the banner container.
        if (AdConfig.startNativeDisplay) {

            if (AdConfig.adModeNativeStart.equalsIgnoreCase("admob")) {
                AdMobLoader.loadNativeAd(this, admobContainer, AdConfig.startAdmobNativeId);
            } else if (AdConfig.adModeNativeStart.equalsIgnoreCase("qureka")) {
                shimmerContainer.setVisibility(View.VISIBLE);
            } else {
                bannerContainer.setBackgroundResource(R.drawable.blackborder);
                AdLoader.loadNativeAd(getApplicationContext(), fbNativeAd, AdConfig.startFacebookNativeId);

            }
        }

        // The grid and the slider below share this gate, so with no ad ready, or with moreApps
        // other than "1", neither gets an adapter.
        if (AdHelper.isAdReady(getApplicationContext()) && AdConfig.moreApps.equals("1")) {
            gridView = findViewById(R.id.gridView1);

            gridView.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout requests and scrolling, so the grid stays as it
            // was first laid out.
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

            AppsAdapter appsAdapter = new AppsAdapter(getApplicationContext(), AdConfig.appItems);
            gridView.setAdapter(appsAdapter);
        }
        if (AdHelper.isAdReady(getApplicationContext()) && AdConfig.moreApps.equals("1")) {
            SliderAdapter adapter = new SliderAdapter(this, AdConfig.sliderItems);
            viewPager.setAdapter(adapter);

            // With clipToPadding off, the 40-pixel side padding leaves room for the edges of the
            // neighbouring slides to show beside the current one, 20 pixels apart.
            viewPager.setClipToPadding(false);
            viewPager.setPadding(40, 0, 40, 0);
            viewPager.setPageMargin(20);
            // The Handler is created on the main thread in onCreate, so posting to it moves each
            // timer tick from the Timer's background thread onto the thread that may touch the
            // ViewPager.
            final Handler handler = new Handler();
            final Runnable sliderRunnable = new Runnable() {
                @Override
                public void run() {
                    // The post-increment shows the current index and then advances it. With 3
                    // slides the pages go 0, 1, 2, and when the index reaches 3 it is reset to 0
                    // before the call.
                    if (sliderPosition == AdConfig.sliderItems.size()) {
                        sliderPosition = 0;
                    }
                    viewPager.setCurrentItem(sliderPosition++, true);
                }
            };

            sliderTimer = new Timer();
            // The first tick comes after 500 ms, then one every 3000 ms until onDestroy cancels
            // the timer.
            sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(sliderRunnable);
                }
            }, 500, 3000);
        }

        shareButton = findViewById(R.id.share);

        startButton = findViewById(R.id.start);
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        startButton.setAnimation(startAnimation);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // "admob" shows an AdHelper interstitial when online, "qureka" goes straight to
                // SecondPage, and any other name goes through AdManager.isNetworkConnected. Every branch
                // without an ad opens SecondPage directly.
                if (AdConfig.firstIsInter) {

                    if (AdConfig.adModeFirst.equalsIgnoreCase("admob")) {
                        if (AdHelper.isAdReady(StartActivity.this)) {
                            AdHelper.getInstance().loadAd(StartActivity.this, AdConfig.firstAdmobInterId, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(StartActivity.this, SecondPage.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(StartActivity.this, SecondPage.class));
                        }
                    } else if (AdConfig.adModeFirst.equalsIgnoreCase("qureka")) {
                        startActivity(new Intent(StartActivity.this, SecondPage.class));
                    } else {
                        if (AdManager.isNetworkConnected(StartActivity.this)) {
                            AdManager.getInstance().loadAd(StartActivity.this, AdConfig.firstFacebookInterId, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(StartActivity.this, SecondPage.class));

                                }
                            });
                        } else {
                            startActivity(new Intent(StartActivity.this, SecondPage.class));
                        }
                    }
                } else {
                    startActivity(new Intent(StartActivity.this, SecondPage.class));

                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A plain-text share carrying a store link built from the package name. The
                    // chooser lets the user pick the app, and any failure is ignored.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.zenneren.allvideoplayerformate" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception ignored) {
                }

            }
        });

        giftButton = findViewById(R.id.gift);
        // Fades the gift icon between 30% and full opacity, reversing each cycle and repeating
        // forever, so it blinks.
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);

        anim.setRepeatCount(Animation.INFINITE);
        giftButton.startAnimation(anim);

        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isEmpty check guards the get(0) calls below. When any condition fails, the
                // tap does nothing.
                if (AdHelper.isAdReady(getApplicationContext()) && AdConfig.moreApps.equals("1") && !AdConfig.appItems.isEmpty()) {
                    try {
                        final Dialog dialog = new Dialog(StartActivity.this, android.R.style.Theme_Translucent);
                        // Not cancelable, so Back and outside taps are ignored and only the close
                        // icon dismisses the dialog.
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.s_dialog_more_app);
                        View ivClose = dialog.findViewById(R.id.iv_dialog_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The dialog is shown first, and its rating, icon and name are filled in
                        // right after within the same click.
                        dialog.show();
                        RatingBar ratingBar = dialog.findViewById(R.id.rt_stars);
                        ratingBar.setRating(5.0f);

                        // Shuffles the shared static list in place, so its order changes for every
                        // other reader of AdConfig.appItems.
                        Collections.shuffle(AdConfig.appItems);
                        CardView btnDownload = dialog.findViewById(R.id.btn_dialog_download);
                        ImageView ivAppIcon = dialog.findViewById(R.id.iv_dialog_app_icon);
                        TextView tvAppName = dialog.findViewById(R.id.tv_dialog_app_name);
                        // After the shuffle, the first entry is the one promoted: its icon is
                        // loaded through Glide and its name fills the title.
                        Glide.with(StartActivity.this).load(AdConfig.appItems.get(0).getIcon()).into(ivAppIcon);
                        tvAppName.setText(AdConfig.appItems.get(0).getName());

                        btnDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The package is read from appItems.get(0) when the button is
                                // tapped, not when the dialog was filled.
                                Uri uri = Uri.parse("market://details?id=" + AdConfig.appItems.get(0).getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // NEW_TASK opens the store in its own task. Without a store app,
                                // the catch below shows a toast instead.
                                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(StartActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }


            }
        });
    }
}
