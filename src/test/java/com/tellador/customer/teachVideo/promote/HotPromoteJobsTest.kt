/*
 * Drives the hot-promotion screens, opened from the first main tab, under Robolectric with a
 * TeachingScreens harness and the store behind shop.api. confirmOneProduct walks from the
 * promotion entry through picking a product to the confirm screen; the tests continue from there
 * or from their own picks to the pay screen, the order list and the order detail. Tests that add
 * products or orders to the store remove them in a finally block, so the seeded list is as before
 * for the next test. The private tap sends a real touch down and up through the window for the one
 * list row that needs it.
 */
package com.tellador.customer.teachVideo.promote

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.function.IndustryTabMainFragment
import com.tellador.customer.view.ShopScreens
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.PayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.StandInApi

/** Hot promotion from the peer tab: picking its products, the order it makes, paying it and the order list. */
@RunWith(RobolectricTestRunner::class)
class HotPromoteJobsTest {
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    /** The peer tab's promotion entry opens the promotion screen; one of its first product is picked and confirmed. */
    private fun TeachingScreens.confirmOneProduct(): Pair<HotPromoteActivity, ConfirmProductActivityEt> {
        // The first main tab's promotion image opens HotPromoteActivity; idle(300) lets the start
        // run.
        ShopScreens.tap(mainTab(0).shown<IndustryTabMainFragment>().single().requireView().findViewById<View>(R.id.newPromptIv)); idle(300)
        val promote = next(HotPromoteActivity::class.java)
        // One tap on row 0's plus sign picks one unit of the first product.
        ShopScreens.tap(row(promote.findViewById<RecyclerView>(R.id.recyclerView), 0).findViewById<View>(R.id.plusImgIv))
        ShopScreens.tap(promote.findViewById<View>(R.id.submit)); idle(300)
        // The promotion screen is returned as well, because one test later opens the order list
        // from it.
        return promote to next(ConfirmProductActivityEt::class.java)
    }

    @Test
    fun aPickedProductBecomesAnUnpaidPromotionOrderListedWithTheOrders() = with(screens) {
        // An address is added first, so confirming is not stopped by the address dialog that the
        // last test expects.
        ShopScreens.addAddress()
        val (promote, confirm) = confirmOneProduct()
        // Confirming creates the order in the store and opens the pay screen for it.
        ShopScreens.tap(confirm.findViewById<View>(R.id.activity_confirm_product_btn)); idle()
        val pay = next(PayActivity::class.java)
        val order = synchronized(shop.api.store) { shop.mine(shop.api.store.activityOrders).single() }
        // The pay screen is opened for the order just stored, named by its id in the orderId
        // extra; 0 is the fallback when the extra is absent.
        assertEquals(order.get("id").asInt, pay.intent.getIntExtra("orderId", 0))
        ShopScreens.tap(pay.findViewById<View>(R.id.activityPayCheckWechat))
        ShopScreens.tap(pay.findViewById<View>(R.id.activityPayConfirm)); idle()
        // Paying through WeChat does not complete here: the screen reports it with a toast and the
        // order stays at status 1.
        assertEquals("支付未完成，订单仍待付款", ShadowToast.getTextOfLatestToast())
        assertEquals(1, order.get("status").asInt)

        // The promotion screen's order link opens the orders list, whose first row is this order.
        ShopScreens.tap(promote.findViewById<View>(R.id.seeOrderDetailLayout)); idle(300)
        val orders = next(OrderActivity::class.java)
        val shown = texts(row(orders.findViewById(R.id.recyclerView), 0))
        // The row shows the order as unpaid and summarises its single product.
        assertTrue(shown.toString(), "待付款" in shown && "啤酒整箱等...1件商品" in shown)
        // Uses the touch-based tap below rather than ShopScreens.tap, so the row is reached as a
        // real finger press through the window.
        tap(row(orders.findViewById(R.id.recyclerView), 0))
        val detail = next(PromptOrderDetailActivity::class.java)
        ShopScreens.waitFor { "啤酒整箱" in texts(detail.window.decorView) }
    }

    /** A finger's tap in the middle of the view, through the window as Android delivers it. */
    private fun tap(v: View) {
        // Window coordinates of the view's top-left corner.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The centre point: a view at (0, 400) that is 1080 by 200 pixels is tapped at (540, 500).
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        // A down and then an up at the same time and place, sent to the root view, so the window
        // routes both to whatever view lies under that point.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        screens.idle(300)
    }

    @Test
    fun twoProductsPastTheirFirstOrderCountsCostTheFirstOrderPriceOnlyForThoseCounts() = with(screens) {
        ShopScreens.addAddress()
        val store = shop.api.store
        // the cola is listed a few rows below the beer: scrolling to it takes the beer's row off the screen
        val (others, cola) = synchronized(store) {
            // Each product gets fresh ids and is appended to the store's promotion products, after
            // those already seeded.
            fun product(name: String) = StandInApi.obj("id" to store.id(), "productId" to store.id(), "name" to name, "img" to "img/p2.png", "url" to "video/promo2.mp4",
                "price" to 48.0, "finalPrice" to 40.0, "number" to 100, "count" to 1, "originalCount" to 1, "restrictCount" to 10).also { store.activityProducts += it }
            // Three filler products and then the cola, so the cola sits far enough down the list
            // to push the beer's row off the screen.
            listOf("雪碧整箱", "矿泉水整箱", "苏打水整箱").map { product(it) } to product("可乐整箱")
        }
        try {
            ShopScreens.tap(mainTab(0).shown<IndustryTabMainFragment>().single().requireView().findViewById<View>(R.id.newPromptIv)); idle(300)
            val promote = next(HotPromoteActivity::class.java)
            val list = promote.findViewById<RecyclerView>(R.id.recyclerView)
            // Three units of the beer in row 0.
            repeat(3) { ShopScreens.tap(row(list, 0).findViewById<View>(R.id.plusImgIv)) }
            // Row others.size + 1, here 4, is the cola: it comes after the beer in row 0 and the
            // three fillers in rows 1 to 3.
            repeat(2) { ShopScreens.tap(row(list, others.size + 1).findViewById<View>(R.id.plusImgIv)) }
            ShopScreens.tap(promote.findViewById<View>(R.id.submit)); idle(300)
            val confirm = next(ConfirmProductActivityEt::class.java)
            val products = confirm.findViewById<RecyclerView>(R.id.activity_confirm_product_shopping_cart_list)
            // On the confirm screen the cola is the second line, after the beer.
            assertTrue(texts(row(products, 1)).toString(), "可乐整箱" in texts(row(products, 1)))
            // The total appears after the screen has loaded prices, so the test waits for 280
            // rather than reading it at once.
            ShopScreens.waitFor { confirm.findViewById<TextView>(R.id.totalPriceTv).text.toString() == "280" }
            ShopScreens.tap(confirm.findViewById<View>(R.id.activity_confirm_product_btn)); idle()
            val pay = next(PayActivity::class.java)
            // The same total reaches the pay screen, written with two decimals, and the stored
            // order's price, checked to within 0.001.
            assertEquals("280.00", pay.findViewById<TextView>(R.id.activityPayPrice).text.toString())
            assertEquals(280.0, synchronized(store) { shop.mine(store.activityOrders).single().get("price").asDouble }, 0.001)
        } finally {
            // All four added products are removed even if an assertion fails.
            synchronized(store) { store.activityProducts -= others + cola }
        }
    }

    @Test
    fun countsOfAProductsKindsScrolledOutOfThePanelStayInTheOrder() = with(screens) {
        val store = shop.api.store
        val kinds = listOf("果汁橙味", "果汁苹果味", "果汁葡萄味")
        val (juice, before) = synchronized(store) {
            // A product with three kinds, each kind with its own stock and counts, put first so
            // the panel opened from row 0 is this one's.
            StandInApi.obj("id" to store.id(), "productId" to store.id(), "name" to "果汁组合", "img" to "img/p3.png", "url" to "video/promo3.mp4",
                "price" to 30.0, "finalPrice" to 25.0, "number" to 100, "count" to 1, "originalCount" to 1, "restrictCount" to 10,
                "productList" to StandInApi.array(kinds.map { StandInApi.obj("productId" to store.id(), "name" to it, "img" to "img/p3.png",
                    "price" to 30.0, "finalPrice" to 25.0, "number" to 50, "count" to 1, "originalCount" to 1, "restrictCount" to 10) })
            ).also { store.activityProducts.add(0, it) } to // first: the panel's choice goes to the list's first row
                // an earlier promotion order: the kinds' least and most counts are checked on this one
                StandInApi.obj("id" to store.id(), "userId" to store.userByTel(shop.tel)!!.get("id").asInt, "status" to 2).also { store.activityOrders += it }
        }
        try {
            ShopScreens.tap(mainTab(0).shown<IndustryTabMainFragment>().single().requireView().findViewById<View>(R.id.newPromptIv)); idle(300)
            val promote = next(HotPromoteActivity::class.java)
            // The plus sign on a product with kinds opens the kinds panel instead of adding a
            // unit.
            ShopScreens.tap(row(promote.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.plusImgIv)); idle(300)
            val panel = promote.findViewById<RecyclerView>(R.id.selectProductList)
            // The panel has loaded once its adapter lists all three kinds.
            ShopScreens.waitFor { panel.adapter!!.itemCount == kinds.size }
            // two of the first kind, then the list scrolled on to the last kind, none of which is taken
            repeat(2) { ShopScreens.tap(row(panel, 0).findViewById<View>(R.id.productAddImgIv)) }
            // Fetching the last row scrolls the panel to it without changing any count.
            row(panel, kinds.size - 1)
            ShopScreens.tap(promote.findViewById<View>(R.id.submitButton)); idle(300)
            // Submitting the panel closes it and passes the picked counts to the list.
            assertFalse("the panel takes the choice and closes", panel.isShown)
            ShopScreens.tap(promote.findViewById<View>(R.id.submit)); idle(300)
            // The confirm screen's intent carries the order lines as a parcelable list under
            // orderInfos.
            val lines = next(ConfirmProductActivityEt::class.java).intent.getParcelableArrayListExtra<CreateOrderParam.FullOrderInfo>("orderInfos")!!
            // Only the first kind, with its two units, is ordered; the kinds scrolled past add no
            // line.
            assertEquals(listOf(kinds[0] to 2), lines.map { it.title to it.number })
        } finally {
            // The product and the earlier order are removed from the store whatever the outcome.
            synchronized(store) { store.activityProducts -= juice; store.activityOrders -= before }
        }
    }

    @Test
    fun withoutAnAddressTheConfirmScreenAsksForOneAndOrdersNothing() = with(screens) {
        // No address is added here, unlike the first test.
        val (_, confirm) = confirmOneProduct()
        ShopScreens.tap(confirm.findViewById<View>(R.id.activity_confirm_product_btn)); idle()
        // Confirming without an address shows a dialog asking for one.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("请选择收货地址！"))
        // generateSequence drains every activity the app has started, stopping at the first null,
        // and none of them may be the pay screen.
        assertFalse(generateSequence { shadowOf(shop.app).nextStartedActivity }.any { it.component?.className == PayActivity::class.java.name })
        // No promotion order was stored for the user.
        assertTrue(synchronized(shop.api.store) { shop.mine(shop.api.store.activityOrders).isEmpty() })
    }
}
