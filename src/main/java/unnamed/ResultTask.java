/*
 * Subclasses implement the two ResultListener overloads of addOnSuccessListener and Task's
 * remaining methods; every other success and failure overload in this class ends up in one of
 * them. The overloads that take no executor use the main-thread executor.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * A Play services Task told through completion and success listeners: failure listeners are
 * completion listeners that run only on failure, Activity-scoped listeners run on the main thread,
 * and it is never canceled.
 */
abstract class ResultTask<T> extends Task<T> {

    public abstract ResultTask<T> addOnSuccessListener(Executor executor, ResultListener<? super T> listener);

    public abstract ResultTask<T> addOnSuccessListener(ResultListener<? super T> listener);

    @Override
    public ResultTask<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        // The method reference turns the Play services listener into a ResultListener so it
        // reaches the abstract overload.
        return addOnSuccessListener(executor, (ResultListener<T>) listener::onSuccess);
    }

    @Override
    public ResultTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public ResultTask<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // The activity argument is ignored and only the main-thread executor is used.
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public ResultTask<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        // Built on the completion listener, so subclasses need no separate failure list;
        // successful completions are filtered out here.
        addOnCompleteListener(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
        return this;
    }

    @Override
    public ResultTask<T> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public ResultTask<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        // For example, asking for IOException when the task failed with an IOException rethrows it
        // as that type.
        Exception exception = getException();
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // Successes and failures of other types fall through to getResult(), whose behavior
        // depends on the subclass.
        return getResult();
    }

    @Override
    public boolean isCanceled() {
        return false;
    }
}
