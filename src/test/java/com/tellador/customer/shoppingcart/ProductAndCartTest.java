/*
 * Follows the store tab's grid into a product's detail and on to the cart, checking each action in
 * the api store as well as on screen. Store lists are narrowed with shop.mine before counting, and
 * the lists from getCollects and getCarts are read again on every waitFor poll. The second test
 * seeds two cart rows with ShopScreens.addToCart, raises one count, deletes a row in edit mode and
 * clears the rest with the select-all box.
 */
package com.tellador.customer.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.adapter.HomeYouLikeGridAdapter;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A product's detail page, reached from the store tab's grid: favourite, add to cart, the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductAndCartTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }


    @Test
    public void productDetailCollectsAndAddsToTheCart() throws Exception {
        shop = new ShopScreens();
        GridView youLike = shop.storeTab().requireView().findViewById(R.id.fragment_home_you_like_grid);
        // Item 1 and child 1 are used below, so the grid needs its adapter and at least two
        // laid-out cells.
        ShopScreens.waitFor(() -> youLike.getAdapter() instanceof HomeYouLikeGridAdapter && youLike.getChildCount() > 1);
        HomeYouLikeGridAdapter grid = (HomeYouLikeGridAdapter) youLike.getAdapter();
        // Read before the tap, to match the detail screen's title once it loads.
        String name = grid.getItem(1).name;
        ShopScreens.tap(youLike.getChildAt(1));
        ProductDetailActivity detail = shop.next(ProductDetailActivity.class);
        TextView title = detail.findViewById(R.id.productTitleTv);
        ShopScreens.waitFor(() -> name.equals(title.getText().toString()));

        ShopScreens.tap(detail.findViewById(R.id.collectBtn));
        ShopScreens.waitFor(() -> shop.mine(shop.api.getStore().getCollects()).size() == 1);
        ShopScreens.tap(detail.findViewById(R.id.addCartTv));
        List<JsonObject> carts = shop.api.getStore().getCarts();
        ShopScreens.waitFor(() -> shop.mine(carts).size() == 1);
        // The single cart row is for the product tapped in the grid.
        assertEquals(grid.getItem(1).id, shop.mine(carts).get(0).get("productId").getAsInt());

        ShopScreens.tap(detail.findViewById(R.id.addCartBtnFl));
        ProductCartActivity cart = shop.next(ProductCartActivity.class);
        assertFalse(cart.isFinishing());
    }

    @Test
    public void cartCountsEditsDeletesAndClears() throws Exception {
        shop = new ShopScreens();
        List<JsonObject> carts = shop.api.getStore().getCarts();
        // Products 0 and 1 are added, so the cart shows two separate rows.
        for (int i = 0; i < 2; i++) ShopScreens.addToCart(shop.api.getStore().getProducts().get(i).get("id").getAsInt());
        ShopScreens.tap(shop.storeTab().requireView().findViewById(R.id.toCartDetailIv));
        ProductCartActivity cart = shop.next(ProductCartActivity.class);
        ShopScreens.waitFor(() -> ShopScreens.all(cart.getWindow().getDecorView(), R.id.checkBox).size() == 2);

        ShopScreens.tap(ShopScreens.all(cart.getWindow().getDecorView(), R.id.imgAddIv).get(0));
        // The first row's plus button raises one stored count to 2.
        ShopScreens.waitFor(() -> shop.mine(carts).stream().anyMatch(c -> c.get("number").getAsInt() == 2));
        ShopScreens.tap(cart.findViewById(R.id.editTv));
        // Edit mode relabels editTv, and in that mode delBtn deletes the checked rows.
        assertEquals("完成", ((TextView) cart.findViewById(R.id.editTv)).getText().toString());
        ShopScreens.tap(ShopScreens.all(cart.getWindow().getDecorView(), R.id.checkBox).get(0));
        ShopScreens.tap(cart.findViewById(R.id.delBtn));
        ShopScreens.waitFor(() -> shop.mine(carts).size() == 1);

        ShopScreens.tap(cart.findViewById(R.id.bottomCheckbox));
        ShopScreens.tap(cart.findViewById(R.id.delBtn));
        // With every row selected and deleted, the cart is empty and the screen finishes itself.
        ShopScreens.waitFor(() -> shop.mine(carts).isEmpty() && cart.isFinishing());
    }
}
