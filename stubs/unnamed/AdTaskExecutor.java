package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs each task on the given looper's thread. */
public final class AdTaskExecutor implements Executor {
    private final Handler handler;

    public AdTaskExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
