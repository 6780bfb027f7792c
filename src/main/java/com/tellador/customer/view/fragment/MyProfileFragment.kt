/*
 * Shows the signed-in user's profile page and counters, and routes each entry on it to a screen, a
 * login prompt or a keyword editor. After the view is created, the counters first come from
 * CacheUtil and then from a network request that is throttled to once per five seconds. The same
 * request runs on each resume. Keyword editors are opened through launchers registered in
 * onCreate. Their results are saved on the server and copied into PersistKeys only when the save
 * succeeds. EventBus events from other screens redraw the name, phone and avatar between
 * refreshes.
 */
package com.tellador.customer.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FragmentMineBinding
import com.tellador.customer.messageCenter.MessageCenterActivity
import com.tellador.customer.model.GenderType
import com.tellador.customer.model.UserRepository as UserCenterRepository
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateNickNameEvent
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.MineFocusActivity
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity
import com.tellador.customer.teachVideo.manager.MineAllVideoManagerActivity
import com.tellador.customer.teachVideo.manager.MineTypeVideoManagerActivity
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.upload.InputKeyWordFragment
import com.tellador.customer.teachVideo.upload.InputMyCustomLessonKeyWordActivity
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.user.UserDetailActivity
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.OneKeyLoginActivity
import com.tellador.customer.view.activity.AddressActivity
import com.tellador.customer.view.activity.JoinShopActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.MineCollectListActivity
import com.tellador.customer.view.activity.MineCommentActivity
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.UserSettingsActivity
import com.tellador.customer.view.staticL.HelpActivity
import com.tellador.customer.withdraw.MyWalletDetailActivity
import com.ixsatix.bclient.stores.enhance.applyWindowInsets
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.tellador.customer.app.AppConfigs
import java.text.DecimalFormat
import login.LoginPrompter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.image.loader.ImageLoaderProxy

/**
 * Screen fragment that binds FragmentMineBinding in onViewCreated and acts as its own
 * LoginPrompter, so any branch that needs a login ends in showLoginPrompt.
 */
class MyProfileFragment : Fragment(R.layout.fragment_mine), LoginPrompter {

    /**
     * Set in onViewCreated to the join-shop row in serviceBinding and registered with the shared
     * listener, which is how the addJoinShopLL branch of onItemClick is reached.
     */
    private var funcContainer: ViewGroup? = null
    /**
     * The three launchers stay null until registerActivityResultLaunchers runs in onCreate; the
     * click branches call them with ?. so an early click does nothing.
     */
    private var peerTradeLauncher: ActivityResultLauncher<Intent>? = null
    private var customKeyWordLauncher: ActivityResultLauncher<Intent>? = null
    private var keyWordLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Assigned in onViewCreated; refreshGenderIcon checks isInitialized, but the EventBus handlers
     * and the other view methods use it directly.
     */
    private lateinit var binding: FragmentMineBinding

    /**
     * Stamped only when a request answers, whether it succeeds or fails, so the five-second
     * throttle counts from the last response and not from the last attempt.
     */
    private var lastRefreshTime = 0L
    private var holder: UserCenterHolder? = null // 个人中心统计数据的 holder
    /**
     * Created once and reused so removeCallbacks can find and cancel a refresh that is still
     * pending.
     */
    private var refreshRunnable: Runnable? = null

    /**
     * Does nothing when logged out or without a view. Example: lastRefreshTime 7000 and now 10000
     * gives 3000 < 5000, so it returns. Otherwise any pending post is cancelled and a new one is
     * set for 133 ms later, so several calls close together send one request.
     */
    private fun scheduleUserCenterRefresh() {
        if (!QuickAccessRegistry.isLoggedIn()) return
        val root = view ?: return

        val now = System.currentTimeMillis()
        if (now - lastRefreshTime < 5000L) return

        if (refreshRunnable == null) {
            refreshRunnable = Runnable { requestUserCenterInfo() }
        }
        root.removeCallbacks(refreshRunnable)
        root.postDelayed(refreshRunnable, 133L)
    }

    /**
     * Passes the current activity, which may be null, and routes success to
     * onUserCenterInfoLoaded. On failure, only the two login status codes log the user out and
     * redraw the header as signed out. Every failure still stamps lastRefreshTime, so a retry
     * waits at least five seconds.
     */
    private fun requestUserCenterInfo() {
        UserCenterRepository.getInstance().fetchUserCenterInfo(
            activity,
            ::onUserCenterInfoLoaded,
            { errorCode, _ ->
                if (errorCode == AppConfigs.StatusCodes.LOGIN_EXPIRED || errorCode == AppConfigs.StatusCodes.LOGIN_INVALID) {
                    binding.fragmentMineUserInfoTelLayout.visibility = View.GONE
                    MyApplication.instance.logout()
                    updateUserInfoViews()
                    refreshGenderIcon()
                }
                lastRefreshTime = System.currentTimeMillis()
            },
        )
    }

    private fun onUserCenterInfoLoaded(userCenterRet: UserCenterInfoResult) {
        // Stored under the same key that loadCachedUserCenter reads, so the next view creation
        // first shows these numbers.
        CacheUtil.put("user_center_info", userCenterRet)

        // holder is null before loadCachedUserCenter has created it and after onDestroy. In that
        // case the numbers are only cached and not shown.
        holder?.bindUserCenterInfo(userCenterRet)

        // Gender and header are redrawn from PersistKeys after each response, not from
        // userCenterRet.
        refreshGenderIcon()
        updateUserInfoViews()

        lastRefreshTime = System.currentTimeMillis()
    }

    // ---------- ActivityResultLauncher ----------
    private fun registerActivityResultLaunchers() {
        // 修改同行业
        peerTradeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Peer-trade editor result. The list extra is required, and a missing list ends
                // the handler without saving.
                val data = result.data ?: return@registerForActivityResult
                val keyWordList = data.getStringArrayListExtra("keyWordList") ?: return@registerForActivityResult
                // A missing industryType extra defaults to 2, which passes the >= 0 check below.
                val industryType = data.getIntExtra("industryType", 2)
                // Counts filled fields. Example: an empty list with industryType -1 gives 0 and
                // nothing is saved; an empty list with 2 gives 1 and saves an empty peerTrade
                // string.
                var updateNotEmpty = 0
                if (!CollectionUtils.isEmptyCollection(keyWordList)) {
                    updateNotEmpty++
                }
                if (industryType >= 0) {
                    updateNotEmpty++
                }
                if (updateNotEmpty >= 1) {
                    // Joins with "、", so ["a", "b"] becomes "a、b" and an empty list becomes "".
                    val peerTrade =
                        TextUtils.join("、", keyWordList)
                    val info = UpdateIndustryInfo().apply {
                        this.peerTrade = peerTrade
                        this.industryType = industryType
                    }
                    VideoSameIndustryModel.saveIndustryInfo(
                        requireContext(), info,
                        {
                            // The local copy changes only in the success callback; the failure
                            // callback is empty, so a failed save leaves PersistKeys unchanged.
                            PersistKeys.setIndustryPeerTrade(peerTrade)
                        },
                        { }
                    )
                }
            }
        }

        // 修改定制关键字
        customKeyWordLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Custom lesson keyword result. It is saved only when the list is non-empty, so
                // clearing every keyword changes nothing.
                val data = result.data ?: return@registerForActivityResult
                val keyWordList = data.getStringArrayListExtra("keyWordList") ?: return@registerForActivityResult
                if(!CollectionUtils.isEmptyCollection(keyWordList)){
                    val keyWords = TextUtils.join("、", keyWordList)
                    VideoSameIndustryModel.saveKeyWord(
                        requireContext(), keyWords,
                        {
                            // Same rule as the peer-trade save: PersistKeys is updated only after
                            // the server accepts the value.
                            PersistKeys.setCustomLessonKeyword(keyWords)
                        },
                        { }
                    )
                }
            }
        }

        // 修改微霞关键字 / 卖货关键字
        keyWordLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // This handler checks only the result code, so a missing data Intent is caught
                // here instead.
                val data = result.data ?: return@registerForActivityResult
                val keyWordList =
                    data.getStringArrayListExtra("keyWordList")

                var updateNotEmpty = 0
                // Only goodsWord is filled; the other UpdateIndustryInfo fields keep their
                // defaults when sent.
                val info = UpdateIndustryInfo()

                var goodsWord = ""
                // A null or empty list leaves updateNotEmpty at 0, so the save below is skipped.
                keyWordList?.takeIf { it.isNotEmpty() }?.let {
                    goodsWord = keyWordList.joinToString("、")
                    info.goodsWord = goodsWord
                    updateNotEmpty++
                }

                if (updateNotEmpty >= 1) {
                    VideoSameIndustryModel.saveIndustryInfo(
                        requireContext(), info,
                        {
                            PersistKeys.setGoodsWord(goodsWord)
                        },
                        { }
                    )
                }
            }
        }
    }

    // ---------- 点击事件 ----------
    private fun bindClickListeners() {
        // 视频管理
        val mineVideoLifeMgrLayout: View = binding.funcBinding.mineVideoLifeMgrLayout
        val sameIndustryMgrLayout: View = binding.funcBinding.sameIndustryMgrLayout
        val onlineVideoMgrLayout: View = binding.funcBinding.onlineVideoMgrLayout
        val mineIndustryLayout: View = binding.funcBinding.mineIndustryLayout
        // One listener serves every row below and dispatches on the view id in onItemClick.
        val clickListener = View.OnClickListener { v ->
            onItemClick(v)
        }
        ViewUtils.setClickListeners(
            clickListener,
            binding.seeWalletDetailLL,
            binding.userDetailLL,
            binding.funcBinding.mineCollectLayout,
            binding.funcBinding.mineFocus,
            binding.serviceBinding.mineHelpStaticLL,
            funcContainer,
            binding.funcBinding.fragmentMineAddressLayout,
            binding.fragmentHomeTopMsg,
            binding.funcBinding.mineWeiXiaLayout,
            binding.funcBinding.mineVideoAllMgrLayout,
            binding.funcBinding.mineCustomKeywordLayout,
            binding.funcBinding.mineCommentLayout,
            mineIndustryLayout,
            mineVideoLifeMgrLayout,
            sameIndustryMgrLayout,
            onlineVideoMgrLayout
        )
    }

    /**
     * Dispatches on view id. Some branches check MyApplication.isLogin and others
     * QuickAccessRegistry.isLoggedIn; several check both in turn, so both must report logged in.
     * Branches with no check (join shop, help) open for anyone.
     */
    private fun onItemClick(view: View) {
        when (view.id) {
            // Reached through funcContainer, which is addJoinShopLL.
            R.id.addJoinShopLL -> {
                navigateTo(JoinShopActivity::class.java)
            }
            R.id.fragmentHomeTopMsg -> {
                if (isLoggedIn()) {
                    ActivityLauncher.start(
                        view.context,
                        MessageCenterActivity::class.java,
                        null,
                        true
                    )
                } else {
                    showLoginPrompt()
                }
            }
            R.id.fragment_mine_address_layout -> {
                // 跳转到收货地址
                if (MyApplication.instance.isLogin()) {
                    startActivity(Intent(activity, AddressActivity::class.java))
                } else {
                    showLoginPrompt()
                }
            }
            R.id.onlineVideoMgrLayout -> {
                // 在线视频管理
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                if (isLoggedIn()) {
                    MineTypeVideoManagerActivity.startUploadCourseList(requireContext())
                } else {
                    showLoginPrompt()
                }
            }
            R.id.sameIndustryMgrLayout -> {
                // 同行业视频管理
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                if (isLoggedIn()) {
                    navigateTo(SameIndustryManagerActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.seeWalletDetailLL -> {
                // 我的钱包
                if (isLoggedIn()) {
                    navigateTo(MyWalletDetailActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.userDetailLL -> {
                // 个人信息
                if (MyApplication.instance.isLogin()) {
                    navigateTo(UserDetailActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.mineCollectLayout -> {
                // 我的收藏
                if (isLoggedIn()) {
                    navigateTo(MineCollectListActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.mineCommentLayout -> {
                // 我的留言
                if (isLoggedIn()) {
                    navigateTo(MineCommentActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.mineCustomKeywordLayout -> {
                // 定制关键字
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                // The stored keyword goes to the editor under "customKeyWord"; its result comes
                // back to customKeyWordLauncher.
                val customKeyWord = PersistKeys.customLessonKeyword
                val intent = ActivityLauncher.buildIntent(
                    requireActivity(),
                    InputMyCustomLessonKeyWordActivity::class.java,
                    bundleOf("customKeyWord" to customKeyWord),
                    true
                )
                customKeyWordLauncher?.launch(intent)
            }
            R.id.mineFocus -> {
                // 我的关注
                if (isLoggedIn()) {
                    navigateTo(MineFocusActivity::class.java)
                } else {
                    showLoginPrompt()
                }
            }
            R.id.mineHelpStaticLL -> {
                // 帮助
                navigateTo(HelpActivity::class.java)
            }
            R.id.mineIndustryLayout -> {
                // 同行业关键字
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                // The stored peer-trade text is handed to the editor, whose result is handled by
                // peerTradeLauncher.
                val peerTrade = PersistKeys.industryPeerTrade
                val intent = ActivityLauncher.buildIntent(
                    requireActivity(),
                    InputMyPeerTradeActivity::class.java,
                    bundleOf("peerTrade" to peerTrade),
                    true
                )
                peerTradeLauncher?.launch(intent)
            }
            R.id.mineVideoAllMgrLayout -> {
                // 我的视频管理
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                navigateTo(MineAllVideoManagerActivity::class.java)
            }
            R.id.mineVideoLifeMgrLayout -> {
                // 生活馆视频管理
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                if (isLoggedIn()) {
                    MineTypeVideoManagerActivity.startLiftCourses(requireContext())
                } else {
                    showLoginPrompt()
                }
            }
            R.id.mineWeiXiaLayout -> {
                // 微霞关键字
                if (!MyApplication.instance.isLogin()) {
                    showLoginPrompt()
                    return
                }
                // The stored goodsWord is sent under the same "customKeyWord" key as the custom
                // keyword editor uses, but its result goes to keyWordLauncher, which saves it back
                // as goodsWord.
                val weiXiaKeyWord = PersistKeys.goodsWord
                val extras = bundleOf(
                    "customKeyWord" to weiXiaKeyWord
                )
                val intent = SimpleFragmentActivity.newIntent(
                    requireContext(),
                    getString(R.string.mine_slight_flows),
                    InputKeyWordFragment::class.java
                ).apply {
                    putExtras(extras)
                }
                keyWordLauncher?.launch(intent)
            }
        }
    }

    /**
     * Login state as QuickAccessRegistry reports it; onItemClick also checks
     * MyApplication.isLogin.
     */
    private fun isLoggedIn(): Boolean = QuickAccessRegistry.isLoggedIn()

    // 先读取缓存数据，显示到界面上，再请求网络数据
    private fun loadCachedUserCenter() {
        // The holder is created first, so the cached bind just below can show the cached numbers
        // straight away.
        initUserCenterHolder()
        // Returns null when nothing has been cached yet; the counters then keep their layout text
        // until a response arrives.
        val cachedUserCenter =
            CacheUtil.get("user_center_info", UserCenterInfoResult::class.java)
        if (cachedUserCenter != null) {
            holder?.bindUserCenterInfo(cachedUserCenter)
        }
        // scheduleUserCenterRefresh also checks QuickAccessRegistry, so a refresh here needs both
        // login checks to pass.
        if (MyApplication.instance.isLogin()) {
            scheduleUserCenterRefresh()
        }
    }

    /**
     * Replaces any previous holder and binds it to the three counter TextViews of the current
     * binding.
     */
    private fun initUserCenterHolder() {
        holder = UserCenterHolder().apply {
            setOrderCountView(binding.myOrdersBinding.orderCountTv)
            setNewSaveView(binding.myOrdersBinding.newSaveTv)
            setSaveMoneyView(binding.myOrdersBinding.saveMoneyTv)
        }
    }

    // ---------- 头像部分 ----------
    private fun openUserSettings(view: View) {
        startActivity(Intent(activity, UserSettingsActivity::class.java))
    }

    /**
     * When logged out, it opens one-key login if JVerification reports it available, otherwise the
     * regular login screen. When logged in, it clicks the settings icon, whose listener opens
     * UserSettingsActivity.
     */
    private fun onHeaderClick(view: View) {
        if (!MyApplication.instance.isLogin()) {
            view.context?.let { ctx ->
                if (JVerificationInterface.checkVerifyEnable(ctx)) {
                    OneKeyLoginActivity.launch(ctx)
                } else {
                    LoginActivity.start(ctx)
                }
            }
        } else {
            // 已登录时触发设置入口的点击
            binding.userSettingIv.performClick()
        }
    }

    private fun onOrderEntryClick(view: View) {
        // Reads the child index stored in onViewCreated; a missing tag falls back to 0.
        val index = (view.getTag(R.id.tag_sort_index_int) as? Int) ?: 0
        OrderActivity.startWithOrderList(requireActivity(), index)
    }

    // ---------- 更新用户信息 ----------
    private fun updateUserInfoViews() {
        // Example mask: "13812345678" becomes "138****5678". A phone shorter than 11 characters is
        // shown unmasked, and a null phone is shown as "".
        if (MyApplication.instance.isLogin()) {
            binding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
            binding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
            var phoneNumber = PersistKeys.tel ?: ""
            if (phoneNumber.length >= 11) {
                val replacedPhoneNumber =
                    phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11)
                binding.fragmentMineUserInfoTel.text = replacedPhoneNumber
            } else {
                binding.fragmentMineUserInfoTel.text = phoneNumber
            }
            val avatar = PersistKeys.avatarUrl
            if (!avatar.isNullOrEmpty()) {
                ImageLoaderProxy.loadImage(binding.fragmentMineUserInfoHead, avatar)
            } else {
                binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
            }
        } else {
            // The signed-out branch only resets the avatar; the nickname, phone text and tel row
            // visibility are left as they are.
            binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        }
    }

    // ---------- 通用跳转 ----------
    private fun navigateTo(clazz: Class<out AppCompatActivity>) {
        // Posts through UiThreadHelper, so the start happens later. startActivityNow then uses
        // requireActivity, which throws IllegalStateException if the fragment is no longer
        // attached.
        UiThreadHelper.post { startActivityNow(clazz) }
    }

    private fun startActivityNow(clazz: Class<out AppCompatActivity>) {
        ActivityLauncher.start(requireActivity(), clazz)
    }

    // ---------- 性別 ----------
    private fun refreshGenderIcon() {
        // This can run from a network callback, so it returns before binding exists or after the
        // fragment has left its activity.
        if (!::binding.isInitialized || activity == null) return
        val gender = PersistKeys.gender
        // Compares the stored value with GenderType's male and female values; any other value,
        // including none, hides the icon.
        if (gender == GenderType.get().male) {
            binding.genderIv.apply {
                this.visibility = View.VISIBLE
                setImageResource(R.mipmap.ic_gender_boy)
            }
        } else if (gender == GenderType.get().female) {
            binding.genderIv.apply {
                this.visibility = View.VISIBLE
                setImageResource(R.mipmap.ic_gender_girl)
            }
        } else {
            binding.genderIv.visibility = View.GONE
        }
    }

    /**
     * Same choice as onHeaderClick. With no context, for example after detach, nothing is shown.
     */
    override fun showLoginPrompt() {
        context?.let { ctx ->
            if (JVerificationInterface.checkVerifyEnable(ctx)) {
                OneKeyLoginActivity.launch(ctx)
            } else {
                LoginActivity.start(ctx)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.init()
        // Launchers are registered here because the Activity Result API needs
        // registerForActivityResult to be called before the fragment is started.
        registerActivityResultLaunchers()
        // Pairs with unregister in onDestroy, so the @Subscribe handlers stay live for the
        // fragment's whole lifetime, not just its view's.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing holder makes onUserCenterInfoLoaded only cache the result when a response
        // arrives after destruction.
        holder = null
        view?.removeCallbacks(refreshRunnable)
        refreshRunnable = null
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 如果上次刷新时间已超过阈值，则重新异步请求用户信息，避免短时间多次请求
        scheduleUserCenterRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be set first; every line below and all later handlers read it.
        binding = FragmentMineBinding.bind(view)
        funcContainer = binding.serviceBinding.addJoinShopLL
        // Pads the top location bar by the system top inset.
        applyWindowInsets { insets ->
            ViewUtils.setPaddingTop(binding.fragmentHomeTopLocationLayout, insets.top)
        }
        binding.userSettingIv.setOnClickListener { v -> openUserSettings(v) }
        binding.gotoLoginLayout.setOnClickListener { v -> onHeaderClick(v) }
        // Tags each order entry with its position. Example: the third child gets 2, and a click
        // opens OrderActivity.startWithOrderList(activity, 2).
        repeat(binding.seeMyOrderListLayout.childCount) {
            binding.seeMyOrderListLayout.getChildAt(it).apply {
                setTag(R.id.tag_sort_index_int, it)
                setOnClickListener { childView -> onOrderEntryClick(childView) }
            }
        }
        bindClickListeners()
        refreshGenderIcon()
        updateUserInfoViews()
        // Runs once the lifecycle reaches RESUMED. Both onResume and this block can call
        // scheduleUserCenterRefresh in the same resume; the removeCallbacks in it leaves only one
        // pending request.
        lifecycleScope.launchWhenResumed {
            loadCachedUserCenter()
        }
    }

    /**
     * Redraws name and avatar on every event without checking login, and shows the tel row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserHead(event: UpdateUserHeadEvent) {
        binding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
        binding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
        val avatarStr = PersistKeys.avatarUrl ?: ""
        if(!TextUtils.isEmpty(avatarStr)){
            ImageLoaderProxy.loadImage(binding.fragmentMineUserInfoHead, avatarStr)
        }else{
            binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        }
    }

    /**
     * Ignored while logged out, so a stale event cannot write a name onto the signed-out header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserNickNameEvent(event: UpdateNickNameEvent) {
        if (!MyApplication.instance.isLogin()) return
        binding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
    }

    /**
     * When no phone is stored, it returns right after the nickname and tel row, so the avatar and
     * refreshUserData are skipped.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(event: UserLoginEvent) {
        binding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
        binding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
        val phone = PersistKeys.tel ?: return
        if (phone.length >= 11) {
            val replacedPhoneNumber = phone.substring(0, 3) + "****" + phone.substring(7, 11)
            binding.fragmentMineUserInfoTel.text = replacedPhoneNumber
        } else {
            binding.fragmentMineUserInfoTel.text = phone
        }
        val avatar = PersistKeys.avatarUrl
        if (!avatar.isNullOrEmpty()) {
            ImageLoaderProxy.loadImage(binding.fragmentMineUserInfoHead, avatar)
        } else {
            binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        }
        MyApplication.instance.refreshUserData()
    }


    /**
     * Holds the three counter TextViews; any view not yet set is skipped by the ?. writes in
     * bindUserCenterInfo.
     */
    class UserCenterHolder {
        private var orderCountView: TextView? = null
        private var newSaveView: TextView? = null
        private var saveMoneyView: TextView? = null

        /**
         * The pattern drops trailing zeros and has no grouping: 7.0 gives "7", 3.1 gives "3.1",
         * 12345.6 gives "12345.6". The decimal separator follows the default locale.
         */
        private fun formatDecimal(double: Double): String {
            val decimalFormat = DecimalFormat.getInstance() as DecimalFormat
            decimalFormat.applyPattern("###.##")           //设置格式化的模式
            return decimalFormat.format(double)
        }

        fun bindUserCenterInfo(userCenterRet: UserCenterInfoResult) {
            // countOrder is shown as a whole number; the two money values go through
            // formatDecimal.
            orderCountView?.text = userCenterRet.countOrder.toString()
            newSaveView?.text = formatDecimal(userCenterRet.newSave)
            saveMoneyView?.text = formatDecimal(userCenterRet.saveMoney)
        }

        fun setOrderCountView(textView: TextView) {
            orderCountView = textView
        }

        fun setNewSaveView(textView: TextView) {
            newSaveView = textView
        }

        fun setSaveMoneyView(textView: TextView) {
            saveMoneyView = textView
        }
    }



    companion object
}
