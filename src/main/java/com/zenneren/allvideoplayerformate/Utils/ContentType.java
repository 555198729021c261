/*
 * A plain enum with no fields or methods, so a value carries nothing but its name and its order.
 */
package com.zenneren.allvideoplayerformate.Utils;

/** What the video player plays; only local videos get playlist navigation. */
public enum ContentType {
    LOCAL_VIDEO, PURCHASED, EPISODE
}
