// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public final class PermissionCheckUtil {
    private PermissionCheckUtil() {}

    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
