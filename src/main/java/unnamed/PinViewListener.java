/*
 * Two callbacks with no arguments; neither one receives the PIN that was entered.
 */
package unnamed;

/**
 * Told by a PinView in authenticate mode whether the entered PIN was right.
 */
public interface PinViewListener {
    void onPinCorrect();

    void onPinWrong();
}
