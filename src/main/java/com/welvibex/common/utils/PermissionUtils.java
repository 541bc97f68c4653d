/*
 * Turns a request code into a runtime permission and calls back once that permission is held.
 * requestPermission calls back at once if the permission is already granted; otherwise it asks the
 * system. The activity must then pass the system's answer to requestPermissionsResult, which calls
 * back only on a grant. Both methods do nothing for any code but CODE_READ_PHONE_STATE.
 */
package com.welvibex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks at run time for the permission a request code stands for and reports the grant.
 */
public class PermissionUtils {

    public static final int CODE_READ_PHONE_STATE = 2;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static String permission(int requestCode) {
        return requestCode == CODE_READ_PHONE_STATE ? Manifest.permission.READ_PHONE_STATE : null;
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        String permission = permission(requestCode);
        if (null == permission) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            // The request code goes to the system and returns with the answer, which lets
            // requestPermissionsResult tell which permission was asked for.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant permissionGrant) {
        // Only grantResults[0] is checked, since each request names one permission; an empty array
        // gives no callback.
        if (null != permission(requestCode) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        }
    }
}
