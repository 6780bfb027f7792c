package com.tellador.customer.teachVideo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tellador.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A private chat: typed text goes to the IM client, empty input sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void textIsSentToTheFriendAndEmptyInputIsNot() {
        Intent open = ConversationLauncher.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.PRIVATE, "77", null);
        SmConversationActivity chat = Robolectric.buildActivity(SmConversationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.inputMsgEt);

        chat.findViewById(R.id.sendMsgBtn).performClick();
        assertTrue(MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "77").isEmpty());

        input.setText("明天上课吗");
        chat.findViewById(R.id.sendMsgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Message sent = MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "77").get(0);
        assertEquals("明天上课吗", ((TextMessage) sent.getContent()).getContent());
        // no IM server is reachable here: the send fails and the draft stays for another try
        assertEquals(Message.SentStatus.FAILED, sent.getSentStatus());
        assertEquals("明天上课吗", input.getText().toString());
    }
}
