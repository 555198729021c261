/*
 * Adapts an OnCompleteListener to CompletionListener. onComplete does not call the listener
 * directly; it posts the call to the stored executor, so the listener runs on whatever thread that
 * executor uses.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Hands the completed task to an on-complete listener on its executor. */
final class CompleteListenerEntry<T> implements CompletionListener<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    CompleteListenerEntry(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
