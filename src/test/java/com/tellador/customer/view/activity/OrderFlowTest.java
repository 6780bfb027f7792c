package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.view.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the cart to a paid-for order: confirm, pick a shop's price, create the order, pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }


    @Test
    public void cartToConfirmToShopPriceCreatesAnOrderThatStaysUnpaid() throws Exception {
        shop = new ShopScreens();
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .addAddress(ApiCalls.body("receiver", "张三", "tel", "13900000009", "address", "中心路", "addressDetail", "1号",
                        "tag", "家", "latitude", "23.1", "longitude", "113.3")), o, s));
        for (int i = 0; i < 2; i++) ShopScreens.addToCart(shop.api.getStore().getProducts().get(i).get("id").getAsInt());
        shop.storeTab().requireView().findViewById(R.id.toCartDetailIv).performClick();
        ProductCartActivity cart = shop.next(ProductCartActivity.class);
        ShopScreens.waitFor(() -> ShopScreens.all(cart.getWindow().getDecorView(), R.id.checkBox).size() == 2);
        cart.findViewById(R.id.bottomCheckbox).performClick();
        ShopScreens.idle();
        cart.findViewById(R.id.ensureBtn).performClick();
        ShopScreens.waitFor(() -> shop.peekNext(ConfirmProductActivity.class));

        ConfirmProductActivity confirm = shop.next(ConfirmProductActivity.class);
        View submit = confirm.findViewById(R.id.activity_confirm_product_btn);
        ShopScreens.waitFor(() -> { if (submit.isEnabled()) submit.performClick(); return shop.peekNext(ShopPriceActivity.class); });
        ShopPriceActivity prices = shop.next(ShopPriceActivity.class);
        RecyclerView shops = prices.findViewById(R.id.activityShopPriceRv);
        ShopScreens.waitFor(() -> shops.getChildCount() > 0 && shops.getAdapter().getItemCount() > 1);
        shops.getChildAt(0).performClick();
        List<JsonObject> orders = shop.api.getStore().getOrders();
        View payButton = prices.findViewById(R.id.activityShopPriceBottomPay);
        ShopScreens.waitFor(() -> { if (payButton.isEnabled()) payButton.performClick(); return !shop.mine(orders).isEmpty(); });
        assertEquals(2, shop.mine(orders).get(0).getAsJsonArray("orderInfoList").size());
        PayActivity pay = shop.next(PayActivity.class);
        pay.findViewById(R.id.alipayLayout).performClick();
        pay.findViewById(R.id.activityPayConfirm).performClick();
        ShopScreens.idle();
        assertEquals(1, shop.mine(orders).get(0).get("status").getAsInt());
    }
}
