/*
 * A plain enum; AxisRenderer starts its label placement at OUTSIDE.
 */
package com.zenneren.allvideoplayerformate.Utils;

/** Where an axis draws its labels: not at all, outside the plot or inside it. */
public enum Position {
    NONE, OUTSIDE, INSIDE
}
