/*
 * Checks whether a process holds a permission, in two stages. The plain permission check comes
 * first; if that passes and the permission maps to an app op, the op is noted for a package. The
 * result is PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the permission is held but its op is
 * not allowed.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.AppOpsManagerCompat;

public final class PermissionCheckHelper {

    public static int checkAppPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String op = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no app op is decided by the plain check alone.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // With no package given, the first package that shares the uid is used, and a uid with no
        // packages is denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }

        // -2: the permission is held but its app op is not allowed
        if (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName) != AppOpsManager.MODE_ALLOWED) {
            return -2;
        }

        return PackageManager.PERMISSION_GRANTED;
    }

    public static int checkOwnPermission(Context context, String permission) {
        // Checks the current process against its own package name.
        return checkAppPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
