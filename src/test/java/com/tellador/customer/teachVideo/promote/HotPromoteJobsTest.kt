package com.tellador.customer.teachVideo.promote

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.function.IndustryTabMainFragment
import com.tellador.customer.view.ShopScreens
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.PayActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Hot promotion from the peer tab: picking its products, the order it makes, paying it and the order list. */
@RunWith(RobolectricTestRunner::class)
class HotPromoteJobsTest {
    private val screens = TeachingScreens()

    /** The shared player is one per process: the one an earlier test made holds that test's application, which this screen's release can't unregister from. */
    @Before
    fun forgetSharedPlayer() = LessonListPlayAdapterHelper::class.java.getDeclaredField("sharedExoPlayer").apply { isAccessible = true }.set(null, null)

    @After
    fun close() = screens.close()

    /** The peer tab's promotion entry opens the promotion screen; one of its first product is picked and confirmed. */
    private fun TeachingScreens.confirmOneProduct(): Pair<HotPromoteActivity, ConfirmProductActivityEt> {
        mainTab(0).shown<IndustryTabMainFragment>().single().requireView().findViewById<View>(R.id.newPromptIv).performClick(); idle(300)
        val promote = next(HotPromoteActivity::class.java)
        row(promote.findViewById<RecyclerView>(R.id.recyclerView), 0).findViewById<View>(R.id.plusImgIv).performClick()
        promote.findViewById<View>(R.id.submit).performClick(); idle(300)
        return promote to next(ConfirmProductActivityEt::class.java)
    }

    @Test
    fun aPickedProductBecomesAnUnpaidPromotionOrderListedWithTheOrders() = with(screens) {
        ShopScreens.addAddress()
        val (promote, confirm) = confirmOneProduct()
        confirm.findViewById<View>(R.id.activity_confirm_product_btn).performClick(); idle()
        val pay = next(PayActivity::class.java)
        val order = synchronized(shop.api.store) { shop.mine(shop.api.store.activityOrders).single() }
        assertEquals(order.get("id").asInt, pay.intent.getIntExtra("orderId", 0))
        pay.findViewById<View>(R.id.activityPayCheckWechat).performClick()
        pay.findViewById<View>(R.id.activityPayConfirm).performClick(); idle()
        assertEquals("支付未完成，订单仍待付款", ShadowToast.getTextOfLatestToast())
        assertEquals(1, order.get("status").asInt)

        promote.findViewById<View>(R.id.seeOrderDetailLayout).performClick(); idle(300)
        val orders = next(OrderActivity::class.java)
        val shown = texts(row(orders.findViewById(R.id.recyclerView), 0))
        assertTrue(shown.toString(), "待付款" in shown && "啤酒整箱等...1件商品" in shown)
    }

    @Test
    fun withoutAnAddressTheConfirmScreenAsksForOneAndOrdersNothing() = with(screens) {
        val (_, confirm) = confirmOneProduct()
        confirm.findViewById<View>(R.id.activity_confirm_product_btn).performClick(); idle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("请选择收货地址！"))
        assertFalse(generateSequence { shadowOf(shop.app).nextStartedActivity }.any { it.component?.className == PayActivity::class.java.name })
        assertTrue(synchronized(shop.api.store) { shop.mine(shop.api.store.activityOrders).isEmpty() })
    }
}
