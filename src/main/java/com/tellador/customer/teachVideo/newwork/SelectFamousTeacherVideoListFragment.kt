/*
 * Shows one tab per course type and swaps in a child fragment for each tab, so the selected course
 * type's video list is visible and resumed while the others stay hidden. The type list comes from
 * StaticDataObtainWithTeacher: it is read from the cache when present, otherwise after a one-shot
 * callback fires. Tab listeners drive showTabContent and hideTabContent, which find each child by
 * a tag built from the tab position. An EventBus upload event can switch to the uploaded video's
 * course type and refresh that tab's list.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentFamousTeacherVideolistSelectBinding
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.common.StaticDataObtainWithTeacher
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import org.greenrobot.eventbus.Subscribe

class SelectFamousTeacherVideoListFragment : Fragment(R.layout.fragment_famous_teacher_videolist_select) {
    /**
     * Lazily binds to the current view, so it throws if first read before onViewCreated or after
     * the view is gone.
     */
    private val rootBinding by lazy { FragmentFamousTeacherVideolistSelectBinding.bind(requireView()) }
    private val tagPrefix = "frag_teacher_tab_content"
    /**
     * Index i matches tab i, because populateTabs adds one tab per entry in list order.
     */
    private val courseTypes = arrayListOf<CourseType>()

    /**
     * Returns the selected type's dictValue, or "-1" when no tab is selected (position -1), so the
     * upload handler compares against a value no real type should have.
     */
    private val selectedDictValue: String
        get() {
            // Fails fast with IllegalStateException when there is no view, before the lazy binding
            // is touched.
            requireView()
            return if (rootBinding.courseTypeTabLayout.selectedTabPosition >= 0) {
                courseTypes[rootBinding.courseTypeTabLayout.selectedTabPosition].dictValue.orEmpty()
            } else "-1"
        }

    private fun populateTabs() {
        courseTypes.forEach {
            val tab = rootBinding.courseTypeTabLayout.newTab()
                .setText(it.dictLabel)
            rootBinding.courseTypeTabLayout.addTab(tab)
        }
        // TabLayout selects the first tab it is given, so this is normally index 0, and it gets
        // bold text like a tab chosen later.
        val firstTab = rootBinding.courseTypeTabLayout.getTabAt(rootBinding.courseTypeTabLayout.selectedTabPosition)
        val firstTabText = firstTab?.view?.children?.firstOrNull { it is TextView } as? TextView
        firstTabText?.typeface = Typeface.DEFAULT_BOLD
    }

    fun getCourseTypes(): ArrayList<CourseType> = courseTypes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not the view's, so event handlers can run
        // without a view and must check for one.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Passes the hidden state on to the selected child, capping it at STARTED while hidden and
     * allowing RESUMED again when shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateTabLifecycle(true)
        } else {
            updateTabLifecycle(false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 用户上传视频成功
     */
    @Subscribe
    fun onUserVideoUploadSuccess(event: UserVideoUploadSuccessEvent) {
        // Industry uploads are ignored here, and without a view there are no tabs to switch.
        if (event.isUploadIndustryVideo) return
        if (view == null) return
        val doAfterSwitch = {
            if (isResumed) {
                currentTabFragmentOf(this@SelectFamousTeacherVideoListFragment)?.refreshList(event.stage)
            } else {
                // When this fragment is not resumed, the refresh is handed to an
                // OnResumeLifeObserver added to its lifecycle instead of running now.
                lifecycle.addObserver(OnResumeLifeObserver {
                    currentTabFragmentOf(this@SelectFamousTeacherVideoListFragment)?.refreshList(event.stage)
                })
            }
        }
        // event.courseType is turned into a string, so type 3 matches only a dictValue of "3".
        if (selectedDictValue != "${event.courseType}") {
            //不是当前选中的课程类型，需要切换
            requireView()
            val targetCourseIndex =
                courseTypes.indexOfFirst { it.dictValue == "${event.courseType}" }
            // If no tab has that course type, nothing is refreshed.
            if (targetCourseIndex >= 0) {
                val targetTab = rootBinding.courseTypeTabLayout.getTabAt(targetCourseIndex)
                // Selecting the tab fires onTabSelected, which shows or creates that tab's child
                // before the refresh runs.
                rootBinding.courseTypeTabLayout.selectTab(targetTab)
                doAfterSwitch()
            }
        } else {
            doAfterSwitch()
        }
    }

    /**
     * Finds the child by tag, for example "frag_teacher_tab_content_2" for tab 2, and returns null
     * if no child has that tag or it is not a CourseTopPlayVideoListFragment.
     */
    private fun currentTabFragmentOf(fragment: Fragment): CourseTopPlayVideoListFragment? {
        val selectIndex = rootBinding.courseTypeTabLayout.selectedTabPosition
        val tag = "${tagPrefix}_${selectIndex}"
        return fragment.childFragmentManager.findFragmentByTag(tag) as? CourseTopPlayVideoListFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding.courseTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.view?.children?.firstOrNull { it is TextView } as? TextView
                if (tabTextView != null) {
                    tabTextView.typeface = Typeface.DEFAULT_BOLD
                    // The position is used only when the tab's TextView is found, so a tab without
                    // one gets no content.
                    showTabContent(tab?.position ?: return)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.view?.children?.firstOrNull { it is TextView } as? TextView
                if (tabTextView != null) {
                    tabTextView.typeface = Typeface.DEFAULT
                    hideTabContent(tab?.position ?: return)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        val cacheList = StaticDataObtainWithTeacher.getCourseTypeList()
        if (cacheList.isNotEmpty()) {
            courseTypes.addAll(cacheList)
            populateTabs()
        } else {
            // A named object, not a lambda, so invoke can pass itself to removeCallback. It is
            // removed after its first call even when the list is still empty.
            val observer = object : () -> Unit {
                override fun invoke() {
                    val dataList = StaticDataObtainWithTeacher.getCourseTypeList()
                    if (dataList.isNotEmpty()) {
                        courseTypes.addAll(dataList)
                        // The types are kept even when the fragment is no longer added, but tabs
                        // are only built while it is added.
                        if (isAdded) {
                            populateTabs()
                        }
                    }
                    StaticDataObtainWithTeacher.removeCallback(this)
                }
            }
            StaticDataObtainWithTeacher.prepare(requireContext())
            StaticDataObtainWithTeacher.addCallback(observer)
        }
    }

    fun hideTabContent(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${position}"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // Capping at STARTED pauses the hidden child while keeping it in the manager for
            // reuse.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            transaction.hide(fragment)
        }
        if (!transaction.isEmpty) {
            // Allows state loss, so a hide that happens after the state has been saved does not
            // throw.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun updateTabLifecycle(isHidden: Boolean) {
        //视图尚未创建时不处理
        try {
            // requireView throws when the view does not exist yet, and that is used here as the
            // signal to skip.
            requireView()
        } catch (e: Throwable) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        val selectIndex = rootBinding.courseTypeTabLayout.selectedTabPosition
        val tag = "${tagPrefix}_${selectIndex}"
        childFragmentManager.findFragmentByTag(tag)?.let {
            if (isHidden) {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            } else {
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    fun showTabContent(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${position}"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            // A new child starts at the default max lifecycle. A child found again is shown and
            // raised back to RESUMED after hideTabContent capped it.
            transaction.add(R.id.contentFragment, createTabFragment(position), tag)
        } else {
            transaction.show(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    private fun createTabFragment(position: Int): Fragment {
        val dtoItem: CourseType =
            if (position >= 0 && position <= courseTypes.lastIndex) {
                courseTypes[position]
            } else {
                CourseType()
            }
        return FamousTeacherVideoListByCourseTypeFragment.newInstance(dtoItem)
    }
}
