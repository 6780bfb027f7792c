/*
 * Shows product search results passed in by startSearchResult and lets the user search again,
 * switch result pages, add items to the cart and go on to checkout. onCreate sets up the list
 * adapter, fills it from the "data" extra, attaches the page-option listeners and registers with
 * EventBus; onDestroy unregisters. Cart state lives in a ShopCartsHelper. updateCartCount reloads
 * the cart, and a one-shot onUpdated runnable then refreshes the count text and copies each
 * product's cart count into the list. Cart-change events reload the cart after a short delay.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.SearchBundleData
import com.tellador.customer.model.entity.eventbus.UpdateShopCartListEvent
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//搜索商品结果页面
class ProductSearchResultActivity : BaseLifeCycleActivity() {
    /**
     * Supplies the per-product cart counts that the bind callback shows; its count map is shared
     * by every ShopCartsHelper.
     */
    private val cartHelper = ShopCartsHelper()

    /**
     * Page sent by searchProducts; onCreate sets it to 1 and ViewSelectionClickListener sets it to
     * the option's index plus one.
     */
    private var page = 1
    private lateinit var adapter: ListSimpleAdapter<ProductResult>
    private var searchEditText: EditText? = null
    private var searchTextView: TextView? = null
    private var resultRecyclerView: RecyclerView? = null

    private var searchOptionsLayout: LinearLayout? = null
    private var itemCountView: TextView? = null
    private var nextStepView: TextView? = null
    private var backImageView: ImageView? = null


    companion object ProductSearchResultNavigator {
        fun startSearchResult(ctx: Context, data: SearchBundleData) {
            val intent = Bundle().apply {
                // The key "data" must match the one onCreate reads with getParcelableExtra.
                putParcelable("data", data)
            }
            ActivityLauncher.startActivityWithOptions(
                ctx,
                ProductSearchResultActivity::class.java,
                intent,
                false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search_result)
        searchEditText = findViewById(R.id.searchEt)
        searchTextView = findViewById(R.id.searchText)
        resultRecyclerView = findViewById(R.id.recyclerView)
        searchOptionsLayout = findViewById(R.id.searchOptionsLL)
        itemCountView = findViewById(R.id.itemCountsTv)
        nextStepView = findViewById(R.id.nextStepTv)
        backImageView = findViewById(R.id.commonBackIv)
        backImageView?.setOnClickListener {
            onBackPressed()
        }

        adapter = ListSimpleAdapter(this, mutableListOf(), R.layout.item_layout_search_result)
        resultRecyclerView?.adapter = adapter
        resultRecyclerView?.layoutManager = LinearLayoutManager(this)

        // Binds one row. The cart badge shows only when cartCount is above zero, so 2 shows "2"
        // and 0 hides it. Tapping the add button adds the product and then reloads cart counts
        // through updateCartCount.
        adapter.setBindCallback { viewHolder, data, position ->
            if (viewHolder == null || data == null) return@setBindCallback
            val imageView = viewHolder.findView<ImageView>(R.id.imgIv)
            val titleView = viewHolder.findView<TextView>(R.id.productTitleTv)
            val priceView = viewHolder.findView<TextView>(R.id.priceTv)
            val soldCountLabelView = viewHolder.findView<TextView>(R.id.soldCountLabelV)
            val addCartCountIv = viewHolder.findView<TextView>(R.id.addCartCountIv)
            //设置加入标识
            if (data.cartCount > 0) {
                addCartCountIv.text = "${data.cartCount}"
                addCartCountIv.visibility = View.VISIBLE
            } else {
                addCartCountIv.visibility = View.GONE
            }
            val addToCartView = viewHolder.findView<View>(R.id.addToCartIv)
            addToCartView.setOnClickListener(null)
            addToCartView.setOnClickListener {
                cartHelper.addToCart(data, it.context as BaseLifeCycleActivity) {
                    updateCartCount()
                }
            }
            ImageLoaderProxy.instance.loadImage(imageView, data.img)
            titleView.text = data.name
            // The price is shown as its raw value after a ¥ prefix, with no number formatting.
            priceView.text = "¥"+data.price
            soldCountLabelView.text = ""
            soldCountLabelView.text = MyApplication.peekInstance().getString(R.string.text_sold_count_format,data.number)
        }
        val bundle = intent?.getParcelableExtra<SearchBundleData?>("data")
        if (bundle != null) {
            searchEditText?.setText(bundle.keyword)
            // Puts the cursor after the keyword; a null keyword puts it at 0.
            searchEditText?.setSelection(bundle.keyword?.length ?: 0)
            // The initial results fill the list only when they are non-empty; a null or empty list
            // leaves the adapter empty.
            bundle.products?.let {
                if (it.isNotEmpty()) {
                    adapter.clearItems()
                    adapter.insertItems(it, 0)
                }
            }
        }
        // Each option child gets its own listener, but all listeners share one views array. The
        // loop fills that array, so it is complete by the time any click arrives.
        searchOptionsLayout?.let { ll ->
            val views = arrayOfNulls<View>(ll.childCount)
            val size = views.size
            for (childIndex in 0 until ll.childCount) {
                views[childIndex] = ll.getChildAt(childIndex)
                ll.getChildAt(childIndex).setOnClickListener(
                    ViewSelectionClickListener(
                        views,
                        size,
                        this
                    )
                )
            }
            page = 1
            // The first option starts selected to match page = 1.
            views[0]?.isSelected = true
        }
        searchTextView?.setOnClickListener {
            searchProducts(page)
        }
        // bindNextStep also calls updateCartCount, so the first cart load starts here.
        bindNextStep()
        EventBusUtils.register(this)
    }

    /**
     * 更新购物车商品总数
     */
    private fun updateCartCount() {
        // Formats the count tip and colours the digits of total starting at index 3; for total 12
        // the span covers indices 3 to 5. This offset assumes the number begins at the fourth
        // character of the formatted string.
        val consumer = Consumer<Int> { total ->
            val tip = this.getString(R.string.has_select_count_products, total)
            val spannableStyleBuilder =
                SpannableStringBuilder().append(tip).apply {
                    setSpan(
                        ForegroundColorSpan(DensityUtil.getColor(R.color.color_FF2B6D)),
                        3,
                        total.toString().length + 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            itemCountView?.text = spannableStyleBuilder.toString()
        }
        // The request starts before onUpdated is assigned; the runnable is read only when the load
        // succeeds.
        cartHelper.loadCart(this)
        // One-shot: the runnable clears itself. Later loads, such as the delayed one from
        // onFlushHotClassicEvent, then refresh the shared counts without touching this screen's
        // text or list.
        cartHelper.onUpdated = Runnable {
            consumer.accept(cartHelper.getCartTotal())
            cartHelper.onUpdated = null
            // Counts are written into the adapter's own items, and then the whole list is redrawn.
            cartHelper.applyCartCounts(adapter.dataList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sends the current edit text with the activity's page field. A null or empty result keeps the
     * existing list. Otherwise the list is replaced, and each product gets its cart count before
     * insertion.
     */
    private fun searchProducts(page: Int) {
        ProductSearchHelper.searchProducts(
            this,
            (searchEditText?.text.toString()), this.page, { data ->
                val queryResult = data.products
                if (queryResult.isNullOrEmpty()) return@searchProducts
                adapter.clearItems()
                cartHelper.applyCartCounts(queryResult)
                adapter.insertItems(queryResult, 0)
            })
    }

    private fun bindNextStep() {
        updateCartCount()
        nextStepView?.let {
            cartHelper.bindNextStep(it, this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Runs on the main thread for each cart-list update event and reloads the cart after a 200 ms
     * delay through RxUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlushHotClassicEvent(event: UpdateShopCartListEvent) {
        RxUtils.scheduleDelayed(200L) {
            cartHelper.loadCart(this)
        }
    }

    /**
     * Makes the option children act as single-choice tabs, each of which picks a result page.
     */
    class ViewSelectionClickListener(
        private val views: Array<View?>,
        private val count: Int,
        private val activity: ProductSearchResultActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            v ?: return
            // The page is the option's position plus one, so the third option gives page 3.
            activity.page = views.indexOf(v) + 1
            val hasSelected = v.isSelected
            v.isSelected = true
            // A search is sent only when the tapped option was not already selected, so repeated
            // taps do not repeat the request.
            if (!hasSelected) {
                activity.searchProducts(activity.page)
            }
            // Deselects every other option so that only one stays selected.
            for (index in 0 until count) {
                if (views[index] == v) continue
                views[index]?.isSelected = false
            }
        }
    }
}
