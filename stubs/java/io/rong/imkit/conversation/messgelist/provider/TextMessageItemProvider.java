// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.conversation.messgelist.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.message.TextMessage;
import java.util.List;

/**
 * Shows a text message: the row (a frame with the id rc_content) holds the content view that
 * onCreateMessageContentViewHolder makes, whose rc_text gets the text.
 */
public class TextMessageItemProvider implements IViewProvider<UiMessage> {
    @Override
    public boolean isItemViewType(UiMessage item) { return item.getContent() instanceof TextMessage; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setId(parent.getResources().getIdentifier("rc_content", "id", parent.getContext().getPackageName()));
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder content = onCreateMessageContentViewHolder(row, viewType);
        row.addView(content.itemView);
        ViewHolder holder = new ViewHolder(parent.getContext(), row);
        holder.itemView.setTag(content);
        return holder;
    }

    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setId(parent.getResources().getIdentifier("rc_text", "id", parent.getContext().getPackageName()));
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, UiMessage item, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ViewHolder content = (ViewHolder) holder.itemView.getTag();
        bindMessageContentViewHolder(content, holder, (TextMessage) item.getContent(), item, position, list, listener);
        // as the kit does: the app's conversation click listener gets the long press first
        holder.itemView.setOnLongClickListener(v -> {
            ConversationClickListener click = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (click != null && click.onMessageLongClick(v.getContext(), v, item.getMessage())) return true;
            return onItemLongClick(content, (TextMessage) item.getContent(), item, position, list, listener);
        });
    }

    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView text = holder.getView(holder.itemView.getResources().getIdentifier("rc_text", "id", holder.getContext().getPackageName()));
        if (text != null) text.setText(message.getContent());
    }

    protected boolean onItemLongClick(ViewHolder holder, TextMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return listener != null && listener.onViewLongClick(-4, uiMessage);
    }
}
