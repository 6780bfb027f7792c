package com.tellador.customer.messageCenter;

import static com.tellador.customer.view.activity.SignInScreensTest.open;
import static com.tellador.customer.view.activity.SignInScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.SignInScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.api.StandInApi;

/** The message centre from the me tab: its three lists with the latest text, read state, notice and event detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A text of the row as the screen laid it out ("" until it is). */
    private static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? "" : holder.itemView.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void threeListsShowTheirMessagesAndOpeningMarksThemRead() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(app);
        JsonObject order;
        synchronized (api.getStore()) {
            JsonObject user = api.getStore().newUser("13912350041", "小何");
            PersistKeys.INSTANCE.setToken(api.getStore().signIn(user).get("token").getAsString());
            int uid = user.get("id").getAsInt();
            api.getStore().message(uid, 1, "订单已发货", "您的订单已发货", null);
            api.getStore().message(uid, 2, "系统维护", "今晚系统维护", null);
            api.getStore().message(uid, 3, "双十一", "全场八折", null);
            order = api.getStore().getMessages().get(api.getStore().getMessages().size() - 3);
        }
        ShopScreens.tap(SignInScreensTest.mineTab().requireView().findViewById(R.id.fragmentHomeTopMsg));
        MessageCenterActivity centre = open(MessageCenterActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView rows = centre.findViewById(R.id.myRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && text(rows, 1, R.id.subTitleTv).length() > 0);
        assertEquals("您的订单已发货", text(rows, 0, R.id.subTitleTv));
        assertEquals("今晚系统维护", text(rows, 1, R.id.subTitleTv));

        ShopScreens.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        OrderMessageListActivity orders = open(OrderMessageListActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView orderRows = orders.findViewById(R.id.myRecyclerView);
        waitFor(() -> orderRows.getAdapter().getItemCount() == 1 && text(orderRows, 0, R.id.titleTv).length() > 0);
        waitFor(() -> { synchronized (api.getStore()) { return order.get("isRead").getAsInt() == 1; } });

        ShopScreens.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        AdvertiseMessageListActivity notices = open(AdvertiseMessageListActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView noticeRows = notices.findViewById(R.id.myRecyclerView);
        waitFor(() -> noticeRows.getAdapter().getItemCount() == 1 && text(noticeRows, 0, R.id.titleTv).length() > 0);
        ShopScreens.tap(noticeRows.findViewHolderForAdapterPosition(0).itemView);
        AdvertiseMessageDetailActivity detail = open(AdvertiseMessageDetailActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("系统维护", detail.<TextView>findViewById(R.id.titleTv).getText().toString());
        assertEquals("今晚系统维护", detail.<TextView>findViewById(R.id.contentTv).getText().toString());

        ShopScreens.tap(rows.findViewHolderForAdapterPosition(2).itemView);
        HotEventMessageActivity events = open(HotEventMessageActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView eventRows = events.findViewById(R.id.myRecyclerView);
        waitFor(() -> eventRows.getAdapter().getItemCount() == 1 && text(eventRows, 0, R.id.titleTv).length() > 0);
        assertEquals("双十一", text(eventRows, 0, R.id.titleTv));
        ShopScreens.tap(eventRows.findViewHolderForAdapterPosition(0).itemView);
        AdvertiseMessageDetailActivity event = open(AdvertiseMessageDetailActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("双十一", event.<TextView>findViewById(R.id.titleTv).getText().toString());
        assertEquals("全场八折", event.<TextView>findViewById(R.id.contentTv).getText().toString());
    }
}
