/*
 * Wraps one activity so a lifecycle-callback action can replay its start: notifyStarted hands the
 * stored activity to the given callbacks' onActivityStarted.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

final class ActivityStartNotifier implements LifecycleCallbackAction {
    final Activity activity;

    ActivityStartNotifier(LifecycleMonitor sdkLifecycle, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyStarted(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStarted(this.activity);
    }
}
