package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Creates the {@link TaskScheduler} matching the device's API level.
 */
public abstract class SchedulerFactory {

    static TaskScheduler createScheduler(
            Context context,
            EventStorage persistenceStorage,
            com.google.android.datatransport.runtime.scheduling.jobscheduling.c contextState,
            TimeSource relativeTimeSource) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 21 and above get the JobScheduler-based scheduler. Older devices get the legacy
        // scheduler, which also needs the time source.
        if (sdkInt >= 21) {
            return new JobTaskScheduler(context, persistenceStorage, contextState);
        } else {
            return new LegacyTaskScheduler(
                    context, persistenceStorage, relativeTimeSource, contextState);
        }
    }
}
