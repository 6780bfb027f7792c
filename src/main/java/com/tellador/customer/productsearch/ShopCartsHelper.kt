/*
 * Wraps the ShoppingCartModel singleton for the search screen: adding products, reloading the cart
 * list, looking up per-product counts and starting checkout. loadCart stores the fetched items in
 * the model and rebuilds a productId-to-quantity map. That map is held in the companion object and
 * shared by all instances. loadCart then runs the optional onUpdated callback. applyCartCounts and
 * getCartCount read that map, so they reflect only the last successful load. The next-step button
 * either checks out every cart item or shows a dialog when the cart is empty.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.model.CallbackFactory
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.res.AddShoppingCartResult
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.model.entity.res.ShoppingCartListResult
import com.tellador.customer.model.net.LifeCycleEvent
import com.tellador.customer.shoppingcart.RequestCallback
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.subjects.PublishSubject

/**
 * 处理购物车相关的业务
 */
class ShopCartsHelper {
    private val shopCartModel: ShoppingCartModel = ShoppingCartModel.getInstance()
    /**
     * Runs after each successful loadCart, inside SafeUtils.runSafely; callers set it and clear
     * it.
     */
    var onUpdated: Runnable? = null

    /**
     * 获得购物车商品总数
     */
    fun getCartTotal() = shopCartModel.getCartSize()

    /**
     * runnable runs only in the model's success callback and may be null.
     */
    fun addToCart(productResult: ProductResult, act: Context, runnable: Runnable?) {
        shopCartModel.addToCart(
            act,
            productResult.productId,
            productResult.goodId,
            Consumer<AddShoppingCartResult> {
                runnable?.run()
            }
        )
    }


    /**
     * 获取购物车商品的列表
     */

    fun loadCart(act: AppCompatActivity) {
        val cartListCallback = object : RequestCallback<List<ShoppingCartListResult>>(act) {
            override fun onSuccess(s: String?, t: List<ShoppingCartListResult>) {
                super.onSuccess(s, t)
                // Order matters: the model is updated before the counts are rebuilt from it, and
                // both happen before onUpdated reads them.
                shopCartModel.setCartItems(t)
                loadCounts()
                SafeUtils.runSafely {
                    onUpdated?.run()
                }
            }

        }
        val lifeCycleSubject: PublishSubject<LifeCycleEvent> =
            CallbackFactory.getLifeCycleSubject(act)
        shopCartModel.getCartList(cartListCallback, lifeCycleSubject)
    }

    /**
     * 获取当前商品在购物车中的数量
     */
    fun getCartCount(productId: Int): Int {
        // An empty map, or a product that is not in the map, gives 0.
        if (cartCounts.isEmpty()) return 0
        return (cartCounts[productId] ?: 0)
    }

    private companion object {
        private val shopCartModel = ShoppingCartModel.getInstance()
        /**
         * Shared across all ShopCartsHelper instances because it lives in the companion object.
         */
        private val cartCounts = ArrayMap<Int, Int>()

        private fun loadCounts() {
            // Rebuilt from scratch each time; if two cart items share a productId, the later
            // item's number wins.
            cartCounts.clear()
            shopCartModel.getCartItems().forEach {
                cartCounts[it.getProductId()] = it.getNumber()
            }
        }
    }

    fun bindNextStep(nextStepTv: TextView, act: BaseLifeCycleActivity) {
        // The tint list is set only on API 21 and above, where backgroundTintList exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextStepTv.backgroundTintList = DrawableHelper.createColorStateList(
                DensityUtil.getColor(R.color.gray),
                DensityUtil.getColor(R.color.color_FF2B6D)
            )
        }
        nextStepTv.setOnClickListener(View.OnClickListener {
            // Checks the model's cart size at click time, not counts loaded earlier.
            if (getCartTotal() > 0) {
                checkout(act)
            } else {
                val dialog = DialogBuilder(nextStepTv.context)
                dialog.setCancelable(true)
                    .setContentLayout(R.layout.dialog_base)
                    .setViewText(R.id.dialog_base_title, "提示")
                    .setViewText(R.id.dialog_base_content, "请在购物车添加商品！")
                    .setViewText(R.id.dialog_base_confirm, "确定")
                    .showConfirmButton()
                    .setViewClickListener(
                        R.id.dialog_base_confirm
                    ) { _ -> dialog.dismiss() }
                    .setViewClickListener(
                        R.id.dialog_base_close
                    ) { _ -> dialog.dismiss() }
                    .show()
                return@OnClickListener
            }
        })
    }

    /**
     * Pairs each cart item's id, index by index, with status 1 in one update.
     * ConfirmProductActivity opens only after that update succeeds.
     */
    fun checkout(act: BaseLifeCycleActivity) {
        //全部选中并合计
        val cartIds: MutableList<Int> = ArrayList()
        val status: MutableList<Int> = ArrayList()
        shopCartModel.getCartItems().forEach {
            cartIds.add(it.getId())
            status.add(1)
        }
        val call = object : RequestCallback<EmptyResult>(act) {
            override fun onSuccess(s: String?, t: EmptyResult) {
                super.onSuccess(s, t)
                ActivityLauncher.startActivityWithOptions(act, ConfirmProductActivity::class.java)
            }
        }
        shopCartModel.updateCartStatus(cartIds, status, call, act.lifeCycleSubject)

    }

    fun applyCartCounts(data: List<ProductResult>) {
        // Writes cartCount into each product in place; products not in the cart get 0.
        if (data.isEmpty()) return
        data.forEach { pr ->
            pr.cartCount = getCartCount(pr.productId)
        }
    }
}
