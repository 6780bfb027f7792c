// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The local message store that takes the place of the IM server: a sent message is kept (its
 * state FAILED, as no server takes it) and every listener hears of each change.
 */
public final class MessageStore {
    private static final MessageStore INSTANCE = new MessageStore();
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MessageStore get() { return INSTANCE; }

    public void addListener(Runnable r) { listeners.add(r); }

    public void removeListener(Runnable r) { listeners.remove(r); }

    private void changed() {
        for (Runnable r : listeners) main.post(r);
    }

    /** Keeps the message, tells the callback it was attached and then that no server took it. */
    public void send(Message message, IRongCallback.ISendMessageCallback callback) {
        message.setMessageId(nextId.getAndIncrement());
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        messages.add(message);
        changed();
        if (callback != null) callback.onAttached(message);
        message.setSentStatus(Message.SentStatus.FAILED);
        changed();
        if (callback != null) callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    public List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) out.add(m);
        }
        return out;
    }

    /** Up to count messages older than oldestMessageId (all when it is -1 or 0), oldest first. */
    public List<Message> history(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> all = messagesOf(type, targetId);
        List<Message> older = new ArrayList<>();
        for (Message m : all) if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) older.add(m);
        return new ArrayList<>(older.subList(Math.max(0, older.size() - count), older.size()));
    }

    public void clear(Conversation.ConversationType type, String targetId) {
        messages.removeAll(messagesOf(type, targetId));
        changed();
    }

    public void delete(int[] ids) {
        for (Message m : messages) for (int id : ids) if (m.getMessageId() == id) messages.remove(m);
        changed();
    }
}
