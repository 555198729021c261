package unnamed;

/**
 * Exactly one window and one period, both spanning durationUs. Only index 0 is valid.
 */
public final class SinglePeriodTimeline extends MediaTimeline
{
    private static final Object UID;
    private final long durationUs;
    private final long windowDurationUs;
    
    @Override
    public final TimelineWindow getWindow(final int n, final TimelineWindow window, final boolean b, final long n2) {
        Checks.checkIndex(n, 0, 1);
        // Only durationUs is written. Other window fields keep whatever the caller passed.
        window.durationUs = this.windowDurationUs;
        return window;
    }
    
    @Override
    public final TimelinePeriod getPeriod(final int n, final TimelinePeriod period, final boolean setIds) {
        Checks.checkIndex(n, 0, 1);
        // The period's id and uid are set only when setIds is true, otherwise null.
        final Object o = setIds ? SinglePeriodTimeline.UID : null;
        final long durationUs = this.durationUs;
        period.id = o;
        period.uid = o;
        period.durationUs = durationUs;
        return period;
    }
    
    @Override
    public final int getIndexOfPeriod(final Object o) {
        int n = -1;
        // Only the shared UID maps to 0. Any other object, including null, gives -1.
        if (SinglePeriodTimeline.UID.equals(o)) {
            n = 0;
        }
        return n;
    }
    
    static {
        UID = new Object();
    }
    
    /**
     * The boolean is not stored. Window and period share one duration.
     */
    public SinglePeriodTimeline(final long durationUs, final boolean b) {
        this.durationUs = durationUs;
        this.windowDurationUs = durationUs;
    }
    
    @Override
    public final int getWindowCount() {
        return 1;
    }
    
    @Override
    public final int getPeriodCount() {
        return 1;
    }
}
