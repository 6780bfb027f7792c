// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.message;

import android.net.Uri;
import io.rong.imlib.model.MessageContent;

public class SightMessage extends MessageContent {
    private Uri localPath;
    private int duration;

    public static SightMessage obtain(Uri localPath, int duration) {
        SightMessage m = new SightMessage();
        m.localPath = localPath;
        m.duration = duration;
        return m;
    }

    public Uri getLocalPath() { return localPath; }

    public int getDuration() { return duration; }
}
