/*
 * Names four orientation states; the constants carry no data or behavior.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

public enum OrientationMode {
    WATCH_FOR_LANDSCAPE_CHANGES,
    SWITCH_FROM_LANDSCAPE_TO_STANDARD,
    WATCH_FOR_POTRAIT_CHANGES,
    SWITCH_FROM_POTRAIT_TO_STANDARD
}
