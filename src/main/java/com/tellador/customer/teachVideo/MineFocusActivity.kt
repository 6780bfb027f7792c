/*
 * Shows the user's follows in two tabs, followed teachers and followed users, each backed by a
 * SelectUserFocusVideoListFragment with its own focusType. A tab's fragment is created the first
 * time that tab is selected and is found again later by a tag built from its position. Switching
 * tabs hides the old fragment and caps it at STARTED, then shows the new one and raises it back to
 * RESUMED, so only the visible list is resumed.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityMineFocusBinding
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class MineFocusActivity : BaseLifeCycleActivity(R.layout.activity_mine_focus) {

    private var teacherFocusType = 0
    private val rootBinding: ActivityMineFocusBinding by lazy {
        ActivityMineFocusBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    private val defaultTabIndex = 1
    /**
     * Built when the activity is constructed, so it holds teacherFocusType's value at that moment
     * (0): position 0 maps to focusType 0 and position 1 to focusType 1.
     */
    private val focusTypes = arrayOf(teacherFocusType, 1)
    private val tagPrefix = "select_my_focus_tag"

    private fun createFocusFragment(position: Int): Fragment {
        return SelectUserFocusVideoListFragment().apply {
            arguments = bundleOf("focusType" to focusTypes[position])
        }
    }

    fun hideTab(position: Int) {
        val trans = supportFragmentManager.beginTransaction()
        // Tags look like select_my_focus_tag_0; showTab builds the same string, so the two formats
        // must match.
        val tag = "${tagPrefix}_${position}"
        val findFragment = supportFragmentManager.findFragmentByTag(tag)
        if (findFragment != null) {
            trans.setMaxLifecycle(findFragment, Lifecycle.State.STARTED)
            trans.hide(findFragment)
        }
        // When no fragment exists for the position, nothing was queued and the commit is skipped.
        if (!trans.isEmpty) {
            trans.commit()
        }
    }

    fun showTab(position: Int) {
        val trans = supportFragmentManager.beginTransaction()
        val tag = "${tagPrefix}_${position}"
        val findFragment = supportFragmentManager.findFragmentByTag(tag)
        // The first visit adds a new fragment to fragmentContainer under the tag; later visits
        // reuse it.
        if (findFragment == null) {
            trans.add(R.id.fragmentContainer, createFocusFragment(position), tag)
        } else {
            trans.show(findFragment)
            trans.setMaxLifecycle(findFragment, Lifecycle.State.RESUMED)
        }
        if (!trans.isEmpty) {
            trans.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "我的关注")
        val titles = arrayOf("关注的名师", "关注的用户")
        titles.forEach {
            // Tabs are added before the listener is attached, so the automatic selection of the
            // first tab does not call showTab.
            rootBinding.typeTableLayout.addTab(rootBinding.typeTableLayout.newTab().apply { text = it })
        }
        rootBinding.typeTableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                hideTab(tab?.position ?: 0)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The selected tab (0 after adding the titles) is therefore shown explicitly here; the
        // check skips the -1 that TabLayout reports when it has no tabs.
        if (rootBinding.typeTableLayout.selectedTabPosition >= 0) {
            showTab(rootBinding.typeTableLayout.selectedTabPosition)
        }
    }
}
