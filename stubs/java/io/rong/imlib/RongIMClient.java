// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.util.ArrayList;
import java.util.List;

/** The connection side: with no server it stays unconnected and reports that. */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    public ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    public String currentUserId = "";
    final List<String> typingStatuses = new ArrayList<>();

    public static RongIMClient getInstance() { return INSTANCE; }

    /**
     * Always 0 here; the SDK returns the local clock's offset from the server.
     */
    public long getDeltaTime() { return 0L; }

    public String getCurrentUserId() { return currentUserId; }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() { return status; }

    public int getVideoLimitTime() { return 120; }

    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        typingStatuses.add(type + ":" + targetId + ":" + typingContentType);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, io.rong.imlib.IRongCallback.ISendMessageCallback callback) {
        // Push content and data are ignored; the message only reaches the in-memory store.
        MessageStore.get().send(Message.obtain(targetId, type, content), callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        // Reads only the in-memory store, so history does not survive a restart, unlike the SDK's
        // local database.
        callback.onSuccess(MessageStore.get().history(type, targetId, oldestMessageId, count));
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.SIGN_OUT;
        currentUserId = "";
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "connection is not available"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "server did not respond"),
        PARAMETER_ERROR(33003, "parameter error"),
        UNKNOWN(-1, "unknown");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) { this.code = code; this.msg = msg; }

        public int getCode() { return code; }

        public String getMessage() { return msg; }
    }

    public enum ConnectionErrorCode { RC_NET_UNAVAILABLE, RC_CONN_TOKEN_INCORRECT, RC_CONNECT_TIMEOUT, UNKNOWN }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus { NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, CONN_USER_BLOCKED, SIGN_OUT, SUSPEND, TIMEOUT;

            /**
             * The ordinal here, not the SDK's own status codes.
             */
            public int getValue() { return ordinal(); }

            public String getMessage() { return name(); }
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback extends ResultCallback<Object> {
        public abstract void onSuccess();

        @Override
        public void onSuccess(Object o) { onSuccess(); }
    }
}
