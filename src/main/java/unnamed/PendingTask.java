package unnamed;

public abstract class PendingTask<T> extends com.google.android.gms.tasks.Task<T> {}
