/*
 * Both fields are final and are set only by the constructor, so a pairing never changes after it
 * is created.
 */
package unnamed;

import android.os.Handler;

/** A listener and the handler it is called on. */
public final class ListenerHolder<T> {
    public final Handler handler;
    public final T listener;

    public ListenerHolder(Handler handler, T listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
