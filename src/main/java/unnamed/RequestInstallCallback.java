package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;

final class RequestInstallCallback extends fj1<AppUpdateInfo> {
    final nj1 outer;
    private final String packageName;

    RequestInstallCallback(nj1 owner, TaskCompletionSource<AppUpdateInfo> completionSource, String packageName) {
        super(owner, new ah1("OnRequestInstallCallback"), completionSource);
        this.outer = owner;
        this.packageName = packageName;
    }

    /**
     * A non-zero value from mapListOfBundlesToList fails l with an InstallException. Zero passes
     * the result for packageName to l.
     */
    @Override
    public final void i3(Bundle bundle) throws RemoteException {
        super.i3(bundle);
        if (nj1.mapListOfBundlesToList(bundle) != 0) {
            l.trySetException(new InstallException(nj1.mapListOfBundlesToList(bundle)));
        } else {
            l.trySetResult(nj1.getResult(outer, bundle, this.packageName));
        }
    }
}
