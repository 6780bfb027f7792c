/*
 * Invoked with the inflated empty-state view, it first wires pull-to-refresh if it can find a
 * SwipeRefreshLayout, then adds extra content chosen by fragment.httpType; types other than 3 and
 * 4 get only the refresh wiring. The refresh path works through shared fragment state: it shows
 * the progress bar, reloads through refreshHttpData, resubmits the list to
 * lessonListPlayAdapterHelper and ends with updateEmptyState.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellador.customer.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity

/**
 * From `IndustryVideoListFragment.initEmptyLayout`.
 *
 * Sets up the empty view with a local [SwipeRefreshLayout], configures the
 * refresh listener to reload data when pulled down, and handles custom
 * empty-state scenarios based on [IndustryVideoListFragment.getHttpType]:
 * - type 3: show the setting button, which opens [InputMyPeerTradeActivity] (or login)
 * - type 4: set the subtitle text via [ViewUtils.acceptChildView]
 */
class EmptyViewSetup(
    private val fragment: IndustryVideoListFragment,
) : (View) -> Unit {

    override fun invoke(viewEmpty: View) {
        setupEmptyView(viewEmpty)
    }

    private fun setupEmptyView(viewEmpty: View) {
        // Searches the children first, then accepts the root itself; if neither is a
        // SwipeRefreshLayout, no refresh listener is set.
        val localRefreshLayout = viewEmpty.findViewById<SwipeRefreshLayout>(R.id.emptyRefreshLayout)
            ?: (viewEmpty as? SwipeRefreshLayout)
        if (localRefreshLayout != null) {
            ViewUtils.setDefaultColorScheme(localRefreshLayout)
            localRefreshLayout.setOnRefreshListener {
                fragment.rootBinding.industryProgressBar.visibility = View.VISIBLE
                fragment.refreshHttpData {
                    // Clears this view's own spinner; the fragment's smartRefreshLayout is
                    // finished separately in the submit callback, which flags no more data when
                    // isHasNextPage is false.
                    localRefreshLayout.isRefreshing = false
                    fragment.lessonListPlayAdapterHelper.submitListData(it.list) {
                        fragment.rootBinding.smartRefreshLayout
                            .finishRefresh(0, true, !it.isHasNextPage)
                    }
                    fragment.rootBinding.industryProgressBar.visibility = View.GONE
                    // Runs after the list is submitted and the progress bar is hidden, so the
                    // fragment rechecks whether the empty view should still show.
                    fragment.updateEmptyState()
                }
            }
        }
        when (fragment.httpType) {
            3 -> {
                val toSetIndustryWordsBtn = viewEmpty.findViewById<View>(R.id.toSettingBtn)
                toSetIndustryWordsBtn.visibility = View.VISIBLE
                toSetIndustryWordsBtn.setOnClickListener {
                    // Logged-out users go to the login screen, and the click stops there.
                    if (!QuickAccessRegistry.isLoggedIn()) {
                        LoginActivity.start(it.context)
                        return@setOnClickListener
                    }
                    val bundle = bundleOf("peerTrade" to PersistKeys.industryPeerTrade)
                    // If otherResultLauncher is null, the click does nothing after the login
                    // check.
                    fragment.otherResultLauncher?.let { launcher ->
                        val intent = Intent(fragment.requireContext(), InputMyPeerTradeActivity::class.java)
                        intent.putExtras(bundle)
                        // reuse an existing instance at the top of the task
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        launcher.launch(intent)
                    }
                }
            }
            4 -> {
                ViewUtils.acceptChildView(viewEmpty, R.id.subTitleTextView, SubTitleTextSetter)
            }
        }
    }
}
