/*
 * Connects to a Custom Tabs service and forwards the connect and disconnect events to an object
 * held only through a weak reference, so the connection does not keep that object alive. Once the
 * object has been collected, both events are dropped.
 */
package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public final class WeakServiceConnection extends CustomTabsServiceConnection {
  private final WeakReference<com.google.android.gms.internal.ads.vj> serviceRef;

  public WeakServiceConnection(com.google.android.gms.internal.ads.vj service, byte[] extra) {
    this.serviceRef = new WeakReference<com.google.android.gms.internal.ads.vj>(service);
  }

  @Override
  public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient binder) {
    com.google.android.gms.internal.ads.vj service = this.serviceRef.get();
    if (service != null) {
      service.f(binder);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    com.google.android.gms.internal.ads.vj service = this.serviceRef.get();
    if (service != null) {
      service.g();
    }
  }
}
