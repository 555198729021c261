/*
 * Names seven player events; the constants carry no data or behavior.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

public enum PlayerEvent {
    VideoCompleted,
    VideoInsufficientBuffer,
    VideoError,
    DRMInitializationFailed,
    AudioError,
    NewVideoPlay,
    EOF
}
