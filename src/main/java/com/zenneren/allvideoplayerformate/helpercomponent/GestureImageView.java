/*
 * Adds click handling to PhotoView by feeding every touch to a GestureDetector before PhotoView's
 * own handling.
 */
package com.zenneren.allvideoplayerformate.helpercomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A PhotoView (fits its picture, zooms with a pinch or a double tap, drags while zoomed) on which
 * a single tap is a click.
 */
public class GestureImageView extends PhotoView {
    private final GestureDetector tapDetector;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed tap fires only once a double tap is ruled out, so a double-tap
                // zoom does not also click; performClick runs any OnClickListener.
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only watches and its result is ignored, so PhotoView still receives and
        // answers every event.
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
