/*
 * Timeline with exactly one window and one period, both lasting the duration given to the
 * constructor. Index arguments are checked to be 0. The period uid is one static Object shared by
 * all instances, so getIndexOfPeriod maps that object to 0 and anything else to -1. The
 * constructor's boolean argument is not stored.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;

public final class SinglePeriodTimeline extends Timeline
{
    private static final Object UID;
    private final long durationUs;
    private final long windowDurationUs;
    
    @Override
    public final Window getWindow(final int windowIndex, final Window window, final long defaultPositionProjectionUs) {
        // checkIndex with bounds 0 and 1 accepts only index 0.
        Assertions.checkIndex(windowIndex, 0, 1);
        // Only durationUs is set on the passed Window; its other fields keep whatever the caller
        // left there.
        window.durationUs = this.windowDurationUs;
        return window;
    }
    
    @Override
    public final Period getPeriod(final int periodIndex, final Period period, final boolean setIds) {
        Assertions.checkIndex(periodIndex, 0, 1);
        // The ids are filled only when setIds is true; otherwise both are set to null.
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
        // A null argument makes equals return false, giving -1.
        if (SinglePeriodTimeline.UID.equals(o)) {
            n = 0;
        }
        return n;
    }
    
    static {
        UID = new Object();
    }
    
    public SinglePeriodTimeline(final long durationUs, final boolean b) {
        this.durationUs = durationUs;
        this.windowDurationUs = durationUs;
    }
    
    @Override
    public final Object getUidOfPeriod(final int periodIndex) {
        Assertions.checkIndex(periodIndex, 0, 1);
        return SinglePeriodTimeline.UID;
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
