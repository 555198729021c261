/*
 * Wraps another timeline and forwards every query shown here to it unchanged. The window
 * navigation and count methods are final, so a subclass can change only the two non-final lookups,
 * i and h, while everything else stays the delegate's answer.
 */
package unnamed;

public class DelegatingTimeline extends com.google.android.gms.internal.ads.gn1 {

    /**
     * Protected so subclasses can reach the wrapped timeline directly when overriding i or h.
     */
    protected final com.google.android.gms.internal.ads.gn1 delegate;

    public DelegatingTimeline(com.google.android.gms.internal.ads.gn1 timeline) {
        this.delegate = timeline;
    }

    @Override
    public final int c(boolean shuffleModeEnabled) {
        return delegate.c(shuffleModeEnabled);
    }

    @Override
    public final int d(boolean shuffleModeEnabled) {
        return delegate.d(shuffleModeEnabled);
    }

    @Override
    public final int a(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return delegate.a(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public final int b(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return delegate.b(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public final int j() {
        return delegate.j();
    }

    @Override
    public final int k() {
        return delegate.k();
    }

    /**
     * Left non-final, unlike the navigation methods above, so a subclass may answer this lookup
     * differently from the delegate.
     */
    @Override
    public Object i(int periodIndex) {
        return delegate.i(periodIndex);
    }

    @Override
    public int h(Object uid) {
        return delegate.h(uid);
    }

}
