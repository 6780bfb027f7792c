// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit;

import android.content.Context;
import io.rong.imkit.model.UiMessage;

public class MessageItemLongClickAction {
    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    public int priority;
    public MessageItemLongClickListener listener;
    private final String title;

    public MessageItemLongClickAction(String title, int priority, MessageItemLongClickListener listener) {
        this.title = title;
        this.priority = priority;
        this.listener = listener;
    }

    public String getTitle(Context context) { return title; }
}
