package com.google.android.gms.ads;

/*
 * Stand-in for a Google Mobile Ads SDK internal (the video controller of an ad), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public final class VideoController {
}
