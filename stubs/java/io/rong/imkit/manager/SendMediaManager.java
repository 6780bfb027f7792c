// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;
import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() { return INSTANCE; }

    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri uri, long duration) {
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, SightMessage.obtain(uri, (int) (duration / 1000))), null, null, null);
    }
}
