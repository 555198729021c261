/*
 * Binder interface whose three methods report a result, a result with extras, or a failure as
 * Bundles. Each can throw RemoteException across processes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The asset pack extraction service's callback. */
public interface ExtractionServiceCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    void onResultWithExtras(Bundle bundle, Bundle extras) throws RemoteException;

    void onFailure(Bundle bundle) throws RemoteException;
}
