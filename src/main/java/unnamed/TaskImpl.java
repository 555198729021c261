/*
 * A Task-style holder that completes exactly once, with either a result or an exception, and
 * passes itself to queued listeners. State is read and written under lock, but listener dispatch
 * happens outside it. Completing sets the state and then flushes the queue, and a listener added
 * after completion triggers a flush at once. The set methods throw on a second completion, while
 * the try methods return false instead.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends ResultTask<ResultT> {
    private final Object lock = new Object();
    /**
     * Listeners wait here, and each flush is passed this task.
     */
    private final CompletionListenerQueue<ResultT> completionListeners = new CompletionListenerQueue<>();
    /**
     * Once set to true it never returns to false, and result or exception is written only together
     * with it.
     */
    private boolean complete;
    private ResultT result;
    private Exception exception;

    private final void ensureComplete() {
        Preconditions.checkState(this.complete, "Task is not yet complete");
    }

    private final void ensureNotComplete() {
        Preconditions.checkState(!this.complete, "Task is already complete");
    }

    /**
     * Checks completion under the lock but flushes after releasing it, so the flush never runs
     * while the lock is held.
     */
    private final void dispatchIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.completionListeners.flush(this);
    }

    @Override
    public final ResultTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        // Without an explicit executor, listeners run through TaskExecutors.MAIN_THREAD.
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final ResultTask<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> onCompleteListener) {
        this.completionListeners.add(new CompleteListenerEntry<>(executor, onCompleteListener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final ResultTask<ResultT> addOnSuccessListener(ResultListener<? super ResultT> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final ResultTask<ResultT> addOnSuccessListener(Executor executor, ResultListener<? super ResultT> listener) {
        this.completionListeners.add(new CompletionDispatcher<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Exception getException() {
        // Unlike getResult, this does not require completion: it returns null while the task is
        // pending and after a successful completion.
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final ResultT getResult() {
        // Throws IllegalStateException while the task is pending. After a failure it wraps the
        // stored exception in RuntimeExecutionException instead of returning.
        synchronized (this.lock) {
            this.ensureComplete();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // setException(null) leaves exception null, so such a task reads as successful with a
            // null result.
            return this.complete && exception == null;
        }
    }

    public final void setResult(ResultT result) {
        synchronized (this.lock) {
            // A second completion throws IllegalStateException and keeps the first outcome.
            this.ensureNotComplete();
            this.complete = true;
            this.result = result;
        }
        // The flush runs after the lock is released.
        this.completionListeners.flush(this);
    }

    /**
     * Returns false and changes nothing if the task is already complete, so racing completions
     * settle on one outcome without throwing.
     */
    public final boolean trySetResult(ResultT result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.completionListeners.flush(this);
        return true;
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            this.ensureNotComplete();
            this.complete = true;
            this.exception = exception;
        }
        this.completionListeners.flush(this);
    }

    public final boolean trySetException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.completionListeners.flush(this);
        return true;
    }
}
