/*
 * Holds the outer and inner rectangles of a chart and the paints its axis renderers share; a
 * renderer reads the edges and narrows the inner left, right or bottom edge to make room for its
 * own labels.
 */
package com.zenneren.allvideoplayerformate.Utils;

import android.graphics.Paint;

/**
 * The bounds an axis renderer lays itself out in: the chart's edges, and the inner (plot) edges
 * that the renderers move in to make room for their labels.
 */
public class Chart {
    public final Settings settings = new Settings();
    /**
     * The renderer for the x axis; it reaches the settings and the edges back through its own
     * chart field.
     */
    public AxisRenderer xAxisRenderer;
    private float chartLeft, chartTop, chartRight, chartBottom;
    /**
     * Only the inner left, right and bottom edges have setters, so nothing outside this class
     * moves the inner top.
     */
    private float innerChartLeft, innerChartTop, innerChartRight, innerChartBottom;

    /** The paints and the grid spacing the renderers share. */
    public static class Settings {
        public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float spacing;
    }

    public float getChartLeft() { return chartLeft; }

    public float getChartTop() { return chartTop; }

    public float getChartRight() { return chartRight; }

    public float getChartBottom() { return chartBottom; }

    public float getInnerChartLeft() { return innerChartLeft; }

    public float getInnerChartTop() { return innerChartTop; }

    public float getInnerChartRight() { return innerChartRight; }

    public float getInnerChartBottom() { return innerChartBottom; }

    public void setInnerChartLeft(float value) { innerChartLeft = value; }

    public void setInnerChartRight(float value) { innerChartRight = value; }

    public void setInnerChartBottom(float value) { innerChartBottom = value; }
}
