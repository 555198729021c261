/*
 * Robolectric test of the theme picker. With a stub media provider and the music service bound, it
 * opens the main screen and the picker, taps a tile, and checks the stored preference. It also
 * checks that the main screen's drawer and bottom navigation and the picker's root all show that
 * gradient drawable. It then destroys the main screen, builds a new one and a new picker, and
 * checks that they start in the stored theme. Last, it taps tile 7 to check that the window bars
 * turn transparent over its drawable.
 */
package com.zenneren.allvideoplayerformate;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;

import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.player.PlayerService;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.VideoFragment;

/** The theme picker: a tile repaints the main screen and this page, and the choice outlives a restart. */
@RunWith(RobolectricTestRunner.class)
public class GradientPageActTest {

    private static int background(View view) {
        // Compares the resource id each background drawable was created from, since the drawable
        // objects differ per view.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aTileRepaintsTheMainScreenAndIsRemembered() {
        // Registers the stub provider under the "media" authority so the screens' media queries
        // get answers.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The mini player's media browser binds the music service, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class),
                Robolectric.buildService(PlayerService.class).create().get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // The controller is kept so this same activity can be taken through pause, stop and
        // destroy later.
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GradientPageAct picker = Robolectric.buildActivity(GradientPageAct.class).setup().get();

        picker.findViewById(R.id.frm_theme_3).performClick();
        // The choice is stored under "theam_sel" in the "pref" file; "0" is only this read's
        // default.
        assertEquals("gradient_theme_3", picker.getSharedPreferences("pref", 0).getString("theam_sel", "0"));
        // drawerLayout and bottomNavigation are read as static fields, so the test reaches the
        // main screen's views without its controller.
        assertEquals(R.drawable.gradient_theme_3, background(MainScreenActivity.drawerLayout));
        assertEquals(R.drawable.gradient_theme_3, background(MainScreenActivity.bottomNavigation));
        assertEquals(R.drawable.gradient_theme_3, background(picker.findViewById(R.id.ll_root)));

        // After a restart both screens come up in the chosen theme.
        main.pause().stop().destroy();
        // A new main screen instance, whose views must come up in the stored theme without any
        // tile being tapped.
        Robolectric.buildActivity(MainScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt screen's video list toolbar is checked through the static
        // VideoFragment.toolLayout.
        assertEquals(R.drawable.gradient_theme_3, background(VideoFragment.toolLayout));
        GradientPageAct again = Robolectric.buildActivity(GradientPageAct.class).setup().get();
        assertEquals(R.drawable.gradient_theme_3, background(again.findViewById(R.id.ll_root)));

        // Tile 7 also themes the bars: they are clear over its drawable, not a drawable id read as a colour.
        again.findViewById(R.id.frm_theme_7).performClick();
        assertEquals(Color.TRANSPARENT, again.getWindow().getStatusBarColor());
        assertEquals(Color.TRANSPARENT, again.getWindow().getNavigationBarColor());
        // The decor view carries the tile's drawable behind the transparent bars.
        assertEquals(R.drawable.gradient_theme_7, background(again.getWindow().getDecorView()));
    }
}
