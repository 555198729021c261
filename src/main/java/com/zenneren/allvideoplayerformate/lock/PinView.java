/*
 * Collects digit presses into a buffer of up to four characters and lights one dot per digit. When
 * the fourth digit arrives, the entry is either compared with the stored PIN or fed to the
 * two-step setup. A mode setter must run before any input arrives. It stores the listener and
 * registers this view with the keypad, which it finds through the root view. So the keypad must
 * already be in the same hierarchy. A wrong or mismatched entry shakes every dot.
 */
package com.zenneren.allvideoplayerformate.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenneren.allvideoplayerformate.R;

import unnamed.PinSetupListener;
import unnamed.PinViewListener;
import unnamed.PrefsHelper;

/**
 * Four PIN dots fed by the screen's PinKeyboardView (id pinKeyboard). In setup mode the PIN is
 * entered twice and, when both match, saved as PrefsHelper "pinLock"; in authenticate mode an
 * entry is checked against it.
 */
public class PinView extends LinearLayout implements PinEntryView {
    private static final int LENGTH = 4;
    private final PinImageView[] dots = new PinImageView[LENGTH];
    private final StringBuilder pin = new StringBuilder();
    /**
     * The first full entry in setup mode. It is null until one is given, and it is set back to
     * null after a mismatch so setup starts over.
     */
    private String firstPin;
    private PinSetupListener setupListener;
    private PinViewListener authListener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LENGTH; i++) {
            dots[i] = new PinImageView(context, null);
            dots[i].setImageResource(R.drawable.pin_dot);
            addView(dots[i]);
        }
    }

    public void setModeSetup(PinSetupListener listener) {
        setupListener = listener;
        attachKeyboard();
    }

    public void setModeAuthenticate(PinViewListener listener) {
        authListener = listener;
        attachKeyboard();
    }

    /**
     * Called by both mode setters; the keypad then sends every key press to onPinButtonPressed.
     */
    private void attachKeyboard() {
        ((PinKeyboardView) getRootView().findViewById(R.id.pinKeyboard)).setPinEntryView(this);
    }

    @Override
    public void onPinButtonPressed(PinButton pinButton) {
        if (pinButton == PinButton.BUTTON_DELETE) {
            if (pin.length() > 0) {
                pin.deleteCharAt(pin.length() - 1);
                // After the delete, the length is the index of the dot just emptied. For example,
                // "12" becomes "1", length 1, so dot 1 is cleared.
                dots[pin.length()].setSelected(false);
            }
            return;
        }
        // The dot key is ignored, so only digits and delete change the entry.
        if (pinButton == PinButton.BUTTON_DOT) {
            return;
        }
        // Appends the ordinal as text: BUTTON_7 adds "7".
        pin.append(pinButton.ordinal());
        dots[pin.length() - 1].setSelected(true);
        // In setup mode every partial entry is reported, including the full one, before the length
        // check below.
        if (setupListener != null) {
            setupListener.onPinInput(pin.toString());
        }
        if (pin.length() == LENGTH) {
            String entered = pin.toString();
            // Buffer and dots are reset before any listener runs, so the next entry always starts
            // empty.
            clear();
            // Setup mode wins when both listeners have been set.
            if (setupListener != null) {
                onSetupEntry(entered);
            } else if (entered.equals(PrefsHelper.getString(getContext(), "pinLock"))) {
                authListener.onPinCorrect();
            } else {
                shake();
                authListener.onPinWrong();
            }
        }
    }

    private void onSetupEntry(String entered) {
        // The first full entry is kept. A second identical entry is saved under "pinLock" and
        // reported. A different second entry drops the first, so the user must type both again.
        if (firstPin == null) {
            firstPin = entered;
            setupListener.onFirstPinEntered(entered);
        } else if (firstPin.equals(entered)) {
            PrefsHelper.putString(getContext(), "pinLock", entered);
            setupListener.onPinSet(entered);
        } else {
            firstPin = null;
            shake();
            setupListener.onPinMismatch();
        }
    }

    private void clear() {
        pin.setLength(0);
        for (PinImageView dot : dots) {
            dot.setSelected(false);
        }
    }

    private void shake() {
        for (PinImageView dot : dots) {
            dot.shakeView();
        }
    }
}
