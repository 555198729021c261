/*
 * Process-wide registry of numbered channels. getInstance creates the single bus on first use, and
 * getChannel creates a channel the first time its code is asked for, so neither registering nor
 * posting needs a setup step. Each channel keeps two parallel lists that share indexes and stay
 * sorted by descending priority.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's event bus: one channel per code (999 music: 3 songs deleted, 4 selection cleared,
 * 5 playlists changed; 9999 video: 6 video deleted, 7 video folder deleted). A post reaches every
 * listener registered on the channel, higher priority first, on the main thread.
 */
public class EventBus {
    private static EventBus instance;
    private final HashMap<Integer, Channel> channels = new HashMap<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized Channel getChannel(int code) {
        Channel channel = channels.get(code);
        if (channel == null) {
            channel = new Channel();
            channels.put(code, channel);
        }
        return channel;
    }

    public static class Channel {
        /**
         * listeners.get(i) always has priority priorities.get(i). register and unregister change
         * both lists together to keep that pairing.
         */
        private final List<FragmentCallbacks> listeners = new ArrayList<>();
        private final List<Integer> priorities = new ArrayList<>();

        public synchronized void register(FragmentCallbacks listener, int priority) {
            // Removing first means a listener appears at most once, and registering it again only
            // moves it to its new priority.
            unregister(listener);
            int i = 0;
            // Stops after every entry of equal or higher priority, so equal priorities keep their
            // registration order. Example: with priorities [5, 3, 3], a new 4 goes to index 1 and
            // a new 3 goes last, at index 3.
            while (i < priorities.size() && priorities.get(i) >= priority) {
                i++;
            }
            listeners.add(i, listener);
            priorities.add(i, priority);
        }

        public synchronized void unregister(FragmentCallbacks listener) {
            int i = listeners.indexOf(listener);
            if (i >= 0) {
                listeners.remove(i);
                priorities.remove(i);
            }
        }

        public void post(final int id, final Object data) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread, the whole post is queued to the main looper and this call
                // returns before any listener runs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        post(id, data);
                    }
                });
                return;
            }
            List<FragmentCallbacks> copy;
            synchronized (this) {
                // Delivering from a copy lets a listener register or unregister during onEvent
                // without changing the list being iterated. The int that onEvent returns is
                // ignored.
                copy = new ArrayList<>(listeners);
            }
            for (FragmentCallbacks listener : copy) {
                listener.onEvent(id, data);
            }
        }
    }
}
