/*
 * Holds one resource id constant, assigned in a static initializer.
 */
package unnamed;

public final class ResourceIds {

    public static final int defaultResId;

    static {
        defaultResId = 2131099763;
    }
}
