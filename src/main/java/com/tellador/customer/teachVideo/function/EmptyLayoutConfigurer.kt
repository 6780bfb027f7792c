/*
 * Configures the empty-state view of a SlightFlawsVideoListFragment. Pull-to-refresh reloads data
 * through the fragment and pushes it into the fragment's list and status views. The fragment's
 * httpType decides whether a keyword settings button or a subtitle is added.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellador.customer.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.upload.InputKeyWordFragment
import com.tellador.customer.util.ViewUtils

class EmptyLayoutConfigurer(
    private val fragment: SlightFlawsVideoListFragment
) : (View) -> Unit {

    override fun invoke(emptyView: View) = configureEmptyView(emptyView)

    private fun configureEmptyView(emptyView: View) {
        // Looks for a child SwipeRefreshLayout by id first, then uses the view itself if it is
        // one; if neither is found, refresh wiring is skipped.
        val refreshLayout =
            emptyView.findViewById<SwipeRefreshLayout?>(R.id.emptyRefreshLayout) ?: emptyView as? SwipeRefreshLayout
        refreshLayout?.also { swipeLayout ->
            ViewUtils.setDefaultColorScheme(swipeLayout)
            swipeLayout.setOnRefreshListener {
                fragment.refreshHttpData { result ->
                    swipeLayout.isRefreshing = false
                    // finishRefresh runs only after the adapter helper has taken the list; its
                    // last argument is true when isHasNextPage is false.
                    fragment.lessonListPlayAdapterHelper.submitListData(result.list) {
                        fragment.rootBinding.smartRefreshLayout.finishRefresh(
                            0,
                            true,
                            result.isHasNextPage.not()
                        )
                    }
                    fragment.rootBinding.industryProgressBar.visibility = View.GONE
                    fragment.updateEmptyLayout()
                }
            }
        }

        if (fragment.httpType == 3) {
            emptyView.findViewById<View>(R.id.toSettingBtn).also {
                it.visibility = View.VISIBLE
            }.setOnClickListener {
                // The click passes the stored goodsWord under "customKeyWord"; if
                // activityResultLauncher is null, the screen is not opened.
                val bundle = bundleOf("customKeyWord" to PersistKeys.goodsWord)
                val intent = SimpleFragmentActivity.createIntent(
                    it.context,
                    fragment.getString(R.string.mine_slight_flows),
                    InputKeyWordFragment::class.java
                )
                intent.putExtras(bundle)
                fragment.activityResultLauncher?.launch(intent)
            }
        } else if (fragment.httpType == 4) {
            // Other httpType values leave the view unchanged.
            ViewUtils.acceptChildView(emptyView, R.id.subTitleTextView, SubTitleTextSetter)
        }

    }

}
