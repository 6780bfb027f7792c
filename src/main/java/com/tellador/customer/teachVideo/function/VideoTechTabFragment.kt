/*
 * Hosts a toolbar and three switchable video list tabs, kept as child fragments that are created
 * on first selection and afterwards only hidden and shown. The radio group maps its checked button
 * to a tab index and passes it to showTab. showTab looks up child fragments by the tag
 * techFrag#index and builds missing ones through createTabFragment. The toolbar gets friend and
 * search buttons. A shared UserFriendRecordHelper puts an unread badge on the friend button, is
 * refreshed on resume and is released on destroy.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentNewIndexVideoTechBinding
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.newwork.SelectFamousTeacherVideoListFragment
import com.tellador.customer.teachVideo.newwork.SelectOnlineVideoListFragment
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.doOnApplyWindowInsets
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

class VideoTechTabFragment : Fragment(R.layout.fragment_new_index_video_tech) {
    /**
     * Binds lazily to the fragment's view, so the first access must come after onCreateView,
     * because requireView throws before that.
     */
    private val rootBinding by lazy {
        FragmentNewIndexVideoTechBinding.bind(requireView())
    }

    /**
     * Maps a tab index to a new fragment instance; only 0, 1 and 2 have real content, and any
     * other index yields an EmptyFragment.
     */
    fun createTabFragment(index: Int): Fragment {
        return when (index) {
            0 -> SelectFamousTeacherVideoListFragment()
            1 -> SelectOnlineVideoListFragment()
            2 -> CustomLessonWithCourseTypeTabFragment()
            else -> EmptyFragment()
        }
    }

    /**
     * Only child fragments tagged with these indices are hidden when the tab changes.
     */
    private val tabIndices = arrayOf(0, 1, 2)

    // Hides the other tab fragments, then shows the selected one or adds it if it does not exist yet
    fun showTab(index: Int) {
        // Hiding is committed in its own transaction, and only when at least one existing fragment
        // was hidden. For example, switching to 2 after tabs 0 and 1 were shown hides techFrag#0
        // and techFrag#1.
        val hideTransaction = childFragmentManager.beginTransaction()
        for (tabIndex in tabIndices) {
            val id = "techFrag#$tabIndex"
            if (tabIndex == index) {
                continue
            }
            val fragment = FragmentUtils.findFragment(childFragmentManager, id) ?: continue
            hideTransaction.hide(fragment)
        }
        if (!hideTransaction.isEmpty) {
            hideTransaction.commitAllowingStateLoss()
        }
        val targetFragmentTag = "techFrag#$index"
        val showTransaction = childFragmentManager.beginTransaction()
        val targetFragment = FragmentUtils.findFragment(childFragmentManager, targetFragmentTag)
        // An existing fragment is reused with its state; otherwise the new one is added under the
        // tag so the next lookup finds it. Because that add goes through FragmentUtils rather than
        // showTransaction, showTransaction stays empty in that case and the check below skips
        // committing it.
        if (targetFragment != null) {
            showTransaction.show(targetFragment)
        } else {
            FragmentUtils.add(childFragmentManager, createTabFragment(index), R.id.techVideoListContent, targetFragmentTag, false)
        }
        if (!showTransaction.isEmpty) {
            showTransaction.commitAllowingStateLoss()
        }
    }

    private val userFriendRecordHelper by lazy {
        UserFriendRecordHelper()
    }

    override fun onDestroy() {
        userFriendRecordHelper.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        userFriendRecordHelper.refreshUnreadCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the toolbar below the top system inset by using the inset as its top margin.
        doOnApplyWindowInsets { insets ->
            val toolbar = rootBinding.toolbarRL
            // ConstraintLayout.LayoutParams is itself a MarginLayoutParams, so it must be matched
            // first for the toolbar to also be pinned to the parent's top.
            when (toolbar.layoutParams) {
                is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams -> {
                    val params = toolbar.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = insets.top
                    toolbar.layoutParams = params
                }

                is ViewGroup.MarginLayoutParams -> {
                    val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = insets.top
                    toolbar.layoutParams = params
                }
            }
        }

        // Adds the friend button. A click opens FriendListActivity only while the fragment is
        // alive, and the third lambda changes the button's RelativeLayout rules so it sits at the
        // toolbar's start instead of its end.
        SearchButtonAddHelper().addFriendButton(rootBinding.toolbarRL, {
            SafeUtils.runSafely {
                if (isAlive()) {
                    ActivityLauncher.startActivityWithOptions(
                        activity!!, FriendListActivity::class.java, null, true
                    )
                }
            }
        }, {
            it.removeRule(RelativeLayout.START_OF)
            it.removeRule(RelativeLayout.ALIGN_PARENT_END)
            it.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        })
        // The friend button's view may not exist right away, so each layout pass looks for it.
        // Once it is found, the badge is attached, the count is loaded and the listener removes
        // itself, so this runs only once.
        rootBinding.toolbarRL.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val addTextview = rootBinding.toolbarRL.findViewById<View?>(R.id.seeFriendImageId)
                if (addTextview != null) {
                    userFriendRecordHelper.attachBadge(addTextview, {
                        it?.apply {
                            // Offsets the badge by half its drawable size plus a fixed dp amount;
                            // for example, a 20 px wide badge is shifted 10 px plus 12 dp
                            // horizontally.
                            horizontalOffset = intrinsicWidth / 2 + AppContextHolder.dpToPx(12f)
                            verticalOffset = intrinsicHeight / 2 + AppContextHolder.dpToPx(5f)
                        }
                    })
                    userFriendRecordHelper.refreshUnreadCount()
                    rootBinding.toolbarRL.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // The search button opens SameIndustrySearchActivity with searchType 2 in its extras.
        SearchButtonAddHelper().addSearchButton(rootBinding.toolbarRL) {
            val intent = Intent(requireContext(), SameIndustrySearchActivity::class.java)
            val bundle = bundleOf("searchType" to 2)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }

        // Checked ids other than the three tab buttons are ignored, which leaves the current tab
        // visible.
        rootBinding.topRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = when (checkedId) {
                R.id.famousTeacherBtn -> 0
                R.id.onlineVideoBtn -> 1
                R.id.privateClassroomBtn -> 2
                else -> return@setOnCheckedChangeListener
            }
            showTab(index)
        }
        // Starts on the online video tab, index 1.
        rootBinding.topRadioGroup.check(R.id.onlineVideoBtn)
        showTab(1)
    }
}
