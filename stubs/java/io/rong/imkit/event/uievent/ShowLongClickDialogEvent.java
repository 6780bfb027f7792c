// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.event.uievent;

import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.model.UiMessage;
import java.util.List;

public class ShowLongClickDialogEvent implements PageEvent {
    public static class MessageItemLongClickBean {
        private final List<MessageItemLongClickAction> actions;
        private final UiMessage uiMessage;

        public MessageItemLongClickBean(List<MessageItemLongClickAction> actions, UiMessage uiMessage) {
            this.actions = actions;
            this.uiMessage = uiMessage;
        }

        public List<MessageItemLongClickAction> getMessageItemLongClickActions() { return actions; }

        public UiMessage getUiMessage() { return uiMessage; }
    }

    private final MessageItemLongClickBean bean;

    public ShowLongClickDialogEvent(MessageItemLongClickBean bean) { this.bean = bean; }

    public MessageItemLongClickBean getBean() { return bean; }
}
