/*
 * Holds a list of handler and listener pairs together with a window index and a media period id.
 * withMediaPeriod returns a new instance that shares the same list, so a listener added or removed
 * through any copy is seen by all of them.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {

    public final MediaPeriodId mediaPeriodId;
    public final int windowIndex;
    private final CopyOnWriteArrayList<ListenerHolder> listeners;

    public ListenerSet() {

        // The default has window index 0 and no media period id.
        this(new CopyOnWriteArrayList<>(), 0, null);
    }

    private ListenerSet(CopyOnWriteArrayList<ListenerHolder> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {

        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final ListenerSet withMediaPeriod(int windowIndex, MediaPeriodId mediaPeriodId) {

        return new ListenerSet(this.listeners, windowIndex, mediaPeriodId);
    }

    public final void addListener(Handler handler, EventListener eventListener) {

        this.listeners.add(new ListenerHolder(handler, eventListener));
    }

    public final void removeListener(EventListener eventListener) {

        // Iteration walks a snapshot of the copy-on-write list, so removing inside the loop does
        // not throw; every holder whose listener is the same object is removed, matched by
        // identity rather than equals.
        for (ListenerHolder holder : this.listeners) {

            if (holder.listener == eventListener) {

                this.listeners.remove(holder);
            }
        }

    }
}
