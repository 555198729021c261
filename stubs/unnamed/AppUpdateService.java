// Stand-in for a Play Core app-update internal (no public form): the app-update service whose replies come as Bundles.
package unnamed;

import android.os.Bundle;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.HashMap;

/** The app-update service. A reply Bundle holds an error code, or the update state of a package. */
final class AppUpdateService {

    /** The reply's error code, 0 when the request succeeded. */
    static int errorCode(Bundle bundle) {
        return bundle.getInt("error.code", 0);
    }

    /** The update state of packageName that the reply holds. */
    static AppUpdateInfo getResult(AppUpdateService service, Bundle bundle, String packageName) {
        return AppUpdateInfo.zzb(packageName, bundle.getInt("version.code", -1),
                bundle.getInt("update.availability"), bundle.getInt("install.status"), null,
                bundle.getInt("update.priority"), bundle.getLong("bytes.downloaded"),
                bundle.getLong("total.bytes.to.download"), 0, 0, null, null, null, null, new HashMap<>());
    }
}
