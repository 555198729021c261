// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

/** The ads SDK's copy of ExoPlayer's Timeline: window and period counts and navigation. */
public abstract class gn1 {
    public abstract int a(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int b(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int c(boolean shuffleModeEnabled);

    public abstract int d(boolean shuffleModeEnabled);

    public abstract int h(Object uid);

    public abstract Object i(int periodIndex);

    public abstract int j();

    public abstract int k();
}
