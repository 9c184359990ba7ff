/*
 * Checks the two location permissions in order. At the first one that is missing, it asks for both
 * at once with request code 7001, and the answer comes back to the activity's
 * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
 */
package common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class DeviceHelper {

    public static final int PERMISSION_REQUEST_CODE = 7001;
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /** True when the location permissions the AEPS flows need are granted; else asks for them. */
    public static boolean hasRequiredPermissions(Activity activity) {
        for (String permission : REQUIRED_PERMISSIONS) {
            // Returning false right after the request means the caller must wait for the
            // permission callback and check again, not go on.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
