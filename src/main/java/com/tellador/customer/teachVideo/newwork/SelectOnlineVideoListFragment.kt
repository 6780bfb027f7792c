/*
 * Shows a teacher's course videos in one tab per course type, leaving out the types that
 * StaticDataObtain.isLiftCourseType flags. The course types come from StaticDataObtain's cache.
 * When the cache is empty, they come from a one-shot listener that runs after loadStaticData, and
 * then populateTabs builds the tabs. Selecting a tab bolds its text and shows that tab's child
 * fragment, which is created on its first show and tagged by tab position. The unselected tab's
 * fragment is hidden and capped at STARTED, and hiding this whole fragment caps the selected child
 * too. An EventBus subscription, alive from onCreate to onDestroy, reacts to non-industry upload
 * events by switching to the matching tab and refreshing its list.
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
import com.tellador.customer.databinding.FragmentTeacherSelectVideoListBinding
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import org.greenrobot.eventbus.Subscribe

/**
 * 选择上课视频
 */
class SelectOnlineVideoListFragment : Fragment(R.layout.fragment_teacher_select_video_list) {
    /**
     * Binds to requireView() on first access, so it may only be read once the view exists; the
     * bound value is reused afterwards.
     */
    private val binding by lazy {
        FragmentTeacherSelectVideoListBinding.bind(
            requireView()
        )
    }
    /**
     * Holds every loaded course type, lift types included; tab positions index
     * visibleCourseTypes(), not this list.
     */
    private val courseTypes = ArrayList<CourseType>()

    /**
     * Child fragments are tagged as prefix_position, e.g. "fragment_tab_content_2" for tab 2, and
     * every lookup rebuilds the tag the same way.
     */
    private val tagPrefix = "fragment_tab_content"

    /**
     * A null dictValue is tested as "", the same as in populateTabs, so both apply one filter.
     */
    private fun visibleCourseTypes(): List<CourseType> =
        courseTypes.filterNot { StaticDataObtain.instance.isLiftCourseType(it.dictValue ?: "") }

    private fun populateTabs() {
        // Lift types are skipped in list order, so tab i matches visibleCourseTypes()[i]: [A,
        // Lift, B] gives A at 0 and B at 1.
        courseTypes.forEach {
            if (StaticDataObtain.instance.isLiftCourseType(it.dictValue ?: "")) {
                return@forEach
            }
            binding.courseTypeTabLayout
                .newTab()
                .setText(it.dictLabel)
                .apply { binding.courseTypeTabLayout.addTab(this) }
        }
        // With no tabs, selectedTabPosition is -1, getTabAt returns null and nothing is bolded.
        binding.courseTypeTabLayout.selectedTabPosition.let {
            binding.courseTypeTabLayout.getTabAt(it)?.view?.children
                ?.firstOrNull { p -> p is TextView }?.apply { (this as TextView).typeface = Typeface.DEFAULT_BOLD }
        }
    }

    fun showTabFragment(tabPosition: Int) {
        // The first show of a position adds a newly created fragment; later shows reuse the tagged
        // instance and lift its cap back to RESUMED.
        val transaction = childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${tabPosition}"
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(
                R.id.contentFragment,
                createTabFragment(tabPosition),
                tag
            )
        } else {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            transaction.show(fragment)
        }
        if (!transaction.isEmpty)
            transaction.commit()
    }

    fun hideTabFragment(tabPosition: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${tabPosition}"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        fragment?.apply {
            // A hidden tab fragment is capped at STARTED so it pauses while kept in the manager;
            // showTabFragment raises the cap again.
            transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
            transaction.hide(this)
        }
        // When no fragment has that tag, nothing was queued and the commit is skipped.
        if (!transaction.isEmpty)
            transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so events can arrive in any lifecycle state in
        // between.
        EventBusUtils.register(this)
    }

    private fun createTabFragment(position: Int): Fragment {
        // Positions outside the tabbed course types produce a fragment for an empty CourseType
        // instead of throwing.
        val tabTypes = visibleCourseTypes()
        val type = if (position >= 0 && position <= tabTypes.lastIndex) {
            tabTypes[position]
        } else CourseType()
        return CourseTopPlayVideoListFragment.newInstance(type)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * When a parent hides or shows this fragment, only the selected tab's child is capped at
     * STARTED or raised back to RESUMED.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateTabLifecycle(true)
        } else {
            updateTabLifecycle(false)
        }
    }

    private fun updateTabLifecycle(toPause: Boolean) {
        // Before the view exists, requireView throws and the method returns without touching
        // binding.
        try {
            requireView()
        } catch (e: Throwable) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${binding.courseTypeTabLayout.selectedTabPosition}"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        fragment?.apply {
            transaction.setMaxLifecycle(
                this,
                if (toPause) Lifecycle.State.STARTED
                else Lifecycle.State.RESUMED
            )
        }
        if (!transaction.isEmpty)
            transaction.commit()
    }

    @Subscribe
    fun onUserVideoUploadSuccess(event: UserVideoUploadSuccessEvent) {
        // Industry video uploads are ignored here.
        if (event.isUploadIndustryVideo) return
        // Refreshes the currently selected tab's list at once when resumed; otherwise the refresh
        // is handed to an OnResumeLifeObserver added to this lifecycle.
        val action: () -> Unit = {
            if (isResumed) {
                getCurrentTabFragment()?.apply {
                    refreshList(event.stage)
                }
            } else {
                //仅在处于onResume时更新
                lifecycle.addObserver(OnResumeLifeObserver {
                    getCurrentTabFragment()?.apply {
                        refreshList(event.stage)
                    }
                })
            }

        }
        // Compares as strings: a courseType of 3 becomes "3" and is matched against dictValue.
        // With no tab selected, the current value is "-1".
        val currentDictValue = getCurrentDictValue()
        if (currentDictValue != "${event.courseType}") {
            requireView()
            val index =
                visibleCourseTypes().indexOfFirst { "${event.courseType}" == it.dictValue }
            // A type with no visible tab, such as a lift type, gets no tab switch and no refresh.
            if (index >= 0) {
                //切换到上传视频的选项卡
                binding.courseTypeTabLayout.selectTab(binding.courseTypeTabLayout.getTabAt(index))
                action.invoke()
            }
        } else {
            action.invoke()
        }
    }

    private fun getCurrentDictValue(): String {
        requireView()
        // Returns "-1" when no tab is selected.
        return if (binding.courseTypeTabLayout.selectedTabPosition >= 0) {
            // selectedTabPosition indexes the tabbed course types, the same list the lookup above
            // uses.
            visibleCourseTypes()[binding.courseTypeTabLayout.selectedTabPosition].dictValue ?: ""
        } else "-1"
    }

    private fun getCurrentTabFragment(): CourseTopPlayVideoListFragment? {
        requireView()
        childFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${binding.courseTypeTabLayout.selectedTabPosition}"
        // Gives null when no fragment has the tag or when it is of another type.
        return childFragmentManager.findFragmentByTag(tag) as? CourseTopPlayVideoListFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before the tabs. TabLayout selects the first tab added, so
        // onTabSelected then shows the fragment for position 0.
        binding.courseTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Hiding runs only inside this apply, so it is skipped when the tab view has no
                // TextView child; the same holds for showing in onTabSelected.
                tab?.view?.children?.firstOrNull { it is TextView }
                    ?.apply {
                        (this as TextView).typeface =
                            Typeface.DEFAULT
                        tab.position.apply {
                            hideTabFragment(this)
                        }
                    }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.children?.firstOrNull { it is TextView }
                    ?.apply {
                        (this as TextView).typeface =
                            Typeface.DEFAULT_BOLD
                        tab.position.apply {
                            showTabFragment(this)
                        }
                    }
            }
        })
        // Cached course types fill the tabs at once; otherwise static data is loaded and the tabs
        // wait for the listener.
        val value = StaticDataObtain.instance.loadCourseTypes()
        if (value.isNotEmpty()) {
            courseTypes.addAll(value)
            populateTabs()
        } else {
            StaticDataObtain.instance.apply {
                val ctx = requireContext()
                loadStaticData(ctx)
                // The lambda is declared first so it can refer to itself and remove itself after
                // its first call, whether or not any types arrived.
                var listener: (() -> Unit)? = null
                listener = {
                    loadCourseTypes().let {
                        if (it.isNotEmpty()) {
                            courseTypes.addAll(it)
                            populateTabs()
                        }
                    }
                    listener?.apply { StaticDataObtain.instance.removeListener(this) }
                }
                addListener(listener)
            }
        }
    }
}
