/*
 * A Runnable whose constructor and run method both do nothing.
 */
package unnamed;

final class EmptyRunnable implements Runnable {
    EmptyRunnable(TaskOwner owner, int index) {
    }

    @Override
    public final void run() {
    }
}
