// Stand-in for a Play Core app-update internal (no public form): the callback base that the service's replies reach.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A reply callback of the app-update service; completionSource is completed by the subclass with the reply. */
class UpdateServiceCallback<T> {
    final AppUpdateService owner;
    final TaggedLogger logger;
    protected final TaskCompletionSource<T> completionSource;

    UpdateServiceCallback(AppUpdateService owner, TaggedLogger logger, TaskCompletionSource<T> completionSource) {
        this.owner = owner;
        this.logger = logger;
        this.completionSource = completionSource;
    }

    /** Called with the service's reply. */
    public void onReply(Bundle bundle) throws RemoteException {
        logger.info("reply received");
    }
}
