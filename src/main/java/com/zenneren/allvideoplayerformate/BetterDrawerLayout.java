/*
 * A DrawerLayout that always measures its content at the exact size offered, reports every touch
 * as unhandled, and stops intercepting touches while a child has asked it not to.
 * requestDisallowInterceptTouchEvent records the child's request, and onInterceptTouchEvent
 * returns false until a later call clears the flag.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class BetterDrawerLayout extends DrawerLayout {
    private boolean touchDisallowed;

    public BetterDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchDisallowed) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode, including AT_MOST or UNSPECIFIED, becomes EXACTLY with the same size, so the
        // layout takes the full size it is given.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }

    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // The flag is set after the superclass call, so the next interception check follows the
        // child's latest request.
        this.touchDisallowed = disallowIntercept;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Skips DrawerLayout's own touch handling and reports each touch as unconsumed.
        return false;
    }
}
