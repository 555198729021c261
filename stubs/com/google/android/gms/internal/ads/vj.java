package com.google.android.gms.internal.ads;

/*
 * Stand-in for a Google Mobile Ads SDK internal (the custom-tabs connection callback), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import androidx.browser.customtabs.CustomTabsClient;

public interface vj {
    void f(CustomTabsClient client);

    void g();
}
