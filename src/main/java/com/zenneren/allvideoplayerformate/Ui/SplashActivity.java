package com.zenneren.allvideoplayerformate.Ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;

import unnamed.AdConfig;
import unnamed.AdHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Splash screen: shows the animated logo, then runs the storage permission and update steps and
 * waits 4 seconds before opening StartActivity or MainScreenActivity, optionally behind an
 * interstitial.
 */
public class SplashActivity extends Activity {
    AppUpdateManager updateManager;
    SplashActivity activity;
    Context context;
    CountDownTimer splashTimer = null;
    ImageView logoImage;

    /**
     * The update flow starts with request code 101 only when an update is available and an
     * immediate update is allowed;
     * every other result goes straight to the splash timer.
     */
    private void startUpdateOrProceed(AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(
                        updateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        101);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();

            }
        } else {
            startSplashTimer();
        }
    }

    /**
     * A failed update check does not hold up the app: the error is printed and the timer still
     * starts.
     */
    private void onUpdateCheckError(Exception ex) {
        ex.printStackTrace();
        startSplashTimer();
    }

    /**
     * With firstPage set, StartActivity opens (mostly as the root of a cleared task). Otherwise
     * MainScreenActivity opens with this activity's extras and the splash finishes. With
     * splashAdEnabled set, navigation waits for onAdClosed: "admob" in any case goes through
     * AdHelper, and any other network name goes through AdManager.
     */
    private void openNextScreen() {

        if (AdConfig.firstPage) {
            if (AdConfig.isInterSplash) {
                // splashAdNetwork must be non-null here, since equalsIgnoreCase is called on it.
                if (AdConfig.splashAds.equalsIgnoreCase("admob")) {
                    if (AdHelper.isAdReady(this)) {
                        AdHelper.getInstance().loadAd(this, AdConfig.adInterSplash, new AdHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                    } else {
                        startActivity(new Intent(this, StartActivity.class));
                    }
                } else {
                    if (AdManager.isNetworkConnected(this)) {
                        AdManager.getInstance().loadAd(this, AdConfig.facebookInterSplash, new AdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }
                        });
                    } else {
                        Intent intent = new Intent(this, StartActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent(this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        } else {
            if (AdConfig.isInterSplash) {
                if (AdConfig.splashAds.equalsIgnoreCase("admob")) {
                    if (AdHelper.isAdReady(this)) {
                        AdHelper.getInstance().loadAd(this, AdConfig.adInterSplash, new AdHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(SplashActivity.this, MainScreenActivity.class);
                                // Extras from the launching intent are forwarded so
                                // MainScreenActivity sees what the splash was started with; a null
                                // intent or missing extras copies nothing.
                                if (getIntent() != null && getIntent().getExtras() != null) {
                                    intent.putExtras(getIntent().getExtras());
                                }
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, MainScreenActivity.class);
                        if (getIntent() != null && getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (AdManager.isNetworkConnected(this)) {
                        AdManager.getInstance().loadAd(this, AdConfig.facebookInterSplash, new AdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(SplashActivity.this, MainScreenActivity.class);
                                if (getIntent() != null && getIntent().getExtras() != null) {
                                    intent.putExtras(getIntent().getExtras());
                                }
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, MainScreenActivity.class);
                        if (getIntent() != null && getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                Intent intent = new Intent(this, MainScreenActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                finish();
            }
        }

    }

    private void startSplashTimer() {

        // Used as a one-shot delay: onTick does nothing, so only onFinish at 4000 ms matters. The
        // 500 ms interval has no effect.
        splashTimer = new CountDownTimer(4000, 500) {
            @Override
            public void onFinish() {

                openNextScreen();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        splashTimer.start();
    }

    /**
     * The success result is handed to startUpdateOrProceed, and a failure is handed to
     * onUpdateCheckError.
     */
    public void checkForUpdate() {

        try {

            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> startUpdateOrProceed(info))
                    .addOnFailureListener(ex -> {
                        onUpdateCheckError(ex);
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns false when the permission prompt was shown, with the answer arriving in
     * onRequestPermissionsResult, and true otherwise. The update check runs from here only when
     * the permission is already held.
     */
    public boolean requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request code 1; onRequestPermissionsResult does not check the code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                return false;
            } else {

                checkForUpdate();

                return true;
            }
        } else {

            // Below API 23 the permission comes with the install, as when it is already held.
            checkForUpdate();
            return true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppClass.reloadListItems();
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        FirebaseCrashlytics.getInstance();
        activity = this;
        context = this;

        // updateManager must be assigned before requestStoragePermission runs, because the
        // already-granted path calls checkForUpdate synchronously.
        updateManager = AppUpdateManagerFactory.create(this);

        // The status passed to the callback is ignored.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });



        TextView name;
        logoImage = findViewById(R.id.logo);
        name = findViewById(R.id.name);


        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
        logoImage.setAnimation(animation);

        // Starts the permission, update and timer chain, so it must stay after updateManager is
        // assigned.
        requestStoragePermission();

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, is treated like a denial. A
        // grant starts the timer directly.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            new StringBuilder().append("Permission: ").append(permissions[0]).append("was ").append(grantResults[0]);

            startSplashTimer();

        } else {
            // A denial goes on too: the app runs without the storage.
            startSplashTimer();
        }
    }

    /**
     * The update flow (request code 101) has closed, whether updated, cancelled or failed: the
     * splash goes on as it does without an update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            startSplashTimer();
        }
    }

}
