// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imlib.model;

/**
 * No encode method here, unlike the SDK's MessageContent.
 */
public abstract class MessageContent {
    private boolean destruct;
    private long destructTime;

    public boolean isDestruct() { return destruct; }

    public void setDestruct(boolean destruct) { this.destruct = destruct; }

    public long getDestructTime() { return destructTime; }

    public void setDestructTime(long destructTime) { this.destructTime = destructTime; }
}
