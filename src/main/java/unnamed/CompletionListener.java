/*
 * Single callback method, handed the finished task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/** Told when a task completes. */
interface CompletionListener<TResult> {
    void onComplete(Task task);
}
