/*
 * Robolectric test of the equalizer screen. It creates the player service, opens EquilizerActivity
 * and touches the bass knob at a computed point, then checks that the knob, the BassBoost effect
 * and SharedState all show full strength. Next it turns the switch off and checks that all three
 * effects are disabled. Finally it opens the screen again and checks that the knob and the effect
 * keep that strength. It runs under a plain Application, so the app's own Application class is not
 * created.
 */
package com.zenneren.allvideoplayerformate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.zenneren.allvideoplayerformate.Ui.EquilizerActivity;
import com.zenneren.allvideoplayerformate.Utils.VideosAnalogController;
import com.zenneren.allvideoplayerformate.player.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SharedState;

/** The equalizer screen of the player's session: bass knob, 3D reverb and the on/off switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EqualizerTest {

    @Test
    public void knobAndSwitchDriveTheEffects() {
        Robolectric.buildService(PlayerService.class).create();
        EquilizerActivity activity = Robolectric.buildActivity(EquilizerActivity.class).setup().get();
        // Runs work queued on the main looper during setup before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EqualizerFragment fragment = (EqualizerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.full_music_player);
        assertNotNull(fragment.reverb);

        // a touch at the end of the knob's arc (lower right) turns the bass to full
        VideosAnalogController bass = fragment.bassController;
        // Centre y is mid-height of the area above a 32 px bottom strip, and the radius is the
        // smaller half-size less 8 px. For a 200 by 232 view, cy is 100 and r is 92, so the touch
        // lands at (164.4, 164.4), down and right at 45 degrees.
        float cy = (bass.getHeight() - 32f) / 2f;
        float r = Math.min(bass.getWidth() / 2f, cy) - 8f;
        bass.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                bass.getWidth() / 2f + r * 0.7f, cy + r * 0.7f, 0));
        // 19 is taken as the knob's full setting, which reads as strength 1000 on the effect and
        // in SharedState.
        assertEquals(19, bass.getProgress());
        assertEquals(1000, fragment.bassBoost.getRoundedStrength());
        assertEquals(1000, SharedState.bassStrength);

        ((SwitchCompat) fragment.getView().findViewById(R.id.equalizer_switch)).setChecked(false);
        // Unchecking the switch must disable all three effects, not only the equalizer.
        assertFalse(fragment.equalizer.getEnabled());
        assertFalse(fragment.bassBoost.getEnabled());
        assertFalse(fragment.reverb.getEnabled());

        // reopened, the effect keeps the bass the knob shows
        activity = Robolectric.buildActivity(EquilizerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (EqualizerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.full_music_player);
        // A second activity with a new fragment must show the same 19 and 1000.
        assertEquals(19, fragment.bassController.getProgress());
        assertEquals(1000, fragment.bassBoost.getRoundedStrength());
    }
}
