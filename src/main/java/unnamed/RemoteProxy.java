/*
 * The client side of a binder interface. A subclass gets a parcel from obtainData, writes its
 * arguments, then passes the parcel to sendTransaction with a method code. Calls use FLAG_ONEWAY,
 * so they return without waiting and no reply is read.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends one-way calls to a remote binder interface. */
public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel that starts with the interface token. */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token goes first so the receiving side can check the descriptor before it
        // reads any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final void sendTransaction(int code, Parcel data) throws RemoteException {
        try {
            // The reply parcel is null because one-way calls get no answer.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled even when transact throws, so callers must not use data after
            // this call.
            data.recycle();
        }
    }
}
