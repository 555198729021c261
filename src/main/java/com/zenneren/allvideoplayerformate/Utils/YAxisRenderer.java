package com.zenneren.allvideoplayerformate.Utils;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Collections;

/**
 * This renders the vertical axis. Entry positions run bottom to top, and it moves only the inner
 * left and bottom edges.
 */
public class YAxisRenderer extends AxisRenderer {

    public YAxisRenderer(Chart chart, TypedArray attrs) {
        super(chart, attrs);
    }

    @Override
    public void defineAxisCoordinate() {
        axisCoordinate = chart.getInnerChartLeft();

        if (drawGridLines) {
            // With grid lines the axis line sits half the spacing left of the inner chart left.
            // getLeftOffset reserves the full spacing for this.
            axisCoordinate -= chart.settings.spacing / 2.0F;
        }
    }

    @Override
    public void defineEntriesPosition(float start, float end) {
        super.defineEntriesPosition(start, end);

        // reverse the positions so that the first entry is drawn at the bottom
        Collections.reverse(entries);
    }

    @Override
    public void defineLabelsCoordinate() {
        labelCoordinate = axisCoordinate;

        if (labelPlacement == Position.INSIDE) {
            // Inside labels go right of the axis line and outside labels go left of it, each a
            // further half spacing away when grid lines are drawn.
            labelCoordinate = axisCoordinate + labelOffset;
            if (drawGridLines) {
                labelCoordinate += chart.settings.spacing / 2.0F;
            }
        } else if (labelPlacement == Position.OUTSIDE) {
            labelCoordinate = axisCoordinate - labelOffset;
            if (drawGridLines) {
                labelCoordinate -= chart.settings.spacing / 2.0F;
            }
        }
    }

    @Override
    public void measure() {
        super.measure();

        // Entries span the inner top to the inner bottom, which getBottomOffset may raise.
        defineBorderSpacing(chart.getInnerChartTop(), chart.getChartBottom());
        defineEntriesPosition(chart.getInnerChartTop(), chart.getInnerChartBottom());
    }

    public void draw(Canvas canvas) {
        // draw grid lines
        if (drawGridLines) {
            AxisRenderer xRenderer = chart.xAxisRenderer;
            // The vertical grid line stops at the x-axis line. It reaches half a spacing further
            // when that axis also draws grid lines.
            float stopY = xRenderer.axisCoordinate;
            if (xRenderer.drawGridLines) {
                stopY += chart.settings.spacing / 2.0F;
            }
            canvas.drawLine(axisCoordinate, chart.getChartTop(),
                    axisCoordinate, stopY, chart.settings.gridPaint);
        }

        // draw labels
        if (labelPlacement != Position.NONE) {
            // right-align labels drawn outside, left-align labels drawn inside
            chart.settings.labelPaint.setTextAlign(labelPlacement == Position.OUTSIDE ?
                    Paint.Align.RIGHT : Paint.Align.LEFT);

            for (int i = 0; i < entryCount; i++) {
                // The baseline drops by half the text bounds height so the label is roughly
                // centered on its entry. An entry at 100 with a text height of 20 gets a baseline
                // at 110.
                canvas.drawText(labels.get(i), labelCoordinate, entries.get(i) +
                        getTextHeight(labels.get(i)) / 2, chart.settings.labelPaint);
            }
        }
    }

    /**
     * The right edge is left to the x-axis renderer.
     */
    public void updateInnerChartBounds() {
        chart.setInnerChartLeft(getLeftOffset());
        chart.setInnerChartBottom(getBottomOffset());
    }

    /**
     * @return A calculated height of the text bounds.
     */
    private int getTextHeight(String text) {
        // A new Rect is made for every label on every draw.
        Rect bounds = new Rect();
        chart.settings.labelPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * This offset is based on the maximum label height.
     *
     * @return A bottom inner chart offset. This needed to make sure the bottom axis
     * label won't draw beyond the bottom edge of the chart.
     */
    public float getBottomOffset() {
        // shift bottom chart edge only if labels are drawn
        if (labelPlacement != Position.NONE) {
            // The bottom is raised by half a label height, so a bottom label centered on its entry
            // is not clipped. A height of 20 raises it by 10.
            if (labelWidth < getLabelHeight() / 2) {
                return chart.getChartBottom() - getLabelHeight() / 2;
            }
        }
        return chart.getChartBottom();
    }

    /**
     * This offset is based on the maximum label width.
     *
     * @return A left inner chart offset for the drawing area.
     */
    public float getLeftOffset() {
        float offset = 0;

        // The two half spacings together reserve a full spacing with grid lines. For example,
        // chartLeft 0 and spacing 10 give an inner left of 10 and an axis at 5.
        if (drawGridLines) {
            offset += chart.settings.spacing / 2.0F;
        }

        offset += chart.getChartLeft();

        if (drawGridLines) {
            offset += chart.settings.spacing / 2.0F;
        }

        // offset by axis labels only if they are drawing outside
        if (labelPlacement != Position.OUTSIDE) {
            return offset;
        }

        // An empty label list adds only labelOffset.
        float maxLabelWidth = 0;
        float labelWidth;
        for (String label : labels) {
            labelWidth = chart.settings.labelPaint.measureText(label);
            if (labelWidth > maxLabelWidth) {
                maxLabelWidth = labelWidth;
            }
        }

        offset += maxLabelWidth + labelOffset;
        return offset;
    }

    /**
     * This method translates Y-value to pixels.
     */
    public float getPixelForYValue(int y, double valueForTesting) {
        // Pixels grow upward from the x-axis line, so that axis coordinate must already be
        // defined. For example, an axis at 300, rangeMin 0, limit 100, span 200 and a value of 25
        // give 250.
        if (customRange) {
            float yHeight = (float)
                    (chart.xAxisRenderer.axisCoordinate - (valueForTesting - rangeMin) * rangeSpan
                            / (limits.get(1) - rangeMin));
            return yHeight;
        } else {
            return entries.get(y);
        }
    }
}
