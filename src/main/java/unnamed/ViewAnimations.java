/*
 * Two fire-and-forget animations started directly on a view: a sideways shake and a short grow
 * from the centre. Neither changes the view's layout position.
 */
package unnamed;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations of the PIN indicators.
 */
public class ViewAnimations {

    /** Shakes the view sideways, as for a wrong entry. */
    public static void shake(View view) {
        // CycleInterpolator(4) makes the 20 px offset swing to either side four times within the
        // 400 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }

    /** Grows the view briefly from its centre, as it becomes selected. */
    public static void animateSelection(View view) {
        // Scales from 60% to full size around the view's own centre, with pivots at 0.5 of its
        // width and height, over 150 ms.
        ScaleAnimation pulse = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        view.startAnimation(pulse);
    }
}
