// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit;

import android.content.Context;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.List;

/** The kit's entry: hands messages to the local store (no IM server can be reached). */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    Context context;
    private final List<RongIMClient.ConnectionStatusListener> statusListeners = new ArrayList<>();

    public static IMCenter getInstance() { return INSTANCE; }

    public Context getContext() { return context; }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListeners.add(listener);
        listener.onChanged(getCurrentConnectionStatus());
    }

    /**
     * pushContent and pushData are ignored here. In the kit they set the text and data of the
     * remote push that the receiver gets while offline.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageStore.get().send(message, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        MessageStore.get().send(message, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        MessageStore.get().clear(type, targetId);
        if (callback != null) callback.onSuccess(true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        MessageStore.get().delete(messageIds);
        if (callback != null) callback.onSuccess(true);
    }

    /** Recalling needs the server, so it fails here. */
    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<Object> callback) {
        if (callback != null) callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    /** Downloading needs the server, so it fails here. */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        if (callback != null) callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }
}
