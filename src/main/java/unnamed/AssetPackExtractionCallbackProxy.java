/*
 * Sends extraction-service callbacks across a Binder to a remote
 * IAssetPackExtractionServiceCallback. Each method obtains a data parcel from the RemoteProxy
 * base, writes its Bundle arguments into it and sends it under a fixed transaction code: 3 for a
 * result, 2 for a result with extras, 4 for a failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends RemoteProxy implements ExtractionServiceCallback {
    AssetPackExtractionCallbackProxy(IBinder iBinder) {
        // The descriptor string handed to the base proxy names the remote interface this proxy
        // talks to.
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelCodec.writeParcelable(parcel, bundle);
        sendTransaction(3, parcel);
    }

    @Override
    public final void onResultWithExtras(Bundle bundle, Bundle extras) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelCodec.writeParcelable(parcel, bundle);
        // The receiver reads the two Bundles back in the order they are written, so bundle must
        // stay ahead of extras.
        ParcelCodec.writeParcelable(parcel, extras);
        sendTransaction(2, parcel);
    }

    @Override
    public final void onFailure(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelCodec.writeParcelable(parcel, bundle);
        sendTransaction(4, parcel);
    }
}
