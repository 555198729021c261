// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

/** Receives the view a native ad impression was tracked on. */
public interface e80 {
    void B0(android.view.View view);
}
