// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) { this.message = message; }

    public Message getMessage() { return message; }

    public int getMessageId() { return message.getMessageId(); }

    public MessageContent getContent() { return message.getContent(); }
}
