/*
 * ViewPager calls transformPage for every page on each scroll frame; position 0 is the centred
 * page and 1 is one page to the right.
 */
package com.zenneren.allvideoplayerformate.WhatsSaver;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animation of the status viewer. DEPTH: the page leaving to the right fades and shrinks
 * behind the next one, which slides in over it.
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {
    public enum TransformType {DEPTH}

    private static final float MIN_SCALE = 0.75f;
    private final TransformType type;

    public ViewPagerTransformer(TransformType type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        // Every other page is reset to full scale and no offset, so a page reused after the depth
        // effect looks normal; a page is hidden only when it is at least a full page away.
        if (type != TransformType.DEPTH || position <= 0 || position >= 1) {
            page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            return;
        }
        // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is 0.5, and a
        // translationX of minus half the width cancels the pager's slide so the page stays in
        // place.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
        page.setAlpha(1 - position);
        page.setTranslationX(page.getWidth() * -position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
