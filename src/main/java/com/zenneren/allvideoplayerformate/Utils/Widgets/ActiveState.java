package com.zenneren.allvideoplayerformate.Utils.Widgets;

/**
 * Enum denoting the possible states of an active toggle button
 */
public enum ActiveState {
	/**
	 * Declaration order sets ordinal(): INACTIVE 0, ACTIVE 1, SECOND 2.
	 */
	INACTIVE, ACTIVE, SECOND
}
