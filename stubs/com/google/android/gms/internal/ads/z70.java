package com.google.android.gms.internal.ads;

/*
 * Stand-in for a Google Mobile Ads SDK internal (an action run on each listener), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public interface z70 {
    void a(Object listener);
}
