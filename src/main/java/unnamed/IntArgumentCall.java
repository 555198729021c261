/*
 * Captures an int and, when run against a target, casts the target to pu and calls B with that
 * int.
 */
package unnamed;

import android.os.RemoteException;

final class IntArgumentCall implements com.google.android.gms.internal.ads.zp0 {
    private final int value;

    @Override
    public final void a(Object target) throws RemoteException {
        int value = this.value;
        ((com.google.android.gms.internal.ads.pu) target).B(value);
    }

    IntArgumentCall(int value) {
        this.value = value;
    }
}
