/*
 * Seeds two favourites for a new shopper through the app's API service and opens the favourites
 * list from the mine tab. The test checks that both appear, then swipes the first row open and
 * taps its menu item. The list and the store, filtered by shop.mine, must then keep only the other
 * favourite.
 */
package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.view.ShopScreens;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** My favourites from the mine tab: the products collected, and a swipe that deletes one. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    @Test
    public void favouritesListTheCollectedProductsAndASwipeDeletesOne() throws Exception {
        shop = new ShopScreens();
        List<JsonObject> products = shop.api.getStore().getProducts();
        // Collects products 2 and 3, each with type 1. Product 2 is what remains after the first
        // row is deleted, so that row, 饼干, shows product 3.
        ApiCalls.<JsonElement>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().addCollect(ApiCalls.body(
                "outIdList", Arrays.asList(products.get(2).get("id").getAsInt(), products.get(3).get("id").getAsInt()),
                "typeList", Arrays.asList(1, 1))), o, s));
        ShopScreens.tap(shop.mineTab().requireView().findViewById(R.id.mineCollectLayout));
        MineCollectListActivity favourites = shop.next(MineCollectListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.myRecyclerView);
        ShopScreens.waitFor(() -> list.getChildCount() == 2);
        assertEquals("饼干", ((TextView) list.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());

        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
        // Opens the right menu in code. framesPass lets the animation run so the menu's item is
        // laid out before it is tapped.
        row.smoothOpenRightMenu();
        ShopScreens.framesPass(favourites);
        // swipe_right is the library's container for right-side menu items, and child 0 is its
        // first item.
        ShopScreens.tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0));
        ShopScreens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The store must agree with the list: one collect left for this shopper.
        assertEquals(1, shop.mine(shop.api.getStore().getCollects()).size());
        assertEquals(products.get(2).get("id").getAsInt(), shop.mine(shop.api.getStore().getCollects()).get(0).get("outId").getAsInt());
    }
}
