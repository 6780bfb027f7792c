package com.tellador.customer.orderSearch;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.haohaohu.cachemanage.CacheUtil;
import com.tellador.customer.R;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.OrderActivity;
import com.tellador.customer.view.adapter.OrderListAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order search from the order list's search bar, and the searches it remembers per user. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    private OrderSearchShowHistoryActivity openSearch(OrderActivity orders) {
        ShopScreens.tap(orders.findViewById(R.id.fragment_order_top_search_layout));
        return shop.next(OrderSearchShowHistoryActivity.class);
    }

    private static RecyclerView search(OrderSearchShowHistoryActivity search, String word) {
        ((TextView) search.findViewById(R.id.searchEt)).setText(word);
        ShopScreens.tap(search.findViewById(R.id.searchText));
        ShopScreens.idle();
        return search.findViewById(R.id.myRecyclerView);
    }

    private static int rows(RecyclerView list) {
        return ((OrderListAdapter) list.getAdapter()).getItems().size();
    }

    /** Waits until the signed-in user's search history holds the word (it is written on an IO thread). */
    private static void remembered(String word) {
        ShopScreens.waitFor(() -> String.valueOf(CacheUtil.get("orderHistorySearch_uid_" + PersistKeys.INSTANCE.getUserId())).contains(word));
    }

    @Test
    public void anOrderNumberFindsItsOrderAndIsRememberedUntilCleared() throws Exception {
        shop = new ShopScreens();
        int wanted = shop.placeOrder(1);
        shop.placeOrder(2);
        String number = shop.mine(shop.api.getStore().getOrders()).stream().filter(o -> o.get("id").getAsInt() == wanted)
                .findFirst().get().get("orderNo").getAsString();
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(0));
        OrderActivity orders = shop.next(OrderActivity.class);
        OrderSearchShowHistoryActivity first = openSearch(orders);
        RecyclerView found = search(first, number);
        ShopScreens.waitFor(() -> rows(found) == 1 && first.findViewById(R.id.contentFragment).isShown());
        assertEquals(View.GONE, first.findViewById(R.id.historySearchPanel).getVisibility());
        remembered(number);

        OrderSearchShowHistoryActivity again = openSearch(orders);
        TagFlowLayout history = again.findViewById(R.id.historyTagFlowLayout);
        assertEquals(number, ((TextView) history.getChildAt(0)).getText().toString());
        ShopScreens.tap(history.getChildAt(0));
        ShopScreens.idle();
        RecyclerView refound = again.findViewById(R.id.myRecyclerView);
        ShopScreens.waitFor(() -> rows(refound) == 1);
        // the results replace the history on that screen: back to the orders and into the search again
        again.finish();
        OrderSearchShowHistoryActivity third = openSearch(orders);
        TagFlowLayout kept = third.findViewById(R.id.historyTagFlowLayout);
        ShopScreens.tap(third.findViewById(R.id.commonClearCart));
        ShopScreens.idle();
        assertEquals(0, kept.getChildCount());
        assertEquals(0, ((TagFlowLayout) openSearch(orders).findViewById(R.id.historyTagFlowLayout)).getChildCount());
    }

    @Test
    public void aSearchThatFindsNothingKeepsTheHistoryShown() throws Exception {
        shop = new ShopScreens();
        shop.placeOrder(1);
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(0));
        OrderSearchShowHistoryActivity search = openSearch(shop.next(OrderActivity.class));
        RecyclerView found = search(search, "没有这家店");
        remembered("没有这家店");
        ShopScreens.idle();
        assertEquals(0, rows(found));
        assertEquals(View.VISIBLE, search.findViewById(R.id.historySearchPanel).getVisibility());
    }

    @Test
    public void aSearchThatFindsNothingAfterOneThatFoundLeavesNoRows() throws Exception {
        shop = new ShopScreens();
        int wanted = shop.placeOrder(1);
        String number = shop.mine(shop.api.getStore().getOrders()).stream().filter(o -> o.get("id").getAsInt() == wanted)
                .findFirst().get().get("orderNo").getAsString();
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(0));
        OrderSearchShowHistoryActivity search = openSearch(shop.next(OrderActivity.class));
        RecyclerView found = search(search, number);
        ShopScreens.waitFor(() -> rows(found) == 1);
        search(search, "没有这家店");
        ShopScreens.waitFor(() -> rows(found) == 0);
    }

    @Test
    public void urgingAFoundOrderUrgesTheShopAndKeepsTheOrder() throws Exception {
        shop = new ShopScreens();
        int wanted = shop.placeOrder(2);
        JsonObject order = shop.mine(shop.api.getStore().getOrders()).stream().filter(o -> o.get("id").getAsInt() == wanted).findFirst().get();
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(0));
        RecyclerView found = search(openSearch(shop.next(OrderActivity.class)), order.get("orderNo").getAsString());
        ShopScreens.waitFor(() -> rows(found) == 1);
        ShopScreens.tap(found.getChildAt(0).findViewById(R.id.itemOrderListBtnRed));
        ShopScreens.waitFor(() -> order.get("urge").getAsInt() == 1);
        assertEquals(2, shop.statusOf(wanted));
    }
}
