package com.zenneren.allvideoplayerformate.WhatsSaver;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager whose layout pass tolerates IndexOutOfBoundsException instead of crashing. It
 * never runs predictive item animations.
 */
public class CustomGridlayoutManager extends GridLayoutManager {
    public CustomGridlayoutManager(Context context, int i) {
        super(context, i);
    }

    public CustomGridlayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // layout can run against a data set that changed underneath it; skip this pass
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
