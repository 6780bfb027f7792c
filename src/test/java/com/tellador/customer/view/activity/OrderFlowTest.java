/*
 * Robolectric tests of buying and of the order lists. shopPrices creates a ShopScreens, adds an
 * address and cart items, and walks the cart, confirmation and shop-price screens to pick the
 * first shop. Tests then check prices, drag the shop panel, apply coupons, pay, and read the
 * resulting order from the API's store. The other tests start from orders made with placeOrder and
 * work them from the mine tab's lists or the order detail: confirming receipt, cancelling,
 * deleting, evaluating and filing an after-sales complaint. closeScreens shuts the ShopScreens
 * each test leaves in the field.
 */
package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.WebPagesTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** From the cart to a paid-for order: confirm, pick a shop's price, create the order, pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        // The guard covers a test that failed before creating its screens.
        if (shop != null) shop.close();
    }


    /** From the store tab with the first products in the cart (this many of each) to the shop prices, the first shop picked. */
    private ShopPriceActivity shopPrices(int... numbers) throws Exception {
        // shopPrices creates the ShopScreens itself, so tests that call it must not create
        // another.
        shop = new ShopScreens();
        ShopScreens.addAddress();
        int products = numbers.length;
        // Adds numbers[i] copies of the store's i-th product one call at a time, so the cart holds
        // numbers.length rows; (2, 1) means two of the first product and one of the second.
        for (int i = 0; i < products; i++) {
            for (int n = 0; n < numbers[i]; n++) ShopScreens.addToCart(shop.api.getStore().getProducts().get(i).get("id").getAsInt());
        }
        // The cart icon on the store tab opens the cart screen.
        ShopScreens.tap(shop.storeTab().requireView().findViewById(R.id.toCartDetailIv));
        ProductCartActivity cart = shop.next(ProductCartActivity.class);
        // Waits for one checkbox per product, which means every cart row is bound.
        ShopScreens.waitFor(() -> ShopScreens.all(cart.getWindow().getDecorView(), R.id.checkBox).size() == products);
        // The bottom checkbox selects every row, so all products go on to confirmation.
        ShopScreens.tap(cart.findViewById(R.id.bottomCheckbox));
        ShopScreens.idle();
        ShopScreens.tap(cart.findViewById(R.id.ensureBtn));
        // ensureBtn starts confirmation asynchronously; peekNext polls until the screen is queued.
        ShopScreens.waitFor(() -> shop.peekNext(ConfirmProductActivity.class));

        ConfirmProductActivity confirm = shop.next(ConfirmProductActivity.class);
        ListView rows = confirm.findViewById(R.id.activity_confirm_product_shopping_cart_list);
        ShopScreens.waitFor(() -> rows.getChildCount() == products);
        // The first confirmation row names the store's first product, so the cart's order is kept.
        assertEquals(shop.api.getStore().getProducts().get(0).get("name").getAsString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_product_shopping_cart_name)).getText().toString());
        View submit = confirm.findViewById(R.id.activity_confirm_product_btn);
        // The button must be laid out and showing, not just present, or the clicks below would
        // prove nothing.
        assertTrue(submit.isShown() && submit.getHeight() > 0);
        // Clicks only while the button is enabled, retrying until the price screen has started.
        // waitFor ends as soon as a click gets through or the screen is next.
        ShopScreens.waitFor(() -> shop.peekNext(ShopPriceActivity.class) || ShopScreens.clickIfEnabled(submit));
        ShopPriceActivity prices = shop.next(ShopPriceActivity.class);
        RecyclerView shops = prices.findViewById(R.id.activityShopPriceRv);
        // Waits for more than one shop offer and at least one laid-out row before picking.
        ShopScreens.waitFor(() -> shops.getChildCount() > 0 && shops.getAdapter().getItemCount() > 1);
        // Picking the first shop fills its panel below the list.
        ShopScreens.tap(shops.getChildAt(0));
        ViewGroup lines = prices.findViewById(R.id.activityShopPriceShopInfoItemLayout);
        // The picked shop's panel holds one line per product, so its contents are loaded when this
        // returns.
        ShopScreens.waitFor(() -> lines.getChildCount() == products);
        return prices;
    }

    @Test
    public void cartToConfirmToShopPriceCreatesAnOrderThatStaysUnpaid() throws Exception {
        ShopPriceActivity prices = shopPrices(2, 1); // 啤酒 6.00 x2 and 米酒 18.00: 30.00, less the shop's 满20减2
        RecyclerView shops = prices.findViewById(R.id.activityShopPriceRv);
        // Every shop shows the same 30.00 goods total; the discount comes off only in the bottom
        // total.
        for (int i = 0; i < shops.getChildCount(); i++) {
            assertEquals("30.00", ((TextView) shops.getChildAt(i).findViewById(R.id.item_shop_price_price)).getText().toString());
        }
        // The bottom total is 30.00 minus the discount of 2, which gives 28.00.
        assertEquals(28.0, total(prices), 0.001);
        // the shop's panel, dragged down by less than half its travel and let go, settles open again
        ShopScreens.framesPass(prices);
        View sticky = prices.findViewById(R.id.activityShopPriceSticky);
        View strip = prices.findViewById(R.id.activityShopPriceHorizontalRvLayout);
        View close = prices.findViewById(R.id.activityShopPriceStickyClose);
        // The panel's height when open, the height it must settle back to.
        int open = sticky.getHeight();
        // How far the panel can shrink: its open height less 240 dp in pixels. At density 1.0 and
        // an open height of 600 px, that is 360 px.
        int travel = open - Math.round(240 * prices.getResources().getDisplayMetrics().density);
        // Window positions of the strip and the close button, used to place the finger between
        // them.
        int[] stripAt = new int[2], closeAt = new int[2];
        strip.getLocationInWindow(stripAt);
        close.getLocationInWindow(closeAt);
        // above the close button, beside the shops' strip: no control there takes the finger
        drag(prices.getWindow().getDecorView(), closeAt[0] + close.getWidth() / 2f, (stripAt[1] + closeAt[1]) / 2f, travel / 3f);
        // Lets the panel's settle animation run to its end before the heights are read.
        ShopScreens.framesPass(prices);
        // A drag of a third of the travel is under half, so the panel returns to its full height
        // and the strip stays visible.
        assertEquals(open, sticky.getHeight());
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A reference to the store's order list taken before paying, so the order the pay button
        // creates can be read afterwards.
        List<JsonObject> orders = shop.api.getStore().getOrders();
        View payButton = prices.findViewById(R.id.activityShopPriceBottomPay);
        // The same click-until-started loop as for confirmation, here for the pay button.
        ShopScreens.waitFor(() -> shop.peekNext(PayActivity.class) || ShopScreens.clickIfEnabled(payButton));
        JsonObject order = shop.mine(orders).get(0);
        // The order has two product lines, and its stored price already has the discount taken
        // off.
        assertEquals(2, order.getAsJsonArray("orderInfoList").size());
        assertEquals(28.0, order.get("price").getAsDouble(), 0.001);
        PayActivity pay = shop.next(PayActivity.class);
        assertEquals("28.00", ((TextView) pay.findViewById(R.id.activityPayPrice)).getText().toString());

        // Tapping the shop on the pay screen opens the shop's web page.
        ShopScreens.tap(pay.findViewById(R.id.activityPayShopLayout));
        ShopDetailsH5Activity details = shop.next(ShopDetailsH5Activity.class);
        // The page loads asynchronously, so the test waits until the WebView has been given a URL.
        ShopScreens.waitFor(() -> shadowOf(details.getWebView()).getLastLoadedUrl() != null);
        // page returns the loaded HTML, whose title must be the order's shop name.
        assertTrue(WebPagesTest.page(details).contains("<title>" + order.get("shopName").getAsString() + "</title>"));
        // Chooses Alipay and confirms, then idles so any resulting requests finish.
        ShopScreens.tap(pay.findViewById(R.id.alipayLayout));
        ShopScreens.tap(pay.findViewById(R.id.activityPayConfirm));
        ShopScreens.idle();
        // Status 1 is the unpaid state: confirming here doesn't complete payment, so the order
        // keeps it.
        assertEquals(1, shop.mine(orders).get(0).get("status").getAsInt());
    }

    /** A finger put down at (x, y) of the window, moved down by dy and lifted there, as Android delivers it (the lift right after the last move). */
    private static void drag(View window, float x, float y, float dy) {
        // The move and the lift both carry t + 16, one frame at 60 Hz after the down, so the panel
        // sees no pause before release.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Opens the coupon panel once the coupons have come, picks its first row (if any) and confirms. */
    private static RecyclerView pickCoupon(ShopPriceActivity prices) {
        RecyclerView list = prices.findViewById(R.id.activityShopPriceBottomPopCouponRv);
        // The adapter is set only once the coupons have come, so opening the panel earlier could
        // show an empty list.
        ShopScreens.waitFor(() -> list.getAdapter() != null);
        ShopScreens.tap(prices.findViewById(R.id.activityShopPriceShopInfoCouponLayout));
        ShopScreens.idle();
        // Taps a row only if one exists, because a test expects the list to be empty.
        if (list.getAdapter().getItemCount() > 0) ShopScreens.tap(list.getChildAt(0));
        // Confirms even with nothing picked, which must leave the price unchanged.
        ShopScreens.tap(prices.findViewById(R.id.activityShopPriceBottomPopCouponConfirm));
        return list;
    }

    private static double total(ShopPriceActivity prices) {
        // parseDouble expects a dot as the decimal mark, for example "28.00"; these tests keep the
        // default locale.
        return Double.parseDouble(((TextView) prices.findViewById(R.id.activityShopPriceBottomTotal)).getText().toString());
    }

    @Test
    public void aCouponPickedForTheOrderComesOffThePriceAndTheOrder() throws Exception {
        // One each of two products, enough to meet the coupon's minimum.
        ShopPriceActivity prices = shopPrices(1, 1);
        double before = total(prices);
        // Exactly one coupon is offered for this order.
        assertEquals(1, pickCoupon(prices).getChildCount());
        // The coupon takes 3 off the bottom total.
        assertEquals(before - 3, total(prices), 0.001);
        View payButton = prices.findViewById(R.id.activityShopPriceBottomPay);
        ShopScreens.waitFor(() -> shop.peekNext(PayActivity.class) || ShopScreens.clickIfEnabled(payButton));
        // The order is stored at the discounted total shown on the screen.
        assertEquals(total(prices), shop.mine(shop.api.getStore().getOrders()).get(0).get("price").getAsDouble(), 0.001);
        // Exactly one of the user's coupons is at status 1 once the order is made.
        assertEquals(1, shop.mine(shop.api.getStore().getCoupons()).stream().filter(c -> c.get("status").getAsInt() == 1).count());
    }

    @Test
    public void aCouponWhoseMinimumIsNotMetIsNotOffered() throws Exception {
        // A single product of one piece stays under the coupon's minimum.
        ShopPriceActivity prices = shopPrices(1);
        double before = total(prices);
        // No coupon row is offered, the total is unchanged, and the coupon value stays hidden.
        assertEquals(0, pickCoupon(prices).getChildCount());
        assertEquals(before, total(prices), 0.001);
        assertEquals(View.GONE, prices.findViewById(R.id.activityShopPriceShopInfoCouponValue).getVisibility());
    }

    @Test
    public void ordersByStatusFromTheMineTabConfirmReceipt() throws Exception {
        shop = new ShopScreens();
        // The delivering order is the one this test confirms.
        int sent = shop.placeOrder(3);
        // An unpaid order is added that must not show on the delivering tab.
        shop.placeOrder(1);
        ViewGroup entries = shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout);
        // Entry 3 of the mine tab's order shortcuts opens the list on the delivering tab.
        ShopScreens.tap(entries.getChildAt(3));
        OrderActivity orders = shop.next(OrderActivity.class);
        ShopScreens.framesPass(orders); // the pager slides to the tab
        // Only red buttons on screen count, since the pager keeps other tabs' rows laid out.
        ShopScreens.waitFor(() -> ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListBtnRed).stream().anyMatch(ShopScreens::onScreen));
        List<View> rows = ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListBtnRed);
        ShopScreens.tap(rows.stream().filter(ShopScreens::onScreen).findFirst().get());
        ShopScreens.clickInDialog(R.id.dialog_base_confirm);
        // Status 4 is the received state reached after confirming receipt.
        ShopScreens.waitFor(() -> shop.statusOf(sent) == 4);
    }

    /** Taps the gray button (取消订单 or 删除订单) of the first order row on the screen. */
    private static void tapTheFirstGrayButton(OrderActivity orders) {
        // Waits until some gray button is on screen, then taps the first one.
        ShopScreens.waitFor(() -> ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListBtnGray).stream().anyMatch(ShopScreens::onScreen));
        ShopScreens.tap(ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListBtnGray).stream().filter(ShopScreens::onScreen).findFirst().get());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheListOfItsStatus() throws Exception {
        shop = new ShopScreens();
        int unpaid = shop.placeOrder(1);
        // Opens the list straight on the status-1 tab, without going through the mine tab.
        OrderActivity.Companion.startWithStatus(shop.app, 1); // as an opened order push does
        OrderActivity orders = shop.next(OrderActivity.class);
        tapTheFirstGrayButton(orders);
        ShopScreens.clickInDialog(R.id.dialog_base_confirm);
        // Confirming the dialog moves the order to cancelled, status 6.
        ShopScreens.waitFor(() -> shop.statusOf(unpaid) == 6);
    }

    @Test
    public void aCancelledOrderIsDeletedFromAllOrdersOfTheMineTab() throws Exception {
        shop = new ShopScreens();
        int cancelled = shop.placeOrder(1);
        // Cancels the order through the API and waits, so the list shows it with its delete
        // button.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .cancelOrder(ApiCalls.body("id", cancelled)), o, s));
        // Entry 0 opens the list of all orders.
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(0));
        OrderActivity orders = shop.next(OrderActivity.class);
        ShopScreens.framesPass(orders); // the pager slides to the tab
        tapTheFirstGrayButton(orders);
        // Deleting removes the order from the store entirely, not just from the list.
        ShopScreens.waitFor(() -> shop.mine(shop.api.getStore().getOrders()).isEmpty());
    }

    @Test
    public void orderDetailOpensTheEvaluationWhichShowsInMyComments() throws Exception {
        shop = new ShopScreens();
        // A received order, waiting for its evaluation.
        int received = shop.placeOrder(4);
        Fragment mine = shop.mineTab();
        // Entry 4 opens the list on the awaiting-evaluation tab.
        ShopScreens.tap(((ViewGroup) mine.requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(4));
        OrderActivity orders = shop.next(OrderActivity.class);
        ShopScreens.framesPass(orders); // the pager slides to the tab
        ShopScreens.waitFor(() -> ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListShopName).stream().anyMatch(ShopScreens::onScreen));
        ShopScreens.tap(ShopScreens.row(ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListShopName).stream().filter(ShopScreens::onScreen).findFirst().get()));
        OrderDetailActivity detail = shop.next(OrderDetailActivity.class);
        TextView evaluate = detail.findViewById(R.id.activityOrderDetailBtnRed);
        // The red button carries the evaluate text only once the detail has loaded.
        ShopScreens.waitFor(() -> "立即评价".contentEquals(evaluate.getText()));
        ShopScreens.tap(evaluate);
        OrderEvaluateActivity evaluation = shop.next(OrderEvaluateActivity.class);
        ((TextView) evaluation.findViewById(R.id.activityCommentDescInput)).setText("送得很快");
        // Submitting the evaluation moves the order to status 5.
        ShopScreens.tap(evaluation.findViewById(R.id.activityCommentSubmit));
        ShopScreens.waitFor(() -> shop.statusOf(received) == 5);

        // The same mine tab, reused, opens the user's comments, which must include the text just
        // written.
        ShopScreens.tap(mine.requireView().findViewById(R.id.mineCommentLayout));
        MineCommentActivity comments = shop.next(MineCommentActivity.class);
        ShopScreens.waitFor(() -> ShopScreens.all(comments.getWindow().getDecorView(), R.id.yourCommentTv).stream()
                .anyMatch(v -> "送得很快".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void anAfterSalesComplaintNeedsAReasonAndShowsItsDetail() throws Exception {
        shop = new ShopScreens();
        int sent = shop.placeOrder(3);
        OrderDetailActivity.start(shop.app, sent);
        OrderDetailActivity detail = shop.next(OrderDetailActivity.class);
        ViewGroup products = detail.findViewById(R.id.activityOrderDetailProductLayout);
        // Both product rows must be bound before one is tapped.
        ShopScreens.waitFor(() -> products.getChildCount() == 2);
        // The locale is saved so finally restores it for later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // the refund amount is written "0,00"
        JsonArray refunds;
        try {
            // Row 0 has no complaint yet, so tapping it opens a new complaint.
            ShopScreens.tap(products.getChildAt(0));
            OrderComplainActivity complaint = shop.next(OrderComplainActivity.class);
            View submit = complaint.findViewById(R.id.activityOrderComplainSubmit);
            ShopScreens.tap(submit);
            ShopScreens.idle();
            // refunds is the store's own array, so the waitFor below sees records added to it
            // later.
            refunds = shop.mine(shop.api.getStore().getOrders()).stream()
                    .filter(o -> o.get("id").getAsInt() == sent).findFirst().get().getAsJsonArray("refundList");
            // Without a reason nothing is filed.
            assertEquals("no reason, no complaint", 0, refunds.size());

            RecyclerView photos = complaint.findViewById(R.id.activityOrderComplainImageRv);
            ShopScreens.pickPhotos(complaint, photos, 3);
            ShopScreens.tap(complaint.findViewById(R.id.activityOrderComplainReasonLayout));
            RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reason_rv);
            ShopScreens.waitFor(() -> reasons.getChildCount() > 0);
            ShopScreens.tap(reasons.getChildAt(0));
            ShopScreens.clickInDialog(R.id.dialog_reason_confirm);
            // Submits the complaint with its reason and three photos.
            ShopScreens.submitAfterOnePhotoFailed(photos, submit);
            ShopScreens.waitFor(() -> refunds.size() == 1);
        } finally {
            Locale.setDefault(locale);
        }
        // The complaint's orderInfoId lists two line ids separated by a comma.
        assertEquals(2, refunds.get(0).getAsJsonObject().get("orderInfoId").getAsString().split(",").length);
        // three photos picked in a row, three files in the bucket
        assertEquals(3, Arrays.stream(refunds.get(0).getAsJsonObject().get("img").getAsString().split(",")).distinct().count());

        // Returning to the detail makes it reload, and the complained-of row then shows its
        // complaint marker.
        shop.backTo(detail);
        ShopScreens.waitFor(() -> products.getChildAt(0).findViewById(R.id.item_shop_price_shop_cart_info_complain_layout).isShown());
        ShopScreens.tap(products.getChildAt(0));
        // With a complaint on file, the same row opens the complaint's detail instead.
        shop.next(OrderComplainDetailActivity.class);
    }
}
