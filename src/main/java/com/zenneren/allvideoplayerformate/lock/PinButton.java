/*
 * Digit keys come first, so a digit key's ordinal equals its digit, which PinView appends as the
 * typed character.
 */
package com.zenneren.allvideoplayerformate.lock;

/**
 * The keys of a PinKeyboardView.
 */
public enum PinButton {
    BUTTON_0, BUTTON_1, BUTTON_2, BUTTON_3, BUTTON_4, BUTTON_5, BUTTON_6, BUTTON_7, BUTTON_8, BUTTON_9,
    BUTTON_DELETE, BUTTON_DOT
}
