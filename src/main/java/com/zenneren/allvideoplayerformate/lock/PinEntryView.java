/*
 * A keypad calls this once for each key pressed and passes the key.
 */
package com.zenneren.allvideoplayerformate.lock;

/**
 * Takes the keys of a PinKeyboardView.
 */
public interface PinEntryView {
    void onPinButtonPressed(PinButton pinButton);
}
