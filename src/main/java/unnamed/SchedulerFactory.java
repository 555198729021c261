/*
 * Picks the transport-runtime WorkScheduler implementation that suits the running device's API
 * level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Creates the {@link WorkScheduler} matching the device's API level.
 */
public abstract class SchedulerFactory {

    /**
     * The Clock argument is used only on the pre-21 path, where AlarmManagerScheduler needs it.
     */
    static WorkScheduler createScheduler(
            Context context,
            EventStore persistenceStorage,
            SchedulerConfig contextState,
            Clock relativeTimeSource) {
        int sdkInt = Build.VERSION.SDK_INT;
        // JobScheduler exists from API 21, so devices at or above 21 get JobInfoScheduler and
        // older ones fall back to alarms.
        if (sdkInt >= 21) {
            return new JobInfoScheduler(context, persistenceStorage, contextState);
        } else {
            return new AlarmManagerScheduler(
                    context, persistenceStorage, relativeTimeSource, contextState);
        }
    }
}
