// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.conversation;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import java.util.ArrayList;
import java.util.List;

/** The message list: each row is made by the provider for its content, or shown as plain text. */
public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected final List<UiMessage> mDataList = new ArrayList<>();
    protected final ProviderManager<UiMessage> mProviderManager = RongConfigCenter.conversationConfig().getMessageListProvider();
    protected final IViewProviderListener<UiMessage> mListener;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) { mListener = listener; }

    public void setDataCollection(List<UiMessage> data) {
        mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() { return mDataList; }

    public UiMessage getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public int getHeadersCount() { return 0; }

    @Override
    public int getItemViewType(int position) { return mProviderManager.getProviderIndex(mDataList.get(position)); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
        return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UiMessage item = mDataList.get(position);
        IViewProvider<UiMessage> provider = mProviderManager.getProvider(item);
        if (provider != null) {
            provider.bindViewHolder(holder, item, position, mDataList, mListener);
        } else {
            ((TextView) holder.itemView).setText(item.getContent() == null ? "" : item.getContent().getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() { return mDataList.size(); }
}
