// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.config;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.processor.IConversationUIRenderer;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ProviderManager;
import java.util.ArrayList;
import java.util.List;

public class ConversationConfig {
    public int rc_message_recall_interval = 120;
    public boolean rc_enable_recall_message = true;
    public boolean rc_media_selector_contain_video = false;
    public boolean rc_enable_send_combine_message = false;
    private boolean enableReadReceipt = true;
    private ConversationClickListener conversationClickListener;
    private final ProviderManager<UiMessage> messageListProvider = new ProviderManager<>();
    private final List<IConversationUIRenderer> viewProcessors = new ArrayList<>();
    private final List<IClickActions> moreClickActions = new ArrayList<>();

    public ConversationConfig() {
        // Only the text provider is registered, where the kit also registers providers for image,
        // voice, file and other types. Other messages fall to MessageListAdapter's class-name
        // text.
        messageListProvider.addProvider(new TextMessageItemProvider());
        moreClickActions.add(new ForwardClickActions());
    }

    public ProviderManager<UiMessage> getMessageListProvider() { return messageListProvider; }

    public void setConversationClickListener(ConversationClickListener listener) { conversationClickListener = listener; }

    public ConversationClickListener getConversationClickListener() { return conversationClickListener; }

    public List<IConversationUIRenderer> getViewProcessors() { return viewProcessors; }

    public List<IClickActions> getMoreClickActions() { return moreClickActions; }

    public void setEnableReadReceipt(boolean enable) { enableReadReceipt = enable; }
}
