package unnamed;

/** Told when a task completes. */
interface CompletionListener<TResult> {
    void onComplete(PendingTask task);
}
