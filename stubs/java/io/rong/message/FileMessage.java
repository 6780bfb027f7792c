// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {
    private Uri localPath;

    public static FileMessage obtain(Uri localPath) {
        FileMessage m = new FileMessage();
        m.localPath = localPath;
        return m;
    }

    /**
     * Context ignored here; no file name or size is read.
     */
    public static FileMessage obtain(Context context, Uri localPath) { return obtain(localPath); }

    public Uri getLocalPath() { return localPath; }
}
