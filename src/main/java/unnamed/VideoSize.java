/*
 * Mutable pair of public int fields, width and height in pixels, both zero when newly created.
 */
package unnamed;

/** A video's width and height in pixels, as ResizeSurfaceView sizes it. */
public class VideoSize {
    public int width;
    public int height;
}
