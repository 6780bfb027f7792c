/*
 * Hosts a ConvenienceStoresFragment in a full-screen frame under a transparent status bar, passes
 * the window's top inset on to it, and, for an order id from the launch or a later intent, opens
 * order details when the cancellation check says so.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.tellador.customer.R
import com.tellador.customer.orderslist.OrdersProcessEr
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.fragment.ConvenienceStoresFragment
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 商超容器：承载 [ConvenienceStoresFragment]，并把顶部 inset 下发给它。
 */
class ConvenienceStoresActivity : BaseLifeCycleActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so inset callbacks arriving after destruction do
     * nothing.
     */
    private var insetTopListener: ((Int) -> Unit)? = null

    /**
     * Opens order details only when the check reports the order cancelled; with no extra the id is
     * -1 and still goes to the check.
     */
    private fun resolveOrderId(orderId: Int) {
        OrdersProcessEr.checkOrderCancelled(this, orderId) { isCancelled ->
            if (isCancelled) {
                OrderDetailActivity.start(this, orderId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = DensityUtil.createFrameLayout(this) {
            it.layoutParams = DensityUtil.createLayoutParams(
            it,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        }.also {
            it.clipChildren = false
            // This id is the container the fragment transaction below adds into.
            it.id = R.id.contentFrameContainer
            it.fitsSystemWindows = true
        }
        setContentView(root)
        StatusBarUtils.setTransparentStatusBar(window)

        // The latest inset is also kept in the intent extras under insetTop, and each attached
        // ConvenienceStoresFragment is told directly.
        insetTopListener = { insetTop ->
            intent?.putExtra("insetTop", insetTop)
            supportFragmentManager.fragments.forEach { f ->
                if (f is ConvenienceStoresFragment) {
                    f.insertTopChanged(insetTop)
                }
            }
        }
        ViewUtils.setActivityTopInsetListener(this) { insetTop ->
            insetTopListener?.invoke(insetTop)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.contentFrameContainer, ConvenienceStoresFragment(), null)
            .commit()
        // The launch order id is read 250 ms later, after the fragment add has been committed.
        RxUtils.scheduleDelayed(250) {
            val orderId = intent?.getIntExtra("orderId", -1) ?: -1
            resolveOrderId(orderId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        insetTopListener = null
    }

    /**
     * A new intent runs the same check, but the stored intent is not replaced here, so the delayed
     * read in onCreate still uses the first one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val orderId = intent?.getIntExtra("orderId", -1) ?: -1
        resolveOrderId(orderId)
    }
}
