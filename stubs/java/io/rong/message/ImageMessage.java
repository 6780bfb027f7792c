// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.message;

import android.net.Uri;
import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    /**
     * The thumbnail uri is ignored here and no remote uri is ever set.
     */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getLocalUri() { return localUri; }

    /** The uploaded picture; the local one until an upload gives another. */
    public Uri getRemoteUri() { return remoteUri != null ? remoteUri : localUri; }

    public boolean isFull() { return full; }
}
