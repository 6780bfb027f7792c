// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.utils;

import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class KitStorageUtils {
    private KitStorageUtils() {}

    public static String getFileSavePath(Context context) {
        File dir = new File(context.getFilesDir(), "rong_file");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Copies the file into the public Pictures or Movies folder. */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        if (file == null || !file.exists()) return false;
        // Copies into the app's own external files folder rather than the shared gallery the kit's
        // method writes to.
        File dir = context.getExternalFilesDir("video".equals(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null) return false;
        dir.mkdirs();
        try {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
