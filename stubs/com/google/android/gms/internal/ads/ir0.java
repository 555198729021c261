// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

/** An ad size spec: width, height, and whether it is the fluid size. */
public final class ir0 {
    public final int a;
    public final int b;
    public final boolean c;

    public ir0(int width, int height, boolean fluid) {
        this.a = width;
        this.b = height;
        this.c = fluid;
    }
}
