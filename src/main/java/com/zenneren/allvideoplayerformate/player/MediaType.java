/*
 * Play modes deciding which skip commands the session service allows.
 */
package com.zenneren.allvideoplayerformate.player;

public  enum MediaType {
    MUSIC,
    LIVE_STATION_RADIO;
}
