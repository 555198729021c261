/*
 * Forwards successful task completions to a ResultListener by running a DispatchRunnable on the
 * supplied executor, but only while the listener field, guarded by mLock, is non-null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CompletionDispatcher<TResult> implements CompletionListener<TResult> {

    @GuardedBy("mLock")
    ResultListener mListener;
    private final Executor mExecutor;
    final Object mLock = new Object();

    public CompletionDispatcher(Executor executor, final ResultListener listener) {
        this.mExecutor = executor;
        this.mListener = listener;
    }
    
    @Override
    public final void onComplete(final Task task) {
        // Unsuccessful tasks return before the lock is taken, so nothing is dispatched for them.
        if (!task.isSuccessful()) {
            return;
        }
        final Object mLock = this.mLock;
        synchronized (mLock) {
            if (this.mListener == null) {
                return;
            }
        }
        this.mExecutor.execute(new DispatchRunnable(this, task));
    }
}
