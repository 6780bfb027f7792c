package com.tellador.customer.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.entity.PushEntity;
import com.tellador.customer.view.activity.OrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import standin.api.StandInApi;

/** Opening a push notification brings up the main screen, which opens what the push is about. */
@RunWith(RobolectricTestRunner.class)
public class JiGuangReceiverTest {

    @BeforeClass
    public static void startApi() {
        StandInApi.start();
    }

    private static NotificationMessage push(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationContent = "您的订单已发货";
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void anOpenedOrderPushOpensTheOrdersWithItsStatus() {
        Application app = RuntimeEnvironment.getApplication();
        new JiGuangReceiver().onNotifyMessageOpened(app, push("{\"type\":\"1\",\"status\":\"2\"}"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(NewIndexActivity.class.getName(), main.getComponent().getClassName());
        PushEntity entity = main.getParcelableExtra("PushEntity");
        assertEquals("2", entity.getStatus());

        Robolectric.buildActivity(NewIndexActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent orders = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null
                    && OrderActivity.class.getName().equals(next.getComponent().getClassName())) {
                orders = next;
            }
        }
        assertNotNull("the order list was opened", orders);
        assertEquals(2, orders.getIntExtra("status", -1));
    }

    @Test
    public void aPushWhoseExtrasDoNotParseOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new JiGuangReceiver().onNotifyMessageOpened(app, push("not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
