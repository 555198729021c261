// Stand-in for a Play Core app-update internal (no public form): the callback base that the service's replies reach.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A reply callback of the app-update service; l is completed by the subclass with the reply. */
class fj1<T> {
    final nj1 owner;
    final ah1 logger;
    protected final TaskCompletionSource<T> l;

    fj1(nj1 owner, ah1 logger, TaskCompletionSource<T> l) {
        this.owner = owner;
        this.logger = logger;
        this.l = l;
    }

    /** Called with the service's reply. */
    public void i3(Bundle bundle) throws RemoteException {
        logger.info("reply received");
    }
}
