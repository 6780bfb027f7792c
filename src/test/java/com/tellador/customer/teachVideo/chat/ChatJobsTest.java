/*
 * Robolectric tests of the private chat screen, SmConversationActivity, opened with an Intent from
 * ConversationLauncher for a target id. Each test acts on the screen's views, then checks both the
 * list on screen and what MessageStore lists for that conversation. The tests use different target
 * ids, so messages of one conversation cannot satisfy or break another test's checks. waitUntil
 * advances the main looper until a condition holds. popupAction reaches a message's long-press
 * menu through the latest popup window Robolectric recorded.
 */
package com.tellador.customer.teachVideo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A private chat: text and pictures go to the IM client and show in the conversation; a message's popup acts on it. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void textIsSentToTheFriendAndEmptyInputIsNot() {
        Intent open = ConversationLauncher.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.PRIVATE, "77", null);
        SmConversationActivity chat = Robolectric.buildActivity(SmConversationActivity.class, open).setup().get();
        // Runs what setup posted, so the screen's first work is done before the input is read or
        // typed into.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.inputMsgEt);

        // Tapping send with nothing typed must leave the conversation without any message.
        ShopScreens.tap(chat.findViewById(R.id.sendMsgBtn));
        assertTrue(MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "77").isEmpty());

        input.setText("明天上课吗");
        ShopScreens.tap(chat.findViewById(R.id.sendMsgBtn));
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) is this send, because the empty tap above added nothing.
        Message sent = MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "77").get(0);
        assertEquals("明天上课吗", ((TextMessage) sent.getContent()).getContent());
        // no IM server is reachable here: the send fails and the draft stays for another try
        assertEquals(Message.SentStatus.FAILED, sent.getSentStatus());
        assertEquals("明天上课吗", input.getText().toString());
    }

    /**
     * Polls for at most 10 s of wall-clock time. Each round advances the looper clock 20 ms, so
     * delayed posts run too, then sleeps 10 ms so other threads can progress.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // frames lay the list out
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        // fail throws an AssertionError, so a condition that is never met ends the test with
        // "timed out".
        fail("timed out");
    }

    /**
     * The same opening as the first test, shared by the tests that follow with their own target
     * ids.
     */
    private static SmConversationActivity open(String targetId) {
        Intent open = ConversationLauncher.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.PRIVATE, targetId, null);
        SmConversationActivity chat = Robolectric.buildActivity(SmConversationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    @Test
    public void pictureFromTheGalleryIsSentAndShowsInTheConversation() throws Exception {
        SmConversationActivity chat = open("78");
        // The permissions are granted up front, so the gallery tap goes on to the picker instead
        // of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult asked; // the voice input's permission request at start: dismissed
        while ((asked = shadowOf(chat).getNextStartedActivityForResult()) != null) shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        ShopScreens.tap(chat.findViewById(R.id.userGalleryIv));
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer carries this file's Uri, which the sent ImageMessage is expected to
        // keep as its local Uri.
        File photo = File.createTempFile("photo", ".jpg");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The test waits for the message instead of reading at once, so any work the send posted
        // gets time to run.
        waitUntil(() -> !MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "78").isEmpty());
        Message sent = MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "78").get(0);
        assertEquals(Uri.fromFile(photo), ((ImageMessage) sent.getContent()).getLocalUri());
        RecyclerView list = chat.findViewById(R.id.chatListRv);
        // One item in the adapter is the sent picture's row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Long-presses the message's row and taps the popup's entry with this label. */
    private static void popupAction(RecyclerView list, String label) throws InterruptedException {
        // Exactly one laid-out row is expected, so child 0 is the message's row.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performLongClick();
        // A one-slot array lets the lambda keep the popup it finds, since Java lambdas capture
        // only effectively final locals.
        PopupWindow[] popup = new PopupWindow[1];
        // The popup counts as ready once it is showing and its entry list has laid out at least
        // one row.
        waitUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && ((RecyclerView) popup[0].getContentView().findViewById(R.id.oprRecyclerView)).getChildCount() > 0);
        RecyclerView entries = popup[0].getContentView().findViewById(R.id.oprRecyclerView);
        // The labels seen are collected, so a missing label's failure shows what the popup did
        // offer.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            CharSequence text = ((TextView) entry.findViewById(R.id.contentTv)).getText();
            seen.append(text).append(' ');
            // contentEquals compares characters, so a styled CharSequence still matches its plain
            // label.
            if (label.contentEquals(text)) {
                ShopScreens.tap(entry);
                return;
            }
        }
        fail("no " + label + " in the popup: " + seen);
    }

    @Test
    public void messagePopupCopiesTheTextAndDeletesTheMessage() throws Exception {
        SmConversationActivity chat = open("79");
        ((EditText) chat.findViewById(R.id.inputMsgEt)).setText("周末见");
        // The send is not awaited here: popupAction waits for the single row before long-pressing
        // it.
        ShopScreens.tap(chat.findViewById(R.id.sendMsgBtn));
        RecyclerView list = chat.findViewById(R.id.chatListRv);

        // Labels come from the app's string resources, so the test matches whatever text the
        // current resources give.
        popupAction(list, chat.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周末见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        popupAction(list, chat.getString(R.string.delete));
        // Both the adapter and MessageStore must lose the message: the row and the stored message
        // are checked separately.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(MessageStore.get().messagesOf(Conversation.ConversationType.PRIVATE, "79").isEmpty());
    }
}
