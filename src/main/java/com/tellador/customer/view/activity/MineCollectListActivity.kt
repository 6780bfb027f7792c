/*
 * Shows the user's collected items under two tabs, products and videos, with a back button. Each
 * tab's fragment is created on first selection and tagged by position. After that it is hidden and
 * shown instead of recreated, so its state survives tab switches. The activity also forwards each
 * onActivityResult to one registered callback.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.databinding.ActivityMineCollectListBinding
import com.tellador.customer.teachVideo.MineCollectVideoFragment
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class MineCollectListActivity : BaseLifeCycleActivity(R.layout.activity_mine_collect_list),
    ActivityResultListener {
    private val rootBinding: ActivityMineCollectListBinding by lazy {
        ActivityMineCollectListBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Positions match the tab order in initViews: 0 gives products, 1 gives videos, and any other
     * position gives EmptyFragment.
     */
    private fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                return ProductCollectFragment()
            }
            1 -> {
                MineCollectVideoFragment()
            }
            else -> EmptyFragment()
        }
    }

    /**
     * Hides every fragment except the one tagged for this position, then adds or shows that one.
     * For position 1 the tag is mine_collect_1. The first time, none exists, so all others are
     * hidden and a video fragment is added; later selections just show it. commitNow applies the
     * change at once, so the next call's findFragmentByTag sees it.
     */
    private fun showFragment(position: Int) {
        val fragmentTag = "mine_collect_$position"
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach {
                if ((fragment == null || it == fragment) && it.tag == fragmentTag) {
                    return@forEach
                }
                hide(it)
            }
            if (fragment == null) {
                add(R.id.childFragmentLL, createFragment(position), fragmentTag)
            } else {
                show(fragment)
            }
            runOnCommit {
                println("----")
            }
            commitNow()
        }
    }

    fun initViews() {
        rootBinding.commonBackIv.setOnClickListener {
            onBackPressed()
        }
        val titles = arrayOf("商品", "视频")
        for (index in titles.indices) {
            val newTab = rootBinding.tab.newTab().setText(titles[index])
            // The first added tab becomes selected before the listener below is attached, so no
            // fragment appears until the explicit showFragment call at the end.
            rootBinding.tab.addTab(newTab)
        }
        rootBinding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the product page.
                showFragment(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        showFragment(rootBinding.tab.selectedTabPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, true)
        // The top inset becomes the top margin of topContainer.
        ViewUtils.setActivityTopInsetListener(this, object : Consumer<Int> {
            override fun accept(t: Int) {
                ViewUtils.setTopMargin(rootBinding.topContainer, t)
            }
        })
        initViews()

    }

    /**
     * Single slot: a new listener replaces the old one, and onDestroy clears it.
     */
    private var activityResultCallback: ((Int, Int, Intent?) -> Unit)? = null
    override fun addActivityResultListener(listener: ((Int, Int, Intent?) -> Unit)?) {
        activityResultCallback = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityResultCallback = null
    }
}
