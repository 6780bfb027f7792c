package com.tellador.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: whether they are granted, asking for them, and sorting the answer.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public interface PermissionCallback {
        /** @param all whether every permission asked for was granted */
        void onGranted(int requestCode, List<String> grantPermissions, boolean all);

        /** @param never whether a denied permission may not be asked for again */
        void onDenied(int requestCode, List<String> deniedPermissions, boolean never);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // Once "don't ask again" was chosen, Android no longer offers a rationale for it.
            boolean never = false;
            for (String permission : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.onDenied(requestCode, denied, never);
        }
    }
}
