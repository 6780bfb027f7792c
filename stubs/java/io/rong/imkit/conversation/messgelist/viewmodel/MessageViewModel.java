// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.os.Bundle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import io.rong.imkit.event.Event;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.List;

/** One conversation's messages from the local store, as rows and page events. */
public class MessageViewModel extends ViewModel {
    private final MutableLiveData<List<UiMessage>> uiMessages = new MutableLiveData<>();
    private final MutableLiveData<PageEvent> pageEvents = new MutableLiveData<>();
    private final List<UiMessage> selected = new ArrayList<>();
    private Conversation.ConversationType type;
    private String targetId;
    private final Runnable reload = this::reload;

    public LiveData<List<UiMessage>> getUiMessageLiveData() { return uiMessages; }

    public LiveData<PageEvent> getPageEventLiveData() { return pageEvents; }

    public List<UiMessage> getSelectedUiMessages() { return selected; }

    public void bindConversation(Conversation.ConversationType type, String targetId, Bundle bundle) {
        this.type = type;
        this.targetId = targetId;
        MessageStore.get().addListener(reload);
        reload();
    }

    private void reload() {
        if (type == null) return;
        List<UiMessage> rows = new ArrayList<>();
        for (Message m : MessageStore.get().messagesOf(type, targetId)) rows.add(new UiMessage(m));
        uiMessages.setValue(rows);
        pageEvents.setValue(new ScrollToEndEvent());
    }

    public void onViewClick(int clickType, UiMessage data) {}

    /**
     * Always false in this stub; the kit's view model answers a long press by raising its
     * long-click menu event.
     */
    public boolean onViewLongClick(int clickType, UiMessage data) { return false; }

    /**
     * Loads nothing, unlike the kit, which fetches older history here; the event only ends the
     * pull at once, since reload already shows every stored message.
     */
    public void onRefresh() { pageEvents.setValue(new Event.RefreshEvent(RefreshState.RefreshFinish)); }

    public void onLoadMore() { pageEvents.setValue(new Event.RefreshEvent(RefreshState.LoadFinish)); }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    public boolean onBackPressed() { return false; }

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() { MessageStore.get().removeListener(reload); }

    @Override
    protected void onCleared() { onDestroy(); }
}
