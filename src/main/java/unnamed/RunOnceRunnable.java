/*
 * Runs the Runnable held in a shared AtomicReference at most once, because getAndSet(null) takes
 * it atomically and later or concurrent calls find null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

final class RunOnceRunnable implements Runnable {
    private final AtomicReference ref;

    @Override
    public final void run() {
        Runnable runnable = (Runnable) this.ref.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }

    RunOnceRunnable(AtomicReference atomicReference) {
        this.ref = atomicReference;
    }
}
