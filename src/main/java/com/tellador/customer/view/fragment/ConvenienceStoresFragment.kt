/*
 * Drives the convenience store home screen. It binds layout views into fields, wires click, scroll
 * and banner listeners, and renders what the HomePresenter sends back through the HomeContentView
 * callbacks: banners, special sections, recommendations, and cart and message counts. Loads start
 * from initData, onResume, location and payment EventBus events, the WiFi callback and the address
 * picker result. Most of them go through loadHomeData or updateLocation, which request
 * location-based content only when a location is at hand. The needRefresh flag is set by the login
 * result and cleared in onResume, and it decides whether a resume reloads. Registrations made at
 * setup are released in onDestroyView and onDestroy.
 */
package com.tellador.customer.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.core.util.Consumer
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.bingoogolapple.badgeview.BGABadgeImageView
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.tellador.customer.R
import com.tellador.customer.addressrelated.SelectUserAddressActivity
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FragmentHomeBinding
import com.tellador.customer.helper.LocationHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.index.NoLocationPromptView
import com.tellador.customer.model.SearchModel
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.eventbus.LocationEvent
import com.tellador.customer.model.entity.eventbus.PayActionEvent
import com.tellador.customer.model.entity.eventbus.UpdateMessageReadCount
import com.tellador.customer.model.entity.res.BannerResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.entity.res.SpecialResult
import com.tellador.customer.model.entity.res.YouLikeResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.presenter.HomePresenter
import com.tellador.customer.callback.HomeContentView
import com.tellador.customer.shoppingcart.ProductCartActivity
import com.tellador.customer.shoppingcart.ProductDetailActivity
import com.tellador.customer.util.BadgeDrawableCompat
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.HotClassicActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.ProductAllActivity
import com.tellador.customer.view.adapter.CategoryGridAdapter
import com.tellador.customer.view.adapter.HomeYouLikeGridAdapter
import com.tellador.customer.view.fragment.base.BaseFragment
import com.tellador.customer.view.listener.SimpleOnPageChangeListener
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.common.WifiObtainedObservable
import com.ixsatix.bclient.stores.enhance.isFragmentActive
import com.ixsatix.bclient.stores.enhance.observeWindowInsets
import com.ixsatix.bclient.stores.enhance.runWhenViewReady
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.ObservableModel
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import shape.drawable.builder.ShapeBuilder
import app.image.loader.ImageLoaderProxy
import java.util.Observer
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * 便民商店的布局
 */
class ConvenienceStoresFragment : BaseFragment(), HomeContentView, NestedScrollView.OnScrollChangeListener,
    HomeYouLikeGridAdapter.OnCartClickListener {
    /**
     * Registered in onCreate, before the fragment is started. onRequestFailed launches the login
     * screen only through this launcher, so it stays null until onCreate has run.
     */
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Starts as true, so the first onResume that finds a location loads the home data. The login
     * result sets it to true on RESULT_OK and to false on RESULT_CANCELED, and onResume clears it
     * after it reloads.
     */
    private var needRefresh = true
    /**
     * Last point picked in the address selection screen. It is set only in onActivityResult, when
     * the returned Intent carries a point.
     */
    private var latLonPoint: LatLonPoint? = null
    private var locationName: String? = null
    private var homeModel: HomePresenter? = null
    /**
     * The same function instance is handed to WifiObtainedObservable.addCallback in initData and
     * to removeCallback in onDestroy. It must be kept in this field, because a new lambda would
     * not match the registered one.
     */
    private var wifiObtainedCallback: (() -> Unit)? = null
    /**
     * Page index the top banner currently shows. It is updated by the page change listener set in
     * showBanners and read by the banner observer in initListener.
     */
    private var currentBannerIndex = 0
    /**
     * The banner observer is added in initListener. The getter lets outside code notify it, for
     * example after colorMap has been filled, so the first banner's background color is applied.
     */
    private val bannerObservable = ObservableModel()
    fun getBannerObservable() = bannerObservable
    /**
     * Despite its name, showBanners fills this with banner image paths. The banner observer
     * therefore looks up colorMap by image path.
     */
    private val bannerTitles = ArrayList<String>()
    /**
     * Maps a banner image path to the background color for the floating search container. Lookups
     * fall back to Color.WHITE when a path is missing.
     */
    private val colorMap = ArrayMap<String, Int>()
    fun getColorMap() = colorMap
    var topLayout:ConstraintLayout? =null
    /**
     * Held so that the same instance can be passed to removeCartObserver in onDestroy.
     */
    private var shoppingCartObserver: Observer? = null
    private val widthRatio = 3.4482f
    private val heightRatio = 1.9003f
    /**
     * Updates the cart icon badge from ShoppingCartModel count changes. It is registered in
     * initData and removed in onDestroy.
     */
    private var badgeConsumer: Consumer<Int>? = null
    /**
     * Cached adapter of the recommendation grid. It is replaced in showRecommended and looked up
     * again from the grid in showCartBadge and onCartAdd.
     */
    private var youLikeAdapter:HomeYouLikeGridAdapter ? = null
    /**
     * Created lazily in onNoLocationPermission and reused afterwards. onResume hides it once a
     * location exists, and onDestroy resets it.
     */
    private var noLocationPrompt: NoLocationPromptView? = null
    private var permissionHelper: PermissionHelper? = null
    fun getPermissionHelper() = permissionHelper
    fun getNoLocationPrompt() = noLocationPrompt
    /** The search bar's box, which WidthAdjustAction fits between the two end icons. */
    fun getBottomLayout(): View? = view?.findViewById(R.id.searchViewParent)
    /**
     * Public entry point that runs the same loads as loadHomeData: unread count, banners and
     * location-based content.
     */
    fun refreshData() = loadHomeData()
    /**
     * Setup order matters here. bindViews must fill the view fields before anything below
     * dereferences them. homeModel is created here, and later code in this class dereferences it
     * with !!.
     */
    override fun initView() {
        // Binds against loadLayout.successView from the base class, not against the root view that
        // is passed in.
        bindViews(requireView())
        // Each inset change pushes the location bar down by a top margin and pads the floating
        // search container by the same amount, so neither sits under the status bar.
        observeWindowInsets(this) { insets ->
            this.topLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            this.topBannerContainer?.updatePadding(
                top = insets.top
            )
        }
        // Registering twice would make EventBus throw. The isRegistered check guards against that
        // if initView runs again for a recreated view.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        homeModel = HomePresenter(this)
        this.layoutGrid!!.adapter =
            CategoryGridAdapter(this.context)
        topMessageImage = requireView().findViewById(R.id.fragment_home_top_msg) as BGABadgeImageView
        this.homeScroll!!.setOnScrollChangeListener(this)
        ViewUtils.setFragmentTitle(this, "")
        // Gives the cart icon a white rounded background with a 24dp radius and a 24dp shadow
        // offset by 2dp on each axis. The dp values are converted to pixels first.
        ShapeBuilder.shadow().setShape(2).setBgColor("#ffffffff").setShapeRadius(
            DensityUtils.dp2px(
                24f
            )
        ).setShadowColor("#47b1b1b1").setShadowRadius(DensityUtils.dp2px(24f)).setOffsetX(
            DensityUtils.dp2px(
                2f
            )
        ).setOffsetY(
            DensityUtils.dp2px(
                2f
            )
        ).into(cartIcon)
        // Delayed 250 ms so that the cart icon has been laid out and measured before its size is
        // read.
        cartIcon!!.postDelayed(
            {

                // Bottom padding equals the icon's bottom margin plus its measured height. For
                // example, a 16px margin and a 48px icon give 64px, so the end of the scroll
                // content can be scrolled above the icon.
                var scrollPaddingBottom =
                    0 + (cartIcon!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + cartIcon!!.measuredHeight
                scrollContentLayout!!.setPadding(
                    0, 0, 0, scrollPaddingBottom
                )
            }, 250
        )
        // The badge drawable is attached here and removed in onDestroyView. badgeConsumer in
        // initData later sets its number and visibility.
        BadgeDrawableCompat.addBadgeDrawable(cartIcon!!)
        cartIcon!!.post {
            BadgeDrawableCompat.withBadgeDrawable(
                cartIcon!!
            ) { }
        }
        // Returns early if the fragment has no view. The search box sizing below is then skipped.
        var view = this.view ?: return

        var resources = view.resources
        var screenWidth = resources.displayMetrics.widthPixels

        // The two end icons are found by tag, not by id. If either tag is missing, its post never
        // runs, the counter stays below 2, and the search box keeps its layout width.
        val startIcon = view.findViewWithTag<View>("startIcon")
        val endIcon = view.findViewWithTag<View>("endIcon")
        var maxLeftInset = 0
        var maxRightInset = 0
        // Counts how many of the two posted measurements have finished. The width is applied only
        // when both have run, whatever order they run in.
        val iconFlagAtomic = AtomicInteger(0)
        var availableWidth = screenWidth
        // 两端图标都测量完成后，按剩余宽度调整搜索框
        val onIconsMeasured = {
            if (iconFlagAtomic.get() >= 2) {
                ViewUtils.setWidth(
                    requireView().findViewById(R.id.searchViewParent),
                    (availableWidth - maxLeftInset - maxRightInset).toFloat()
                )
            }
        }
        // Posted so that the global rectangle is read after layout. Before layout it would be
        // empty.
        startIcon?.post {
            val startIconBounds = Rect()
            startIcon.getGlobalVisibleRect(startIconBounds)
            maxLeftInset = startIconBounds.left
            iconFlagAtomic.incrementAndGet()
            onIconsMeasured()
        }
        endIcon?.post {
            val endIconBounds = Rect()
            endIcon.getGlobalVisibleRect(endIconBounds)
            // Right inset is the distance from the end icon's right edge to the right edge of the
            // root view.
            maxRightInset = endIcon.rootView.measuredWidth - endIconBounds.right
            iconFlagAtomic.incrementAndGet()
            onIconsMeasured()
        }
    }

    /**
     * Copies the binding's views into nullable fields. Every other method reads those fields, so
     * this has to run first.
     */
    private fun bindViews(view: View) {
        var binding = FragmentHomeBinding.bind(loadLayout.successView)
        this.topBannerContainer = binding.floatingSearchLayout
        this.homeScroll = binding.homeScroll
        this.topBanner = binding.topBanner
        this.topSearchLayout = binding.topSearchLayout
        topLayout = binding.topLocationLayout
        this.layoutGrid = binding.layoutGrid
        this.hotSpecialTextLayout = binding.hotSpecialTextLayout
        this.hotSpecialLayout = binding.hotSpecialLayout
        this.hotSpecialTopLayout = binding.hotSpecialTopLayout
        this.hotSpecialBottomLayout = binding.hotSpecialBottomLayout
        this.hotSpecialImage1 = binding.hotSpecialImage1
        this.hotSpecialImage2 = binding.hotSpecialImage2
        this.hotSpecialImage3 = binding.hotSpecialImage3
        this.hotSpecialImage4 = binding.hotSpecialImage4
        this.hotSpecialView1 = binding.hotSpecialView1
        this.hotSpecialView2 = binding.hotSpecialView2
        this.discountSpecialTextLayout = binding.discountSpecialTextLayout
        this.discountSpecialLayout = binding.discountSpecialLayout
        this.discountSpecialTopLayout = binding.discountSpecialTopLayout
        this.discountSpecialBottomLayout = binding.discountSpecialBottomLayout
        this.discountSpecialImage1 = binding.discountSpecialImage1
        this.discountSpecialImage2 = binding.discountSpecialImage2
        this.discountSpecialImage3 = binding.discountSpecialImage3
        this.discountSpecialImage4 = binding.discountSpecialImage4
        this.discountSpecialView1 = binding.discountSpecialView1
        this.discountSpecialView2 = binding.discountSpecialView2
        this.festivalSpecialTextLayout = binding.festivalSpecialTextLayout
        this.festivalSpecialLayout = binding.festivalSpecialLayout
        this.festivalSpecialBanner = binding.festivalSpecialBanner
        this.youLikeTextLayout = binding.youLikeTextLayout
        this.youLikeGrid = binding.youLikeGrid
        scrollContentLayout = binding.scrollContentLayout
        cartIcon = binding.toCartDetailImage
        selectLocationLayout = binding.selectLocationLayout
        locationTextView = binding.currentLocationText
    }

    override fun initListener() {
        // When notified, it recolors the floating search container only while the first banner
        // page is showing. It looks up the color by that page's entry in bannerTitles, and skips
        // the update for an empty entry.
        bannerObservable.addObserver(
            Observer { o, arg ->
                if (currentBannerIndex == 0) {
                    // This indexing needs bannerTitles to be non-empty. A notification sent before
                    // showBanners has filled the list would fail here.
                    val title = bannerTitles[currentBannerIndex]
                    if (!TextUtils.isEmpty(title)) {
                        val color = colorMap.getOrDefault(
                            title, Color.WHITE
                        )
                        if (color != null) {
                            topBannerContainer?.setBackgroundColor(color)
                        }
                    }
                }
            }
        )
        // A category tap is passed to the presenter as a position, and the presenter decides what
        // follows. showPageIndex is the view callback that opens a category by grid position.
        this.layoutGrid!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> this.homeModel!!.onTabSelected(position) }
        // Opens the cart screen. It does nothing when the fragment is detached or its activity is
        // finishing.
        cartIcon!!.setOnClickListener {
            val activity = this@ConvenienceStoresFragment.activity ?: return@setOnClickListener
            if (activity.isFinishing) return@setOnClickListener
            ActivityLauncher.startActivityWithOptions(
                activity, ProductCartActivity::class.java
            )
        }
        // The floating search container and the in-page search bar share one click handler, so
        // both lead to the same search entry.
        val searchClickUnit: (View) -> Unit = SearchClickUnit
        topBannerContainer!!.setOnClickListener(searchClickUnit)
        topSearchLayout!!.setOnClickListener(searchClickUnit)
        // The address picker is started with KEY_REQUEST_CODE_SELECT_LOCATION. Its result is
        // handled in onActivityResult, which reads the latLonPoint and locationName extras.
        selectLocationLayout!!.setOnClickListener { v ->
            val intent = Intent()
            intent.setClass(v.context, SelectUserAddressActivity::class.java)
            startActivityForResult(intent, KEY_REQUEST_CODE_SELECT_LOCATION)
        }
        topMessageImage!!.setOnClickListener { }
        // The fine location permission request waits until the view is ready. It also creates the
        // shared PermissionHelper if onNoLocationPermission has not created it yet.
        runWhenViewReady(this) {
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper()
            }
            permissionHelper?.requestFineLocation(requireActivity() as AppCompatActivity) { }
        }
    }

    /**
     * Zero or negative insets are ignored. If the fragment is already resumed, the inset is
     * applied at once as the location bar's top margin and the search container's top padding.
     * Otherwise the same update is registered through OnResumeLifeObserver.
     */
    fun insertTopChanged(insetTop: Int) {
        if (insetTop > 0) {
            val lifecycle = lifecycle
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ViewUtils.setTopMargin(topLayout, insetTop)
                ViewUtils.setPaddingTop(topBannerContainer, insetTop)
            } else {
                getLifecycle().addObserver(OnResumeLifeObserver {
                    ViewUtils.setTopMargin(topLayout, insetTop)
                    ViewUtils.setPaddingTop(topBannerContainer, insetTop)
                })
            }
        }
    }

    /**
     * Banner image paths replace bannerTitles, so the index from the page change listener and the
     * image path line up with the colorMap keys.
     */
    override fun showBanners(banners: List<BannerResult>) {
        val list = ArrayList<String>()
        for (banner in banners) {
            list.add(banner.img)
        }
        bannerTitles.clear()
        bannerTitles.addAll(list)
        topBanner!!.setImages(list)
        // On each page change it records the index and sets the search container background from
        // colorMap, using white when the page's image has no entry.
        topBanner!!.setOnPageChangeListener(SimpleOnPageChangeListener {
            this.currentBannerIndex = it
            val img = list[it]
            val color: Int? = colorMap.getOrDefault(img, Color.WHITE)
            color?.let {
                topBannerContainer!!.setBackgroundColor(color)
            }
        })
        topBanner!!.setOnBannerListener { }
        topBanner!!.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                // Images are loaded only while the fragment is active, so the carousel does not
                // load into a view that is going away.
                if (isFragmentActive(this@ConvenienceStoresFragment)) {
                    ImageLoaderProxy.loadImage(imageView, path as? String)
                }
            }
        })
        topBanner!!.start()
    }

    /**
     * With no banners to show, only the cart is loaded.
     */
    override fun showEmptyBanner() {
        this.homeModel!!.loadCart()
    }

    /**
     * Makes the festival section visible and feeds each special's large image into its carousel.
     * An empty list still makes the section visible.
     */
    override fun showSpecialPage(list: List<SpecialResult>) {
        this.festivalSpecialTextLayout!!.visibility = View.VISIBLE
        this.festivalSpecialLayout!!.visibility = View.VISIBLE
        val strList = ArrayList<String>()
        for (specialItem in list) {
            strList.add(specialItem.largeImg)
        }
        festivalSpecialBanner!!.setImages(strList)
        festivalSpecialBanner!!.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                ImageLoaderProxy.loadImage(imageView, path as? String)
            }
        })
        festivalSpecialBanner!!.start()
    }

    /**
     * Lays out up to four discount images. For 1 to 4 items it first restores the shared views to
     * visible, then hides per count. 1 item: image1 only, bottom row hidden. 2 items: image1 and
     * image3, with image2, image4 and both dividers hidden. 3 items: image1, image3 and image4,
     * with image2 hidden. 4 items: all four. A count of 0 or more than 4 leaves the section as it
     * was.
     */
    override fun showSpecials(list: List<SpecialResult>) {
        if (list.size in 1..4) {
            this.discountSpecialBottomLayout!!.visibility = View.VISIBLE
            this.discountSpecialView1!!.visibility = View.VISIBLE
            this.discountSpecialImage2!!.visibility = View.VISIBLE
            this.discountSpecialView2!!.visibility = View.VISIBLE
            this.discountSpecialImage4!!.visibility = View.VISIBLE
        }
        if (list.size == 1) {
            this.discountSpecialBottomLayout!!.visibility = View.GONE
            this.discountSpecialView1!!.visibility = View.GONE
            this.discountSpecialImage2!!.visibility = View.GONE
            // The section header and body are shown only in these per-count branches, so an empty
            // list never reveals the section.
            this.discountSpecialTextLayout!!.visibility = View.VISIBLE
            this.discountSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(discountSpecialImage1, list[0].largeImg)
        } else if (list.size == 2) {
            this.discountSpecialView1!!.visibility = View.GONE
            this.discountSpecialImage2!!.visibility = View.GONE
            this.discountSpecialView2!!.visibility = View.GONE
            this.discountSpecialImage4!!.visibility = View.GONE
            this.discountSpecialTextLayout!!.visibility = View.VISIBLE
            this.discountSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(discountSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage3, list[1].largeImg)
        } else if (list.size == 3) {
            this.discountSpecialView1!!.visibility = View.GONE
            this.discountSpecialImage2!!.visibility = View.GONE

            this.discountSpecialTextLayout!!.visibility = View.VISIBLE
            this.discountSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(discountSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage3, list[1].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage4, list[2].largeImg)
        } else if (list.size == 4) {
            this.discountSpecialTextLayout!!.visibility = View.VISIBLE
            this.discountSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(discountSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage2, list[1].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage3, list[2].largeImg)
            ImageLoaderProxy.loadImage(discountSpecialImage4, list[3].largeImg)
        }
    }

    /**
     * Same layout rules as showSpecials, applied to the hot special views. A list of 1 to 4 items
     * picks which of hotSpecialImage1 to 4 and which dividers stay visible, and any other size
     * changes nothing.
     */
    override fun appendSpecials(list: List<SpecialResult>) {
        if (list.size in 1..4) {
            this.hotSpecialBottomLayout!!.visibility = View.VISIBLE
            this.hotSpecialView1!!.visibility = View.VISIBLE
            this.hotSpecialImage2!!.visibility = View.VISIBLE
            this.hotSpecialView2!!.visibility = View.VISIBLE
            this.hotSpecialImage4!!.visibility = View.VISIBLE
        }
        if (list.size == 1) {
            this.hotSpecialBottomLayout!!.visibility = View.GONE
            this.hotSpecialView1!!.visibility = View.GONE
            this.hotSpecialImage2!!.visibility = View.GONE
            this.hotSpecialTextLayout!!.visibility = View.VISIBLE
            this.hotSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(hotSpecialImage1, list[0].largeImg)
        } else if (list.size == 2) {
            this.hotSpecialView1!!.visibility = View.GONE
            this.hotSpecialImage2!!.visibility = View.GONE
            this.hotSpecialView2!!.visibility = View.GONE
            this.hotSpecialImage4!!.visibility = View.GONE
            this.hotSpecialTextLayout!!.visibility = View.VISIBLE
            this.hotSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(hotSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage3, list[1].largeImg)
        } else if (list.size == 3) {
            this.hotSpecialView1!!.visibility = View.GONE
            this.hotSpecialImage2!!.visibility = View.GONE
            this.hotSpecialTextLayout!!.visibility = View.VISIBLE
            this.hotSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(hotSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage3, list[1].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage4, list[2].largeImg)
        } else if (list.size == 4) {
            this.hotSpecialTextLayout!!.visibility = View.VISIBLE
            this.hotSpecialLayout!!.visibility = View.VISIBLE
            ImageLoaderProxy.loadImage(hotSpecialImage1, list[0].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage2, list[1].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage3, list[2].largeImg)
            ImageLoaderProxy.loadImage(hotSpecialImage4, list[3].largeImg)
        }
    }

    /**
     * Reads the category grid adapter's item at the given position. It opens HotClassicActivity,
     * passing -1 as the last argument, only when that item is a String. Any other item type is
     * ignored.
     */
    override fun showPageIndex(pageIndex: Int) {
        val item = this.layoutGrid!!.adapter.getItem(pageIndex)
        if (item is String) {
            HotClassicActivity.launch(
                activity, item, -1
            )
        }
    }

    private var topMessageImage: BGABadgeImageView? = null
    var selectLocationLayout: LinearLayout? = null
    var locationTextView: TextView? = null
    private var hotSpecialTextLayout: RelativeLayout? = null
    private var hotSpecialImage1: ImageView? = null
    private var hotSpecialImage2: ImageView? = null
    private var hotSpecialImage3: ImageView? = null
    private var hotSpecialImage4: ImageView? = null
    private var hotSpecialLayout: LinearLayout? = null
    private var hotSpecialTopLayout: LinearLayout? = null
    private var hotSpecialBottomLayout: LinearLayout? = null
    private var hotSpecialView1: View? = null
    private var hotSpecialView2: View? = null
    private var discountSpecialTextLayout: RelativeLayout? = null
    private var discountSpecialImage1: ImageView? = null
    private var discountSpecialImage2: ImageView? = null
    private var discountSpecialImage3: ImageView? = null
    private var discountSpecialImage4: ImageView? = null
    private var discountSpecialLayout: LinearLayout? = null
    private var discountSpecialTopLayout: LinearLayout? = null
    private var discountSpecialBottomLayout: LinearLayout? = null
    private var discountSpecialView1: View? = null
    private var discountSpecialView2: View? = null
    private var festivalSpecialTextLayout: RelativeLayout? = null
    private var festivalSpecialBanner: Banner? = null
    private var festivalSpecialLayout: ConstraintLayout? = null
    private var layoutGrid: GridView? = null
    private var youLikeTextLayout: RelativeLayout? = null
    var youLikeGrid: GridView? = null
    var cartIcon: ImageView? = null
    private var homeScroll: NestedScrollView? = null
    private var topSearchLayout: LinearLayout? = null
    private var topBanner: Banner? = null
    var topBannerContainer: LinearLayout? = null
    var scrollContentLayout: LinearLayout? = null


    //取消绑定 gridView
    private fun clearGridAdapter(){
        var grid: HomeYouLikeGridAdapter? = (youLikeGrid?.adapter as? HomeYouLikeGridAdapter)
        grid?.setCartListener(null)
        grid ?.itemClickListener = null
        layoutGrid?.onItemClickListener = null
    }


    /**
     * Removes the badge drawable, detaches the grid listeners and adapters, disables both grids,
     * and stops the top banner's loader and auto play before the base class tears down the view.
     */
    override fun onDestroyView() {
        cartIcon?.apply {
            BadgeDrawableCompat.removeBadgeDrawable(this)
        }
        clearGridAdapter()
        youLikeGrid?.adapter = null
        youLikeGrid?.isEnabled = false
        layoutGrid?.adapter = null
        layoutGrid?.isEnabled = false
        topBanner?.setImageLoader(null)
        topBanner?.stopAutoPlay()
        super.onDestroyView()
    }

    /**
     * Handles only the address picker's request code with RESULT_OK and a non-null Intent. Nothing
     * changes unless the Intent carries a latLonPoint extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == KEY_REQUEST_CODE_SELECT_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            val _latLonPoint: LatLonPoint? =
                data.getParcelableExtra<LatLonPoint>("latLonPoint")
            if (_latLonPoint != null) {
                this.latLonPoint = _latLonPoint
                locationName = data.getStringExtra("locationName")
                // The returned name is shown as given. A missing locationName extra gives a null,
                // which is set as the text.
                locationTextView!!.text = locationName
                // Shares the picked point with SearchModel, then reloads specials and
                // recommendations for its coordinates. Unlike updateLocation, this path does not
                // reload the cart.
                SearchModel.getInstance().setLocation(latLonPoint)
                updateLocationIfValid(
                    _latLonPoint.longitude.toString(),
                    _latLonPoint.latitude.toString()
                )
            }
        }
    }

    /**
     * Copies cart quantities onto the recommendation items by matching productId to the item id,
     * and sets zero for items not in the cart. Each item scans the whole cart list, so the cost is
     * items × cart entries.
     */
    override fun showCartBadge(resultList: List<ShoppingCartResult>) {
        SafeUtils.runSafely {
            youLikeAdapter = youLikeGrid!!.adapter as? HomeYouLikeGridAdapter
        }
        youLikeAdapter?.apply {
            for (youLikeResult in items) {
                var found = false
                for (customResult in resultList) {
                    if (customResult.productId == youLikeResult.id) {
                        found = true
                        youLikeResult.cartCount = customResult.number
                        break
                    }
                }
                if (!found) {
                    youLikeResult.cartCount = 0
                }
            }
            this.notifyDataSetChanged()
        }
    }


    /**
     * Routes the count to the Int overload of showCartBadge. That overload drives the top message
     * icon badge, not the cart icon, which is updated by badgeConsumer.
     */
    override fun showCount(count: Int) {
        showCartBadge(count)
    }

    /**
     * A count above zero is shown as text on the message icon. Zero or a negative count hides the
     * badge.
     */
    fun showCartBadge(count: Int) {
        if (count > 0) {
            topMessageImage!!.showTextBadge(count.toString())
        } else {
            topMessageImage!!.hiddenBadge()
        }
    }

    /**
     * Opens the login screen as CLEAR_TOP and SINGLE_TOP. Its result drives needRefresh through
     * the callback registered in onCreate.
     */
    override fun onRequestFailed() {
        loginLauncher?.let { launcher ->
            val intent = Intent(requireContext(), LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the fragment is started, which is why
        // it sits in onCreate. Result codes other than OK or CANCELED leave needRefresh unchanged.
        loginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                needRefresh = true
            } else if (it.resultCode == Activity.RESULT_CANCELED) {
                needRefresh = false
            }
        }
    }

    /**
     * Undoes what initView and initData registered: location updates, the WiFi callback, EventBus,
     * the no-location prompt, the cart count listener and cart observer. It also detaches the
     * presenter's view.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationHelper.stopLocation()
        this.wifiObtainedCallback?.let {
            WifiObtainedObservable.removeCallback(it)
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        noLocationPrompt?.reset()
        if (badgeConsumer != null) {
            ShoppingCartModel.getInstance().removeCountListener(badgeConsumer)
        }
        badgeConsumer = null
        homeModel?.detachView()
        ShoppingCartModel.getInstance().removeCartObserver(shoppingCartObserver)
        shoppingCartObserver = null
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * The event's contents are not used. The current location is read from the application, and
     * nothing happens while it is null. Content reloads only for a logged-in user, but the address
     * text is updated either way.
     */
    fun onLocationEvent(event: LocationEvent?) {
        val location: AMapLocation = MyApplication.instance.location ?: return
        val addressText: String? = location.aoiName
        if (!TextUtils.isEmpty(addressText)) {
            locationTextView!!.text = addressText
        }
        if (QuickAccessRegistry.isLoggedIn()) {
            updateLocation(location)
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onMessageReadUpdate(any: UpdateMessageReadCount) {
        homeModel?.loadUnreadMessageCount()
    }


    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * When logged in, it reloads the cart: 50 ms later if the fragment is resumed, or otherwise
     * once on the next resume, through an observer that removes itself after running.
     */
    fun onPayActionSuccess(event: PayActionEvent?) {
        if (event == null) {
            return
        }
        if (MyApplication.instance.hasLoginToken()) {
            val lifecycle = this@ConvenienceStoresFragment.lifecycle
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                RxUtils.scheduleDelayed(50L) {
                    homeModel!!.loadCart()
                }
            } else {
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        homeModel!!.loadCart()
                        lifecycle.removeObserver(this)
                    }
                })
            }
        }
    }

    /**
     * Does nothing until the presenter exists. updateLocation returns early when the application
     * has no location, so without one only the unread count and banners load.
     */
    private fun loadHomeData() {
        val home = homeModel?:return
        home.loadUnreadMessageCount()
        home.loadBanners()
        updateLocation(MyApplication.instance.location)
    }


    /**
     * Without a stored location, it shows the no-location prompt when coarse permission is
     * missing, or starts a location request otherwise. With a location, it hides the prompt and
     * reloads only while needRefresh is set and the user is logged in.
     */
    override fun onResume() {
        super.onResume()
        val location = MyApplication.instance.location
        if(location==null){
            if(PermissionChecker.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )!=PackageManager.PERMISSION_GRANTED){
                onNoLocationPermission()
            }else{//定位
                // On success the prompt is hidden if showing, and the home data loads only for a
                // logged-in user.
                LocationHelper.requestLocation {//定位成功,回调
                    if (noLocationPrompt != null && noLocationPrompt!!.isShowing) {
                        noLocationPrompt?.hide(requireContext())
                    }
                    if (QuickAccessRegistry.isLoggedIn()) { //登录,就加载
                        loadHomeData() //加载数据
                    }
                }
            }
        }else{ //已经获取了位置,删除定位提示view
            // Hiding is posted to the view's queue so it runs after any layout that is pending.
            view?.apply { post {
                SafeUtils.runSafely {
                    if (noLocationPrompt != null && noLocationPrompt!!.isShowing) {
                        noLocationPrompt?.hide(requireContext())
                    }
                }
            } }
            // An empty location label means nothing has been shown yet. The area name is filled
            // in, and the location-based content loads once if a refresh is pending.
            if(locationTextView?.text.isNullOrEmpty()){
                val addressText: String? = location.aoiName
                if (!TextUtils.isEmpty(addressText)) {
                    locationTextView?.text = addressText
                }
                if(needRefresh){
                    if (QuickAccessRegistry.isLoggedIn()) {
                        updateLocation(location)
                    }
                    // Cleared even when the user is not logged in, so this branch does not retry
                    // on the next resume.
                    needRefresh = false
                }
            }else{
                if (needRefresh&&QuickAccessRegistry.isLoggedIn()) {
                    loadHomeData()
                    needRefresh = false
                }
            }

        }
    }

    /**
     * The floating search container appears once the scroll offset passes the in-page search bar's
     * top. For example, with the bar at top 300, scrollY 301 shows it and scrollY 300 hides it.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (topSearchLayout!!.top < scrollY) {
            topBannerContainer!!.visibility = View.VISIBLE
        } else {
            topBannerContainer!!.visibility = View.GONE
        }
    }

    //初始化定位框不定位
    private fun onNoLocationPermission() {
        val frameLayout = requireView().findViewById(R.id.homeContentFL) as FrameLayout
        if (noLocationPrompt == null) {
            noLocationPrompt = NoLocationPromptView()
            noLocationPrompt!!.visibilityListener = { visible ->
                if (visible) {
                    val errorView = frameLayout.findViewById<View>(
                        R.id.indexEmptyLocationLL
                    )
                    // Posted so that the location bar has its final position. The error view's top
                    // margin is the bar's window y plus its height, so a bar at y 80 with height
                    // 120 places it at 200. It also gets a white background with 12-unit rounded
                    // top corners.
                    errorView.post(Runnable {
                        val start = IntArray(2)
                        topLayout!!.getLocationInWindow(start)
                        val dy = start[1] + topLayout!!.height
                        ViewUtils.setTopMargin(errorView, dy)
                        ShapeBuilder.shape().setSolidColorRes(R.color.white).setTopLeftRadius(12f)
                            .setTopRightRadius(12f).into(errorView)
                    })
                }
            }
        }
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper()
        }
        noLocationPrompt!!.clickListener = { _, _ ->
            permissionHelper?.requestFineLocation(requireActivity() as AppCompatActivity) { }
        }
        // The prompt is shown only while the fragment is active.
        if (isFragmentActive(this)) {
            noLocationPrompt!!.show(requireContext(), false, frameLayout)
        }
    }

    override fun initData() {
        // Each time the WiFi observable fires, the full home data is reloaded.
        wifiObtainedCallback = fun() {
            loadHomeData()
        }
        wifiObtainedCallback?.let {
            WifiObtainedObservable.addCallback(it)
        }
        // Shows the cart count on the cart icon's badge when it is positive. Otherwise it hides
        // the badge and clears its number.
        badgeConsumer = Consumer { count ->
            if (count > 0) {
                BadgeDrawableCompat.setBadgeNumber(cartIcon!!, count)
                BadgeDrawableCompat.setBadgeVisible(cartIcon!!, true)
            } else {
                BadgeDrawableCompat.setBadgeVisible(cartIcon!!, false)
                BadgeDrawableCompat.clearBadgeNumber(cartIcon!!)
            }
        }
        val shoppingCartModel = ShoppingCartModel.getInstance()
        shoppingCartModel.addCountListener(badgeConsumer)
        // Any cart change re-applies the cart quantities to the recommendation grid through the
        // List overload of showCartBadge.
        shoppingCartObserver = Observer { observable, any ->
            showCartBadge(shoppingCartModel.cartItems)
        }
        ShoppingCartModel.getInstance().addCartObserver(shoppingCartObserver)
        val myApp = MyApplication.instance
        val location = myApp.location
        if (location != null) {
            if (QuickAccessRegistry.isLoggedIn()) {
                updateLocation(location)
            }
            // The label takes the first non-empty value among the area name and the city.
            locationTextView?.text = DirectionTextUtils.firstNonEmpty(location.aoiName,location.city)
        }
        if (QuickAccessRegistry.isLoggedIn()) {
            homeModel!!.loadUnreadMessageCount()
        }
        // Banners load whether or not the user is logged in. The unread count above loads only
        // when logged in.
        this.homeModel!!.loadBanners()
        if (myApp.hasLoginToken() && myApp.location != null) {
            // The cart loads 250 ms later, and only when a login token and a location both exist.
            RxUtils.scheduleDelayed(250L) {
                homeModel!!.loadCart()
            }
        }
    }

    /**
     * Requests nothing without a presenter or a location. Specials and recommendations need
     * errorCode 0, but the cart is reloaded even when the location carries an error.
     */
    private fun updateLocation(location: AMapLocation?) {
        if (this.homeModel == null || location == null) return
        if (location.errorCode == 0) {
            val longitude = location.longitude.toString()
            val latitude = location.latitude.toString()
            this.homeModel!!.loadSpecials(0, 1, longitude, latitude)
            this.homeModel!!.loadRecommendations(longitude, latitude)
        }
        this.homeModel!!.loadCart()
    }

    /**
     * Empty coordinate strings skip the reload. Only specials and recommendations are requested.
     */
    private fun updateLocationIfValid(longitude: String, latitude: String) {
        if (longitude.isNotEmpty() && latitude.isNotEmpty()) {
            if (this.homeModel == null) return
            this.homeModel!!.loadSpecials(0, 1, longitude, latitude)
            this.homeModel!!.loadRecommendations(longitude, latitude)
        }
    }

    /**
     * An empty list hides the section and clears any existing adapter's items. A non-empty list
     * builds a new adapter each time, caches it, and opens the product detail for a tapped item.
     */
    override fun showRecommended(list: List<YouLikeResult>) {
        if (list.isEmpty()) {
            youLikeTextLayout!!.visibility=View.GONE
            //清空youLIkeadapter
            var gAdapter = youLikeGrid!!.adapter
            if(gAdapter is HomeYouLikeGridAdapter){
                gAdapter.items.clear()
                gAdapter.notifyDataSetChanged()
            }
            youLikeGrid!!.visibility=View.GONE
        } else {
            youLikeTextLayout!!.visibility = View.VISIBLE
            youLikeGrid!!.visibility = View.VISIBLE
            youLikeGrid!!.adapter = HomeYouLikeGridAdapter(context, list, this)
            val adapter = youLikeGrid!!.adapter as HomeYouLikeGridAdapter
            youLikeAdapter = adapter
            adapter.itemClickListener =
                Consumer { position ->
                    val item = adapter.getItem(position!!)
                    val bundle = Bundle()
                    // The tapped item is passed as a Parcelable under the key YouLikeResult.
                    // ProductDetailActivity is started only while the fragment is active.
                    bundle.putParcelable("YouLikeResult", item)
                    SafeUtils.runSafely {
                        if (isFragmentActive(this)) {
                            ActivityLauncher.startActivityWithOptions(
                                requireContext(),
                                ProductDetailActivity::class.java, bundle
                            )
                        }
                    }
                }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Without a login token, it opens the login screen. Otherwise it resolves the adapter if none
     * is cached yet and asks the presenter to add the item's id and goodId to the cart.
     */
    override fun onCartAdd(position: Int) {
        if (MyApplication.instance.hasLoginToken()) {
            if (youLikeAdapter ==null) {
                SafeUtils.runSafely {
                    youLikeAdapter = youLikeGrid!!.adapter as HomeYouLikeGridAdapter
                }
            }
            youLikeAdapter ?.apply {
                val result = getItem(position)
                homeModel!!.addToCart(result.id, result.goodId)
            }
        } else {
            LoginActivity.start(context)
        }
    }

    /**
     * Opens the full product list screen.
     */
    override fun showNoMore() {
        startActivity(Intent(activity, ProductAllActivity::class.java))
    }

    companion object {
        /**
         * Request code for the address picker. The click handler in initListener and
         * onActivityResult both use it.
         */
        private const val KEY_REQUEST_CODE_SELECT_LOCATION = 2001
    }

}
