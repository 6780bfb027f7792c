/*
 * Hosts the app's six-tab home screen, where a ViewPager2 of fragments is kept in step with a
 * TabLayout of custom icon-and-text tabs. onCreate builds the status bar, pager and tabs, then
 * starts location, keyboard-height tracking and delayed background work (city cache, unread notice
 * count, update check). It finally reads launch extras after the first layout pass. The notice tab
 * carries a badge: loadNotifyUnreadCount fetches a count, updateTabBadge draws it, and EventBus
 * events ask for a reload. Window insets and unread counts reach fragments through LiveData tied
 * to this activity's lifecycle.
 */
package com.tellador.customer.index

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.videoplaymodule.VideoModuleIniter
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.callback2.WindowInsetsListener
import com.tellador.customer.checkupdate.CheckUpdateHelper
import com.tellador.customer.checkupdate.CheckUpdateInfo
import com.tellador.customer.databinding.ActivityNewIndexBinding
import com.tellador.customer.databinding.ItemTabBinding
import com.tellador.customer.helper.AsyncGetSoHelper
import com.tellador.customer.helper.KeyboardHeightListener
import com.tellador.customer.helper.InputMethodPopup
import com.tellador.customer.helper.LocationHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.CityModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.PushEntity
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.eventbus.OnLoadFriendReadCountEvent
import com.tellador.customer.model.entity.eventbus.StartLocationEvent
import com.tellador.customer.orderslist.OrdersProcessEr
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.function.FriendListActivity
import com.tellador.customer.teachVideo.function.IndustryTabMainFragment
import com.tellador.customer.teachVideo.function.SlightFlawsTabMainFragment
import com.tellador.customer.teachVideo.function.VideoTechTabFragment
import com.tellador.customer.util.BadgeDrawableCompat
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.fragment.ConvenienceStoresFragment
import com.tellador.customer.view.fragment.MineFragment
import com.tellador.customer.view.fragment.NoticeListMainFragment
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.WifiObtainedObservable
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe

/**
 * Also serves as the WindowInsetsListener for its fragments, which subscribe through observeInsets
 * instead of reading insets themselves.
 */
class NewIndexActivity : BaseLifeCycleActivity(), WindowInsetsListener {

    private lateinit var rootBinding: ActivityNewIndexBinding
    /**
     * Receives every inset update from setupStatusBar; prepare clears this activity's observers
     * during onDestroy.
     */
    private var windowInsetsLiveData: MutableLiveData<WindowInsetsCompat> = MutableLiveData()
    /**
     * Starts at 0, so an observer added through observeUnreadCount receives 0 at once until a
     * value is posted.
     */
    private val unreadCountLiveData = MutableLiveData<Int>(0)

    override fun observeInsets(observer: Observer<WindowInsetsCompat>) {
        windowInsetsLiveData.observe(this, observer)
    }


    /**
     * Hides the badge for zero or negative counts; otherwise sets the number and moves the badge
     * right by its own width. The offset is recomputed only when the drawable's width differs from
     * badgeWidth: going from 5 to 12 widens the badge and moves it again, while going from 5 to 7
     * keeps the stored offset.
     */
    private fun updateTabBadge(unreadCount: Int) {
        // A missing tab or custom view makes the call do nothing, as happens after onDestroy has
        // removed all tabs.
        rootBinding.tabLayout.getTabAt(noticeTabIndex)?.also {
                tab ->
            tab.customView?.also {
                    view ->
                if (unreadCount <= 0) {
                    BadgeDrawableCompat.setBadgeVisible(view, false)
                } else {
                    BadgeDrawableCompat.setBadgeNumber(view, unreadCount)
                    (view.getTag(R.id.badgeDrawable) as BadgeDrawable).let {
                        if (it.intrinsicWidth != badgeWidth) {
                            it.horizontalOffset = it.intrinsicWidth
                            badgeWidth = it.horizontalOffset
                        }
                    }

                    BadgeDrawableCompat.setBadgeVisible(view, true)
                }
            }
        }
    }

    /**
     * Holds only the latest unread-count request, so loadNotifyUnreadCount can dispose it before
     * starting another.
     */
    private var unreadCountSubscription: Disposable? = null

    /**
     * Attaches a badge to the notice tab's view and stores it under the R.id.badgeDrawable tag,
     * where updateTabBadge later reads it. Coordinates and the offset are set inside post because
     * the view has no size until it has been laid out.
     */
    private fun addNotifyCornerMark(view: View) {
        BadgeDrawableCompat.addBadgeDrawable(view)
        val drawable: BadgeDrawable =  view.getTag(R.id.badgeDrawable) as BadgeDrawable
        drawable.badgeGravity = BadgeDrawable.TOP_END
        view.post {
            drawable.updateBadgeCoordinates(view)
            BadgeDrawableCompat.withBadgeDrawable(view) {
                badge: BadgeDrawable? ->
                if (badge == null) return@withBadgeDrawable
                // Caps the badge text at two characters.
                badge.maxCharacterCount = 2
                badge.horizontalOffset = badge.intrinsicWidth
                badgeWidth = badge.horizontalOffset
            }
        }
    }

    /**
     * Created in onCreate and released in onDestroy; every use goes through ?. so calls made
     * before creation are skipped.
     */
    private var deviceHelper: InputMethodPopup? = null

    @SuppressLint("ObsoleteSdkInt")
    private fun setupStatusBar() {
        // Below Lollipop the status bar is coloured by UltimateBar. From Lollipop on it is made
        // transparent, and only before Marshmallow is it also filled with the accent colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            UltimateBar(this).setColorStatusBar(AppContextHolder.getColor(R.color.colorAccent))
        } else {
            StatusBarUtils.setTransparentStatusBar(window)
            if (ViewUtils.isBeforeAndroidM()) {
                window.statusBarColor = AppContextHolder.getColor(R.color.colorAccent)
            }
        }
        // Each inset change is stored in windowInsetsLiveData, so a fragment that starts observing
        // late still gets the last value.
        ViewUtils.setWindowInsetsCompatListener(this) {
            windowInsetsLiveData.value = it
        }
    }

    /**
     * Last horizontal badge offset applied, shared by addNotifyCornerMark and updateTabBadge so
     * that updateTabBadge can tell when the badge width has changed.
     */
    private var badgeWidth = 0

    private fun setupViewPager() {
        // Keeps up to four pages on each side alive, so most of the six fragments keep their state
        // while the user switches tabs.
        rootBinding.viewPager.offscreenPageLimit = 4
        rootBinding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {

            override fun createFragment(position: Int): Fragment {
                return createTabFragment(position)
            }

            override fun getItemCount(): Int {
                // Must match the six tabs added below, the two icon arrays and the length of the
                // tabIndex string array. Positions that createTabFragment does not know fall back
                // to EmptyFragment.
                return 6
            }
        }
        val icons: IntArray = intArrayOf(
            R.mipmap.ic_tab_new_index,
            R.mipmap.ic_tab_edu,
            R.mipmap.ic_tab_same_industry,
            R.mipmap.ic_tab_notification,
            R.mipmap.ic_tab_shop,
            R.mipmap.ic_tab_mine
        )
        val iconsSel: IntArray = intArrayOf(
            R.mipmap.ic_tab_new_index_sel,
            R.mipmap.ic_tab_edu_sel,
            R.mipmap.ic_tab_same_industry_sel,
            R.mipmap.ic_tab_notification_sel,
            R.mipmap.ic_tab_shop_sel,
            R.mipmap.ic_tab_mine_sel
        )
        val iconText = resources.getStringArray(R.array.tabIndex)
        repeat(6) {
            val tab = rootBinding.tabLayout.newTab()
            tab.setCustomView(R.layout.item_tab)
            val binding = ItemTabBinding.bind(tab.customView!!)
            binding.itemTabText.text = iconText[it]
            // The first tab added is selected by TabLayout before the listener below exists, so
            // its selected icon, and later its bold text, are set by hand here.
            if (it == 0) {
                binding.iconIv.setImageResource(iconsSel[it])
            } else {
                binding.iconIv.setImageResource(icons[it])
            }
            rootBinding.tabLayout.addTab(tab)
        }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            // Mirrors a swipe onto the tab strip. That fires onTabSelected, which calls
            // setCurrentItem with the page that is already current.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = rootBinding.tabLayout.getTabAt(position)
                rootBinding.tabLayout.selectTab(tab)
            }
        }
        rootBinding.viewPager.registerOnPageChangeCallback(callback)
        // Removes the page callback when the activity is destroyed, so the pager does not keep
        // this activity's callback after onDestroy.
        lifecycle.addObserver(OnDestroyLifeObserver {
            rootBinding.viewPager.unregisterOnPageChangeCallback(callback)
        })
        rootBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Restores the plain icon and text style of the tab that lost selection;
                // tab.position indexes the same arrays used to build the tabs.
                tabUnSelBinding = ItemTabBinding.bind(tab.customView!!)
                tabUnSelBinding.itemTabText.setSelected(false)
                tabUnSelBinding.itemTabText.setTypeface(Typeface.DEFAULT)
                tabUnSelBinding.iconIv.setImageResource(icons[tab.position])
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelBinding = ItemTabBinding.bind(tab.customView!!)
                tabSelBinding.itemTabText.setSelected(true)
                tabSelBinding.itemTabText.setTypeface(Typeface.DEFAULT_BOLD)
                tabSelBinding.iconIv.setImageResource(iconsSel[tab.position])
                // Only nearby pages are scrolled to with animation. Going from tab 0 to tab 5 (a
                // distance of 5) jumps straight there, while going from tab 0 to tab 2 scrolls
                // smoothly.
                if (Math.abs(rootBinding.viewPager.currentItem - tab.position) > 2) {
                    rootBinding.viewPager.setCurrentItem(tab.position, false)
                } else {
                    rootBinding.viewPager.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        rootBinding.viewPager.setCurrentItem(0, true)
        rootBinding.tabLayout.setScrollPosition(rootBinding.viewPager.currentItem, 0f, true)
        rootBinding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.item_tab_text)?.typeface =
            Typeface.DEFAULT_BOLD
        (rootBinding.tabLayout.getTabAt(noticeTabIndex)?.customView
            ?.takeIf { it != null }
        )?.also {
            // Only the notice tab (index 3) gets a badge.
            addNotifyCornerMark(it)
        }
        increaseTouchSlop()
    }


    /**
     * Reloads the city list in the background once the cached copy has expired.
     */
    private fun loadUserCityData() {
        ThreadUtils.runOnBackground(lifecycle) {
            // A missing expiry time counts as 0, so the first run always loads.
            val cacheTime = com.haohaohu.cachemanage.CacheUtil.get("user_city_list_expire_time", Long::class.java) ?: 0L
            if (cacheTime < System.currentTimeMillis()) {
                print("xxxx 正在获取城市数据")
                // Only a successful load writes to the cache. A failure writes nothing, so the
                // next run tries again.
                CityModel.loadCityList(this, {
                    ThreadUtils.runOnIo {
                        com.haohaohu.cachemanage.CacheUtil.put(
                            "user_upload_video_city_list",
                            it
                        )
                        // 3600 * 24 * 1000 is 86,400,000 ms, one day. The product fits in an Int
                        // before it is widened to Long.
                        com.haohaohu.cachemanage.CacheUtil.put(
                            "user_city_list_expire_time",
                            System.currentTimeMillis() + (3600 * 24 * 1000).toLong()
                        )
                        println("xxxx 获取城市数据成功！！")
                    }

                }, {

                })
            }

        }
    }

    /**
     * Every other tab index is derived from this value, so the page order is industry 0, video
     * tech 1, slight flaws 2, notice 3, store 4, mine 5. It must stay declared above those vals so
     * it is set before they read it.
     */
    private var industryTabIndex = 0

    private val slightFlawsTabIndex = industryTabIndex + 2
    private val videoTechTabIndex = industryTabIndex + 1
    private val noticeTabIndex = industryTabIndex + 3
    private val storeTabIndex = industryTabIndex + 4
    private val mineTabIndex = industryTabIndex + 5

    /**
     * Each height change posts the listener's action value into unreadCountLiveData, so it reaches
     * observers added through observeUnreadCount. onPause detaches this callback and onResume
     * attaches it again.
     */
    private val deviceCallback: (KeyboardHeightListener) = object : KeyboardHeightListener {
        override fun onHeightChanged(action: Int, heightPixels: Int) {
            unreadCountLiveData.postValue(action)
        }
    }

    /** Shows or hides the tab bar, as a notice's detail page asks while it is open. */
    fun setBottomBarVisible(visible: Boolean) {
        rootBinding.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun observeUnreadCount(observer: Observer<in Int>) {
        unreadCountLiveData.observe(this, observer)
    }

    /**
     * Accepts null so callers can pass an observer that was never created.
     */
    fun removeUnreadObserver(observer: Observer<in Int>?) {
        if (observer != null) {
            unreadCountLiveData.removeObserver(observer)
        }
    }

    /**
     * Does nothing when not logged in. The earlier request is disposed first so that only the
     * newest response updates the badge. A reply that is not a JSON object, or that has no
     * "count", leaves the badge unchanged: {"count":5} shows 5 and {"count":0} hides it. Parse
     * errors are caught by runSafely, and the error callback is empty.
     */
    fun loadNotifyUnreadCount() {
        if (QuickAccessRegistry.isLoggedIn()) {
            unreadCountSubscription.let(DisposableHelper.instance::dispose)
            unreadCountSubscription = VideoModel.obtainNoticeUnreadCount(this, {
                if (!it.isJsonObject) return@obtainNoticeUnreadCount
                SafeUtils.runSafely {
                    it.asJsonObject.run {
                        if (this.has("count")) {
                            val count = get("count")
                            this@NewIndexActivity.updateTabBadge(count.asInt)
                        }
                    }
                }

            }, {

            })
        }
    }

    fun setPagerInputEnabled(isEnable: Boolean) {
        // Fragments may call this before onCreate has assigned rootBinding, so the call is skipped
        // until the binding exists.
        if (this::rootBinding.isInitialized) {
            rootBinding.viewPager.isUserInputEnabled = isEnable
        }
    }

    /**
     * Attaches the keyboard callback, then shows the helper only once the root view is attached to
     * a window. When the view is not attached yet, a one-shot listener removes itself and calls
     * show on attach.
     */
    fun registerDeviceCallback() {
        deviceHelper?.setKeyboardHeightListener(deviceCallback)
        val contentView = AppCompatActivityEt.getRootView(this)
        if (ViewCompat.isAttachedToWindow(contentView)) {
            deviceHelper?.show()
        } else {
            contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    contentView.removeOnAttachStateChangeListener(this)
                    deviceHelper?.show()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })

        }
    }

    override fun prepare() {
        // Called from onDestroy so inset observers registered through observeInsets are dropped
        // together with the views.
        windowInsetsLiveData.removeObservers(this)
    }

    private lateinit var tabSelBinding: ItemTabBinding
    private lateinit var tabUnSelBinding: ItemTabBinding


    /**
     * Maps a pager position to a new fragment. FragmentStateAdapter calls this whenever it needs a
     * page again, so each call must return a fresh instance.
     */
    fun createTabFragment(index: Int): Fragment {
        return when (index) {
            industryTabIndex -> IndustryTabMainFragment()
            videoTechTabIndex -> VideoTechTabFragment()
            slightFlawsTabIndex -> SlightFlawsTabMainFragment()
            noticeTabIndex -> NoticeListMainFragment()
            storeTabIndex -> ConvenienceStoresFragment()
            mineTabIndex -> MineFragment()
            else -> EmptyFragment()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityNewIndexBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        EventBusUtils.register(this)
        setupStatusBar()
        setupViewPager()
        WifiObtainedObservable.registerWifiCallback()
        // Location is requested only for logged-in users and only after fine-location permission
        // is granted. onNewIntent and StartLocationEvent use the same path.
        if (QuickAccessRegistry.isLoggedIn()) {
            PermissionHelper().requestFineLocation(this) {
                LocationHelper.requestLocation()
            }
        }
        ActivityStackUtil.instance.addActivity(this)
        AsyncGetSoHelper.downloadSo(this)
        deviceHelper = InputMethodPopup(this)
        registerDeviceCallback()
        // Defers non-urgent startup work by two seconds so the first screen appears first.
        RxUtils.scheduleDelayed(2000L) {
            // MessageQueue is reached through Looper.getQueue only from Marshmallow on; older
            // versions use Looper.myQueue. Returning false removes the idle handler after one run,
            // so the city data loads at most once per delay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val looper = this@NewIndexActivity.mainLooper
                looper.queue.addIdleHandler {
                    loadUserCityData()
                    return@addIdleHandler false
                }
            } else {
                val looper = Looper.myQueue()
                looper.addIdleHandler {
                    loadUserCityData()
                    return@addIdleHandler false
                }
            }
            loadNotifyUnreadCount()
            // When an update is found, write-storage permission is requested before the APK is
            // downloaded silently, with its md5 attached for checking. The other two callbacks are
            // empty.
            CheckUpdateHelper.checkUpdate(
                this, {
                    PermissionHelper().requestWriteStorage(this) {
                        val checkUpdateInfo = CheckUpdateInfo(
                            it.appCode.toLong(),
                            it.appVersion,
                            listOf(it.appNotes),
                            it.appUrl
                        )

                        checkUpdateInfo.updateMd5(it.md5)
                        CheckUpdateHelper.silentDownloadApk(this, checkUpdateInfo, null)
                    }
                },
                {
                },
                {
                }
            )
        }
        window.findViewById<ViewGroup>(android.R.id.content).run {
            // Posting to the first content child delays intent handling until the content view has
            // been set and the pending main-thread work has run, so launched activities open above
            // a built home screen.
            getChildAt(0).post {
                processIntent()
            }
        }
    }

    private fun processIntent() {
        intent?.also {
            // An intent without "orderId" passes -1 on to resolveOrderId.
            resolveOrderId(it.getIntExtra("orderId", -1))
            val pushEntity = it.getParcelableExtra<PushEntity>("PushEntity")
            pushEntity?.run {
                // A friend push first opens the friend list. With a positive user id, content
                // matching either fixed phrase refreshes that chat's record and opens the chat;
                // any other content refreshes the friend list. The friend read count is reloaded
                // in both cases.
                if (isFriendMessage) {
                    SafeUtils.runSafely {
                        ActivityLauncher.instance.startActivityWithOptions(
                            this@NewIndexActivity,
                            FriendListActivity::class.java,
                            null,
                            true,
                            null
                        )
                    }
                    val userId = pushEntity.userIdInt
                    if (userId > 0) {
                        val pushContent = pushEntity.pushContent ?: ""
                        if (pushContent.contains("好友申请") ||
                            pushContent.contains("发来一条信息")
                        ) {

                            val messageId: String = pushEntity.type ?: ""
                            EventBusUtils.post(FlushFriendMsgRecordEvent(userId))
                            PushJumpIntentAction.gotoChatPage(this@NewIndexActivity, messageId, userId)
                        } else {
                            EventBusUtils.post(FlushFriendListEvent(userId))
                        }
                        EventBusUtils.post(OnLoadFriendReadCountEvent())
                    }
                } else if (isOrderMessage) {
                    // A missing status becomes "0" and a non-numeric one becomes 0, so "3" opens
                    // the order list at status 3 and "x" opens it at 0.
                    val orderStatus = pushEntity.status ?: "0"
                    val orderStatusInt =
                        if (TextUtils.isDigitsOnly(orderStatus)) {
                            orderStatus.toInt()
                        } else {
                            0
                        }
                    OrderActivity.startWithStatus(this@NewIndexActivity, orderStatusInt)
                }
            }
        }
    }

    /**
     * Doubles the touch slop of the pager's inner RecyclerView.
     */
    @Suppress("DEPRECATION")
    private fun increaseTouchSlop() {
        // Reads the private RecyclerView inside ViewPager2 and its private mTouchSlop through
        // reflection, so a slop of 8 becomes 16. Any reflection failure is caught and printed, and
        // the pager keeps its default slop.
        try {
            val recyclerView =
                ViewPager2::class.java.getDeclaredField("mRecyclerView").also {
                    it.isAccessible = true
                }.get(rootBinding.viewPager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").also {
                it.isAccessible = true
            }
            val oldTouchSlop = touchSlopField.get(recyclerView) as Int
            if (oldTouchSlop > 0) {
                touchSlopField.set(recyclerView, oldTouchSlop * 2)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun resolveOrderId(orderId: Int) {
        // Opens the order detail page only when the callback reports true for this order id.
        OrdersProcessEr.checkOrderCancelled(this, orderId) { isOrderCanceled ->
            if (isOrderCanceled) {
                OrderDetailActivity.start(this@NewIndexActivity, orderId)
            }
        }
    }

    /**
     * Clearing the adapter, tabs and tab listeners before super.onDestroy drops references to the
     * fragments and tab views. prepare then removes the inset observers, and deviceHelper is
     * released last.
     */
    override fun onDestroy() {
        LessonListPlayAdapterHelper.releasePlayer()
        ActivityStackUtil.instance.removeActivity(this)
        SafeUtils.runSafely {
            rootBinding.viewPager.adapter = null
            rootBinding.tabLayout.removeAllTabs()
            rootBinding.tabLayout.clearOnTabSelectedListeners()
        }
        prepare()
        super.onDestroy()
        ActivityStackUtil.instance.countCreatedActivities()
        EventBusUtils.unregister(this)
        VideoModuleIniter.onDestroy()
        deviceHelper?.release()
    }

    @Subscribe
    fun onLoadNotifyReadCountEvent(event: LoadNotifyEvent) {
        loadNotifyUnreadCount()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so processIntent reads the new extras and not the ones from
        // the original launch.
        setIntent(intent)
        processIntent()
        if (QuickAccessRegistry.isLoggedIn()) {
            PermissionHelper().requestFineLocation(this) {
                LocationHelper.requestLocation()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Detaches the keyboard callback while the activity is not in the foreground.
        deviceHelper?.setKeyboardHeightListener(null)
    }

    override fun onResume() {
        super.onResume()
        deviceHelper?.setKeyboardHeightListener(deviceCallback)
    }

    @Subscribe
    fun startLocationEvent(event: StartLocationEvent) {
        PermissionHelper().requestFineLocation(this) {
            LocationHelper.requestLocation()
        }
    }
}
