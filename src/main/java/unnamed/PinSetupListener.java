/*
 * Three of the four callbacks carry the PIN string; only onPinMismatch takes no argument.
 */
package unnamed;

/**
 * Told by a PinView in setup mode how the new PIN is entered and confirmed.
 */
public interface PinSetupListener {
    void onPinInput(String pin);

    void onFirstPinEntered(String pin);

    void onPinMismatch();

    void onPinSet(String pin);
}
