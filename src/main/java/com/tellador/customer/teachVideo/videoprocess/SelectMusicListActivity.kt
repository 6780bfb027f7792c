/*
 * Hosts a two-page ViewPager2 that shows an online and a local music list, with a radio group
 * above it acting as tabs. A page change checks the matching radio button, and a checked radio
 * button moves the pager, so the two stay in sync both ways. Each list fragment reports a choice
 * through the fragment manager under its own request key. The activity then returns that item to
 * its caller with RESULT_OK and closes.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySelectMusicListBinding
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class SelectMusicListActivity : BaseLifeCycleActivity(R.layout.activity_select_music_list) {

    /**
     * Page 0 holds the online list and pairs with musicOnLineTitle; localTabIndex's page 1 holds
     * the local list and pairs with musicLocalTitle.
     */
    private var onlineTabIndex: Int = 0

    private val localTabIndex: Int = 1

    /**
     * Lazy, so the binding is made on first use inside onCreate, after super.onCreate has run.
     */
    private val rootBinding by lazy {
        ActivitySelectMusicListBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        // Pushes the toolbar down by the reported top inset so it is not drawn under the status
        // bar area.
        ViewUtils.setActivityTopInsetListener(this, Consumer { topHeight: Int ->
            ViewUtils.setTopMargin(rootBinding.toolbarRL, topHeight)
        })
        ViewUtils.setCommonTitle(this, "")
        rootBinding.toolbarLayout.commonBackIv.imageTintList =
            ColorStateList.valueOf(
                Color.WHITE
            )
        rootBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe checks the matching radio button; any other position leaves the radio group
            // unchanged.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == onlineTabIndex) {
                    rootBinding.topRadioGroup.check(rootBinding.musicOnLineTitle.id)
                } else if (position == localTabIndex) {
                    rootBinding.topRadioGroup.check(rootBinding.musicLocalTitle.id)
                }
            }
        })
        // Compares against the layout ids, while onPageSelected uses the bound views' ids, so both
        // must refer to the same two buttons.
        rootBinding.topRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.musicLocalTitle) {
                rootBinding.viewPager2.currentItem = localTabIndex
            } else if (checkedId == R.id.musicOnLineTitle) {
                rootBinding.viewPager2.currentItem = onlineTabIndex
            }
        }
        rootBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return if (position == onlineTabIndex) {
                    OnlineMusicListFragment()
                } else if (position == localTabIndex) {
                    LocalMusicListFragment()
                } else {
                    EmptyFragment()
                }
            }

            // The page count follows the number of radio group children, so with three children,
            // page 2 becomes an EmptyFragment.
            override fun getItemCount(): Int {
                return rootBinding.topRadioGroup.childCount
            }
        }
        // The listener is tied to this activity's lifecycle. If the bundle has no "musicItem",
        // nothing happens and the screen stays open.
        supportFragmentManager.setFragmentResultListener(
            "selectMusicPath",
            this
        ) { _, result ->
            result.getParcelable<MusicItemResult>("musicItem")?.let {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("musicItem", it)
                )
                finish()
            }
        }
        // Local picks come back under a different extra name, "localMusicItem", so the caller can
        // tell the two kinds of result apart.
        supportFragmentManager.setFragmentResultListener(
            "selectLocalMusicPath",
            this
        ) { _, result ->
            result.getParcelable<LocalMusic>("localMusicItem")?.let {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("localMusicItem", it)
                )
                finish()
            }
        }

    }
}
