/*
 * Robolectric tests that drive OrderDetailActivity through ShopScreens. Each test places an order
 * with placeOrder, opens its detail, works its buttons and dialogs, then reads the order back from
 * the API's store. The tests' status texts show what placeOrder's argument picks: 1 unpaid, 2
 * waiting to ship, 3 being delivered, 4 awaiting evaluation. The helpers support that flow: stored
 * finds the order's JSON, detail opens the screen and waits for the status text, digits reads the
 * countdown, and book sets a delivery time through the app's own API service. Direct writes to the
 * store are made inside a synchronized block on it.
 */
package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.view.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** One order's detail: its countdowns, cancel and refund, delivery time, buy again, similar products, appeal. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        // The null check keeps the @After hook from adding a NullPointerException on top of such
        // an early failure.
        if (shop != null) shop.close();
    }

    private JsonObject stored(int order) {
        // Looks the order up by id among what shop.mine returns from the store's orders.
        // findFirst().get() throws if no order has that id, which fails the test. Tests write to
        // the returned object and expect the screens to see the change, so it is used as a live
        // handle, not a copy.
        return shop.mine(shop.api.getStore().getOrders()).stream().filter(o -> o.get("id").getAsInt() == order).findFirst().get();
    }

    private OrderDetailActivity detail(int order, String status) {
        // Starts the detail from the application context, the way the list and pushes open it;
        // next then returns the activity just started.
        OrderDetailActivity.start(shop.app, order);
        OrderDetailActivity detail = shop.next(OrderDetailActivity.class);
        // Waiting on the status text means the order has loaded, so callers can read countdowns
        // and buttons right away. contentEquals is used because getText returns a CharSequence.
        ShopScreens.waitFor(() -> status.contentEquals(detail.binding.activityOrderDetailStatus.getText()));
        return detail;
    }

    private static String digits(OrderDetailActivity detail) {
        // Joins the four countdown fields, minutes first, so 14 minutes 52 seconds reads "1452".
        // Tests check only the leading two digits because seconds tick away while they run.
        return "" + detail.binding.activityOrderDetailCountdownValue1.getText()
                + detail.binding.activityOrderDetailCountdownValue2.getText()
                + detail.binding.activityOrderDetailCountdownValue3.getText()
                + detail.binding.activityOrderDetailCountdownValue4.getText();
    }

    private void book(int order, long time) throws InterruptedException {
        // Calls changeSubscribeTime with the order id and an epoch-millisecond time, and waits on
        // ApiCalls.await for the result. As a result, the booking is already in the store before
        // the detail screen opens.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .changeSubscribeTime(ApiCalls.body("id", order, "subscribeTime", time)), o, s));
    }

    @Test
    public void unpaidOrderFromTheListCountsDownItsPayDeadlineAndASentOneItsDelivery() throws Exception {
        shop = new ShopScreens();
        // The unpaid order is the one opened from the list below; the delivering order is opened
        // directly afterwards.
        shop.placeOrder(1);
        int sent = shop.placeOrder(3);
        // Entry 1 of the mine tab's order shortcuts opens the order list on its unpaid tab.
        ShopScreens.tap(((ViewGroup) shop.mineTab().requireView().findViewById(R.id.seeMyOrderListLayout)).getChildAt(1));
        OrderActivity orders = shop.next(OrderActivity.class);
        ShopScreens.framesPass(orders); // the pager slides to the tab
        // The pager keeps rows of the other tabs laid out too, so only rows on screen count.
        ShopScreens.waitFor(() -> ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListShopName).stream().anyMatch(ShopScreens::onScreen));
        // row turns the shop-name view into its whole list row, and tapping that row opens the
        // order's detail.
        ShopScreens.tap(ShopScreens.row(ShopScreens.all(orders.getWindow().getDecorView(), R.id.itemOrderListShopName).stream().filter(ShopScreens::onScreen).findFirst().get()));
        OrderDetailActivity unpaid = shop.next(OrderDetailActivity.class);
        ShopScreens.waitFor(() -> "等待支付".contentEquals(unpaid.binding.activityOrderDetailStatus.getText()));
        // The pay deadline is 15 minutes after creation, so a fresh order shows 14 as its minutes.
        // The digits double as the failure message.
        assertTrue(digits(unpaid), digits(unpaid).startsWith("14")); // 15 minutes from its creation

        assertTrue(digits(detail(sent, "正在配送中")).startsWith("24")); // 30 minutes' delivery less 5
    }

    @Test
    public void anUnpaidOrderPastItsPayDeadlineShowsNoTimeLeft() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(1);
        synchronized (shop.api.getStore()) {
            // Backdates creation by 16 minutes, one past the 15-minute deadline, under the same
            // lock the tests take for every direct store change.
            stored(order).addProperty("createTime", System.currentTimeMillis() - 16 * 60 * 1000);
        }
        // A deadline that has passed shows all zeros rather than a negative or wrapped time.
        assertEquals("0000", digits(detail(order, "等待支付")));
    }

    @Test
    public void cancellingAnUnpaidOrderAsksFirstThenCloses() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(1);
        OrderDetailActivity detail = detail(order, "等待支付");
        ShopScreens.tap(detail.binding.activityOrderDetailBtnGray);
        // Cancel dismisses the first confirmation, and the test goes on as if nothing happened.
        // Only the second tap, confirmed, cancels the order.
        ShopScreens.clickInDialog(R.id.dialog_base_cancel);
        ShopScreens.tap(detail.binding.activityOrderDetailBtnGray);
        ShopScreens.clickInDialog(R.id.dialog_base_confirm);
        ShopScreens.waitFor(detail::isFinishing);
        // Status 6 is the cancelled state. An unpaid order took no money, so no refund record may
        // appear.
        assertEquals(6, shop.statusOf(order));
        assertEquals(0, stored(order).getAsJsonArray("refundList").size());
    }

    @Test
    public void cancellingAPaidOrderRefundsIt() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(2);
        OrderDetailActivity detail = detail(order, "商家待发货");
        ShopScreens.tap(detail.binding.activityOrderDetailBtnGray);
        ShopScreens.clickInDialog(R.id.dialog_base_confirm);
        ShopScreens.waitFor(detail::isFinishing);
        // Reopening the same order shows the refunding text, and its gray button now deletes
        // instead of cancelling.
        OrderDetailActivity cancelled = detail(order, "订单已取消，正在退款中");
        assertEquals("删除订单", cancelled.binding.activityOrderDetailBtnGray.getText().toString());
    }

    @Test
    public void urgingAPaidOrderKeepsItAndCanBeDoneOnce() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(2);
        OrderDetailActivity detail = detail(order, "商家待发货");
        // On an order waiting to ship, the red button urges the shop and then closes the screen.
        ShopScreens.tap(detail.binding.activityOrderDetailBtnRed);
        ShopScreens.waitFor(detail::isFinishing);
        // The urge counter in the store reads 1 after one press.
        assertEquals(1, stored(order).get("urge").getAsInt());
        // The reopened detail hides the red button, so the shop can't be urged a second time.
        assertEquals(View.GONE, detail(order, "商家待发货").binding.activityOrderDetailBtnRed.getVisibility());
    }

    @Test
    public void aBookedOrderTakesANewDeliveryTime() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(2);
        // A time three hours ahead puts the order into the booked state that detail waits for.
        book(order, System.currentTimeMillis() + 3 * 3600 * 1000);
        OrderDetailActivity detail = detail(order, "已预约");
        ShopScreens.tap(detail.binding.activityOrderDetailBtnRed);
        // Both lists belong to the dialog the red button opened. They are looked up before idle()
        // lets them lay out their rows.
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_subscribe_date_rv);
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_subscribe_time_rv);
        ShopScreens.idle();
        // Day row 1 is the day after today. The time row picked next is its second slot, which the
        // expected value below pins to 00:05.
        ShopScreens.tap(days.getChildAt(1));
        ShopScreens.idle();
        ShopScreens.tap(times.getChildAt(1));
        ShopScreens.clickInDialog(R.id.dialog_subscribe_confirm);
        ShopScreens.waitFor(detail::isFinishing);
        // Builds the expected epoch millis for tomorrow at 00:05:00.000 in the default time zone.
        // Seconds and millis are zeroed, so the comparison is exact.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 5);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), stored(order).get("subscribeTime").getAsLong());
    }

    @Test
    public void choosingDeliveryNowEndsTheBooking() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(2);
        book(order, System.currentTimeMillis() + 3 * 3600 * 1000);
        OrderDetailActivity detail = detail(order, "已预约");
        ShopScreens.tap(detail.binding.activityOrderDetailBtnRed);
        ShopScreens.clickInDialog(R.id.dialog_subscribe_confirm); // today's first entry: deliver now
        // Status 2 is the plain waiting-to-ship state, so confirming "now" drops the booking;
        // waitFor retries until the store shows it.
        ShopScreens.waitFor(() -> shop.statusOf(order) == 2);
    }

    @Test
    public void buyingAgainPutsTheOrdersProductsInTheCart() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(4);
        // Evaluating the received order first moves it to the completed state, whose red button
        // buys the same products again.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .commentOrder(ApiCalls.body("orderId", order, "goodScore", 5, "serveScore", 5, "deliverScore", 5, "content", "好")), o, s));
        ShopScreens.tap(detail(order, "订单已完成").binding.activityOrderDetailBtnRed);
        ShopScreens.waitFor(() -> shop.peekNext(ProductCartActivity.class));
        // Compares sets of product ids, so quantities and the order of lines play no part. The
        // cart side is what mine returns from the store's carts.
        assertEquals(StreamSupport.stream(stored(order).getAsJsonArray("orderInfoList").spliterator(), false)
                        .map(l -> l.getAsJsonObject().get("productId").getAsInt()).collect(Collectors.toSet()),
                shop.mine(shop.api.getStore().getCarts()).stream().map(c -> c.get("productId").getAsInt()).collect(Collectors.toSet()));
    }

    @Test
    public void similarProductsOfAReceivedOrderShowItsProducts() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(4);
        // On an order awaiting evaluation, the gray button opens similar products rather than
        // cancelling.
        ShopScreens.tap(detail(order, "订单待评价").binding.activityOrderDetailBtnGray);
        FindYourLikeActivity similar = shop.next(FindYourLikeActivity.class);
        RecyclerView grid = similar.findViewById(R.id.recommendRv);
        // waitFor retries until the recommendation grid's adapter holds two items.
        ShopScreens.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    /** The appeal button of an order's first line, complained of and refused by the shop. */
    private TextView refusedComplaintsAppeal(int order) throws InterruptedException {
        // The id of the first product line, which the complaint names as a string.
        int line = stored(order).getAsJsonArray("orderInfoList").get(0).getAsJsonObject().get("id").getAsInt();
        // Files the complaint through the app's API service for one unit of money, and waits for
        // it, so a refund record exists before the lock below is taken.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .complainOrder(ApiCalls.body("orderId", order, "orderInfoId", "" + line, "reason", "质量问题", "money", 1)), o, s));
        synchronized (shop.api.getStore()) { // the shop refuses it
            // Sets complainStatus 4 on the first refund record, the complaint just filed, so the
            // screens treat it as refused.
            stored(order).getAsJsonArray("refundList").get(0).getAsJsonObject().addProperty("complainStatus", 4);
        }
        OrderDetailActivity.start(shop.app, order);
        ViewGroup products = shop.next(OrderDetailActivity.class).binding.activityOrderDetailProductLayout;
        // Both product rows must be bound before row 0 is tapped. Because that line has a
        // complaint, the tap opens its complaint detail, not a new complaint.
        ShopScreens.waitFor(() -> products.getChildCount() == 2);
        ShopScreens.tap(products.getChildAt(0));
        OrderComplainDetailActivity complaint = shop.next(OrderComplainDetailActivity.class);
        TextView appeal = complaint.findViewById(R.id.activity_order_complain_detail_btn_red);
        // The appeal button is returned only once it shows its appeal text, which depends on the
        // refused status loading.
        ShopScreens.waitFor(() -> "发起申诉".contentEquals(appeal.getText()));
        return appeal;
    }

    @Test
    public void aRefusedComplaintIsAppealedWithAReason() throws Exception {
        shop = new ShopScreens();
        int order = shop.placeOrder(3);
        int line = stored(order).getAsJsonArray("orderInfoList").get(0).getAsJsonObject().get("id").getAsInt();
        TextView appeal = refusedComplaintsAppeal(order);
        // The default locale is saved so finally can restore it; later tests in the same JVM would
        // otherwise format numbers with a comma.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // the refund amount is written "0,00"
        try {
            ShopScreens.tap(appeal);
            OrderServiceActivity service = shop.next(OrderServiceActivity.class);
            View submit = service.findViewById(R.id.activityOrderServiceSubmit);
            // Submitting with no reason and no photos must not add a record; the refund list still
            // holds only the complaint.
            ShopScreens.tap(submit);
            ShopScreens.idle();
            assertEquals("no reason, no appeal", 1, stored(order).getAsJsonArray("refundList").size());

            RecyclerView photos = service.findViewById(R.id.activityOrderServiceImageRv);
            // Three photos are picked into the grid before the reason, so the submit below has
            // images to upload.
            ShopScreens.pickPhotos(service, photos, 3);
            ShopScreens.tap(service.findViewById(R.id.activityOrderServiceReasonLayout));
            RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reason_rv);
            ShopScreens.waitFor(() -> reasons.getChildCount() > 0);
            ShopScreens.tap(reasons.getChildAt(0));
            ShopScreens.clickInDialog(R.id.dialog_reason_confirm);
            // submitAfterOnePhotoFailed does the final submit; the distinct image names checked
            // below show every photo still reached the store.
            ShopScreens.submitAfterOnePhotoFailed(photos, submit);
            ShopScreens.waitFor(service::isFinishing);
        } finally {
            Locale.setDefault(locale);
        }
        // The appeal is the second refund record, after the complaint. Type 3 marks it, and it
        // refers to the same product line as the complaint.
        JsonObject appealed = stored(order).getAsJsonArray("refundList").get(1).getAsJsonObject();
        assertEquals(3, appealed.get("type").getAsInt());
        assertEquals("" + line, appealed.get("orderInfoId").getAsString());
        // three photos picked in a row, three files in the bucket
        assertEquals(3, Arrays.stream(appealed.get("img").getAsString().split(",")).distinct().count());
    }

    @Test
    public void aCameraPhotoTakenWhileTheAppealScreenWasRecreatedReachesTheGrid() throws Exception {
        shop = new ShopScreens();
        // Both permissions are granted up front, so picking the camera starts it instead of
        // asking.
        shadowOf(shop.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app-wide context and the FileProvider's folders are one per process: an earlier test's hold its cache folder, not this one's
        Field context = Class.forName("com.ixsatix.bclient.stores.enhance.AppContextHolderKt").getDeclaredField("app");
        // The field is private, so access is opened before it is written.
        context.setAccessible(true);
        // It is a static field, hence the null target; it now holds this test's application.
        context.set(null, shop.app);
        // FileProvider keeps its path roots in the static sCache map, filled under an earlier
        // test's application. Clearing it makes them be built again for this one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Places a delivering order, has its complaint refused and taps the appeal, landing on the
        // appeal screen.
        ShopScreens.tap(refusedComplaintsAppeal(shop.placeOrder(3)));
        OrderServiceActivity service = shop.next(OrderServiceActivity.class);
        ShopScreens.tap(((RecyclerView) service.findViewById(R.id.activityOrderServiceImageRv)).getChildAt(0)); // the add cell
        // Choosing the camera starts an activity for a result instead of showing a picker.
        ShopScreens.clickInDialog(R.id.dialog_image_choose_camera);
        // The intent the screen hands to a camera app; its EXTRA_OUTPUT Uri is where the photo is
        // expected.
        Intent camera = shadowOf(service).getNextStartedActivityForResult().intent;
        // the camera's JPEG at its Uri: the app's FileProvider gives its name and type, its bytes come from here (the
        // provider's file streams can't be closed under Robolectric on JDK 17 while java.io isn't opened to it)
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small real JPEG, 40 by 30 at quality 80, so anything that decodes the photo gets valid
        // data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // Each open of the Uri gets a fresh stream over the same bytes, so the photo can be read
        // more than once.
        shadowOf(shop.app.getContentResolver()).registerInputStreamSupplier(
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), () -> new ByteArrayInputStream(jpeg.toByteArray()));
        OrderServiceActivity recreated = shop.recreate(service); // while the camera app was open
        RecyclerView photos = recreated.findViewById(R.id.activityOrderServiceImageRv);
        // The result carries no data intent, so the recreated screen can find the photo only
        // through the Uri it asked for before it was recreated.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        ShopScreens.waitFor(() -> photos.getAdapter().getItemCount() == 2); // the photo and the add cell
    }
}
