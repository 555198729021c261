/*
 * Lets the user pick one of 27 gradient drawables as the app background and applies the choice
 * straight away. onCreate paints this screen with the saved gradient, sets up an optional banner
 * from AdConfig flags, and binds one listener to each tile and one to the back icon. Each tile
 * listener commits its index as "pos" in the "theme" file and saves a drawable name as "theam_sel"
 * in "pref". It then reads that name back, resolves it to a resource id by name and sets it on
 * this screen's root and on views held in static fields of MainScreenActivity and VideoFragment.
 */
package com.zenneren.allvideoplayerformate;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdMobLoader;
import unnamed.VideoFragment;

/**
 * Views are looked up in onCreate, so every view field is null until it runs. The tile listeners
 * are inner classes and reach rootLayout, getResources and the two preference helpers through this
 * instance, so each acts on the activity that created it.
 */
public class GradientPageAct extends AppCompatActivity {

    /**
     * Tile N is bound in onCreate to ThemeNClickListener, which stores pos N and, for N from 1 to
     * 26, the drawable name "gradient_theme_N". frameTheme0 stores the bare name "gradient_theme".
     * Within this class the fields are used only in onCreate.
     */
    public FrameLayout frameTheme1,frameTheme2,frameTheme3,frameTheme4,frameTheme5,frameTheme6,frameTheme7,frameTheme8,
            frameTheme9, frameTheme10, frameTheme11, frameTheme12, frameTheme13, frameTheme14, frameTheme15, frameTheme16,
            frameTheme17, frameTheme18, frameTheme19, frameTheme20, frameTheme21, frameTheme22, frameTheme23, frameTheme24, frameTheme25, frameTheme26, frameTheme0;
    /**
     * This is the picker screen's own background. onCreate sets it from the saved choice and every
     * tile listener sets it again, so the picker previews the gradient it has just stored.
     */
    LinearLayout rootLayout;
    /**
     * adContainer is the view the banner loaders are given. lineLayout gets the adsborder
     * background only on the non-"admob" path, and it is set to GONE when banners are off.
     */
    RelativeLayout adContainer,lineLayout;
    /**
     * Tapping it runs BackClickListener, which hands off to onBackPressed.
     */
    public ImageView backButton;

    /**
     * Stores one string in the "pref" file, opened in mode 0, and commits it, so a getPreference
     * call made straight after it sees the new value. Every tile listener saves "theam_sel" and
     * then reads it back in that order.
     */
    private void savePreference(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("pref", 0).edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, which for the tile listeners is the
        // UI thread inside a click.
        editor.commit();
    }

    /**
     * Returns the stored string, or "0" when the key has never been written, so "0" serves as the
     * "nothing chosen yet" marker. Before any tile is tapped, getPreference("theam_sel") gives "0"
     * and callers fall back to the drawable named gradient_theme_1.
     */
    private String getPreference(String key) {
        return getSharedPreferences("pref", 0).getString(key, "0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or those lookups find
        // no views.
        setContentView(R.layout.activity_gradient);

        lineLayout = findViewById(R.id.rel_line);
        adContainer = findViewById(R.id.adMobView1);
        rootLayout = findViewById(R.id.ll_root);

        // The test is case-insensitive, but "0" has no letters, so it acts as a plain equality
        // check. With nothing saved, the default "0" comes back and gradient_theme_1 is painted.
        // After tile 12 has been tapped, the stored "gradient_theme_12" is resolved instead.
        if (getPreference("theam_sel").equalsIgnoreCase("0")) {
            rootLayout.setBackgroundResource(getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName()));
        } else {
            // getIdentifier looks the name up among this package's drawable resources at run time
            // and returns 0 when none matches. setBackgroundResource(0) then clears the root
            // background instead of throwing.
            rootLayout.setBackgroundResource(getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName()));
        }

        // Banner setup reads only static AdConfig values, once per onCreate. When isGradientBanner
        // is true, gradientBannerAds picks the loader: "admob" in any letter case goes to
        // AdMobLoader with adGradientBanner, and every other value goes to AdLoader with
        // facebookGradientBanner.
        if (AdConfig.isGradientBanner) {
            if (AdConfig.gradientBannerAds.equalsIgnoreCase("admob")) {
                AdMobLoader.loadBanner(this, adContainer, AdConfig.adGradientBanner);
            } else {
                // Only this branch gives lineLayout the adsborder drawable. On the AdMobLoader
                // branch lineLayout keeps whatever background it already has.
                lineLayout.setBackgroundResource(R.drawable.adsborder);
                AdLoader.loadBanner(this, adContainer, AdConfig.facebookGradientBanner);
            }
        }else {
            // GONE rather than INVISIBLE, so lineLayout takes up no space in the layout. No banner
            // loader is called on this path.
            lineLayout.setVisibility(View.GONE);
        }


        // Some lookups are cast and some are not, and both forms give the same result:
        // AppCompatActivity's findViewById is generic and infers FrameLayout from the field it is
        // assigned to. Each id must exist in activity_gradient, because a null tile makes the
        // setOnClickListener call below throw.
        frameTheme0 = (FrameLayout)findViewById(R.id.frm_theme);
        frameTheme1 = (FrameLayout)findViewById(R.id.frm_theme_1);
        frameTheme2 = (FrameLayout)findViewById(R.id.frm_theme_2);
        frameTheme3 = (FrameLayout)findViewById(R.id.frm_theme_3);
        frameTheme4 = (FrameLayout)findViewById(R.id.frm_theme_4);
        frameTheme5 = (FrameLayout)findViewById(R.id.frm_theme_5);
        frameTheme6 = (FrameLayout)findViewById(R.id.frm_theme_6);
        frameTheme7 = (FrameLayout)findViewById(R.id.frm_theme_7);
        frameTheme8 = findViewById(R.id.frm_theme_8);
        frameTheme9 = (FrameLayout)findViewById(R.id.frm_theme_9);
        frameTheme10 = (FrameLayout)findViewById(R.id.frm_theme_10);
        frameTheme11 = (FrameLayout)findViewById(R.id.frm_theme_11);
        frameTheme12 = (FrameLayout)findViewById(R.id.frm_theme_12);
        frameTheme13 = findViewById(R.id.frm_theme_13);
        frameTheme14 = findViewById(R.id.frm_theme_14);
        frameTheme15 = findViewById(R.id.frm_theme_15);
        frameTheme16 = (FrameLayout)findViewById(R.id.frm_theme_16);
        frameTheme17 = findViewById(R.id.frm_theme_17);
        frameTheme18 = findViewById(R.id.frm_theme_18);
        frameTheme19 = findViewById(R.id.frm_theme_19);
        frameTheme20 = (FrameLayout)findViewById(R.id.frm_theme_20);

        frameTheme21 = (FrameLayout)findViewById(R.id.frm_theme_21);
        frameTheme22 = (FrameLayout)findViewById(R.id.frm_theme_22);
        frameTheme23 = (FrameLayout)findViewById(R.id.frm_theme_23);
        frameTheme24 = (FrameLayout)findViewById(R.id.frm_theme_24);
        frameTheme25 = (FrameLayout)findViewById(R.id.frm_theme_25);
        // frameTheme26 is the last tile. A new tile needs an id here, a field, a binding below and
        // a listener class, with a pos value and drawable name that do not repeat those of the
        // existing 27.
        frameTheme26 = (FrameLayout)findViewById(R.id.frm_theme_26);

        LinearLayout ll=findViewById(R.id.ll_root);
        backButton =findViewById(R.id.img_back);
        // Stores the index of the chosen theme; the drawable name itself goes to "pref"
        final SharedPreferences.Editor editor = getSharedPreferences("theme", 0).edit();
        // The one Editor created above is passed to all 27 tile listeners. Each click writes "pos"
        // and commits it, so the file holds the index of the last tile tapped; SharedPreferences
        // allows an Editor to be reused after commit. The tiles are bound in numeric order here,
        // while their listener classes are declared below in a different order.
        frameTheme0.setOnClickListener(new Theme0ClickListener(editor));

        frameTheme1.setOnClickListener(new Theme1ClickListener(editor));

        frameTheme2.setOnClickListener(new Theme2ClickListener(editor));

        frameTheme3.setOnClickListener(new Theme3ClickListener(editor));

        frameTheme4.setOnClickListener(new Theme4ClickListener(editor));

        frameTheme5.setOnClickListener(new Theme5ClickListener(editor));

        frameTheme6.setOnClickListener(new Theme6ClickListener(editor));

        frameTheme7.setOnClickListener(new Theme7ClickListener(editor));

        frameTheme8.setOnClickListener(new Theme8ClickListener(editor));

        frameTheme9.setOnClickListener(new Theme9ClickListener(editor));

        frameTheme10.setOnClickListener(new Theme10ClickListener(editor));

        frameTheme11.setOnClickListener(new Theme11ClickListener(editor));

        frameTheme12.setOnClickListener(new Theme12ClickListener(editor));

        frameTheme13.setOnClickListener(new Theme13ClickListener(editor));

        frameTheme14.setOnClickListener(new Theme14ClickListener(editor));

        frameTheme15.setOnClickListener(new Theme15ClickListener(editor));

        frameTheme16.setOnClickListener(new Theme16ClickListener(editor));

        frameTheme17.setOnClickListener(new Theme17ClickListener(editor));

        frameTheme18.setOnClickListener(new Theme18ClickListener(editor));

        frameTheme19.setOnClickListener(new Theme19ClickListener(editor));

        frameTheme20.setOnClickListener(new Theme20ClickListener(editor));

        frameTheme21.setOnClickListener(new Theme21ClickListener(editor));

        frameTheme22.setOnClickListener(new Theme22ClickListener(editor));

        frameTheme23.setOnClickListener(new Theme23ClickListener(editor));

        frameTheme24.setOnClickListener(new Theme24ClickListener(editor));

        frameTheme25.setOnClickListener(new Theme25ClickListener(editor));

        frameTheme26.setOnClickListener(new Theme26ClickListener(editor));

        // The back listener saves nothing, so it is built without the editor.
        backButton.setOnClickListener(new BackClickListener());



    }

    /**
     * Handles tile 6 and is the first class of the plain group, tiles 1 to 6 and 24 to 26. It
     * repaints drawerLayout, navigationView, VideoFragment's toolLayout and contentLayout,
     * bottomNavigation, rootLayout, bottomScrollLayout and bottomPlayerLayout. It never touches
     * headerLayout and never refreshes folderAdapter.
     */
    public class Theme6ClickListener implements View.OnClickListener
    {

        /**
         * The shared "theme" editor from onCreate. It is final, so every click of this tile writes
         * through the same Editor as the other 26 tiles.
         */
        public final SharedPreferences.Editor editor;
        public Theme6ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        /**
         * The steps run in a fixed order: commit pos, save the name, read it back, resolve it,
         * repaint. Tapping tile 6 commits pos = 6, stores "gradient_theme_6", reads that string
         * back and passes it to getIdentifier, so all eight views receive the gradient_theme_6 id.
         */
        public void onClick(View v) {
            this.editor.putInt("pos", 6);
            this.editor.commit();

            // The drawable name is written out in the listener rather than built from pos. The
            // tile number and the name suffix agree only because each class spells out both.
            savePreference("theam_sel", "gradient_theme_6");
            // Everything from the read-back onward sits in one try block. If a static view such as
            // MainScreenActivity.drawerLayout is still null, the NullPointerException stops the
            // sequence at that view and the catch discards it. The views after it keep their old
            // background, while pos and theam_sel stay saved.
            try {
                // The "0" check matches onCreate: "0" is what getPreference returns for an absent
                // key, and it maps to gradient_theme_1. Any other stored string is taken as a
                // drawable name.
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // The id is looked up by name on every click. A name that matches no drawable
                    // gives 0, and each setBackgroundResource(0) below then clears that view's
                    // background.
                    int resId1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId1);
                    MainScreenActivity.navigationView.setBackgroundResource(resId1);
                    VideoFragment.toolLayout.setBackgroundResource(resId1);
                    VideoFragment.contentLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId1);
                    // rootLayout belongs to this activity, so the picker itself shows the new
                    // gradient. The static views belong to the main screen and change behind it.
                    rootLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId1);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles tile 5: the plain eight-view repaint with pos 5 and the name "gradient_theme_5". Its
     * steps and its handling of a failed view match tile 6.
     */
    public class Theme5ClickListener implements View.OnClickListener
    {

        /**
         * The constructor only stores the shared editor, so nothing is written until the tile is
         * clicked.
         */
        public final SharedPreferences.Editor editor;
        public Theme5ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            this.editor.putInt("pos", 5);
            this.editor.commit();

            // This value outlives the screen. The next onCreate reads it and paints rootLayout
            // with gradient_theme_5 before any tile is tapped.
            savePreference("theam_sel", "gradient_theme_5");
            try {
                // Both branches set one id on the same eight views. They differ only in whether
                // the name comes from the fallback or from the saved string.
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // After this tap getPreference returns "gradient_theme_5".
                    // getIdentifier("gradient_theme_5", "drawable", packageName) returns that
                    // drawable's id, or 0 if no drawable has that name.
                    int resId1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId1);
                    MainScreenActivity.navigationView.setBackgroundResource(resId1);
                    VideoFragment.toolLayout.setBackgroundResource(resId1);
                    VideoFragment.contentLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId1);
                    rootLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId1);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles tile 4: pos 4, the name "gradient_theme_4" and the plain eight-view repaint.
     */
    public class Theme4ClickListener implements View.OnClickListener
    {

        public final SharedPreferences.Editor editor;
        public Theme4ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos is an int in the "theme" file and is separate from the string theam_sel in
            // "pref". This listener writes pos first and the name second.
            this.editor.putInt("pos", 4);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_4");
            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    // drawerLayout is the first static view touched. If MainScreenActivity has not
                    // assigned it, the try block ends here and none of the eight views change,
                    // rootLayout included.
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    // onCreate assigned rootLayout before this listener was attached. The other
                    // seven views depend on MainScreenActivity and VideoFragment having set their
                    // static fields.
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    int resId1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId1);
                    MainScreenActivity.navigationView.setBackgroundResource(resId1);
                    VideoFragment.toolLayout.setBackgroundResource(resId1);
                    VideoFragment.contentLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId1);
                    rootLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId1);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 3: pos 3, the name "gradient_theme_3" and the plain eight-view repaint in the
     * usual order.
     */
    public class Theme3ClickListener implements View.OnClickListener
    {

        public final SharedPreferences.Editor editor;

        public Theme3ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            this.editor.putInt("pos", 3);
            this.editor.commit();

            // If tile 5 was chosen earlier, this replaces "gradient_theme_5" with
            // "gradient_theme_3", because theam_sel holds only one name at a time.
            savePreference("theam_sel", "gradient_theme_3");
            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // The name is read back from "pref" rather than taken from the literal saved
                    // above, so the drawable painted now is the one the next onCreate will paint.
                    int resId1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId1);
                    MainScreenActivity.navigationView.setBackgroundResource(resId1);
                    VideoFragment.toolLayout.setBackgroundResource(resId1);
                    VideoFragment.contentLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId1);
                    rootLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId1);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 2: pos 2, the name "gradient_theme_2" and the plain eight-view repaint.
     */
    public class Theme2ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme2ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Tapping tile 2 after tile 9 changes pos from 9 to 2 in the "theme" file.
            this.editor.putInt("pos", 2);
            this.editor.commit();


            savePreference("theam_sel", "gradient_theme_2");

            try {
                // theam_sel has just been written, so the value tested here is "gradient_theme_2",
                // compared with "0" ignoring case.
                if (getPreference("theam_sel").equalsIgnoreCase("0") ) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    // This screen's own root changes in the same pass as the main screen's views.
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    int resId1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId1);
                    MainScreenActivity.navigationView.setBackgroundResource(resId1);
                    VideoFragment.toolLayout.setBackgroundResource(resId1);
                    VideoFragment.contentLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId1);
                    rootLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId1);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId1);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Tile 1 stores "gradient_theme_1", which is also the fallback name for the "0" marker. Both
     * branches of its repaint therefore resolve to the same drawable id.
     */
    public class Theme1ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme1ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 1 is the lowest index among the tiles whose names end in a number; tile 0 uses
            // pos 0.
            this.editor.putInt("pos", 1);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_1");

            try {
                // Either branch here looks up gradient_theme_1. The plain eight views change;
                // headerLayout and folderAdapter do not.
                if (getPreference("theam_sel").equalsIgnoreCase("0") ) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // Unlike tiles 2 to 6, this branch names its local resId rather than resId1.
                    // Each branch's local is scoped to its own block, so the names do not clash.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Hands off to the activity's onBackPressed so the back icon behaves like the system back key.
     * It writes no preference.
     */
    public class BackClickListener implements View.OnClickListener
    {
        public void onClick(View v) {
            // Any theme change is already committed by the tile listeners when it happens, so
            // leaving needs no save step.
            onBackPressed();
        }
    }

    /**
     * Handles tile 26, the highest index: pos 26, the name "gradient_theme_26" and the plain
     * eight-view repaint without headerLayout or the adapter refresh.
     */
    public class Theme26ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme26ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos becomes 26 here. The "theme" file keeps only this single int, whatever tile was
            // tapped before.
            this.editor.putInt("pos", 26);
            this.editor.commit();

            // This is the last of the 27 names; onCreate reads it on the next visit to paint the
            // picker's root.
            savePreference("theam_sel", "gradient_theme_26");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // Resolves "gradient_theme_26" and sets that id on the eight views in turn.
                    // The views after any null one are skipped.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 25: pos 25, the name "gradient_theme_25" and the plain eight-view repaint.
     */
    public class Theme25ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme25ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 25 through the shared editor before the name is saved to the other file.
            this.editor.putInt("pos", 25);
            this.editor.commit();

            // The saved name is what both this listener and the next onCreate resolve. Changing
            // the literal changes both.
            savePreference("theam_sel", "gradient_theme_25");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // After the save above this resolves gradient_theme_25, and the same id goes
                    // to all eight views, including the two bottom layouts.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 24: pos 24, the name "gradient_theme_24" and the plain eight-view repaint.
     */
    public class Theme24ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme24ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Writes pos 24 and commits it synchronously, like every tile.
            this.editor.putInt("pos", 24);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_24");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    // In this branch bottomNavigation is painted before contentLayout, the reverse
                    // of the other branch. Both set one id, so the end state matches unless a null
                    // view between them stops the sequence.
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // The id resolved here goes to the same eight views, with contentLayout before
                    // bottomNavigation.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Tile 23: pos 23 and "gradient_theme_23". Both branches repaint headerLayout and both bottom
     * layouts, then refresh folderAdapter last.
     */
    public class Theme23ClickListener implements View.OnClickListener
    {
        /**
         * The shared "theme" editor; tile 23 writes pos 23 through it.
         */
        public final SharedPreferences.Editor editor;
        public Theme23ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        /**
         * Tapping tile 23 commits pos 23 and "gradient_theme_23". Nine views are then repainted,
         * the plain eight plus MainScreenActivity.headerLayout, and the folder list is refreshed.
         */
        public void onClick(View v) {
            this.editor.putInt("pos", 23);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_23");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    // The plain group never touches headerLayout. If this static field is null,
                    // the two bottom layouts and the adapter refresh after it are skipped.
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    // notifyDataSetChanged makes folderAdapter rebind its rows. Because it comes
                    // last, it runs only if all nine background calls before it succeeded.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 22: the steps of tile 23 with pos 22 and "gradient_theme_22". It repaints nine
     * views, headerLayout and both bottom layouts included, then refreshes folderAdapter.
     */
    public class Theme22ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme22ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 22 before theam_sel is saved, the same order every tile uses.
            this.editor.putInt("pos", 22);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_22");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    // The refresh is the final call, so it runs only when every earlier call in
                    // this branch succeeded inside the shared try block.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    // headerLayout takes the same id as the other views, so the main screen's
                    // header matches the new gradient.
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 21: pos 21 and "gradient_theme_21", with the nine-view repaint and trailing
     * refresh of tiles 22 and 23.
     */
    public class Theme21ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme21ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 21 replaces whatever index the "theme" file held before.
            this.editor.putInt("pos", 21);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_21");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // Resolves "gradient_theme_21" by name. If nothing matches, every view below
                    // is given 0 and loses its background, and the list is still refreshed.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 20: pos 20 and "gradient_theme_20", nine views plus the refresh. Where the
     * refresh falls differs between the two branches.
     */
    public class Theme20ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme20ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            this.editor.putInt("pos", 20);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_20");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // Here the adapter refresh comes before the two bottom layouts, while the
                    // other branch refreshes last. The calls act on different objects, so the end
                    // state matches; only a null bottom layout changes which steps ran.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                    // In this branch the refresh is last, so it is skipped if either bottom layout
                    // is null.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 19: pos 19 and "gradient_theme_19", nine views. Both branches refresh
     * folderAdapter between headerLayout and the bottom layouts.
     */
    public class Theme19ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme19ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            this.editor.putInt("pos", 19);
            this.editor.commit();



            // Saves "gradient_theme_19"; the read-back on the next lines returns exactly this
            // string.
            savePreference("theam_sel", "gradient_theme_19");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // The refresh is not the last step here. A null bottomScrollLayout would stop
                    // the sequence after it, so the list is rebound even when the bottom layouts
                    // are not repainted.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // Same placement as in the first branch: the list is rebound before the bottom
                    // layouts are repainted.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles tile 14, the first class of the header group without bottom layouts. Seven views are
     * repainted, headerLayout included, and folderAdapter is refreshed. bottomScrollLayout and
     * bottomPlayerLayout keep the drawable of an earlier choice.
     */
    public class Theme14ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme14ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Writes pos 14 through the shared editor and commits it at once.
            this.editor.putInt("pos", 14);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_14");
            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // The refresh is the last step, so if tile 23 was shown before, the bottom
                    // layouts still show gradient_theme_23 after this tap.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // The same seven views and refresh as the first branch, using the id resolved
                    // from the saved name.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 15: pos 15 and "gradient_theme_15", seven views including headerLayout, then
     * the refresh. The bottom layouts are left unchanged.
     */
    public class Theme15ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme15ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 15 goes to the "theme" file; the name goes to "pref" two lines down.
            this.editor.putInt("pos", 15);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_15");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The stored "gradient_theme_15" is resolved here and shared by the seven
                    // views.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 18: pos 18 and "gradient_theme_18", with the seven-view repaint and refresh of
     * tiles 14 and 15.
     */
    public class Theme18ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme18ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 18 replaces the previous index in the "theme" file.
            this.editor.putInt("pos", 18);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_18");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The id comes from the saved name, so it matches what onCreate will paint on
                    // the next visit.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 0, which also repaints headerLayout and both bottom layouts and refreshes
     * folderAdapter before the bottom layouts.
     */
    public class Theme0ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme0ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 0 in the "theme" file is unrelated to the "0" marker that getPreference returns
            // for an absent theam_sel.
            this.editor.putInt("pos", 0);
            this.editor.commit();

            // The name saved here has no numeric suffix. Because it is not "0", the stored-name
            // branch resolves a drawable named gradient_theme, not the gradient_theme_1 fallback.
            savePreference("theam_sel", "gradient_theme");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    // The refresh sits before the two bottom layouts, so a null bottomScrollLayout
                    // still leaves the list rebound.
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                } else {
                    // Resolves "gradient_theme" and applies it to nine views, the widest set
                    // together with tiles 19 to 23.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    MainScreenActivity.bottomScrollLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 8: pos 8 and "gradient_theme_8", seven views including headerLayout, then the
     * refresh. The bottom layouts are left as they were.
     */
    public class Theme8ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme8ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 8; the listener never reads this value back.
            this.editor.putInt("pos", 8);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_8");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0") ) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The saved "gradient_theme_8" is resolved to one id that all seven views
                    // share.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 10: pos 10 and "gradient_theme_10", with the seven-view repaint and trailing
     * refresh of the header group.
     */
    public class Theme10ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme10ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 10 replaces the previous index in the "theme" file.
            this.editor.putInt("pos", 10);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_10");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // Resolves "gradient_theme_10". A missing drawable clears all seven
                    // backgrounds, and the list is still rebound.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 7, the only tile that also changes the window on API 21 and later. It sets a
     * window flag, uses the resolved drawable as the window background and makes both system bars
     * transparent, in addition to the seven-view repaint and refresh.
     */
    public class Theme7ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme7ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 7 before the name is saved.
            this.editor.putInt("pos", 7);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_7");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0") ) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    // The version check is needed because setStatusBarColor and
                    // setNavigationBarColor exist only from API 21. On older devices the seven
                    // views still change and the window is left alone.
                    if (Build.VERSION.SDK_INT >= 21) {
                        // getWindow returns this activity's window, so the bar changes apply to
                        // the picker screen, not to MainScreenActivity.
                        Window window = getWindow();
                        window.addFlags(Integer.MIN_VALUE);
                        // The bars take colours, not drawables: they are left clear over the
                        // window's background, which shows the theme's drawable through them.
                        window.setBackgroundDrawableResource(resId);
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                    }
                } else {
                    // The stored "gradient_theme_7" is resolved here, and the same id later
                    // becomes the window background.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = getWindow();
                        // The stored-name branch applies the same window steps after the views. No
                        // other listener in this class resets the window, so tapping another tile
                        // afterwards keeps the transparent bars and this window background.
                        window.addFlags(Integer.MIN_VALUE);
                        window.setBackgroundDrawableResource(resId);
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles tile 9: pos 9 and "gradient_theme_9", seven views and the refresh, with rootLayout
     * painted last in both branches.
     */
    public class Theme9ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme9ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 9 before the name is saved.
            this.editor.putInt("pos", 9);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_9");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    // rootLayout comes after the refresh here. Since the steps share one try
                    // block, a null static view leaves this screen's own root unchanged, whereas
                    // tiles that paint rootLayout earlier would already have changed it.
                    rootLayout.setBackgroundResource(resId);
                } else {
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    // The same late placement applies in the stored-name branch.
                    rootLayout.setBackgroundResource(resId);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 11: pos 11 and "gradient_theme_11", seven views including headerLayout, then
     * the refresh; no bottom layouts.
     */
    public class Theme11ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme11ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 11 replaces the previous index in the "theme" file.
            this.editor.putInt("pos", 11);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_11");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // Resolves "gradient_theme_11" once and reuses the id for all seven views.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 12: pos 12 and "gradient_theme_12", the header-group repaint of seven views
     * followed by the refresh.
     */
    public class Theme12ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme12ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            this.editor.putInt("pos", 12);
            this.editor.commit();


            // After this save, onCreate on the next visit paints gradient_theme_12, as traced
            // there.
            savePreference("theam_sel", "gradient_theme_12");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The name read back is "gradient_theme_12", and getIdentifier maps it to the
                    // drawable id used below.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 13: pos 13 and "gradient_theme_13", seven views and the trailing refresh,
     * leaving the bottom layouts unchanged.
     */
    public class Theme13ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme13ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // Commits pos 13 through the shared editor.
            this.editor.putInt("pos", 13);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_13");

            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The id resolved from "gradient_theme_13" goes to the seven views in the
                    // usual header-group order.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 16: pos 16 and "gradient_theme_16", with the seven-view repaint and refresh.
     */
    public class Theme16ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme16ClickListener(SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 16 is committed before theam_sel is written to the other file.
            this.editor.putInt("pos", 16);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_16");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // Resolves "gradient_theme_16". A null static view ends the sequence early and
                    // skips the refresh.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Handles tile 17: pos 17 and "gradient_theme_17", the header-group repaint of seven views,
     * then the refresh.
     */
    public class Theme17ClickListener implements View.OnClickListener
    {
        public final SharedPreferences.Editor editor;
        public Theme17ClickListener( SharedPreferences.Editor editor) {
            this.editor=editor;
        }
        public void onClick(View v) {
            // pos 17 replaces the previous index in the "theme" file.
            this.editor.putInt("pos", 17);
            this.editor.commit();

            savePreference("theam_sel", "gradient_theme_17");


            try {
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    int resId = getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                } else {
                    // The saved "gradient_theme_17" is resolved here and applied to the seven
                    // views before folderAdapter is rebound.
                    int resId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getPackageName());
                    MainScreenActivity.drawerLayout.setBackgroundResource(resId);
                    MainScreenActivity.navigationView.setBackgroundResource(resId);
                    VideoFragment.toolLayout.setBackgroundResource(resId);
                    VideoFragment.contentLayout.setBackgroundResource(resId);
                    MainScreenActivity.bottomNavigation.setBackgroundResource(resId);
                    rootLayout.setBackgroundResource(resId);
                    MainScreenActivity.headerLayout.setBackgroundResource(resId);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }
}
