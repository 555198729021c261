/*
 * Queues CompletionListener entries under a lock and drains them in flush. Each entry is removed
 * before it is told, so it runs only once even if flush is called again.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

/** The listener entries of one task; flush tells each entry once, in the order they were added. */
final class CompletionListenerQueue<T> {
    private final Object lock = new Object();
    private final Queue<CompletionListener<T>> entries = new ArrayDeque<>();

    void add(CompletionListener<T> entry) {
        synchronized (lock) {
            entries.add(entry);
        }
    }

    void flush(Task<T> task) {
        while (true) {
            CompletionListener<T> entry;
            synchronized (lock) {
                // The lock covers only the poll, so entries are told outside it, and an entry that
                // adds another entry has it told by this same flush loop.
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.onComplete(task);
        }
    }
}
