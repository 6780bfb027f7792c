/*
 * Checks which labels MsgOprPopUpWindowShower.buildDefaultData offers for a message, and in what
 * order, without showing a popup. sentByMe builds a private message from user 5 to 6 with a chosen
 * age and makes 5 the IM client's current user, so the message is the viewer's own. labels joins
 * the entries' texts with spaces for one exact comparison.
 */
package com.tellador.customer.teachVideo.chat;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.tellador.customer.model.entity.EditIndustryOprEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Which actions a message's long-press popup offers. */
@RunWith(RobolectricTestRunner.class)
public class MessagePopupRulesTest {

    private static Message sentByMe(MessageContent content, long ageMs) {
        // The current user is set directly on the client instance. The sender and current user
        // must match for the message to count as the viewer's own, as the last case below shows.
        RongIMClient.getInstance().currentUserId = "5";
        Message message = Message.obtain("6", Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId("5");
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis() - ageMs);
        return message;
    }

    private static String labels(Message message) {
        List<String> out = new ArrayList<>();
        for (EditIndustryOprEntity entry : new MsgOprPopUpWindowShower().buildDefaultData(message)) out.add(entry.getContent());
        return String.join(" ", out);
    }

    @Test
    public void recallOnlyForOwnSentMessagesWithinTheRecallInterval() {
        Message text = sentByMe(TextMessage.obtain("你好"), 1000);
        assertEquals("复制 转发 撤回 删除", labels(text));
        // At 121 seconds old the recall entry is gone, while at 1 second it is offered, so the
        // recall interval ends somewhere between the two.
        text.setSentTime(System.currentTimeMillis() - 121_000);
        assertEquals("复制 转发 删除", labels(text));
        text.setSentTime(System.currentTimeMillis());
        // A fresh message whose send failed also gets no recall.
        text.setSentStatus(Message.SentStatus.FAILED);
        assertEquals("复制 转发 删除", labels(text));
        text.setSentStatus(Message.SentStatus.SENT);
        // Another sender's message gets no recall, even when it is sent and recent.
        text.setSenderUserId("6");
        assertEquals("复制 转发 删除", labels(text));
    }

    @Test
    public void picturesAreSavedNotCopied() {
        Uri photo = Uri.parse("file:///tmp/p.jpg");
        // A picture gets save in place of copy, and keeps forward, recall and delete in the same
        // places.
        assertEquals("转发 保存 撤回 删除", labels(sentByMe(ImageMessage.obtain(photo, photo, false), 1000)));
    }
}
