/*
 * Receives a new width and height, as floats, when a size changes.
 */
package unnamed;

public interface FloatPairCallback {
    void onSizeChanged(float width, float height);
}
