// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** A call made on one listener. */
public interface zp0 {
    void a(Object target) throws RemoteException;
}
