/*
 * Builds a tabbed video screen in two stages: onViewReady adds friend, search and location buttons
 * to the loading toolbar, and onContentInflated binds the content layout, the avatar, the promote
 * and upload entry points and a four-page view pager. The city picker launcher is registered in
 * onCreate, before any view exists. Its callback writes the picked city into the TextView that the
 * location button handed back, then sends the city to VideoSameIndustryModel. EventBus
 * registration lasts from onCreate to onDestroy, so login and avatar events can rebind the avatar
 * image. showContent runs once, on the first tab selection.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentIndustryTabMainBinding
import com.tellador.customer.databinding.FragmentSmVideoBaseLoadingLayoutBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.promote.ExtSourceLoadHelper
import com.tellador.customer.teachVideo.promote.HotPromoteActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.enhance.setInsetsListener
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.zaaach.citypicker.CityPickerActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout passed to the base class holds the content; the toolbar views are reached by binding
 * the fragment view as the loading layout in onViewReady.
 */
class IndustryTabMainFragment : BaseLoadingFragment(R.layout.fragment_industry_tab_main) {

    /**
     * Assigned only in onContentInflated; both event handlers reach it inside SafeUtils.runSafely.
     */
    private lateinit var rootBinding: FragmentIndustryTabMainBinding
    /**
     * Created on first use and released in onDestroy.
     */
    private val userFriendRecordHelper: UserFriendRecordHelper by lazy {
        UserFriendRecordHelper()
    }
    /**
     * Set by the location button callback, or lazily by cityName through an id lookup; it stays
     * null until one of them runs.
     */
    private var cityTextView: TextView? = null
    private var loadBinding: FragmentSmVideoBaseLoadingLayoutBinding? = null
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>

    /**
     * When no view is cached yet, this looks up selectCityButton in the toolbar and caches it in
     * cityTextView for later calls.
     */
    val cityName: String
        get() {
            cityTextView ?: run {
                cityTextView =
                    loadBinding?.loadingToolbar?.root?.findViewById<TextView>(R.id.selectCityButton)
            }
            return cityTextView?.text.toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Registered in onCreate because an activity-result launcher must be registered before the
        // fragment reaches the started state.
        gotoSelectCityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra becomes an empty string, which skips both the
                    // label update and the model call.
                    val resultCity = result.data?.getStringExtra("picked_city") ?: ""
                    if (resultCity.isNotEmpty()) {
                        cityTextView?.text = resultCity
                        // requireContext throws when the fragment is not attached, so the model
                        // call is guarded while the label is still updated.
                        if (isAdded && !isDetached) {
                            // Both callbacks are empty, so the outcome of the update is ignored
                            // here.
                            VideoSameIndustryModel.updatePeerCityInfo(
                                requireContext(),
                                resultCity,
                                {
                                },
                                {
                                },
                            )
                        }
                    }
                }
            }
    }

    /** The city the location button shows (picked here, or the stored one it started with). */
    fun loadSelectedCity(): String? = cityTextView?.text?.toString()

    override fun onDestroy() {
        userFriendRecordHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        userFriendRecordHelper.refreshUnreadCount()
    }

    /**
     * EventBus's default thread mode delivers this on the posting thread.
     */
    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        // An empty URL leaves the current image in place, unlike userLoginEvent, which binds even
        // an empty URL.
        val url = PersistKeys.avatarUrl ?: ""
        if (url.isNotEmpty()) {
            SafeUtils.runSafely {
                QuickHolderHelper.bindValue(
                    rootBinding.userHeadImage,
                    QuickHolderHelper.imageUrl(url)
                )
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Stored so that cityName can reach the toolbar later.
        val binding = FragmentSmVideoBaseLoadingLayoutBinding.bind(view)
        loadBinding = binding
        // Keeps the toolbar below the status bar by copying the top inset into its top margin.
        setInsetsListener { insets ->
            binding.toolbarContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
        }
        // Order matters: the friend button is added first and pinned to the parent end, then the
        // search button is anchored START_OF seeFriendImageId, which must already exist.
        val toolbarButtonHelper = SearchButtonAddHelper()
        toolbarButtonHelper.addFriendButton(binding.loadingToolbar.root, {
            SafeUtils.runSafely {
                if (isFragmentAlive(this)) {
                    ActivityLauncher.startActivityWithOptions(
                        activity!!,
                        FriendListActivity::class.java,
                        null,
                    )
                }
            }
        }, {
            it.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        })
        toolbarButtonHelper.addSearchButtonWithLayout(
            binding.loadingToolbar.root,
            {
                val bundle = Bundle().apply {
                    putInt("searchType", 3)
                }
                Intent(requireContext(), SameIndustrySearchActivity::class.java).apply {
                    putExtras(bundle)
                    startActivity(this)
                }
            },
            {
                // Cleared so the friend button is the search button's only horizontal anchor.
                it.removeRule(RelativeLayout.ALIGN_PARENT_END)
                it.addRule(RelativeLayout.START_OF, R.id.seeFriendImageId)
            })
        // The callback receives the city TextView, which is kept so the picker result can write
        // into it.
        toolbarButtonHelper.addLocationButton(binding.loadingToolbar.root) {
            cityTextView = it
            Intent(context, CityPickerActivity::class.java).apply {
                gotoSelectCityLauncher.launch(this)
            }
        }
        binding.loadingToolbar.root.apply {
            val toolbarRoot = this
            // Attach the friend badge once the friend button has been laid out
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    toolbarRoot.findViewById<View>(R.id.seeFriendImageId)?.let { view ->
                        userFriendRecordHelper.configureBadge(view) {
                            if (it != null) {
                                // The badge is shifted by a fixed dp amount plus half its own
                                // size; for example, an intrinsic width of 20 px gives dp(14) +
                                // 10.
                                it.setHorizontalOffset(AppContextHolder.dp(14f) + it.intrinsicWidth / 2)
                                it.setVerticalOffset(AppContextHolder.dp(5f) + it.intrinsicHeight / 2)
                            }
                        }
                        userFriendRecordHelper.refreshUnreadCount()
                        toolbarRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        // Hides the back arrow and shows the title, using an image as its background.
        binding.loadingToolbar.loadingBackIv.visibility = View.GONE
        binding.loadingToolbar.loadingTitle.visibility = View.VISIBLE
        binding.loadingToolbar.loadingTitle.background =
            AppContextHolder.getDrawable(R.mipmap.ic_title_same_industry)
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FragmentIndustryTabMainBinding.bind(view)
        // A missing avatar URL is bound as an empty string.
        val url = PersistKeys.avatarUrl ?: ""
        QuickHolderHelper.bindValue(
            rootBinding.userHeadImage,
            QuickHolderHelper.imageUrl(url)
        )

        rootBinding.newPromptImage.setOnClickListener { v ->
            if (QuickAccessRegistry.isLoggedIn()) {
                SafeUtils.runSafely {
                    if (isFragmentAlive(this)) {
                        ActivityLauncher.startActivityWithOptions(
                            activity!!,
                            HotPromoteActivity::class.java,
                            null,
                        )
                    }
                }
            } else {
                LoginActivity.start(v.context)
            }
        }
        ExtSourceLoadHelper.loadNewOrderSmallPicture(rootBinding.newPromptImage)
        rootBinding.selectUploadVideoLayout.setOnClickListener {
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(requireContext())
            } else {
                // A stored teacher name takes priority; when it is empty, the nickname is used, or
                // an empty string if there is no nickname.
                val teacherName =
                    (SharedPrefsHelper.get("industry_video_teacher_name", String::class.java) as String).ifEmpty {
                        PersistKeys.nickname.orEmpty()
                    }
                val bundle = bundleOf(
                    "title" to "发布同行需求",
                    "avatarUrl" to PersistKeys.avatarUrl,
                    "teacherName" to teacherName,
                )
                Intent(requireContext(), IndustryVideoUploadActivity::class.java).apply {
                    putExtras(bundle)
                    // With CLEAR_TOP and SINGLE_TOP, an upload activity already in the task has
                    // the activities above it cleared and receives this intent in onNewIntent,
                    // instead of a second copy being created.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(this)
                }
            }
        }
        val tabs = arrayOf("同城", "推荐", "喜欢", "好友")
        rootBinding.industryViewPager.adapter =
            ViewpagerHelper(tabs, childFragmentManager) { position ->
                run {
                    // Tab position maps to the list type passed to IndustryVideoListFragment: 0→1,
                    // 1→2, 2→3, 3→4, and any other position falls back to 2.
                    val listType = when (position) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> 2
                    }
                    IndustryVideoListFragment.newInstance(listType)
                }
            }
        // A limit of 3 on either side of the current page keeps all four list fragments alive once
        // created.
        rootBinding.industryViewPager.offscreenPageLimit = 3
        // Show the content on the first tab selection only
        rootBinding.industryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showContent()
                // Because the listener removes itself, later tab changes never call showContent
                // again.
                rootBinding.industryTabLayout.removeOnTabSelectedListener(this)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The pager is moved to position 1 before the tabs are linked. setupWithViewPager then
        // builds the tabs and selects one, which fires the one-shot listener above.
        rootBinding.industryViewPager.setCurrentItem(1, false)
        rootBinding.industryTabLayout.setupWithViewPager(rootBinding.industryViewPager)
    }

    /**
     * MAIN mode makes the image binding run on the UI thread whatever thread posts the login
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        val url = PersistKeys.avatarUrl.orEmpty()
        SafeUtils.runSafely {
            QuickHolderHelper.bindValue(
                rootBinding.userHeadImage,
                QuickHolderHelper.imageUrl(url)
            )
        }
    }

    /**
     * Returns false, so the base class is told not to inflate the content asynchronously.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }
}
