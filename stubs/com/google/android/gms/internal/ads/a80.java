// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

import unnamed.ListenerHolder;

/** A set of listeners, each called on its own handler. */
public class a80<ListenerT> {
    private final Set<ListenerHolder<ListenerT>> listeners = new HashSet<>();

    public a80(Set<ListenerHolder<ListenerT>> listeners) {
        this.listeners.addAll(listeners);
    }

    /** One call made on a listener. */
    public interface Notifier<ListenerT> {
        void call(ListenerT listener);
    }

    protected final synchronized void A0(final Notifier<ListenerT> notifier) {
        for (final ListenerHolder<ListenerT> holder : listeners) {
            holder.handler.post(() -> notifier.call(holder.listener));
        }
    }
}
