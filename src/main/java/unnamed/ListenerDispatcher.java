/*
 * Forwards ad events and results to a set of AdEventResultListener holders and is such a listener
 * itself. Each callback wraps its argument in a notifier object and hands it to the inherited A0.
 * The superclass receives the holder set at construction.
 */
package unnamed;

import java.util.Set;

public final class ListenerDispatcher extends com.google.android.gms.internal.ads.a80<AdEventResultListener> implements AdEventResultListener
{
    public ListenerDispatcher(final Set<ListenerHolder<AdEventResultListener>> set) {
        super(set);
    }
    
    @Override
    public final void onAdEvent(final com.google.android.gms.internal.ads.nt event) {
        this.A0(new AdEventNotifier(event));
    }
    
    @Override
    public final void onResult(final AdResult result) {
        this.A0(new AdResultNotifier(result));
    }
}
