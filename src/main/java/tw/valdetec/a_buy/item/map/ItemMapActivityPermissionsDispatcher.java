/*
 * Calls ItemMapActivity.enableLocation only once fine location is granted, and requests the
 * permission otherwise. enableLocationWithCheck either calls through directly or starts a request
 * with code 0. onRequestPermissionsResult maps that code back to enableLocation when every result
 * is granted.
 */
package tw.valdetec.a_buy.item.map;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Generated class from library. Helps to call methods with permission checks
 */
final class ItemMapActivityPermissionsDispatcher {
    private static final int REQUEST_ENABLELOCATION = 0;
    private static final String[] PERMISSION_ENABLELOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private ItemMapActivityPermissionsDispatcher() {
    }

    static void enableLocationWithCheck(ItemMapActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ENABLELOCATION)) {
            target.enableLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ENABLELOCATION, REQUEST_ENABLELOCATION);
        }
    }

    static void onRequestPermissionsResult(ItemMapActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ENABLELOCATION:
                // When the target SDK is below M, the permission is checked directly, and nothing
                // happens if it is missing.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ENABLELOCATION)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.enableLocation();
                }
                break;
            default:
                break;
        }
    }
}
