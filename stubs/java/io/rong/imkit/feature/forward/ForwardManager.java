// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.feature.forward;

import android.content.Context;
import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.message.ImageMessage;
import io.rong.message.FileMessage;
import io.rong.message.SightMessage;
import io.rong.message.GIFMessage;
import java.util.ArrayList;
import java.util.List;

public class ForwardManager {
    private static final ForwardManager INSTANCE = new ForwardManager();

    public static ForwardManager getInstance() { return INSTANCE; }

    /** The messages whose content can be forwarded (text, picture, file, video, GIF). */
    public static List<Message> filterMessagesList(Context context, List<Message> messages, int forwardType) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            Object c = m.getContent();
            if (c instanceof TextMessage || c instanceof ImageMessage || c instanceof FileMessage
                    || c instanceof SightMessage || c instanceof GIFMessage) out.add(m);
        }
        return out;
    }

    /** Sends a copy of each message to each picked conversation. */
    public void forwardMessages(int forwardType, List<Conversation> conversations, List<Integer> messageIds, List<Message> messages) {
        // forwardType and messageIds are ignored, so every message goes out as its own copy, even
        // where the kit would send one merged message.
        if (conversations == null) return;
        for (Conversation c : conversations) {
            for (Message m : messages) {
                IMCenter.getInstance().sendMessage(Message.obtain(c.getTargetId(), c.getConversationType(), m.getContent()), null, null, null);
            }
        }
    }
}
