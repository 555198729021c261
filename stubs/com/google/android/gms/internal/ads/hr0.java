// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import java.util.List;

/** An ad response part holding a list of ping URLs. */
public class hr0 {
    public List<String> p;
}
