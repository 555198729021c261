/*
 * Runnable that passes a finished task's result to a CompletionDispatcher's listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/** Hands a successful task's result to the dispatcher's listener, if it still has one. */
final class DispatchRunnable implements Runnable {
    private final CompletionDispatcher<?> dispatcher;
    private final Task task;

    DispatchRunnable(CompletionDispatcher<?> dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        // The null check and the call both run under the dispatcher's lock, so code that changes
        // mListener under that lock cannot slip in between them. With no listener, the result is
        // dropped.
        synchronized (dispatcher.mLock) {
            if (dispatcher.mListener != null) {
                dispatcher.mListener.onSuccess(task.getResult());
            }
        }
    }
}
