/*
 * Shows one product's detail screen. onCreate reads a YouLikeResult or ProductResult from the
 * Intent, merges the two through ProductInfo, fetches the full product for its favorite state, and
 * fills the image, title, price and parameter rows. Offsets from the collapsing AppBarLayout are
 * compared with ranges built from the image, title and parameter heights; the result picks one of
 * three tabs, and tapping a tab moves the bar to that tab's offset. ShoppingCartPresenter loads
 * and changes the cart and calls back showCartItemsList, which updates the count badge and the
 * cart counts of the recommended items. EventBus is registered in onCreate and unregistered in
 * onDestroy; favorite changes are flushed as an event in onPause.
 */
package com.tellador.customer.shoppingcart

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.app.MyApplication
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.callback.CartItemsView
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ProductModel
import com.tellador.customer.model.entity.eventbus.FlushProductCollectListEvent
import com.tellador.customer.model.entity.eventbus.PayActionEvent
import com.tellador.customer.model.entity.res.CollectListResult
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.entity.res.YouLikeResult
import com.tellador.customer.share.ThirdPartyShareHelper
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.dp2px
import com.tellador.customer.util.getRealScreenWidth
import com.tellador.customer.util.getScreenWidth
import com.tellador.customer.util.isNotEmptyCollection
import com.tellador.customer.util.log.LogUtil
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.PersonItemView
import com.ixsatix.bclient.stores.enhance.dp
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements CartItemsView so the presenter can push cart results back to this screen. Implements
 * ActivityResultListener so one block can be hooked into onActivityResult.
 */
class ProductDetailActivity : BaseLifeCycleActivity(), CartItemsView,
    ActivityResultListener {

    companion object {
        @JvmStatic
        fun start(ctx: Context, bundleProductResult: ProductResult) {
            // Stores the product under the key "ProductResult", which onCreate reads back with
            // getParcelableExtra. The last argument, false, goes straight to ActivityLauncher.
            ctx.run {
                val bundle = Bundle()
                bundle.putParcelable("ProductResult", bundleProductResult)
                ActivityLauncher.startActivityWithOptions(
                    this,
                    ProductDetailActivity::class.java,
                    bundle,
                    false
                )
            }
        }
    }

    /**
     * Read-only merge of the two possible sources. The numeric getters use elvis chains, so they
     * fall through to product whenever the youLike value is null. The string getters use youLike
     * whenever it is set, even if that field is null. Ids default to -1, price to 0.0 and strings
     * to empty, so callers never get null.
     */
    class ProductInfo {
        private var youLike: YouLikeResult? = null
        private var product: ProductResult? = null
        /**
         * Written only by updateCartNumber. clear() does not reset it.
         */
        private var cartNumber: Int = 0

        val goodId: Int
            get() = youLike?.goodId ?: product?.goodId ?: -1


        val productId: Int
            get() = youLike?.productId ?: product?.productId ?: -1

        val price: Double
            get() = youLike?.price ?: product?.price ?: 0.0

        val img: String
            get() = if (youLike != null) youLike?.img.nullToEmpty() else product?.img.nullToEmpty()

        val name: String
            get() = if (youLike != null) youLike?.name.nullToEmpty() else product?.name.nullToEmpty()

        val unit: String
            get() = if (youLike != null) youLike?.unit.nullToEmpty() else product?.unit.nullToEmpty()

        val brand: String
            get() = if (youLike != null) youLike?.brand.nullToEmpty() else product?.brand.nullToEmpty()

        val parameter: String
            get() = if (youLike != null) youLike?.parameter.nullToEmpty() else product?.parameter.nullToEmpty()


        /**
         * Called from onDestroy. Afterwards every getter returns its default value.
         */
        fun clear() {
            youLike = null
            product = null
        }

        /**
         * Replaces both sources together. Passing null for one makes every getter read the other.
         */
        fun setData(_youLike: YouLikeResult?, productResult: ProductResult?) {
            youLike = _youLike
            product = productResult
        }

        /**
         * Ignored unless the id matches the current productId. For example, productId 42 with
         * sampleProductId 7 leaves cartNumber unchanged.
         */
        fun updateCartNumber(sampleProductId: Int, n: Int) {
            if (sampleProductId == productId) {
                cartNumber = n
            }
        }

        val cartNumberValue: Int
            get() = cartNumber

        private fun String?.nullToEmpty(): String = this ?: ""
    }


    private var toolbarLayout: ViewGroup? = null
    private var productInfoLayout: ViewGroup? = null

    private var appBarLayout: AppBarLayout? = null

    /**
     * Top system inset from the inset listener. Subtracted from the tab-0 scroll target in
     * tabOffsetCalculator.
     */
    private var topOffset: Int = 0

    /**
     * Refilled by setData in onCreate and again in loadProductData, so later getters see the same
     * sources.
     */
    private val productInfo: ProductInfo = ProductInfo()

    /**
     * ProductModel singleton used for the detail request and for the recommendation request.
     */
    private val cartManager = ProductModel.getInstance()

    private var nestedScrollView: NestedScrollView? = null

    //加入购物车
    private var addCartTv: TextView? = null
    private var addCartBtnFl: View? = null

    //分享
    private var shareBtnFl: View? = null

    //文字
    private var addCartBtn: TextView? = null
    private var shareBtn: TextView? = null

    //返回按钮
    private var backIv: ImageView? = null
    private var collectIv: ImageView? = null

    //购物车数量
    private var addIv: ImageView? = null
    private var minusIv: ImageView? = null

    //去结算按钮
    private var goToPayTv: TextView? = null
    private var cartCountTv: TextView? = null

    //推荐
    private var recommendAdapter: ProductRecommendAdapter? = null
    private var recommendRv: RecyclerView? = null

    /** TabView列表  */
    private val tabViews: MutableList<TextView> = mutableListOf()

    /**
     * Maps a tab index to an AppBarLayout offset. Built in onCreate from the measured heights and
     * set to null in onDestroy, after which onTabClicked returns early.
     */
    private var tabOffsetCalculator: ((Int) -> Int)? = null

    /**
     * Index 0 is the dark arrow, shown with visible tabs on a white toolbar. Index 1 is the white
     * round arrow, shown with a transparent toolbar. Both are filled on an IO thread, so they can
     * still be null when the first offset callback arrives.
     */
    private val arrowDrawables = arrayOfNulls<Drawable>(2)

    private var productImgBgView: View? = null

    /**
     * The pending decode of the default image. Disposed before each new decode and in onDestroy.
     */
    private var loadImageDisposable: Disposable? = null
    private var shareHelper: ThirdPartyShareHelper? = null

    /**
     * Set after a successful favorite or unfavorite. onPause posts FlushProductCollectListEvent
     * once and then clears the flag.
     */
    private var needRefresh: Boolean = false
    private val presenter: ShoppingCartPresenter = ShoppingCartPresenter(this)
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 formats as "12.5" and
     * 12.0 as "12".
     */
    private val priceFormat = DecimalFormat("#.##")
    /**
     * A single slot: a later addActivityResultListener call replaces the earlier block, and
     * passing null removes it.
     */
    private var activityResultCallback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? =
        null

    override fun addActivityResultListener(block: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        activityResultCallback = block
    }

    /**
     * Every result goes to the base class first, then to the registered block if there is one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail_coord)
        EventBus.getDefault().register(this)
        toolbarLayout = findViewById(R.id.toolbarCl)
        productInfoLayout = findViewById(R.id.productInfoLL)
        backIv = findViewById(R.id.backIv)
        collectIv = findViewById(R.id.collectBtn)
        backIv?.setOnClickListener { onBackPressed() }
        // Either extra may be present. "YouLikeResult" is the alternate source; "ProductResult" is
        // what start() writes.
        youLikeResult = intent.getParcelableExtra("YouLikeResult")
        productResult = intent.getParcelableExtra("ProductResult")
        // With neither source there is nothing to show. Everything after this point is skipped,
        // including the inset setup and all listeners except back.
        if (youLikeResult == null && productResult == null) {
            ToastUtil.show("没有商品信息")
            return
        }
        StatusBarUtils.setDefaultStatusBar(window)
        // On each inset change, the top inset is stored and statusSpace is resized to that height.
        ViewUtils.setActivityTopInsetListener(this) {
            topOffset = it
            ViewUtils.acceptViewById(this, R.id.statusSpace) { v ->
                //设置距离顶部的高度
                val lp = v.layoutParams
                lp.height = it
                v.layoutParams = lp
            }
        }
        nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        appBarLayout = findViewById<AppBarLayout>(R.id.appbarLayout)
        addCartTv = findViewById<TextView>(R.id.addCartTv)
        addCartBtnFl = findViewById<View>(R.id.addCartBtnFl)
        shareBtnFl = findViewById<View>(R.id.shareBtnFl)
        addCartBtn = findViewById<TextView>(R.id.addCartBtn)
        shareBtn = findViewById<TextView>(R.id.shareBtn)
        addIv = findViewById(R.id.mainProductAddIv)
        minusIv = findViewById(R.id.mainProductMinusIv)
        goToPayTv = findViewById(R.id.goToPayTv)
        cartCountTv = findViewById(R.id.addCartCountIv)
        val imageViewLayout = findViewById<View>(R.id.productImgBgV)
        val lp = imageViewLayout.layoutParams
        // The image area's height is 56% of the real screen width. For example, 1080 px gives 604
        // px, because 604.8 is truncated.
        val imgHeight = (getAppContext().getRealScreenWidth().toFloat() * 0.56f).toInt()
        lp.height = imgHeight
        imageViewLayout.layoutParams = lp
        productImgBgView = imageViewLayout
        // Becomes true only once getProductDetail has answered. Until then, taps on the favorite
        // button are ignored, since productResult is dereferenced with !! there.
        var productLoaded = false
        productInfo.setData(youLikeResult, productResult)
        // Replaces productResult with the full product and sets the favorite icon from hasCollect.
        // loadProductData below runs at once with the Intent data and does not wait for this
        // response.
        cartManager.getProductDetail(this, productInfo.productId.toString()) {
            productResult = it
            productLoaded = true
            if (it.hasCollect()) {
                collectIv?.setImageResource(R.mipmap.product_has_collect)
            } else {
                collectIv?.setImageResource(R.mipmap.ic_collect_un)
            }
        }
        loadProductData()
        collectIv?.setOnClickListener {
            val productId = this.productInfo.productId
            // Ignores taps when neither source gave a real product id.
            if (productId == -1) {
                return@setOnClickListener
            }
            if (!productLoaded) {
                return@setOnClickListener
            }
            // Disabled while a request is in flight, which blocks repeated taps. Both the success
            // and failure callbacks of each branch enable it again.
            collectIv?.isEnabled = false
            val cur = productResult!!
            val collectModel = CollectModel.getInstance()
            if (cur.hasCollect()) {
                // Removal uses the stored collect record's id, or 0 when no record is attached.
                val localId = cur.collectBean?.id ?: 0
                //取消收藏
                collectModel.setCollectStatus(this, localId, 0, { _: EmptyResult ->
                    ToastUtil.show("取消收藏成功")
                    collectIv?.setImageResource(R.mipmap.ic_collect_un)
                    cur.collectBean?.id = -1
                    collectIv?.isEnabled = true
                    needRefresh = true
                }) {
                    collectIv?.isEnabled = true
                }

            } else {
                // Adding goes through getCollectState with flag 1. The id in the response is kept
                // on cur, so a later tap can remove it.
                collectModel.getCollectState(this, productId, 1, { data ->
                    ToastUtil.show("收藏成功")
                    collectIv?.setImageResource(R.mipmap.product_has_collect)
                    needRefresh = true

                    // The id may arrive as an array, in which case the first element is used, or
                    // as a single number. For example, {"id":[17]} and {"id":17} both store 17. A
                    // missing collect record is created first. Any other shape leaves the id
                    // unchanged.
                    if (data.isJsonObject) {
                        val idJson = data.asJsonObject.get("id")
                        SafeUtils.runSafely {
                            if (cur.collectBean == null) {
                                cur.collectBean = CollectListResult()
                            }
                            if (idJson.isJsonArray) {
                                cur.collectBean?.id = idJson.asJsonArray[0].asInt
                            } else if (idJson.isJsonPrimitive) {
                                cur.collectBean?.id = idJson.asJsonPrimitive.asInt
                            }
                        }
                    }
                    collectIv?.isEnabled = true
                }) {
                    collectIv?.isEnabled = true
                }
            }
        }

        //需要计算的几段距离
        var titleHeight = 0
        // Both heights are measured in post runnables after layout. They stay 0 until those run,
        // which holds back the offset math in the listener.
        var paramsHeight = 0
        ViewUtils.acceptViewById(this, R.id.product_detail_title_cl) { v ->
            v.post {
                titleHeight = v.measuredHeight
            }
        }
        ViewUtils.acceptViewById(this, R.id.productParamsCL) { v ->
            v.post {
                paramsHeight = v.measuredHeight
            }
        }
        // oneHeight and twoHeight are computed once, on the first offset callback after all three
        // heights are non-zero.
        var offsetCalculateOk = false
        var oneHeight = 0
        var twoHeight = 0
        //添加子视图
        tabViews.add(findViewById(R.id.text1))
        tabViews.add(findViewById(R.id.text2))
        tabViews.add(findViewById(R.id.text3))
        // The arrow drawables are loaded off the main thread. setTabsVisible reads them later by
        // index.
        ThreadUtils.runOnIo {
            val context = getAppContext()
            arrowDrawables[0] = ContextCompat.getDrawable(context, R.mipmap.product_info_arrow_down_black)
            arrowDrawables[1] = ContextCompat.getDrawable(context, R.mipmap.common_arrow_down_white_round)
        }


        // Added as slack to the lower bound of the tab-1 range only.
        val touchSlop = ViewConfiguration.get(getAppContext()).scaledTouchSlop
        val productInfoLayoutMinHeight = ViewCompat.getMinimumHeight(productInfoLayout!!)
        // AppBarLayout offsets start at 0 when expanded and decrease as content scrolls, so every
        // bound here is negative. Only the first two branches change tab visibility.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (!offsetCalculateOk && imgHeight != 0 && titleHeight != 0 && paramsHeight != 0) {
                //计算下边高度
                offsetCalculateOk = true
                //计算出2段包含的高度 同时 剔除最小预留高度
                oneHeight = -(imgHeight + titleHeight - productInfoLayoutMinHeight)
                //计算3段包含的高度
                twoHeight = -(imgHeight + titleHeight + paramsHeight)
            }
            Log.e(
                "xiaoming",
                "hello offset = ${offset} oneHeight = ${oneHeight} twoHeight = ${twoHeight}"
            )
            if (offsetCalculateOk) {
                // Example with image 600, title 200, params 300, minimum height 100 and slop 16.
                // Then oneHeight is -700 and twoHeight is -1100. Offsets from -500 to 0 hide the
                // tabs, -700 to -500 select tab 0, -984 to -700 select tab 1, and -1000 or below
                // select tab 2. Offsets from -999 to -985 leave the selection as it was.
                if (-imgHeight + productInfoLayoutMinHeight <= offset && offset <= 0) {
                    //这个时候要隐藏全部tab
                    setTabsVisible(false)
                } else if (oneHeight <= offset && -imgHeight + productInfoLayoutMinHeight >= offset) {
                    //选择tab1
                    selectTab(0)
                    setTabsVisible(true)
                } else if (twoHeight + productInfoLayoutMinHeight + touchSlop <= offset && oneHeight >= offset) {
                    //选择tab2
                    selectTab(1)
                } else if (offset <= twoHeight + productInfoLayoutMinHeight) {
                    //选择tab3
                    selectTab(2)
                }
            }
        })
        // Tab 0 targets the point where the image has shrunk to the minimum height, minus the top
        // inset. Tabs 1 and 2 reuse the range bounds above, which are -700 and -1000 in that
        // example. Until the first complete offset callback, oneHeight and twoHeight are still 0.
        tabOffsetCalculator = { index ->
            when (index) {
                0 -> {
                    -imgHeight + productInfoLayoutMinHeight - topOffset
                }
                1 -> {
                    oneHeight
                }
                2 -> {
                    twoHeight + productInfoLayoutMinHeight
                }
                else -> {
                    0
                }
            }
        }

        // Runs 200 ms after creation: loads the cart, wires up sharing, and sets the top icons of
        // the share and cart buttons.
        RxUtils.scheduleDelayed(200) {
            reloadCart()
            setupShareButton()
            val imgSize = 20f.dp
            ViewUtils.setTopDrawableRes(shareBtn, R.mipmap.ic_btn_share_black, imgSize, imgSize)
            val cartIconSize = ViewUtils.getDrawableSize(this, R.mipmap.ic_add_shop_cart)
            val imgWidth = 24f.dp
            // Keeps the cart icon's aspect ratio at a 24dp width. If 24dp is 72 px, a 48x36 icon
            // becomes 36*72/48 = 54 px high.
            val imgHeight = (cartIconSize[1] * imgWidth).toFloat() / cartIconSize[0]
            ViewUtils.setTopDrawableRes(
                addCartBtn,
                R.mipmap.ic_add_shop_cart,
                imgWidth,
                imgHeight.toInt()
            )
        }
    }

    /**
     * Read from the Intent in onCreate and passed to ProductInfo.setData.
     */
    private var youLikeResult: YouLikeResult? = null

    /**
     * Starts as the Intent's value and is replaced by the getProductDetail response.
     */
    private var productResult: ProductResult? = null


    /**
     * Undoes what onCreate and its delayed task set up: the image decode, the tab calculator, the
     * EventBus subscription, the share helper and the adapter's cart listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        productInfo.clear()
        DisposableHelper.dispose(loadImageDisposable)
        tabOffsetCalculator = null
        EventBus.getDefault().unregister(this)
        shareHelper?.release()
        recommendAdapter?.onAddCartListener = null
    }

    /**
     * Posts at most once per pause, and only after a favorite change.
     */
    override fun onPause() {
        super.onPause()
        if (needRefresh) {
            EventBusUtils.post(FlushProductCollectListEvent())
            needRefresh = false
        }
    }

    /**
     * The share text is the name, three spaces, then the price formatted by priceFormat, for
     * example "Tea   12.5". The product id is passed as a string.
     */
    private fun setupShareButton() {
        shareHelper = ThirdPartyShareHelper(this)
        shareBtnFl?.setOnClickListener {
            val price = priceFormat.format(productInfo.price)
            shareHelper?.showShareDialog(
                productInfo.img,
                productInfo.name,
                "${productInfo.name}   $price",
                productInfo.productId.toString()
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadProductData() {
        // Refreshes productInfo so it reflects whatever productResult holds when this runs.
        productInfo.setData(youLikeResult, productResult)
        val img = productInfo.img
        // A remote image is loaded with Glide into the background of productImgBgView. With no
        // URL, the bundled default image is decoded instead.
        if (img.isNotEmpty() && productImgBgView != null) {
            GlideHelper.withFragmentActivity(this).asDrawable().load(img)
                .into(object : CustomViewTarget<View, Drawable>(productImgBgView!!) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        productImgBgView?.background = resource
                    }

                    // A failed load leaves the current background in place.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            loadDefaultImage()
        }
        findViewById<TextView>(R.id.productTitleTv).text = productInfo.name
        // The price uses Double.toString here, so 12.5 shows as "12.5" and 12.0 as "12.0", unlike
        // the formatted share text.
        findViewById<TextView>(R.id.moneyTv).text = productInfo.price.toString()
        ViewUtils.findViewAndApply<PersonItemView>(this, R.id.brandPIv) {
            it.subTitleString = productInfo.brand
            it.setSubTextMarginStart(44.0f)
        }
        ViewUtils.findViewAndApply<PersonItemView>(this, R.id.unitPiv) {
            it.subTitleString = productInfo.unit
            it.setSubTextMarginStart(44.0f)
        }
        ViewUtils.findViewAndApply<PersonItemView>(this, R.id.weightPiv) {
            it.subTitleString = productInfo.parameter
            it.setSubTextMarginStart(44.0f)
        }


        recommendRv = findViewById<RecyclerView>(R.id.recommandRv)
        setupRecommendList()
        // Recommendations and the cart buttons need a login token. Without one, only a log entry
        // and a toast appear, and the cart buttons stay unbound.
        if (MyApplication.peekInstance().hasLoginToken()) {
            val productId = productInfo.productId
            cartManager.getProductsByIds(this, productId.toString()) {
                // The adapter's own list is cleared and refilled in place, with a notify after
                // each step. An empty or null response leaves the list empty.
                recommendAdapter?.items?.let { items ->
                    items.clear()
                    AdapterUtils.notifyAdapter(recommendRv, null)
                    if (!it.list.isNullOrEmpty()) {
                        items.addAll(it.list)
                        AdapterUtils.notifyAdapter(recommendRv, null)
                    }
                }

            }
            bindClickListeners()
        } else {
            LogUtil.e("未登录")
            ToastUtil.show("未登录")
        }
    }

    /**
     * Two equal columns inside 15dp side margins with 5dp gaps. At 3x density on a 1080 px screen,
     * contentWidth is 990, virtualWidth is 975, itemWidth is 487 and lastSpace is 16, all with
     * integer division. That leftover becomes the decoration's edge spacing.
     */
    private fun setupRecommendList() {
        val rv = recommendRv!!
        val dataList = mutableListOf<ProductResult>()
        val adapter = ProductRecommendAdapter(this, dataList)
        //数据都设置好以后 在设置个性化的东西
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        val space5dp = dp2px(5f)
        val giveSpace = dp2px(15f) * 2
        val contentWidth = getScreenWidth() - giveSpace
        val virtualWidth = contentWidth - (layoutManager.spanCount - 1) * space5dp
        val itemWidth = virtualWidth / layoutManager.spanCount
        val lastSpace = contentWidth - itemWidth * layoutManager.spanCount
        val itemDecoration =
            GridDividerItemDecoration(
                this,
                lastSpace,
                lastSpace,
                false,
                true,
                0xfff6f6f8.toInt()
            )
        adapter.itemWidth = itemWidth
        itemDecoration.setItemWidth(itemWidth)
        //获取商品和 加入购物车之间的高度
        ViewUtils.measureViewHeight(this, R.id.goToPayTv) {
            itemDecoration.setBottomSpacing(it!!)
            rv.invalidateItemDecorations()
        }
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        rv.addItemDecoration(itemDecoration)
        // Adding a recommended item needs a login token; without one, login opens instead. The
        // index comes from the adapter, and null is treated as 0.
        adapter.onAddCartListener = Consumer {
            val mApplication = MyApplication.peekInstance()
            if (!mApplication.hasLoginToken()) {
                LoginActivity.start(this)
            } else {
                val result = dataList[it ?: 0]
                presenter.addToCart(result.id, result.goodId)
            }
        }
        recommendAdapter = adapter
    }

    private fun reloadCart() {
        presenter.loadCartList()
    }

    /**
     * A tap on the already selected tab does nothing. Otherwise the app bar's behavior is moved
     * straight to the computed offset, and the tab is selected here as well.
     */
    private fun onTabClicked(index: Int, tab: TextView) {
        if (tab.isSelected) return
        val appBarLayout = this.appBarLayout ?: return
        val calculator = tabOffsetCalculator ?: return
        val offset = calculator(index)
        ((appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior).setTopAndBottomOffset(
            offset
        )
        selectTab(index)
    }

    /**
     * One listener dispatches on view id for the add-to-cart, plus, minus, cart and checkout
     * buttons.
     */
    private fun bindClickListeners() {
        val clickListener = View.OnClickListener listener@{
            when (it.id) {
                R.id.addCartTv -> {
                    presenter.addToCart(
                        productInfo.productId,
                        productInfo.goodId
                    )
                }
                R.id.goToPayTv -> {
                    // Checkout opens only when the presenter's cart holds items; otherwise a toast
                    // asks the user to add products.
                    if (presenter.cartItems.isNotEmptyCollection()) {
                        SafeUtils.runSafely {
                            ActivityLauncher.startActivityWithOptions(
                                this,
                                ConfirmProductActivity::class.java,
                                null,
                                true,
                                null
                            )
                        }
                    } else {
                        ToastUtil.show("请添加商品")
                    }
                }
                R.id.mainProductAddIv -> {
                    presenter.addToCart(productInfo.productId, productInfo.goodId)
                }
                R.id.mainProductMinusIv -> {
                    // Reads the current count from the presenter and does nothing when it is zero.
                    val number = presenter.getCartNumber(productInfo.productId)
                    if (number > 0) {
                        presenter.updateCartNumber(productInfo.cartNumberValue, number - 1)
                    }
                }
                R.id.addCartBtnFl -> {
                    SafeUtils.runSafely {
                        ActivityLauncher.startActivityWithOptions(
                            this,
                            ProductCartActivity::class.java,
                            null,
                            true,
                            null
                        )
                    }
                }
            }
        }

        addCartTv?.setOnClickListener(clickListener)
        addIv?.setOnClickListener(clickListener)
        minusIv?.setOnClickListener(clickListener)
        addCartBtnFl?.setOnClickListener(clickListener)
        goToPayTv?.setOnClickListener(clickListener)
    }


    /**
     * Any earlier decode is disposed first. The bitmap is decoded on an IO thread and posted to
     * the view. API 28 and newer use ImageDecoder; older versions use BitmapFactory.
     */
    private fun loadDefaultImage() {
        DisposableHelper.dispose(loadImageDisposable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loadImageDisposable = ThreadUtils.runOnIo {
                val bitmap =
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            resources,
                            R.mipmap.default_image_load
                        )
                    )
                productImgBgView?.post {
                    productImgBgView?.background = BitmapDrawable(resources, bitmap)
                }
            }
        } else {
            loadImageDisposable = ThreadUtils.runOnIo {
                @Suppress("DEPRECATION")
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.default_image_load)
                productImgBgView?.post {
                    productImgBgView?.background = BitmapDrawable(resources, bitmap)
                }
            }
        }

    }

    /**
     * INVISIBLE keeps the tabs' space in the layout. Click listeners are rebound on every call
     * with each tab's index. Visible tabs pair a white toolbar with arrow 0; hidden tabs pair a
     * transparent toolbar with arrow 1.
     */
    private fun setTabsVisible(visible: Boolean) {
        tabViews.forEachIndexed { index, textView ->
            textView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            textView.setOnClickListener { onTabClicked(index, textView) }
        }
        if (visible) {
            backIv?.setImageDrawable(arrowDrawables[0])
            toolbarLayout?.setBackgroundColor(Color.WHITE)
        } else {
            backIv?.setImageDrawable(arrowDrawables[1])
            toolbarLayout?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Expects exactly three tabs. An index outside 0..2 leaves every tab deselected and in the
     * regular typeface.
     */
    private fun selectTab(index: Int) {
        for (i in 0..2) {
            val isSelected: Boolean = i == index
            tabViews[i].isSelected = isSelected
            if (isSelected) {
                tabViews[i].typeface = Typeface.DEFAULT_BOLD
            } else {
                tabViews[i].typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * A null or empty cart hides the badge and the minus button, and sets every recommended item's
     * count to 0.
     */
    override fun showCartItemsList(list: MutableList<ShoppingCartResult>?) {
        if (list.isNullOrEmpty()) {
            cartCountTv?.isVisible = false
            minusIv?.isVisible = false
            recommendAdapter?.items?.forEach { it.cartCount = 0 }
            AdapterUtils.notifyAdapter(recommendRv, null)
            return
        }

        var findProductInCart = false
        // The badge and the minus button show only while this product's number is above 0.
        list.forEach {
            if (it.productId == productInfo.productId) {
                //更新购物车数量
                productInfo.updateCartNumber(productInfo.productId, it.id)
                findProductInCart = true
                val number = it.number
                cartCountTv?.text = number.toString()
                cartCountTv?.isVisible = number > 0
                minusIv?.isVisible = number > 0
            }
        }
        // When the product is absent from the cart, the badge is reset to "0" and hidden together
        // with the minus button.
        if (!findProductInCart) {
            cartCountTv?.text = "0"
            cartCountTv?.isVisible = false
            minusIv?.isVisible = false

        }
        // Each recommended item is reset to 0, then takes the number of the cart line whose
        // productId equals its id. Items with no matching line stay at 0.
        val resultList = recommendAdapter?.items
        if (!resultList.isNullOrEmpty()) {
            resultList.forEach { productResult ->
                productResult.cartCount = 0
                list.forEach {
                    //判断是否在购物车里面
                    if (!findProductInCart) {
                        if (productResult.id == productInfo.productId) {
                            productResult.cartCount = 0
                        }
                    }
                    if (it.productId == productResult.id) {
                        //已经在购物车了
                        productResult.cartCount = it.number
                    }
                }
            }
            AdapterUtils.notifyAdapter(recommendRv, null)
        }
    }

    /**
     * An empty cart result triggers another load of the list.
     */
    override fun showCartEmpty() {
        //重新加载购物车
        presenter.loadCartList()
    }

    /**
     * Any failed presenter request sends the user to the login screen.
     */
    override fun onRequestFailed() {
        LoginActivity.start(this)
    }

    /**
     * Runs on the main thread and only while a login token exists. If the screen is resumed, the
     * cart reloads after 50 ms. Otherwise a one-shot observer reloads it at the next onResume and
     * removes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayActionSuccess(event: PayActionEvent?) {
        if (event == null) return
        val app = MyApplication.peekInstance()
        if (app.hasLoginToken()) {
            val currentLifecycle = lifecycle
            if (currentLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                RxUtils.scheduleDelayed(50){
                    presenter.loadCartList()
                }
            } else {
                currentLifecycle.addObserver(object : DefaultLifecycleObserver {

                    override fun onResume(owner: LifecycleOwner) {
                        //开始加载
                        presenter.loadCartList()
                        currentLifecycle.removeObserver(this)
                    }
                })
            }

        }
    }
}
