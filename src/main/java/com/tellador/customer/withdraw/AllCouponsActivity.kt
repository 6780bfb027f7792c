/*
 * Screen listing the user's coupons: onCreate sets the title, a list adapter with bind and create
 * callbacks, and an empty-state view over the list, then requests the first page. loadCoupons asks
 * the repository for one page of pageSize items and, in its result callback, replaces the list on
 * page 1 or appends otherwise, then advances page.
 */
package com.tellador.customer.withdraw

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.zackratos.ultimatebar.UltimateBar
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityAllCouponsBinding
import com.tellador.customer.databinding.ItemLayoutMineCouponsBinding
import com.tellador.customer.model.WealthRepository
import com.tellador.customer.model.entity.res.CouponListResult
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import shape.drawable.builder.ShapeBuilder

/**
 * 全部卡券页面
 */
class AllCouponsActivity : BaseLifeCycleActivity() {

    /**
     * Lazy, so the binding is built on first access, which in onCreate comes after setContentView
     * has set the root view.
     */
    private val rootBinding: ActivityAllCouponsBinding by lazy {
        ActivityAllCouponsBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    lateinit var adapter: ListSimpleAdapter<CouponListResult>

    /**
     * Next page to request, starting at 1; it advances only when the repository callback runs, not
     * when the request is sent.
     */
    var page: Int = 1
    private val pageSize = 20

    private fun loadCoupons() {
        WealthRepository.getInstance().fetchCouponList(this, 0, page, pageSize) {
            // Page 1 means a fresh load, so old items are dropped before the result is added.
            if (page == 1) {
                adapter.clearItems()
            }
            adapter.appendItems(it)
            page++
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_coupons)
        if (ViewUtils.isBeforeAndroidM()) {
            UltimateBar(this).setColorStatusBar(Color.WHITE, (255 * 0.5f).toInt())
        }
        ViewUtils.setCommonTitle(this, "卡劵")
        adapter = ListSimpleAdapter(
            this, arrayListOf<CouponListResult>(), R.layout.item_layout_mine_coupons
        )
        adapter.setBindCallback { holder, item, position ->
            item ?: return@setBindCallback
            val binding = ItemLayoutMineCouponsBinding.bind(holder!!.itemView)
            binding.titleTv.text = "满减优惠卷 ${item.reduceMoney} 元"
            // Divides the span by 86,400,000, the milliseconds in a day; with whole-number times a
            // span of 2.9 days shows as 2.
            val time = (item.endTime - item.startTime) / (60 * 60 * 24 * 1000)
            binding.valideDayCountTv.text = "有效期${time}天"
            binding.useTipsTv.text = "满${item.userdMoney}使用"
            binding.descTv.text = "该优惠卷仅限酒类等指定商品使用"
        }
        adapter.setCreateCallback { holder, position ->
            val binding = ItemLayoutMineCouponsBinding.bind(holder!!.itemView)
            ShapeBuilder.create().solidColor(R.color.white).cornerRadius(2f).strokeColor(Color.TRANSPARENT).applyTo(holder.itemView)
            ShapeBuilder.create().solidColor(R.color.white).cornerRadius(13f).strokeColor(Color.TRANSPARENT).applyTo(binding.userButton)
        }
        rootBinding.myRecyclerView.layoutManager = LinearLayoutManager(this)
        rootBinding.myRecyclerView.adapter = adapter
        EmptyLayoutHelper.Builder().setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_coupnons)
            .setEmptyText("还没有领取卡券哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                val itemCount = rootBinding
                    .myRecyclerView
                    .adapter?.itemCount ?: 0
                itemCount == 0
            }
            .setAdapter(rootBinding.myRecyclerView.adapter)
            .attachToParent(rootBinding.contentFrameContainer)
        // Page is 1 here, so this first fetch clears the adapter before appending the result.
        loadCoupons()
    }


}
