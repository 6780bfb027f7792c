/*
 * Drives the account page: a header with nickname, masked phone number, avatar and gender icon, a
 * strip of order statistics, and a grid of entries that open other screens. Profile data is read
 * from PersistKeys. It is redrawn on EventBus events and after each user-center request, whose
 * result is also stored in CacheUtil and in the activity-scoped view model. Cached statistics are
 * bound first, so the strip has numbers before the network answers. Most entries check login state
 * before navigating, and three open editors through result launchers created in onCreate, whose
 * results go to VideoSameIndustryModel and then into PersistKeys.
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
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import app.image.loader.ImageLoaderProxy
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.R
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FragmentMineBinding
import com.tellador.customer.messageCenter.MessageCenterActivity
import com.tellador.customer.model.AccountRepository
import com.tellador.customer.model.UserRepository
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateNickNameEvent
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.presenter.PlaceholderPresenter
import com.tellador.customer.callback.EmptyView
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
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.AddressActivity
import com.tellador.customer.view.activity.JoinShopActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.MineCollectListActivity
import com.tellador.customer.view.activity.MineCommentActivity
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.UserSettingsActivity
import com.tellador.customer.view.fragment.base.BaseFragment
import com.tellador.customer.view.staticL.HelpActivity
import com.tellador.customer.withdraw.MyWalletDetailActivity
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.setTopInsetListener
import com.ixsatix.bclient.stores.util.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.text.NumberFormat

class MineFragment : BaseFragment(), EmptyView {
    companion object

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Binds the layout's success view; initListener, initData and the event handlers all read
        // views through rootBinding, while updateGenderIcon checks isInitialized instead of
        // assuming it is set.
        rootBinding = FragmentMineBinding.bind(loadLayout.successView).also {
            // The all-videos entry is looked up by id rather than through the binding and kept in
            // a field so initData can give it the shared click listener.
            videoAllMgrLayout = findViewById(R.id.mineVideoAllMgrLayout) as ViewGroup
        }
        // Applies the reported top inset as the header layout's top margin, so the header starts
        // below that inset.
        setTopInsetListener {
            ViewUtils.setTopMargin(rootBinding.fragmentHomeTopLocationLayout, it.top)
        }
        userStateHelper = PlaceholderPresenter(this)
        // The isRegistered check lets initView run again, as requestUserCenterInfo does on an
        // expired login, without registering twice, which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The header first shows whatever PersistKeys holds; the user-center request redraws it
        // later.
        updateUserInfoViews()
        rootBinding.userSettingIv.setOnClickListener {
            startActivity(Intent(activity, UserSettingsActivity::class.java))
        }
        rootBinding.gotoLoginLayout.setOnClickListener {
            // Logged out opens login; logged in reuses the settings icon's listener through
            // performClick, so both controls open UserSettingsActivity.
            if (!MyApplication.peekInstance().hasLoginToken()) {
                LoginActivity.start(context)
            } else {
                rootBinding.userSettingIv.performClick()
            }
        }
        updateGenderIcon()
        // Each direct child of this layout becomes an order-list shortcut; for example, the third
        // child stores index 2 and opens OrderActivity with 2.
        rootBinding.seeMyOrderListLayout.let { parentLayout ->
            for (index in 0 until parentLayout.childCount) {
                val child = parentLayout.getChildAt(index)
                // the child's position selects the order list tab to open
                child.setTag(R.id.tag_sort_index_int, index)
                child.setOnClickListener {
                    // A missing or non-Int tag falls back to 0, the first list.
                    val realIndex = (it.getTag(R.id.tag_sort_index_int) as? Int) ?: 0
                    OrderActivity.startWithOrderList(requireActivity(), realIndex)
                }
            }
        }
    }

    /**
     * Obtained from the activity's ViewModelStore in onCreate, so it is shared with other
     * fragments of that activity; being lateinit, it must not be used before onCreate.
     */
    private lateinit var fragmentViewModel: MineFragmentViewModel

    /**
     * Created in initView, replaced each time initView reruns, and detached in onDestroy.
     */
    private var userStateHelper: PlaceholderPresenter? = null

    private lateinit var rootBinding: FragmentMineBinding

    private var videoAllMgrLayout: ViewGroup? = null

    /**
     * Three launchers are registered in onCreate and launched from the click listener built in
     * initData; each result carries its words in the "keyWordList" string-list extra.
     */
    private var industryLauncher: ActivityResultLauncher<Intent>? = null

    private var keywordLauncher: ActivityResultLauncher<Intent>? = null

    private var goodsLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentViewModel =
            ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory).get(
                MineFragmentViewModel::class.java
            )
        // Registering during onCreate meets the AndroidX rule that result launchers are created
        // before the fragment starts.
        industryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val data = it.data ?: return@registerForActivityResult
                val keyWordList = data.getStringArrayListExtra("keyWordList")
                if (keyWordList != null) {
                    // A missing "industryType" extra defaults to 2, which passes the >= 0 check
                    // below.
                    val industryType = data.getIntExtra("industryType", 2)
                    // counts how many of the returned values are usable
                    var isNotNull = 0
                    if (!CollectionUtils.isEmptyCollection(keyWordList)) {
                        isNotNull += 1
                    }
                    if (industryType >= 0) {
                        isNotNull += 1
                    }

                    // The update is sent when the list is non-empty or the type is non-negative;
                    // for example, an empty list with the default type 2 gives a count of 1 and
                    // still sends an empty peerTrade with industryType 2.
                    if (isNotNull >= 1) {
                        // Words are joined with "、", so ["a", "b"] becomes "a、b"; this is the same
                        // text later passed back as "peerTrade" when the editor opens again.
                        val keyWord = TextUtils.join("、", keyWordList)
                        val updateIndustryInfo = UpdateIndustryInfo().also { info ->
                            info.peerTrade = keyWord
                            info.industryType = industryType
                        }
                        // Only the first callback stores the joined text in PersistKeys, so the
                        // local value changes only when that callback runs; the second callback
                        // does nothing.
                        VideoSameIndustryModel.updateIndustryInfo(requireContext(), updateIndustryInfo, {
                            PersistKeys.setIndustryPeerTrade(keyWord)
                        }, {

                        })
                    }
                }
            }
        }

        // Here only a non-empty list triggers an update; an empty or missing list sends nothing
        // and leaves PersistKeys untouched.
        keywordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val data = it.data ?: return@registerForActivityResult
                val list = data.getStringArrayListExtra("keyWordList")
                if (list != null) {
                    if (!CollectionUtils.isEmptyCollection(list)) {
                        val keyWord = TextUtils.join("、", list)
                        // The first callback saves the joined keyword, which
                        // mineCustomKeywordLayout later reads from PersistKeys.customLessonKeyword
                        // to prefill the editor.
                        VideoSameIndustryModel.updateCustomKeyWordWithUser(requireContext(), keyWord, {
                            PersistKeys.setCustomLessonKeyword(keyWord)
                        }, {

                        })
                    }
                }
            }
        }

        goodsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // RESULT_OK with no intent returns early on the next line and is ignored.
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data ?: return@registerForActivityResult
                    val list = data.getStringArrayListExtra("keyWordList")
                    // Only goodsWord is set on this UpdateIndustryInfo; its other fields stay at
                    // their defaults.
                    val updateIndustryInfo = UpdateIndustryInfo()
                    var keyWord = ""
                    var notNullCount = 0
                    if (list != null && list.isNotEmpty()) {
                        keyWord = list.joinToString("、")
                        updateIndustryInfo.goodsWord = keyWord
                        notNullCount += 1
                    }
                    // notNullCount is 1 exactly when the list had words, so a result of ["x"]
                    // sends goodsWord "x", while an empty list sends nothing.
                    if (notNullCount >= 1) {
                        VideoSameIndustryModel.updateIndustryInfo(requireContext(), updateIndustryInfo, {
                            PersistKeys.setGoodsWord(keyWord)
                        }, {
                        })
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The nullable field makes this a no-op if initView never created the presenter.
        userStateHelper?.detachView()
        // Unregistering here pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
        // Dropping the binder releases its TextView references.
        statsBinder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onResume() {
        super.onResume()
        // Refreshes statistics and header every time the page becomes visible, for example after
        // returning from login or settings.
        requestUserCenterInfo()
    }

    override fun initListener() {
        SafeUtils.runSafely {
            // The binder keeps only the three TextViews of the orders strip; bindStats later
            // writes into them.
            statsBinder = StatsBinder().apply {
                rootBinding.myOrdersBinding.orderCountTv.let { this.orderCountView = it }
                rootBinding.myOrdersBinding.newSaveTv.let { this.newSaveView = it }
                rootBinding.myOrdersBinding.saveMoneyTv.let { this.saveMoneyView = it }
            }
        }

        // The result cached under "user_center_info", written by requestUserCenterInfo, fills the
        // strip at once; nothing is bound when no result is cached.
        CacheUtil.get("user_center_info", UserCenterInfoResult::class.java)?.let {
            statsBinder?.bindStats(it)
        }
        // This checks hasLoginToken, while requestUserCenterInfo also checks
        // QuickAccessRegistry.isLoggedIn, so both must hold for a request to go out.
        if (MyApplication.peekInstance().hasLoginToken()) {
            requestUserCenterInfo()
        }
    }

    private var statsBinder: StatsBinder? = null

    /**
     * Holds optional views; any view left null is skipped by bindStats.
     */
    class StatsBinder {
        var orderCountView: TextView? = null
        var newSaveView: TextView? = null
        var saveMoneyView: TextView? = null

        /**
         * The pattern "###.##" keeps at most two decimals and drops trailing zeros, so 2.678 gives
         * "2.68" and 10.0 gives "10"; the decimal separator follows the default locale because the
         * formatter comes from NumberFormat.getInstance().
         */
        fun formatNumber(value: Double): String {
            val df = NumberFormat.getInstance() as DecimalFormat
            df.applyPattern("###.##")
            return df.format(value)
        }

        fun bindStats(userCenterRet: UserCenterInfoResult) {
            // countOrder is shown as is, while the two money fields go through formatNumber.
            orderCountView?.text = userCenterRet.countOrder.toString()
            newSaveView?.text = formatNumber(userCenterRet.newSave)
            saveMoneyView?.text = formatNumber(userCenterRet.saveMoney)
        }
    }

    private fun requestUserCenterInfo() {
        // Runs only when QuickAccessRegistry reports a login; otherwise nothing is requested and
        // the views keep their current content.
        if (QuickAccessRegistry.isLoggedIn()) {
            UserRepository.getInstance()
                .fetchUserCenterInfo(activity, Consumer { userCenterRet: UserCenterInfoResult ->
                    fragmentViewModel.setUserCenterInfo(userCenterRet)
                    // Storing the result lets the next initListener bind statistics before its own
                    // request answers.
                    CacheUtil.put("user_center_info", userCenterRet)
                    statsBinder?.bindStats(userCenterRet)
                    // Gender and header views are redrawn from PersistKeys after every successful
                    // fetch.
                    updateGenderIcon()
                    updateUserInfoViews()
                }) { errcode: Int?, errmsg: String? ->
                    fragmentViewModel.setUserCenterInfo(null)
                    // these codes mean the session is no longer valid: drop the local user data
                    if (errcode == AppConfigs.StatusCodes.LOGIN_EXPIRED || errcode == AppConfigs.StatusCodes.LOGIN_INVALID) {
                        // The phone row is hidden here because updateUserInfoViews, run again
                        // through initView, only changes this row in its logged-in branch.
                        rootBinding.fragmentMineUserInfoTelLayout.visibility = View.GONE
                        MyApplication.peekInstance().clearUserData()
                        // After the user data is cleared, initView is rerun so the header falls
                        // back to the logged-out state. It replaces userStateHelper with a new
                        // PlaceholderPresenter; the EventBus registration is kept.
                        initView()
                    }
                }
        }
    }

    override fun initData() {
        // These four entries are found by id instead of through the binding; they and the binding
        // views all share one listener.
        val mineVideoLifeMgrLayout = findViewById(R.id.mineVideoLifeMgrLayout)
        val sameIndustryMgrLayout = findViewById(R.id.sameIndustryMgrLayout)
        val onlineVideoMgrLayout = findViewById(R.id.onlineVideoMgrLayout)
        val mineIndustryLayout = findViewById(R.id.mineIndustryLayout)
        // A single listener dispatches on the clicked view's id, so a view whose id is not listed
        // in the when block does nothing.
        val clickListener = View.OnClickListener {
            when (it.id) {
                R.id.fragment_mine_address_layout -> {
                    // Without a token, this goes through onRequestFailed rather than
                    // LoginActivity.start.
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        val intent = Intent(activity, AddressActivity::class.java)
                        startActivity(intent)
                    } else {
                        onRequestFailed()
                    }
                }

                R.id.mineCollectLayout -> {
                    // These entries use isUserLoggedIn, backed by QuickAccessRegistry, not the
                    // token check used by the address entry.
                    if (isUserLoggedIn()) {
                        startActivityOnUi(MineCollectListActivity::class.java)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }

                R.id.mineCommentLayout -> {
                    if (isUserLoggedIn()) {
                        startActivityOnUi(MineCommentActivity::class.java)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }

                R.id.mineFocus -> {
                    if (isUserLoggedIn()) {
                        startActivityOnUi(MineFocusActivity::class.java)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }

                R.id.seeWalletDetailLL -> {
                    if (isUserLoggedIn()) {

                        startActivityOnUi(MyWalletDetailActivity::class.java)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }

                R.id.fragmentHomeTopMsg -> {
                    if (isUserLoggedIn()) {
                        // Opened with the clicked view's context rather than requireActivity().
                        ActivityLauncher.startActivityWithOptions(
                            it.context,
                            MessageCenterActivity::class.java,
                            null,
                            clearTop = true
                        )
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }
                R.id.userDetailLL -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        startActivityOnUi(UserDetailActivity::class.java)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }
                // Help and join-shop open without any login check.
                R.id.mineHelpStaticLL -> {
                    startActivityOnUi(HelpActivity::class.java)
                }
                R.id.addJoinShopLL -> {
                    startActivityOnUi(JoinShopActivity::class.java)
                }
                // Two checks: with no token onRequestFailed runs; with a token but no
                // QuickAccessRegistry login, LoginActivity.start runs; only when both pass does
                // the video manager open. The next two entries follow the same pattern.
                R.id.mineVideoLifeMgrLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        if (isUserLoggedIn()) {
                            MineTypeVideoManagerActivity.startLiftCourses(requireContext())
                        } else {
                            LoginActivity.start(requireContext())
                        }
                    } else {
                        onRequestFailed()
                    }
                }
                R.id.sameIndustryMgrLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        if (isUserLoggedIn()) {
                            startActivityOnUi(SameIndustryManagerActivity::class.java)
                        } else {
                            LoginActivity.start(requireContext())
                        }
                    } else {
                        onRequestFailed()
                    }
                }
                R.id.onlineVideoMgrLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        if (isUserLoggedIn()) {
                            MineTypeVideoManagerActivity.startUploadCourseList(requireContext())
                        } else {
                            LoginActivity.start(requireContext())
                        }
                    } else {
                        onRequestFailed()
                    }
                }
                // Only the token is checked here, unlike the three video entries above.
                R.id.mineVideoAllMgrLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        startActivityOnUi(MineAllVideoManagerActivity::class.java)
                    } else {
                        onRequestFailed()
                    }
                }

                R.id.mineIndustryLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        // The stored peer-trade text is passed as "peerTrade" so the editor opens
                        // prefilled; its result comes back to industryLauncher.
                        val industryKeyWord = PersistKeys.industryPeerTrade
                        val bundle = bundleOf("peerTrade" to industryKeyWord)
                        val intent = ActivityLauncher.createIntent(
                            requireActivity(), InputMyPeerTradeActivity::class.java, bundle,
                            clearTop = true
                        )
                        industryLauncher?.launch(intent)
                    } else {
                        onRequestFailed()
                    }
                }
                R.id.mineCustomKeywordLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        val keyword = PersistKeys.customLessonKeyword
                        val bundle = bundleOf("customKeyWord" to keyword)
                        val intent = ActivityLauncher.createIntent(
                            requireActivity(), InputMyCustomLessonKeyWordActivity::class.java, bundle,
                            clearTop = true
                        )
                        keywordLauncher?.launch(intent)
                    } else {
                        onRequestFailed()
                    }
                }
                R.id.mineWeiXiaLayout -> {
                    if (MyApplication.peekInstance().hasLoginToken()) {
                        // The stored goods word is passed under the "customKeyWord" extra to
                        // InputKeyWordFragment hosted in SimpleFragmentActivity, titled by
                        // R.string.mine_slight_flows; the result returns to goodsLauncher.
                        val keyword = PersistKeys.goodsWord
                        val bundle = bundleOf("customKeyWord" to keyword)
                        val intent = SimpleFragmentActivity.createIntent(
                            requireContext(),
                            getString(R.string.mine_slight_flows),
                            InputKeyWordFragment::class.java
                        )
                        // The extras are added after createIntent has built the intent, so they
                        // travel alongside whatever createIntent put there.
                        intent.putExtras(bundle)
                        goodsLauncher?.launch(intent)
                    } else {
                        onRequestFailed()
                    }
                }
            }
        }

        // Every view that must react belongs in this list; an id handled in the when block but
        // missing here never fires. The four looked-up views and videoAllMgrLayout come from
        // findViewById, the rest from the nested bindings.
        ViewUtils.setClickListeners(
            clickListener,
            rootBinding.funcBinding.fragmentMineAddressLayout,
            rootBinding.funcBinding.mineCollectLayout,
            rootBinding.funcBinding.mineFocus,
            rootBinding.funcBinding.mineCommentLayout,
            rootBinding.funcBinding.mineCustomKeywordLayout,
            videoAllMgrLayout,
            rootBinding.seeWalletDetailLL,
            rootBinding.fragmentHomeTopMsg,
            rootBinding.userDetailLL,
            rootBinding.serviceBinding.mineHelpStaticLL,
            rootBinding.serviceBinding.addJoinShopLL,
            rootBinding.funcBinding.mineWeiXiaLayout,
            mineIndustryLayout,
            mineVideoLifeMgrLayout,
            sameIndustryMgrLayout,
            onlineVideoMgrLayout
        )
    }

    override fun onRequestFailed() {
        // requireContext throws when the fragment is not attached, so these checks keep a late
        // call, such as one after leaving the page, from navigating.
        if (AppContextHolder.isFragmentReady(this) && context != null) {
            ActivityLauncher.startActivityWithOptions(
                requireContext(),
                LoginActivity::class.java,
                null,
                clearTop = true
            )
        }
    }

    /**
     * Runs on the main thread, as the annotation requests, because it writes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserHead(@Suppress("UNUSED_PARAMETER") e: UpdateUserHeadEvent?) {
        rootBinding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
        rootBinding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
        // A null avatar becomes an empty string, so the single isEmpty test picks the default
        // image.
        val thumbUrl = PersistKeys.avatarUrl ?: ""
        if (!TextUtils.isEmpty(thumbUrl)) {
            ImageLoaderProxy.loadThumbnail(rootBinding.fragmentMineUserInfoHead, thumbUrl)
        } else {
            rootBinding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserNickNameEvent(@Suppress("UNUSED_PARAMETER") e: UpdateNickNameEvent?) {
        // Ignored when there is no token, so the header isn't changed while logged out.
        if (MyApplication.peekInstance().hasLoginToken()) {
            rootBinding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(@Suppress("UNUSED_PARAMETER") event: UserLoginEvent?) {
        rootBinding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
        rootBinding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
        // When tel is null, only the nickname and the row's visibility change; the avatar and push
        // alias are left as they were.
        PersistKeys.tel?.let {
            // As in updateUserInfoViews, a number shorter than 11 characters is shown as stored.
            // Otherwise, for example, "13812345678" becomes
            // "138****5678": the first three characters, four stars, then characters 7 to 10.
            rootBinding.fragmentMineUserInfoTel.text =
                if (it.length >= 11) it.substring(0, 3) + "****" + it.substring(7, 11) else it
            val thumbUrl = PersistKeys.avatarUrl
            if (!thumbUrl.isNullOrEmpty()) {
                ImageLoaderProxy.loadThumbnail(rootBinding.fragmentMineUserInfoHead, thumbUrl)
            } else {
                rootBinding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
            }
            // After a login event, the push alias is set only when a phone number is stored.
            MyApplication.peekInstance().setPushAlias()
        }
    }

    private fun updateUserInfoViews() {
        // Logged out only resets the avatar; the nickname text and phone row keep whatever they
        // showed, which is why requestUserCenterInfo hides the phone row itself.
        if (!MyApplication.peekInstance().hasLoginToken()) {
            rootBinding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        } else {
            rootBinding.fragmentMineUserInfoNickname.text = PersistKeys.nickname
            rootBinding.fragmentMineUserInfoTelLayout.visibility = View.VISIBLE
            // A null phone becomes "", which is shown as empty text.
            val userTel = PersistKeys.tel ?: ""
            // hide the middle digits of the phone number
            rootBinding.fragmentMineUserInfoTel.text =
                if (userTel.length >= 11) userTel.substring(0, 3) + "****" + userTel.substring(7, 11) else userTel
            val thumbUrl = PersistKeys.avatarUrl
            if (!thumbUrl.isNullOrEmpty()) {
                ImageLoaderProxy.loadThumbnail(rootBinding.fragmentMineUserInfoHead, thumbUrl)
            } else {
                rootBinding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
            }
        }
    }

    private fun updateGenderIcon() {
        // Also called from the network callback, which can arrive when the binding is not set or
        // the fragment is detached; both cases return without touching views.
        if (!this::rootBinding.isInitialized || activity == null) {
            return
        }
        val genderValue = PersistKeys.gender
        // Gender is compared against AccountRepository's male and female values; any other value
        // hides the icon.
        if (genderValue == AccountRepository.getInstance().maleGender) {
            rootBinding.genderIv.visibility = View.VISIBLE
            rootBinding.genderIv.setImageResource(R.mipmap.ic_gender_boy)
        } else if (genderValue == AccountRepository.getInstance().femaleGender
        ) {
            rootBinding.genderIv.visibility = View.VISIBLE
            rootBinding.genderIv.setImageResource(R.mipmap.ic_gender_girl)
        } else {
            rootBinding.genderIv.visibility = View.GONE
        }
    }

    private fun startActivityOnUi(clazz: Class<out AppCompatActivity?>) {
        // The launch goes through SafeUtils.runSafely with requireActivity(), which throws when
        // the fragment is detached.
        SafeUtils.runSafely {
            ActivityLauncher.startActivityWithOptions(
                requireActivity(),
                clazz
            )
        }
    }

    private fun isUserLoggedIn(): Boolean {
        // Wraps QuickAccessRegistry.isLoggedIn, a check separate from MyApplication's
        // hasLoginToken.
        return QuickAccessRegistry.isLoggedIn()
    }
}
