/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions), of which registries serve only an
 * AndroidX build that a support-library app can't use: checks and asks for runtime permissions
 * through the platform; the platform reports the answer to the activity's
 * onRequestPermissionsResult.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The rationale is what the library shows before asking again; the platform's own dialog asks here. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        // Always asks; the library skips asking when all are granted.
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
