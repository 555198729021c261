/*
 * A plain ProgressBar with only the two-argument constructor, so it can be declared in layout XML.
 */
package com.zenneren.allvideoplayerformate.Ui.CustomVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner the video player shows while it buffers. */
public class HungamaProgressBar extends ProgressBar {
    public HungamaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
