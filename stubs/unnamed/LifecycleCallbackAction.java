// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.app.Application;

/** One event handed to each registered activity lifecycle callbacks object. */
interface LifecycleCallbackAction {
    void notifyStarted(Application.ActivityLifecycleCallbacks callbacks);
}
