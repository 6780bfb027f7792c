/*
 * Calls JiGuangReceiver's arrived and opened callbacks directly, with NotificationMessage objects
 * built from a JSON extras string and a content line. Effects are checked through Robolectric's
 * record of started activities and through an EventBus subscriber. An opened push starts
 * NewIndexActivity carrying a PushEntity. Building that activity from the same intent lets it
 * start the screen the push is about, which the test finds by draining the started-activity queue.
 * The activity map inside ActivityStackUtil is emptied before each test.
 */
package com.tellador.customer.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.Utils;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.MineFriendListResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.PushEntity;
import com.tellador.customer.view.activity.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import standin.api.StandInApi;

/**
 * A push arriving posts the refresh its type names; opening it brings up the main screen, which
 * opens what the push is about.
 */
@RunWith(RobolectricTestRunner.class)
public class JiGuangReceiverTest {

    @BeforeClass
    public static void startApi() {
        StandInApi.start();
    }

    /** The app's process holds no screen (earlier tests' screens stay in the static stack). */
    @Before
    public void noScreenIsOpen() throws Exception {
        // The field is private, so reflection reaches it, and the map is cleared in place so
        // ActivityStackUtil.INSTANCE keeps the same object.
        Field activities = ActivityStackUtil.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((Map<?, ?>) activities.get(ActivityStackUtil.INSTANCE)).clear();
    }

    private static NotificationMessage push(String extras) {
        // A fixed content line for tests that do not look at it.
        return push(extras, "您的订单已发货");
    }

    private static NotificationMessage push(String extras, String content) {
        NotificationMessage message = new NotificationMessage();
        message.notificationContent = content;
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void anOpenedOrderPushOpensTheOrdersWithItsStatus() {
        Application app = RuntimeEnvironment.getApplication();
        // Type 1 with status 2, both as strings in the extras JSON; the receiver turns them into
        // the PushEntity that is read back below.
        new JiGuangReceiver().onNotifyMessageOpened(app, push("{\"type\":\"1\",\"status\":\"2\"}"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(NewIndexActivity.class.getName(), main.getComponent().getClassName());
        PushEntity entity = main.getParcelableExtra("PushEntity");
        assertEquals("2", entity.getStatus());

        Robolectric.buildActivity(NewIndexActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent orders = null;
        // Drains every queued start and keeps the last OrderActivity one; other screens the main
        // screen opens are passed over, and intents with no component are ignored.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null
                    && OrderActivity.class.getName().equals(next.getComponent().getClassName())) {
                orders = next;
            }
        }
        assertNotNull("the order list was opened", orders);
        // The string status 2 from the push reaches the order list as the int 2; a result of -1
        // would mean the extra is missing.
        assertEquals(2, orders.getIntExtra("status", -1));
    }

    @Test
    public void anOpenedChatPushOpensTheFriendsThenTheChatWithThatFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // as utilcode's own content provider does at the app's start
        StandInApi api = StandInApi.start();
        // The different prefixes keep the two numbers distinct, while the nanoTime remainder from
        // 0 to 9999 varies them between runs; a remainder of 3456, for example, appends 3456 to
        // the prefix.
        QuickLoginResult me = ApiCalls.signIn(api, "1382000" + (System.nanoTime() % 10000));
        QuickLoginResult friend = ApiCalls.signIn(api, "1383000" + (System.nanoTime() % 10000));
        // Links the two accounts on the API before the push names the friend's userId.
        ApiCalls.befriend(friend, me);
        AppUtils.INSTANCE.saveLoginInfo(me, false);

        new JiGuangReceiver().onNotifyMessageOpened(app,
                push("{\"type\":\"7\",\"userId\":\"" + friend.getUserId() + "\"}", friend.getNickName() + "发来一条信息"));
        Robolectric.buildActivity(NewIndexActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        List<String> opened = new ArrayList<>();
        Intent chat = null;
        // Polls for up to 10 s of wall time with a 10 ms sleep per round, because the chat starts
        // only after work off the main thread. Every started screen's short name is logged so a
        // failure message shows the path taken.
        for (long end = System.currentTimeMillis() + 10000; chat == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) continue;
                opened.add(next.getComponent().getShortClassName());
                if (next.getComponent().getClassName().equals(ChatWithFriendActivity.class.getName())) chat = next;
            }
        }
        assertNotNull("the chat was opened after " + opened, chat);
        // The chat has to be reached by way of the friend list, not opened directly.
        assertTrue("the friend list was opened: " + opened, opened.contains(".teachVideo.function.FriendListActivity"));
        MineFriendListResult.FriendContent with = chat.getParcelableExtra("MineFriendListResult.FriendContent");
        // The friend record handed to the chat carries the sending user's id as its outId.
        assertEquals(friend.getUserId(), with.getOutId());
    }

    /** What the push handling posts on the app's EventBus. */
    public static final class Posted {
        /**
         * Only FlushOrdersEvent is subscribed, so other events the receiver posts are not counted.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(FlushOrdersEvent event) {
            events.add(event);
        }
    }

    @Test
    public void anArrivingOrderPushRefreshesTheOrders() {
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            new JiGuangReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(),
                    push("{\"type\":\"1\",\"status\":\"2\"}"));
            new JiGuangReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(),
                    push("{\"type\":\"2\"}"));
        } finally {
            // Unregistering in finally keeps this subscriber off the process-wide default bus for
            // later tests, even when a call throws.
            EventBus.getDefault().unregister(posted);
        }
        // Type 1 posts one refresh and type 2 posts none, so exactly one event; the default
        // posting thread mode delivers it before post returns.
        assertEquals(1, posted.events.size());
    }

    @Test
    public void aPushWhoseExtrasDoNotParseOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new JiGuangReceiver().onNotifyMessageOpened(app, push("not json"));
        // Extras that are not JSON start no activity at all, not even the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
