/*
 * Stand-in for com.infideap.drawerbehavior.AdvanceDrawerLayout (the drawer-behavior library, not
 * served by Maven Central). A DrawerLayout that, while a drawer slides open, moves the content
 * beside it, scales it down, rounds its corners and lifts it, by the amounts set for that drawer's
 * gravity. Only the members the app calls.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    /** Per gravity: {scale when fully open, corner radius in dp, elevation in dp}. */
    private final SparseArray<float[]> settings = new SparseArray<>();
    private float cornerRadius;

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applyEffects(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float percentage) {
        setting(gravity)[0] = percentage;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity)[1] = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity)[2] = elevation;
    }

    private float[] setting(int gravity) {
        float[] setting = settings.get(gravity);
        if (setting == null) {
            setting = new float[]{1f, 0f, 0f};
            settings.put(gravity, setting);
        }
        return setting;
    }

    private int side(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applyEffects(View drawerView, float offset) {
        int side = side(((LayoutParams) drawerView.getLayoutParams()).gravity);
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                content = getChildAt(i);
            }
        }
        for (int i = 0; content != null && i < settings.size(); i++) {
            if (side(settings.keyAt(i)) != side) {
                continue;
            }
            float[] setting = settings.valueAt(i);
            float density = getResources().getDisplayMetrics().density;
            float scale = 1f - (1f - setting[0]) * offset;
            content.setScaleX(scale);
            content.setScaleY(scale);
            content.setTranslationX((side == Gravity.LEFT ? 1 : -1) * drawerView.getWidth() * offset);
            cornerRadius = setting[1] * density * offset;
            if (content.getOutlineProvider() != roundCorners) {
                content.setOutlineProvider(roundCorners);
                content.setClipToOutline(true);
            }
            content.invalidateOutline();
            ViewCompat.setElevation(content, setting[2] * density * offset);
        }
    }

    private final ViewOutlineProvider roundCorners = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    };
}
