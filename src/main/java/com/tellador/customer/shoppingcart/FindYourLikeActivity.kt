/*
 * Shows the current product in a vertical list on top and, below it, a two-column grid of related
 * products loaded by id. onCreate reads the ids and product from the intent, builds both lists,
 * then loads the grid. Grid sizes come from the screen width, and the grid's bottom spacing
 * follows the height of the bottom add-to-cart view. Grid items open the product detail or add to
 * the cart, sending users without a login token to login first. After an add, cart counts are
 * copied back into the grid items.
 */
package com.tellador.customer.shoppingcart

import android.content.Context
import android.os.Bundle
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityFindYourLikeBinding
import com.tellador.customer.model.ProductModel
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.productsearch.ShopCartsHelper
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher

class FindYourLikeActivity : BaseLifeCycleActivity() {

    /**
     * Bound lazily to the root view, so the first access must come after setContentView; in
     * onCreate the first access is setupProductRv.
     */
    private val rootBinding: ActivityFindYourLikeBinding by lazy {
        ActivityFindYourLikeBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private val cartsHelper: ShopCartsHelper = ShopCartsHelper()

    //推荐产品列表的适配器
    private var recommendAdapter: ProductRecommendAdapter? = null

    //当前商品
    private var productResult: ProductResult? = null

    /**
     * Holds either one id or the id string passed to launchWithIds; when empty, no related
     * products are requested.
     */
    private var productId: String = ""

    /**
     * Once the add succeeds the cart is reloaded; the update hook clears itself so it runs once,
     * then writes the new cart counts into the grid items and redraws them.
     */
    private fun addToCart(result: ProductResult) {
        cartsHelper.addToCart(result, this) {
            cartsHelper.loadCart(this)
            cartsHelper.onUpdated = Runnable {
                cartsHelper.onUpdated = null
                recommendAdapter?.items?.let { cartsHelper.applyCartCounts(it) }
                recommendAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecommendList() {
        val layoutManager = GridLayoutManager(this, 2)
        val list = arrayListOf<ProductResult>()
        recommendAdapter = ProductRecommendAdapter(this, list)
        //按列数平分可用宽度，余下的宽度作为两侧边距
        val kValue = DensityUtils.dp2px(5f)
        val pValue = ScreenUtil.getScreenWidth(this) - DensityUtils.dip2px(this, 15f) * 2
        val splitCount = layoutManager.spanCount
        val xValue = (pValue - kValue * (splitCount - 1)) / splitCount
        val padding = (pValue - xValue * splitCount)
        recommendAdapter?.itemWidth = xValue
        val itemDecoration =
            GridDividerItemDecoration(this, padding, padding, isHorizontal = false, parentScroll = true)
        // Each time that view's height changes, the grid's bottom spacing is set to it and the
        // decorations are invalidated so the offsets are recomputed.
        ViewUtils.observeViewHeight(this, R.id.bottomAddCardView, Consumer{
            itemDecoration.setBottomSpacing(it)
            rootBinding.recommendRv.invalidateItemDecorations()
        })
        rootBinding.recommendRv.addItemDecoration(itemDecoration)
        rootBinding.recommendRv.layoutManager = layoutManager
        rootBinding.recommendRv.adapter = recommendAdapter
        recommendAdapter?.onItemClickListener = Consumer {
            // list is the instance handed to the adapter; out-of-range positions are ignored.
            if (list.isNotEmpty() && it < list.size) {
                val find = list[it]
                ProductDetailActivity.start(this, find)
            }
        }
        recommendAdapter?.onAddCartListener = Consumer {
            // Without a login token the login screen opens and nothing is added.
            if (!MyApplication.peekInstance().hasLoginToken()) {
                with(AppCompatActivityEt) { startLogin() }
            } else {
                val find = list[it]
                addToCart(find)
            }
        }
    }


    private fun setupProductRv() {
        val data = arrayListOf<ProductResult>()
        val adapter = ListSimpleAdapter<ProductResult>(this, data, R.layout.item_layout_find_your_like_product).apply {
                setBindCallback(TopProductBinder)
            }
        rootBinding.productRv.layoutManager = LinearLayoutManager(this)
        rootBinding.productRv.adapter = adapter
    }


    private fun loadRecommendPage() {
        // The cast holds because setupProductRv installs this adapter before onCreate calls this
        // method; the current product, if present, becomes the list's only entry.
        val listData = (rootBinding.productRv.adapter as ListSimpleAdapter<ProductResult>).dataList
        productResult?.let {
            listData.add(it)
        }
        if(productId.isNotEmpty()) {
            // The response items are appended to the grid, then the grid is notified to redraw.
            ProductModel.getInstance().getProductsByIds(this, productId, Consumer {
                recommendAdapter?.appendItems(it.list)
                AdapterUtils.notifyAdapter(rootBinding.recommendRv, null)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_your_like)
        ViewUtils.setTitleText(this, "相似商品")
        intent?.apply {
            productId = getStringExtra("productId") ?: ""
            productResult = getParcelableExtra("productResult")
        }
        // Order matters: both adapters must exist before loadRecommendPage uses them, and the
        // empty view below reads the grid's adapter.
        setupProductRv()
        setupRecommendList()
        loadRecommendPage()

        EmptyLayoutHelper.Builder().setContext(this).setEmptyIconRes(R.mipmap.ic_empty_collect).setEmptyText("暂无相似商品")
                .inflateEmptyView(rootBinding.emptyLayoutContainer).setIsEmptyFunc {
                    // Empty when the grid has no adapter or zero items.
                    rootBinding.recommendRv.adapter?.itemCount ?: 0 == 0
                }.setAdapter(rootBinding.recommendRv.adapter).attachToParent(rootBinding.emptyLayoutContainer)
    }

    companion object Navigator {
        /**
         * Returns the companion itself.
         */
        val navigator: Navigator get() = this

        /**
         * 以商品id参数的形式打开相似商品界面
         */
        fun launchWithId(ctx: Context, productId: Int, productResult: ProductResult) {
            val argsData = Bundle()
            // The Int id is stored as a string under the same key launchWithIds uses, so onCreate
            // reads both the same way.
            argsData.putString("productId", productId.toString())
            argsData.putParcelable("productResult", productResult)
            ActivityLauncher.startActivityWithOptions(ctx, FindYourLikeActivity::class.java,argsData,true)
        }
        /**
         * 以商品id列表参数的形式打开相似商品界面
         */
        fun launchWithIds(ctx: Context, productIds: String, productResult: ProductResult) {
            val argsData = Bundle()
            argsData.putString("productId", productIds)
            argsData.putParcelable("productResult", productResult)
            ActivityLauncher.startActivityWithOptions(ctx, FindYourLikeActivity::class.java,argsData,true)
        }
    }
}
