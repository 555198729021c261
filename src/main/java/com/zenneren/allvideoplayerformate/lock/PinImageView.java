/*
 * An ImageView for PIN dots that shakes on request and plays a selection animation each time it is
 * set selected; deselecting only updates the state.
 */
package com.zenneren.allvideoplayerformate.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ViewAnimations;

public class PinImageView extends ImageView {
    public PinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void shakeView() {
        ViewAnimations.shake(PinImageView.this);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected)
            ViewAnimations.animateSelection(PinImageView.this);

    }
}
