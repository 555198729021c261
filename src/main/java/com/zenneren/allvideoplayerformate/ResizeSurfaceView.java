/*
 * Sizes a TextureView for video from the video's dimensions, the screen size, a canvas area and a
 * zoom option name. applySize fills in the min/max bounds once, then has computeSize choose a
 * width and height, writes them into the layout params and shows the view. getScale gives the
 * aspect ratio used in every formula, flipped by screen orientation. Zoom options are compared
 * with ==, so callers must pass the literal strings "Stretch", "Fit Screen" or "100%".
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.VideoSize;

public class ResizeSurfaceView extends TextureView {
    private int maxHeight = -1;
    private int maxWidth = -1;
    private int minHeight = -1;
    private int minWidth = -1;
    private int zoomPercentage = -1;

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On a portrait screen this returns width / height, and otherwise (including a square screen)
     * height / width. For example, a 1920x1080 video gives 1.777… in portrait and 0.5625 in
     * landscape.
     */
    private float getScale(int videoWidth, int videoHeight) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        if (dm.widthPixels < dm.heightPixels) {
            return ((float) videoWidth) / ((float) videoHeight);
        }
        return ((float) videoHeight) / ((float) videoWidth);
    }

    // "100%" is first laid out like "Fit Screen" and then shrunk at the end
    private VideoSize computeSize(float canvasWidth, float canvasHeight, int videoWidth, int videoHeight, String zoomOption, boolean onDrag) {
        String zoomOptionPrev = null;
        VideoSize size = new VideoSize();
        if (zoomOption == "100%") {
            zoomOption = "Fit Screen";
            zoomOptionPrev = "100%";
        }
        // If either video dimension is zero or negative, the VideoSize is returned as constructed.
        if (videoWidth > 0 && videoHeight > 0) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int scWidth = dm.widthPixels;
            int scHeight = dm.heightPixels;
            float density = getContext().getResources().getDisplayMetrics().density;
            // Always 0, because the density is multiplied by 0.
            int margin = (int) (density * 0.0f);
            float proportion = getScale(videoWidth, videoHeight);
            // Stretch fills the screen. onDrag is false when called from applySize, so the
            // proportion-based drag resize does not apply there.
            if (zoomOption == "Stretch") {
                size.height = scHeight;
                size.width = scWidth;
                if (onDrag) {
                    if (videoWidth > videoHeight) {
                        size.width = (int) (((float) scHeight) / proportion);
                    } else {
                        size.height = (int) (((float) scWidth) * proportion);
                    }
                }
            } else if (scWidth < scHeight) {
                if (videoWidth > videoHeight) {
                    if (zoomOption != "Fit Screen") {
                        size.height = scHeight;
                        size.width = (int) (((float) scHeight) * proportion);
                    } else {
                        float fitHeight = canvasWidth / proportion;
                        if (fitHeight > canvasHeight) {
                            size.height = (int) canvasHeight;
                            size.width = (int) (canvasHeight * proportion);
                        } else {
                            size.height = (int) fitHeight;
                            size.width = (int) canvasWidth;
                        }
                    }
                } else {
                    if (zoomOption != "Fit Screen") {
                        size.height = scHeight;
                        size.width = (int) (((float) scHeight) * proportion);
                    } else {
                        // For a portrait video such as 1080x1920 (proportion 0.5625) on a
                        // 1080x1920 canvas, fitWidth is 1080, which does not exceed the canvas, so
                        // the size is 1080x1920.
                        float fitWidth = canvasHeight * proportion;
                        if (fitWidth > canvasWidth) {
                            size.height = (int) (canvasWidth / proportion);
                            size.width = (int) canvasWidth;
                        } else {
                            size.height = (int) canvasHeight;
                            size.width = (int) fitWidth;
                        }
                    }
                }
            } else if (scWidth > scHeight) {
                if (videoWidth > videoHeight) {
                    // On a landscape screen, scaledHeight is the screen width × height/width. For
                    // example, a 1920x1080 screen with a 1280x720 video gives 1080, so shortDiff
                    // is 0.
                    float scaledHeight = ((float) scWidth) * proportion;
                    int height = (int) scaledHeight;
                    int shortDiff = scHeight - height;
                    if (zoomOption != "Fit Screen") {
                        // sign × shortDiff is always |shortDiff|, so the height grows by 1.5 × the
                        // gap in either direction, and the width follows from proportion.
                        double sign = shortDiff < 0 ? -1.0d : 1.0d;
                        size.height = (int) (((double) height) + sign * 1.5d * ((double) shortDiff));
                        size.width = (int) (((float) size.height) / proportion);
                    } else if (scaledHeight <= ((float) videoHeight)) {
                        size.height = scHeight - margin;
                        size.width = (int) (((float) size.height) / proportion);
                    } else if (height < scHeight) {
                        size.height = height;
                        size.width = scWidth;
                    } else {
                        size.width = scWidth + shortDiff;
                        size.height = (int) (((double) height) + ((double) shortDiff) * 1.5d);
                    }
                } else if (videoWidth >= videoHeight) {
                    size.height = scHeight - margin;
                    size.width = size.height;
                } else if (zoomOption == "Fit Screen") {
                    size.height = scHeight - margin;
                    size.width = (int) (((float) size.height) / proportion);
                } else {
                    size.height = (int) (((float) scWidth) * proportion);
                    size.width = scWidth;
                }
            }
            // Shrinks the Fit Screen result: landscape screens halve the long side, and portrait
            // screens set it to canvas / 1.5. The other side is recomputed from proportion. For
            // example, 1920x1080 becomes 960 wide and 540 high.
            if (zoomOptionPrev == "100%") {
                if (videoWidth > videoHeight) {
                    if (scWidth > scHeight) {
                        size.width /= 2;
                        size.height = (int) (((float) size.width) * proportion);
                    } else {
                        size.width = (int) (((double) canvasWidth) / 1.5d);
                        size.height = (int) (((float) size.width) / proportion);
                    }
                } else if (scWidth > scHeight) {
                    size.height /= 2;
                    size.width = (int) (((float) size.height) / proportion);
                } else {
                    size.height = (int) (((double) canvasHeight) / 1.5d);
                    size.width = (int) (((float) size.height) * proportion);
                }
            }
        }
        return size;
    }

    public void applySize(float canvasWidth, float canvasHeight, int videoWidth, int videoHeight, String zoomOption) {
        // computeMinMax sets all four bounds together, so this runs only on the first call, and
        // the bounds keep that first video's dimensions until computeMinMax is called again.
        if (this.minHeight < 0 || this.maxHeight < 0 || this.minWidth < 0 || this.maxWidth < 0) {
            computeMinMax(videoWidth, videoHeight);
        }
        VideoSize videoSize = computeSize(canvasWidth, canvasHeight, videoWidth, videoHeight, zoomOption, false);
        // The view must already have layout params, for example from its parent layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = videoSize.height;
        params.width = videoSize.width;
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    /**
     * The maximum side is 3× the screen width or 4× the screen height, the minimum is a third of
     * the video's matching side, and the other side comes from proportion. For example, a
     * 1920x1080 screen with a 1280x720 video gives widths 426 to 5760 and heights 239 to 3240.
     */
    public void computeMinMax(int videoWidth, int videoHeight) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int scWidth = dm.widthPixels;
        int scHeight = dm.heightPixels;
        float proportion = getScale(videoWidth, videoHeight);
        if (videoWidth > videoHeight) {
            if (scWidth > scHeight) {
                this.maxWidth = scWidth * 3;
                this.minWidth = videoWidth / 3;
                this.minHeight = (int) (((float) this.minWidth) * proportion);
                this.maxHeight = (int) (((float) this.maxWidth) * proportion);
                return;
            }
            this.maxHeight = scHeight * 4;
            this.minHeight = videoHeight / 3;
            this.minWidth = (int) (((float) this.minHeight) * proportion);
            this.maxWidth = (int) (((float) this.maxHeight) * proportion);
        } else if (scWidth > scHeight) {
            this.maxHeight = scHeight * 4;
            this.minHeight = videoHeight / 3;
            this.minWidth = (int) (((float) this.minHeight) / proportion);
            this.maxWidth = (int) (((float) this.maxHeight) / proportion);
        } else {
            this.maxWidth = scWidth * 3;
            this.minWidth = videoWidth / 3;
            this.minHeight = (int) (((float) this.minWidth) / proportion);
            this.maxHeight = (int) (((float) this.maxWidth) / proportion);
        }
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getZoomPercentage() {
        return this.zoomPercentage;
    }
}
