/*
 * onDraw draws the knob from one integer progress, and onTouchEvent turns touches into that
 * progress, both using the same centre and the same angle mapping. setProgress only clamps and
 * redraws; only a finger turn calls the listener. The two public paints colour the knob dot and
 * the filled arc, and the caller must set their colours.
 */
package com.zenneren.allvideoplayerformate.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob with 20 steps (0..19) over a 270 degree arc from the lower left, and a label below
 * it. Turning it with a finger sets the step and tells the listener.
 */
public class VideosAnalogController extends View {
    /**
     * This is the highest step, not the step count: progress runs from 0 to 19, and each step is
     * 270/19, about 14.2 degrees.
     */
    private static final int STEPS = 19;
    /**
     * Angles follow Canvas, clockwise from the positive x axis with y pointing down, so 135 is
     * lower left and the 90 degree gap is at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    public Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private int progress;
    private OnProgressChangedListener listener;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public VideosAnalogController(Context context) {
        this(context, null);
    }

    public VideosAnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(8f);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8f);
        trackPaint.setColor(Color.DKGRAY);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(32f);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps the value, so -3 becomes 0 and 25 becomes 19.
        this.progress = Math.max(0, Math.min(STEPS, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // The centre sits in the area above the label text, which keeps the label in its own strip
        // at the bottom.
        float cy = (getHeight() - labelPaint.getTextSize()) / 2f;
        // The 8 px inset matches the stroke width, and the floor of 1 keeps the oval valid on a
        // tiny view.
        float radius = Math.max(1f, Math.min(cx, cy) - 8f);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, START_ANGLE, SWEEP, false, trackPaint);
        // At progress 10 the filled arc sweeps 270 × 10 / 19, about 142 degrees.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, START_ANGLE, SWEEP * progress / STEPS, false, secondaryPaint);
        double angle = Math.toRadians(START_ANGLE + SWEEP * progress / STEPS);
        // The dot sits at 70% of the radius, on the angle where the filled arc ends.
        canvas.drawCircle(cx + (float) (Math.cos(angle) * radius * 0.7), cy + (float) (Math.sin(angle) * radius * 0.7), radius / 6f, primaryPaint);
        canvas.drawText(label, cx, getHeight() - 4f, labelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cy = (getHeight() - labelPaint.getTextSize()) / 2f;
            double degrees = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - getWidth() / 2f));
            // atan2 gives -180..180, and adding 720 keeps the left operand positive because Java's
            // % keeps the sign. A touch straight up gives -90, then 135 and step round(9.5) = 10;
            // a touch straight down gives 90, then 315, which falls in the gap and is ignored.
            double fromStart = (degrees - START_ANGLE + 720) % 360;
            if (fromStart <= SWEEP) {
                int step = (int) Math.round(fromStart / SWEEP * STEPS);
                if (step != progress) {
                    setProgress(step);
                    if (listener != null) {
                        listener.onProgressChanged(step);
                    }
                }
            }
            // Claiming the down event is what brings the later move events to this view.
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_UP;
    }
}
