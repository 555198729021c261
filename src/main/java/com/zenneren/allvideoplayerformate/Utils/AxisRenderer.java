/*
 * Base for chart axes. measure counts the labels, defineBorderSpacing sets the end margins, and
 * defineEntriesPosition spreads one pixel position per label between two bounds, so the three must
 * run in that order. Subclasses decide where the axis line and the labels sit.
 */
package com.zenneren.allvideoplayerformate.Utils;

import android.content.res.TypedArray;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis of a Chart: its labels, the pixel position of each label's entry, where the axis line
 * and the labels go, and an optional value range (limits) that values map onto linearly.
 */
public abstract class AxisRenderer {
    protected final Chart chart;
    public float axisCoordinate;
    protected float labelCoordinate;
    public boolean drawGridLines = true;
    protected Position labelPlacement = Position.OUTSIDE;
    protected float labelOffset;
    protected final List<String> labels = new ArrayList<>();
    protected final List<Float> entries = new ArrayList<>();
    protected int entryCount;
    /** Room left at each end of the axis before the first and after the last entry. */
    protected float labelWidth;
    protected float labelPadding;
    protected boolean customRange;
    protected double rangeMin;
    protected float rangeSpan;
    protected final List<Integer> limits = new ArrayList<>();

    public AxisRenderer(Chart chart, TypedArray attrs) {
        this.chart = chart;
    }

    public abstract void defineAxisCoordinate();

    public abstract void defineLabelsCoordinate();

    /**
     * Until this runs, entryCount is 0 and defineEntriesPosition places nothing.
     */
    public void measure() {
        entryCount = labels.size();
    }

    public void defineBorderSpacing(float start, float end) {
        labelWidth = labelPadding;
    }

    /** Spreads the entries evenly from start to end, inside the border spacing. */
    public void defineEntriesPosition(float start, float end) {
        entries.clear();
        // For example, start 0, end 100, labelWidth 10 and 5 labels give rangeSpan 80, step 20 and
        // entries 10, 30, 50, 70 and 90; a single label sits at start + labelWidth.
        rangeSpan = end - start - 2 * labelWidth;
        float step = entryCount > 1 ? rangeSpan / (entryCount - 1) : 0;
        for (int i = 0; i < entryCount; i++) {
            entries.add(start + labelWidth + i * step);
        }
    }

    protected float getLabelHeight() {
        Paint.FontMetrics metrics = chart.settings.labelPaint.getFontMetrics();
        // ascent is negative, so this is the full text height from the top of the tallest glyph to
        // the lowest descent.
        return metrics.descent - metrics.ascent;
    }
}
