package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors the SDK's listeners run on: the main thread, and a background pool. */
public final class AdExecutors {
    public static final AdTaskExecutor MAIN_EXECUTOR = new AdTaskExecutor(Looper.getMainLooper());
    public static final Executor SECONDARY_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    private AdExecutors() {
    }
}
