// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** An ads listener that takes an int (an error code). */
public interface pu {
    void B(int value) throws RemoteException;
}
