// Stand-in for a play-services-measurement internal (not served): only the member the library copies in unnamed read.
package com.google.android.gms.internal.measurement;

/** Measurement configuration constants. */
public final class d4 {
    public static int j;
}
