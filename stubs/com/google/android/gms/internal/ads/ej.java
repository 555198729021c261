// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

/** Ads flags: the cookie URL (v0) and the suffix added to cleared cookies (m0). */
public final class ej {
    public static final String v0 = "cookie_url";
    public static final String m0 = "cleared_cookie_suffix";
}
