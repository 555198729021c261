package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

final class RequestInstallCallback extends fj1<v3> {
    final nj1 outer;
    private final String packageName;

    RequestInstallCallback(nj1 owner, ti1 completionSource, String packageName) {
        super(owner, new ah1("OnRequestInstallCallback"), completionSource);
        this.outer = owner;
        this.packageName = packageName;
    }

    /**
     * A non-zero value from mapListOfBundlesToList goes to l.d wrapped in a30. Zero passes the
     * result for packageName to l.e.
     */
    @Override
    public final void i3(Bundle bundle) throws RemoteException {
        super.i3(bundle);
        if (nj1.mapListOfBundlesToList(bundle) != 0) {
            l.d(new a30(nj1.mapListOfBundlesToList(bundle)));
        } else {
            l.e(nj1.getResult(outer, bundle, this.packageName));
        }
    }
}
