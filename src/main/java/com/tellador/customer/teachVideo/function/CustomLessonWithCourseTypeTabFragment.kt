/*
 * Shows custom lessons in three tabs, optionally narrowed by a CourseType passed in the arguments,
 * with the user's avatar and an upload entry above them. Once the base class reports the content
 * inflated, the binding is created, the avatar is bound and the ViewPager is filled with
 * CustomLessonVideoListFragment pages. The fragment stays an EventBus subscriber from onCreate to
 * onDestroy, which outlives its view, so the avatar handlers call requireView before touching the
 * binding. A result launcher registered in onCreate takes a picked city, shows it and passes it to
 * VideoSameIndustryModel.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentCustomLessonCoursetypeTabMainBinding
import com.tellador.customer.databinding.FragmentSmVideoBaseLoadingLayoutBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.upload.CustomLessonUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 按课程分类展示自定义课程列表的标签页
 */
class CustomLessonWithCourseTypeTabFragment :
    BaseLoadingFragment(R.layout.fragment_custom_lesson_coursetype_tab_main) {

    /**
     * Assigned in onContentInflated; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootBinding: FragmentCustomLessonCoursetypeTabMainBinding
    private var cityTextView: TextView? = null

    private lateinit var cityPickerLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started.
        cityPickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes "", which the next check treats as no pick, so
                    // nothing is shown or synced.
                    val pickedCity = result.data?.getStringExtra("picked_city") ?: ""
                    if (pickedCity.isNotEmpty()) {
                        cityTextView?.text = pickedCity
                        // 同步选中的城市
                        if (isAdded && !isDetached) {
                            // requireContext throws once the fragment is detached, hence the
                            // isAdded check.
                            VideoSameIndustryModel.updatePeerCityInfo(
                                requireContext(),
                                pickedCity,
                                {},
                                {}
                            )
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        val headUrl = PersistKeys.avatarUrl ?: ""
        // An empty URL leaves the current image alone here, unlike in userLoginEvent.
        if (headUrl.isNotEmpty()) {
            SafeUtils.runSafely {
              requireView() // throws when the view is already gone
              QuickHolderHelper.bindValue(rootBinding.userHeadImage, QuickHolderHelper.imageUrl(headUrl))
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        hideToolbar()
        val loadingBinding = FragmentSmVideoBaseLoadingLayoutBinding.bind(view)
        loadingBinding.loadingToolbar.loadingBackIv.visibility = View.GONE
        loadingBinding.loadingToolbar.loadingTitle.visibility = View.VISIBLE
    }

    override fun shouldInflateAsync(): Boolean {
      return false
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FragmentCustomLessonCoursetypeTabMainBinding.bind(view)
        // ── 用户头像显示 ──────────────────────────────────────
        val headUrl = PersistKeys.avatarUrl ?: ""
        QuickHolderHelper.bindValue(rootBinding.userHeadImage, QuickHolderHelper.imageUrl(headUrl))
        // ── 上传按钮 ──────────────────────────────────────────
        rootBinding.selectUploadLayout.setOnClickListener {
            // Logged-out users are sent to login and the upload screen is not opened.
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(requireContext())
                return@setOnClickListener
            }
            // The stored teacher name wins; an empty one falls back to the nickname, then to "".
            val teacherName =
                (SharedPrefsHelper.get("industry_video_teacher_name", String::class.java) as String)
                    .ifEmpty { PersistKeys.nickname ?: "" }
            val bundle = bundleOf(
                "title" to "上传课程",
                "avatarUrl" to PersistKeys.avatarUrl,
                "teacherName" to teacherName
            )
            Intent(requireContext(), CustomLessonUploadActivity::class.java).apply {
                putExtras(bundle)
                // With both flags, an existing CustomLessonUploadActivity in the task is reused
                // instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }.let(::startActivity)
        }
        // ── 课程列表 Tabs ─────────────────────────────────────
        val titles = arrayOf("推荐", "喜欢", "朋友")
        val bundle = bundleOf().apply {
            // With no CourseType in this fragment's arguments the bundle stays empty and every tab
            // lists without it.
            arguments?.getParcelable<CourseType>(CourseType::class.java.simpleName)?.let { courseType ->
                ParcelBundleHelper.putParcelableByClass(
                    this,
                    courseType
                )
            }
        }
        rootBinding.lessonViewPager.adapter = ViewpagerHelper(
            titles,
            childFragmentManager
        ) { index ->
            // 各标签对应的视频列表类型
            val fragment = CustomLessonVideoListFragment.newInstance(
                when (index) {
                    // Tab index picks the list type: for example index 1 gives 3, and any index
                    // beyond 2 falls back to 2.
                    0 -> 2
                    1 -> 3
                    2 -> 4
                    else -> 2
                }
            )
            if (fragment.arguments == null) {
                fragment.arguments = bundle
            } else {
                // putAll keeps the entries set by newInstance and adds the CourseType, overwriting
                // a key only if both hold it.
                fragment.arguments?.putAll(bundle)
            }
            fragment
        }
        // With three pages, a limit of 2 keeps all of them alive from any position.
        rootBinding.lessonViewPager.offscreenPageLimit = 2
        // One-shot listener: the first selection leaves the loading state via showContent and then
        // removes itself.
        rootBinding.industryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showContent()
                rootBinding.industryTabs.removeOnTabSelectedListener(this)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // Set before setupWithViewPager so the tab it selects matches page 0.
        rootBinding.lessonViewPager.setCurrentItem(0, false)
        // Adding the listener first lets the selection made while the tabs are filled trigger
        // showContent.
        rootBinding.industryTabs.setupWithViewPager(rootBinding.lessonViewPager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        val headUrl = PersistKeys.avatarUrl ?: ""
        // Runs on the main thread, and binds the URL even when it is empty.
        SafeUtils.runSafely {
          requireView() // throws when the view is already gone
          QuickHolderHelper.bindValue(rootBinding.userHeadImage, QuickHolderHelper.imageUrl(headUrl))
        }
    }
}
