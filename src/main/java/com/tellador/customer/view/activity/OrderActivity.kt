/*
 * Hosts one of three order fragments, chosen from launch extras. The companion starters pack a
 * status code and optional flags into the bundle. onCreate reads them back and picks OrderFragment
 * in list mode, SimplePromtOrderFragment in promote mode, or SingleTypeOrderFragment otherwise.
 * Each branch passes the status on as a fragment argument, and the two non-list branches also set
 * the toolbar title.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityOrderBinding
import com.tellador.customer.teachVideo.promote.SimplePromtOrderFragment
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.fragment.OrderFragment
import com.tellador.customer.view.fragment.SingleTypeOrderFragment
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher

class OrderActivity : BaseLifeCycleActivity(R.layout.activity_order) {

    /**
     * All three starters hand the same activity class to ActivityLauncher and differ only in the
     * bundle, so the keys here must match the ones onCreate reads.
     */
    companion object {
        fun startWithStatus(context: Context, status: Int) {
            ActivityLauncher.startActivityWithOptions(
                context,
                OrderActivity::class.java,
                bundleOf("status" to status)
            )
        }

        /**
         * Promote mode pins status to 1, so the promote fragment always receives status 1 on this
         * path.
         */
        fun startPromote(context: Context) {
            ActivityLauncher.startActivityWithOptions(
                context,
                OrderActivity::class.java,
                bundleOf("status" to 1, "promote" to true)
            )
        }

        fun startWithOrderList(context: Context, status: Int) {
            ActivityLauncher.startActivityWithOptions(
                context,
                OrderActivity::class.java,
                bundleOf("status" to status, "orderList" to true)
            )
        }
    }

    /**
     * The binding is built from the root view on first access, which happens inside onCreate after
     * super.onCreate has run.
     */
    private val rootBindingLazy = lazy { ActivityOrderBinding.bind(AppCompatActivityEt.getRootView(this)) }

    private val rootBinding by rootBindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 stands for a missing status and falls through to the generic title in the when below.
        val status = intent.getIntExtra("status", -1)
        // Only the presence of the key is checked, not its value, and list mode is tested before
        // promote.
        val orderList = intent.hasExtra("orderList")
        val promote = intent.getBooleanExtra("promote", false)
        if (orderList) {
            // List mode hides the included toolbar and sets no title.
            rootBinding.toolbarIn.root.visibility = View.GONE
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.fragmentContainer, OrderFragment().apply {
                arguments = bundleOf("status" to status)
            })
            beginTransaction.commit()
        } else {
            if (promote) {
                ViewUtils.setCommonTitle(this, "订单中心")
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, SimplePromtOrderFragment().apply {
                        arguments = bundleOf("status" to status, "promote" to true)
                    })
                }
            } else {
                // Statuses 0 to 5 each map to a fixed title, and anything else, including the -1
                // default, gets the generic one. For example, startWithStatus(ctx, 3) yields the
                // fourth title and a SingleTypeOrderFragment whose status argument is 3.
                val title = when (status) {
                    0 -> {
                        "全部"
                    }
                    1 -> {
                        "待付款"
                    }
                    2 -> {
                        "待发货"
                    }
                    3 -> {
                        "待收货"
                    }
                    4 -> {
                        "待评价"
                    }
                    5 -> {
                        "已完成"
                    }
                    else -> {
                        "订单"
                    }
                }
                ViewUtils.setCommonTitle(this, title)
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, SingleTypeOrderFragment().apply {
                        arguments = bundleOf("status" to status)
                    })
                }
            }
        }
    }
}
