/*
 * Robolectric tests cover the start path: splash timing, its permission and update branches, the
 * start page's app grid and buttons, its slider timer, and the two exit pages. Before each test
 * every public static AdConfig field is saved, and after it every non-final one is written back,
 * so config changed by one test never reaches another. Storage write permission is granted by
 * default, and tests that need the prompt deny it. The clock on the paused main looper is advanced
 * by hand, and started activities are read from shadows, because Robolectric does not launch them.
 */
package com.zenneren.allvideoplayerformate.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdConfig;
import unnamed.AppItem;

/** The start path: splash, start page, second page and the two exit pages. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Maps each AdConfig field to the value it held before the test.
     */
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void keepConfig() throws Exception {
        for (Field f : AdConfig.class.getFields()) {
            Object v = f.get(null);
            // Lists are copied because tests change them in place, as with appItems.add; keeping
            // the reference would write the changed list back.
            saved.put(f, v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            // Final fields are skipped, since Field.set on a static final field throws
            // IllegalAccessException.
            if (!Modifier.isFinal(e.getKey().getModifiers())) e.getKey().set(null, e.getValue());
        }
    }

    /**
     * Moves the looper clock forward, so posts delayed up to that time run.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the class name of the next started activity, or null when none started or the intent
     * is implicit.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashOpensTheStartPageAfterFourSecondsWhenTheConfigAsks() {
        AdConfig.firstPage = true;
        // A splash interstitial that fails to load goes straight on.
        AdConfig.isInterSplash = true;
        AdConfig.splashAds = "admob";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started after 2500 ms, but the start page has started by 4500 ms, which
        // places the splash delay between those two times.
        idleFor(2500);
        assertNull(next(splash));
        idleFor(2000);
        assertEquals(StartActivity.class.getName(), next(splash));
    }

    @Test
    public void splashOpensTheMainScreenAndFinishesWithoutTheStartPage() {
        // With write permission denied, the splash asks for it and waits for the answer before
        // timing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The storage prompt holds the timer until it is answered.
        idleFor(5000);
        assertNull(next(splash));
        // Request code 1 with result 0 (PERMISSION_GRANTED). The 4500 ms idle then covers the
        // splash delay, and with firstPage left at its saved value the main screen opens.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        idleFor(4500);
        assertEquals(MainScreenActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesOnAfterADenialAndAfterTheUpdateFormCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Result -1 is PERMISSION_DENIED; the splash still goes on to the main screen.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        idleFor(4500);
        assertEquals(MainScreenActivity.class.getName(), next(denied));

        // The in-app update form (request code 101) is closed without updating.
        SplashActivity updating = Robolectric.buildActivity(SplashActivity.class).setup().get();
        updating.onActivityResult(101, Activity.RESULT_CANCELED, null);
        idleFor(4500);
        assertEquals(MainScreenActivity.class.getName(), next(updating));
    }

    @Test
    public void startPageShowsTheServerAppsAndLeadsThroughTheSecondPageToTheMainScreen() {
        // moreApps set to "1" turns the grid on, and the single added AppItem gives one grid item.
        AdConfig.moreApps = "1";
        AppItem app = new AppItem();
        app.setName("Video Cutter");
        app.setPackageName("com.example.videocutter");
        AdConfig.appItems.add(app);
        AdConfig.firstIsInter = true;
        AdConfig.adModeFirst = "facebook";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView grid = start.findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getItemCount());

        start.findViewById(R.id.gift).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("Video Cutter", ((TextView) gift.findViewById(R.id.tv_dialog_app_name)).getText().toString());
        gift.findViewById(R.id.btn_dialog_download).performClick();
        // Download in the gift dialog opens the store details link built from the item's package
        // name.
        assertEquals("market://details?id=com.example.videocutter", shadowOf(start).getNextStartedActivity().getDataString());

        start.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(start).getNextStartedActivity().getAction());

        start.findViewById(R.id.start).performClick();
        // The 100 ms idle lets the posted move to the next page run.
        idleFor(100);
        assertEquals(SecondPage.class.getName(), next(start));
        // A new SecondPage is built here because the start above only recorded an intent.
        SecondPage second = Robolectric.buildActivity(SecondPage.class).setup().get();
        second.findViewById(R.id.start).performClick();
        idleFor(100);
        assertEquals(MainScreenActivity.class.getName(), next(second));

        // Back on the start page opens ExitPage.
        start.onBackPressed();
        assertEquals(ExitPage.class.getName(), next(start));
    }

    @Test
    public void startPageStopsItsSliderWhenClosed() {
        AdConfig.moreApps = "1";
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The timer is read before destroy, so it can be probed after the page has gone.
        Timer slider = start.get().sliderTimer;
        start.pause().stop().destroy();
        // A cancelled timer takes no more tasks; a running one would go on holding the page.
        assertThrows(IllegalStateException.class, () -> slider.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void exitPagesLeaveOnYesAndReturnToTheStartPageOnNo() {
        AdConfig.isInterExit = true;
        AdConfig.exitAds = "admob";
        ExitPage exit = Robolectric.buildActivity(ExitPage.class).setup().get();
        // No opens the start page at once, while Yes reaches ThirdPage after the 100 ms idle.
        exit.findViewById(R.id.no).performClick();
        assertEquals(StartActivity.class.getName(), next(exit));
        exit.findViewById(R.id.yes).performClick();
        idleFor(100);
        assertEquals(ThirdPage.class.getName(), next(exit));

        ThirdPage third = Robolectric.buildActivity(ThirdPage.class).setup().get();
        third.findViewById(R.id.exit_rate).performClick();
        assertEquals("market://details?id=" + third.getPackageName(), shadowOf(third).getNextStartedActivity().getDataString());
        // On the last page, No starts the start page without finishing, and only Yes finishes the
        // activity.
        third.findViewById(R.id.img_no).performClick();
        assertEquals(StartActivity.class.getName(), next(third));
        assertFalse(third.isFinishing());
        third.findViewById(R.id.img_yes).performClick();
        assertTrue(third.isFinishing());
    }
}
