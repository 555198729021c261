/*
 * Robolectric tests drive the main screen through its tab row, bottom navigation, drawer menu,
 * stream dialog and back button, and check either which fragment sits in the container or which
 * activity intent was started. Setup saves two static AdConfig values, registers a stub media
 * provider and binds the player service's binder so the activity can finish setup, then builds the
 * activity and drains the main looper. Teardown puts the saved values back, because AdConfig
 * fields are static and outlive each test. The navigation and drawer widgets are reached through
 * static fields on MainScreenActivity, so every test talks to the instance built in setup.
 */
package com.zenneren.allvideoplayerformate.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;

import com.zenneren.allvideoplayerformate.GradientPageAct;
import com.zenneren.allvideoplayerformate.NewsFiles.NewsActivity;
import com.zenneren.allvideoplayerformate.PrivateLock.FirstActivity;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.WhatsSaver.MyStatusActivity;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;
import com.zenneren.allvideoplayerformate.player.PlayerService;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdConfig;
import unnamed.GalleryFragment;
import unnamed.MusicFragment;
import unnamed.PlaylistFragment;
import unnamed.RecentFragment;
import unnamed.VideoFragment;

/** The main screen: tab row, bottom bar, drawer, stream dialog and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    /**
     * Built fresh for each test in start, after the provider and service binding are in place;
     * building it earlier would fail when its fragments query media or bind the service.
     */
    private MainScreenActivity activity;
    /**
     * Copies of the static ad gate and ad network value taken before a test changes them, so
     * restore can put them back for later tests.
     */
    private boolean musicAd;
    private String musicAds;

    @Before
    public void start() {
        musicAd = AdConfig.isMusicIconClick;
        musicAds = AdConfig.musicIconAds;
        // Registers the stub under the MediaStore authority, so the media queries the fragments
        // run on setup read the stub instead of finding no provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The mini player's media browser binds the music service, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class),
                Robolectric.buildService(PlayerService.class).create().get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // setup() runs create, start, resume and visible in order; the idle after it runs work
        // posted during those steps, such as the first fragment commit.
        activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        idle();
    }

    @After
    public void restore() {
        AdConfig.isMusicIconClick = musicAd;
        AdConfig.musicIconAds = musicAds;
    }

    /**
     * Runs every task queued on the paused main looper without moving the clock; fragment commits
     * and posted click work have no effect until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a pending fragment transaction has been applied, then returns whatever
     * fragment now fills the container.
     */
    private Fragment top() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmant_container);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Fires the drawer row as its menu action and returns the class name of the next started
     * activity. It returns null when nothing started or the intent has no component, as with a
     * chooser or a row that only opens a dialog. getNextStartedActivity removes the intent it
     * returns, so each call sees only starts made since the last read.
     */
    private String drawer(int id) {
        MainScreenActivity.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsAndBottomItemsOpenTheirScreens() {
        // The screen opens on VideoFragment before any tab is touched.
        assertTrue(top() instanceof VideoFragment);
        // A gated tab whose ad fails to load still opens its screen.
        AdConfig.isMusicIconClick = true;
        AdConfig.musicIconAds = "admob";
        tap(R.id.linear_music);
        assertTrue(top() instanceof MusicFragment);
        // The chosen tab's label takes the theme colour, not a resource id read as a colour.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((TextView) activity.findViewById(R.id.txt_music)).getCurrentTextColor());
        // The tab ids do not match the screens they open, and the assertions fix the mapping:
        // linear_video gives PlaylistFragment, Whatspp gives RecentFragment, linear_whatsapp gives
        // GalleryFragment and linear_dailymotion goes back to VideoFragment.
        tap(R.id.linear_video);
        assertTrue(top() instanceof PlaylistFragment);
        tap(R.id.Whatspp);
        assertTrue(top() instanceof RecentFragment);
        tap(R.id.linear_whatsapp);
        assertTrue(top() instanceof GalleryFragment);
        // leaving the status tab greys its label again
        assertEquals(Color.GRAY, ((TextView) activity.findViewById(R.id.txt_status)).getCurrentTextColor());
        tap(R.id.linear_dailymotion);
        assertTrue(top() instanceof VideoFragment);

        // setSelectedItemId fires the item-selected listener as a tap would. The mapping is
        // action_social to MusicFragment, action_playlist to PlaylistFragment and action_home to
        // VideoFragment.
        MainScreenActivity.bottomNavigation.setSelectedItemId(R.id.action_social);
        assertTrue(top() instanceof MusicFragment);
        MainScreenActivity.bottomNavigation.setSelectedItemId(R.id.action_playlist);
        assertTrue(top() instanceof PlaylistFragment);
        MainScreenActivity.bottomNavigation.setSelectedItemId(R.id.action_home);
        assertTrue(top() instanceof VideoFragment);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        assertEquals(MyStatusActivity.class.getName(), drawer(R.id.Whatsapp));
        assertEquals(GradientPageAct.class.getName(), drawer(R.id.nav_gradient));
        assertEquals(FirstActivity.class.getName(), drawer(R.id.nav_media_vault));
        assertEquals(NewsActivity.class.getName(), drawer(R.id.nav_filter_duplicate));
        // Share and rate are fired directly rather than through drawer, because the test checks
        // the intent's action or data rather than a class name; the share chooser has no
        // component, so drawer would return null.
        MainScreenActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        MainScreenActivity.navigationView.getMenu().performIdentifierAction(R.id.drawer_rate, 0);
        // The rate row opens the store details page built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // The night-mode row switches the theme on and off, again and again.
        for (String dark : new String[]{"1", "0", "1"}) {
            // Each pass flips the "dark" preference, starting from the default "0": the first pass
            // gives "1", the second "0" and the third "1".
            drawer(R.id.drawer_night_mode);
            assertEquals(dark, activity.getSharedPreferences("pref", 0).getString("dark", "0"));
        }
        // After the toggles the theme selection reads "gradient_theme"; the theme row then resets
        // it to "0".
        assertEquals("gradient_theme", activity.getSharedPreferences("pref", 0).getString("theam_sel", "0"));
        drawer(R.id.drawer_theme);
        assertEquals("0", activity.getSharedPreferences("pref", 0).getString("theam_sel", "0"));

        drawer(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawersPrivacyAndMoresAppPolicyOpenThePolicyLink() {
        // The policy address is read from AdConfig at click time, so setting it here is enough for
        // both the drawer row and the popup item.
        AdConfig.privacyPolicy = "http://127.0.0.1:8089/privacy.html";
        MainScreenActivity.navigationView.getMenu().performIdentifierAction(R.id.drawer_privacy, 0);
        assertEquals(AdConfig.privacyPolicy, shadowOf(activity).getNextStartedActivity().getDataString());

        // The more button sits in the music tab's fragment view. The popup shadow exposes the
        // click listener, so the policy item is chosen by calling that listener with the item.
        tap(R.id.linear_music);
        top().getView().findViewById(R.id.ivMore).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.popup_policy));
        assertEquals(AdConfig.privacyPolicy, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void streamDialogRefusesEmptyTextAndPlaysAUrl() {
        // The all-videos row opens a dialog instead of an activity, so drawer returns null and the
        // dialog is then taken from the shadow.
        assertNull(drawer(R.id.nav_allVideos));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the field still empty, OK shows a toast and starts nothing.
        dialog.findViewById(R.id.okk).performClick();
        assertEquals("Please Enter valid url..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.edit_stream)).setText("http://localhost/live.m3u8");
        dialog.findViewById(R.id.okk).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The typed URL reaches the player unchanged under the "videofilename" extra.
        assertEquals("http://localhost/live.m3u8", player.getStringExtra("videofilename"));
    }

    @Test
    public void backUnwindsTheOpenedScreensThenLeaves() {
        // back from a bottom item's screen selects the item of the screen below, and the item opens again
        MainScreenActivity.bottomNavigation.setSelectedItemId(R.id.action_playlist);
        assertTrue(top() instanceof PlaylistFragment);
        activity.onBackPressed();
        // idleFor advances the clock by 200 ms, so delayed work from back, such as reselecting the
        // home item, gets to run; a plain idle would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.id.action_home, MainScreenActivity.bottomNavigation.getSelectedItemId());
        MainScreenActivity.bottomNavigation.setSelectedItemId(R.id.action_playlist);
        assertTrue(top() instanceof PlaylistFragment);
        // This back returns to the home screen, so the tab presses below build their stack on top
        // of VideoFragment.
        activity.onBackPressed();

        // Two tab presses stack MusicFragment and then PlaylistFragment. Each back removes one
        // screen, and only the back pressed on the first screen finishes the activity.
        tap(R.id.linear_music);
        tap(R.id.linear_video);
        assertTrue(top() instanceof PlaylistFragment);
        activity.onBackPressed();
        assertTrue(top() instanceof MusicFragment);
        activity.onBackPressed();
        assertTrue(top() instanceof VideoFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
