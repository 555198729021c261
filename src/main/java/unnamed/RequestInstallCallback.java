/*
 * Completes a pending update task when a request made through AppUpdateService replies. It fails
 * the task with an InstallException or fills it with an AppUpdateInfo built for packageName.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;

final class RequestInstallCallback extends UpdateServiceCallback<AppUpdateInfo> {
    final AppUpdateService outer;
    private final String packageName;

    RequestInstallCallback(AppUpdateService owner, TaskCompletionSource<AppUpdateInfo> completionSource, String packageName) {
        // The base class receives the owner, a logger tagged OnRequestInstallCallback and the
        // completion source that onReply completes.
        super(owner, new TaggedLogger("OnRequestInstallCallback"), completionSource);
        this.outer = owner;
        this.packageName = packageName;
    }

    /**
     * A non-zero value from errorCode fails completionSource with an InstallException. Zero passes
     * the result for packageName to completionSource.
     */
    @Override
    public final void onReply(Bundle bundle) throws RemoteException {
        super.onReply(bundle);
        if (AppUpdateService.errorCode(bundle) != 0) {
            // The trySet methods leave an already completed task unchanged instead of throwing, so
            // a second reply has no effect.
            completionSource.trySetException(new InstallException(AppUpdateService.errorCode(bundle)));
        } else {
            completionSource.trySetResult(AppUpdateService.getResult(outer, bundle, this.packageName));
        }
    }
}
