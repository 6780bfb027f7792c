// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit;

import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.model.Message;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();
    private OptionsPopupDialog longClickDialog;
    private Message longClickMessage;

    public static MessageItemLongClickActionManager getInstance() { return INSTANCE; }

    public void setLongClickDialog(OptionsPopupDialog dialog) { longClickDialog = dialog; }

    public OptionsPopupDialog getLongClickDialog() { return longClickDialog; }

    public void setLongClickMessage(Message message) { longClickMessage = message; }

    public Message getLongClickMessage() { return longClickMessage; }
}
