/*
 * Hosts a two-tab video screen. A toolbar holds a friend-list button, a search button and a tab
 * strip, and a ViewPager2 below it shows LifeVideoListFragment pages for the follow and recommend
 * feeds. onViewReady binds the parent layout and creates the tabs. onContentInflated then sizes
 * the pager from that tab count and links the pager and tabs in both directions. After layout the
 * pager jumps to the recommend page, and each page fragment is recorded in a bundle while it
 * exists.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLiftTabParentBinding
import com.tellador.customer.databinding.IndexFragmentLiftVideoTabBinding
import com.tellador.customer.teachVideo.function.FriendListActivity
import com.tellador.customer.teachVideo.function.SameIndustrySearchActivity
import com.tellador.customer.teachVideo.function.SearchButtonAddHelper
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.isAttached
import com.ixsatix.bclient.stores.enhance.setInsetsListener
import com.ixsatix.bclient.stores.util.ActivityLauncher

class LiftVideoTabFragment : BaseLoadingFragment(
    R.layout.index_fragment_lift_video_tab,
    R.layout.fragment_lift_tab_parent
) {
    private lateinit var parentBinding: FragmentLiftTabParentBinding
    private lateinit var contentBinding: IndexFragmentLiftVideoTabBinding
    /**
     * Tab labels in display order; createTabFragment maps index 0 to the follow feed and index 1
     * to the recommend feed, so the two must stay aligned.
     */
    private val tabTitles = arrayOf("关注", "推荐")

    /**
     * Holds fragment references that createTabFragment stores under the keys frag_0 and frag_1
     * while each page fragment exists; it is cleared when this fragment is destroyed.
     */
    private val savedFragmentsBundle: Bundle by lazy {
        Bundle()
    }

    override fun onDestroy() {
        savedFragmentsBundle.clear()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // onContentInflated reads parentBinding, so it relies on this assignment having happened
        // first; reading the lateinit before then throws.
        parentBinding = FragmentLiftTabParentBinding.bind(view)
        // Keep the toolbar below the top system inset
        setInsetsListener { insets ->
            parentBinding.loadingToolbar.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.top
                it.layoutParams = lp
            }
        }
        SearchButtonAddHelper().apply {
            // Friend button: it opens the friend list only while this fragment is attached,
            // because activity!! would throw otherwise. The layout block removes the end and
            // start-of rules and pins the button to the toolbar's start edge.
            addFriendButton(parentBinding.loadingToolbar, {
                SafeUtils.runSafely {
                    if (isAttached()) {
                        ActivityLauncher.startActivityWithOptions(activity!!, FriendListActivity::class.java, null, true)
                    }
                }
            }) {
                it.removeRule(RelativeLayout.START_OF)
                it.removeRule(RelativeLayout.ALIGN_PARENT_END)
                it.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            }
            // Search button pinned to the toolbar's end; it passes searchType 1 as an extra to
            // SameIndustrySearchActivity.
            addSearchButtonWithLayout(parentBinding.loadingToolbar, {
                val bundle = bundleOf("searchType" to 1)
                startActivity(Intent(requireContext(), SameIndustrySearchActivity::class.java).apply {
                    putExtras(bundle)
                })
            }) {
                it.addRule(RelativeLayout.ALIGN_PARENT_END)
                it.removeRule(RelativeLayout.START_OF)
            }
        }

        // Tabs are added before any selection listener exists, so TabLayout's automatic selection
        // of the first tab triggers no callback here.
        tabTitles.forEach { key ->
            parentBinding.topIndexTabs.newTab().also {
                parentBinding.topIndexTabs.addTab(it.setText(key))
            }
        }

    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        contentBinding = IndexFragmentLiftVideoTabBinding.bind(view)
        // Read once: with the two titles this is 2, so the adapter only ever requests positions 0
        // and 1.
        val tabCount = parentBinding.topIndexTabs.tabCount
        contentBinding.liftViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return createTabFragment(position)
            }

            override fun getItemCount(): Int {
                return tabCount
            }
        }

        // A swipe selects the matching tab; with the tab listener below, each control moves the
        // other.
        contentBinding.liftViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = parentBinding.topIndexTabs.getTabAt(position)
                parentBinding.topIndexTabs.selectTab(tab)
            }
        })

        parentBinding.topIndexTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                contentBinding.liftViewPager.setCurrentItem(tab?.position ?: 0)
            }
        })
        SafeUtils.runSafely {
            // Posted so the jump runs after the pager has been laid out. It opens the recommend
            // page (index 1) with a smooth scroll and moves the tab indicator to match, instead of
            // leaving the pager on page 0.
            contentBinding.liftViewPager.post {
                contentBinding.liftViewPager.setCurrentItem(1, true)
                parentBinding.topIndexTabs.setScrollPosition(1, 0f, true)
            }
        }
    }

    private fun createTabFragment(position: Int): Fragment {
        // Positions above 1 get an EmptyFragment; with the current tab count they are never
        // requested.
        val fragment = when (position) {
            0 -> LifeVideoListFragment().apply {
                arguments = bundleOf("loadType" to LifeVideoListFragment.followLoadType())
            }
            1 -> LifeVideoListFragment().apply {
                arguments = bundleOf("loadType" to LifeVideoListFragment.recommendLoadType())
            }
            else -> EmptyFragment()
        }
        // Ties the bundle entry to the page fragment's lifetime. The entry is stored under
        // frag_<position> on create and removed on destroy, so a recreated page replaces only its
        // own key.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                childFragmentManager.putFragment(savedFragmentsBundle, "frag_$position", fragment)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                savedFragmentsBundle.remove("frag_$position")
            }
        })
        return fragment
    }

    /**
     * The content layout is inflated synchronously.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }

    override fun hasToolbarMargin(): Boolean {
        return true
    }
}
