package com.zenneren.allvideoplayerformate.Utils;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * This class is a renderer for the X-axis of a chart.
 */

public class XAxisRenderer extends AxisRenderer {

    /**
     * Both arguments go unchanged to AxisRenderer.
     */
    public XAxisRenderer(Chart chart, TypedArray attrs) {
        super(chart, attrs);
    }

    @Override
    public void defineAxisCoordinate() {
        // The axis line sits on the inner chart bottom. With grid lines it drops half the spacing
        // into the gap that getBottomLabelY reserves.
        axisCoordinate = chart.getInnerChartBottom();

        if (drawGridLines) {
            axisCoordinate += chart.settings.spacing / 2.0F;
        }
    }

    @Override
    public void defineLabelsCoordinate() {
        labelCoordinate = axisCoordinate;

        if (labelPlacement == Position.INSIDE) {
            labelCoordinate = axisCoordinate - labelOffset;
            // Descent is the depth below the baseline. Subtracting it keeps the descenders of
            // inside labels above the axis line.
            labelCoordinate -= chart.settings.labelPaint.descent();

            if (drawGridLines) {
                labelCoordinate -= chart.settings.spacing / 2.0F;
            }
        } else if (labelPlacement == Position.OUTSIDE) {
            labelCoordinate = axisCoordinate + labelOffset;
            // Outside labels hang below the axis. The baseline is moved down by the label height
            // less the descent, so the text starts below the offset.
            labelCoordinate += getLabelHeight() - chart.settings.labelPaint.descent();

            if (drawGridLines) {
                labelCoordinate += chart.settings.spacing / 2.0F;
            }
        }
    }

    @Override
    public void measure() {
        super.measure();

        // Border spacing runs to the full chart right, but the entries only span the inner width.
        defineBorderSpacing(chart.getInnerChartLeft(), chart.getChartRight());
        defineEntriesPosition(chart.getInnerChartLeft(), chart.getInnerChartRight());
    }

    public void draw(Canvas canvas) {
        // draw grid lines
        if (drawGridLines) {
            canvas.drawLine(chart.getInnerChartLeft(), axisCoordinate, chart.getInnerChartRight(),
                    axisCoordinate, chart.settings.gridPaint);
        }

        // draw labels
        if (labelPlacement != Position.NONE) {
            // Labels are centered horizontally on their entry position.
            chart.settings.labelPaint.setTextAlign(Paint.Align.CENTER);

            // Both labels and entries must hold at least entryCount items.
            for (int i = 0; i < entryCount; i++) {
                canvas.drawText(labels.get(i), entries.get(i), labelCoordinate, chart.settings.labelPaint);
            }
        }
    }

    public void updateInnerChartBounds() {
        chart.setInnerChartLeft(getFirstLabelHalfWidth());
        chart.setInnerChartRight(getRightOffset());
        chart.setInnerChartBottom(getBottomLabelY());
    }

    /**
     * @return A y-coordinate value of bottom inner chart offset.
     */
    private float getBottomLabelY() {
        float bottom = chart.getChartBottom();
        if (drawGridLines) {
            bottom -= chart.settings.spacing;
        }

        if (labelPlacement == Position.OUTSIDE) {
            // Outside labels need their offset plus one label height of room below the plot.
            bottom -= labelOffset + getLabelHeight();
        }

        return bottom;
    }

    /**
     * @return A tight right inner chart offset. This makes sure that the last label
     * won't draw beyond the right edge of the chart.
     */
    public float getRightOffset() {
        float offset = 0;
        float lastLabelWidth = 0;
        // With no entries the last label width stays 0 and no right offset is applied.
        if (entryCount > 0) {
            lastLabelWidth = chart.settings.labelPaint.measureText(labels.get(entryCount - 1));
        }

        if (labelPlacement != Position.NONE) {
            float halfLabelWidth = lastLabelWidth / 2;
            // The inset is only the part of half the last label that overflows labelWidth plus
            // labelPadding. For example, a last label 60 wide gives a half of 30; against 20 of
            // room the right edge moves in 10.
            if ((labelWidth + labelPadding) < halfLabelWidth) {
                offset = halfLabelWidth - (labelWidth + labelPadding);
            }
        }

        return chart.getChartRight() - offset;
    }

    /**
     * @return A tight left inner chart offset. This makes sure that the first label
     * won't draw beyond the left edge of the chart.
     */
    public float getFirstLabelHalfWidth() {
        if (labelPlacement != Position.NONE) {
            // This needs at least one label whenever labels are drawn.
            return chart.settings.labelPaint.measureText(labels.get(0)) / 2;
        } else {
            return 0;
        }
    }

    /**
     * This method translates X-value to pixels.
     */
    public float getPixelForXValue(int x, double valueForTesting) {
        // A custom range maps values linearly and ignores x. For example, an inner left of 10,
        // rangeMin 0, limit 100, rangeSpan 200 and a value of 50 give 10 + 50 * 200 / 100 = 110.
        if (customRange) {
            return (float) (chart.getInnerChartLeft()
                    + (valueForTesting - rangeMin) * rangeSpan / (limits.get(1) - rangeMin));
        } else {
            return entries.get(x);
        }
    }
}
