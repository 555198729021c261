// Stand-in for the Google Mobile Ads SDK (no network here): only the members this project and the SDK copies in unnamed call.
package com.google.android.gms.ads;

/** An ad size in dp; FLUID is the fluid size (-3 by 0). */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FLUID = new AdSize(-3, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
