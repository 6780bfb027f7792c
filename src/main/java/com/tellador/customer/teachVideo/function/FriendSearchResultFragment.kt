/*
 * The host activity calls showToast with the keyword. That call asks VideoSameIndustryModel for
 * matching friends, replaces the adapter's rows and reports through the toggle whether any came
 * back. Pull to refresh repeats the last keyword. A tapped row starts
 * ClickSeeUserVideoDetailActivity with the friend converted to a LessonContentModel.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.ToastUtil

/**
 * Search type 4 of [SameIndustrySearchActivity]: the user's friends whose nickname matches the
 * keyword the activity passes through [showToast]; a row opens that friend's profile. The toggle
 * callback gets whether anything was found, as for the other result pages.
 */
class FriendSearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result), ToggleAndToastListener {

    private var toggle: ((Boolean) -> Unit)? = null
    /**
     * The last keyword searched, reused by pull to refresh; it stays empty until the activity
     * sends one.
     */
    private var keyword = ""
    /**
     * Created in onViewCreated. showToast uses it, so a search must not start before the view
     * exists.
     */
    private lateinit var adapter: ListSimpleAdapter<MineFriendListResult.FriendContent>

    override fun setOnToggleListener(callback: (showMainPage: Boolean) -> Unit) {
        toggle = callback
    }

    /**
     * Needs the view and adapter from onViewCreated, since requireView throws before then. On
     * failure the rows stay as they were and only the spinner stops.
     */
    override fun showToast(msg: String) {
        keyword = msg
        // Binding again to the existing view reaches the same widgets without keeping a binding
        // field.
        val binding = FramgentSameIndustrySearchResultBinding.bind(requireView())
        VideoSameIndustryModel.searchFriendList(requireContext(), msg, { result ->
            binding.searchRefreshLayout.isRefreshing = false
            val friends = result?.friendList.orEmpty()
            // Clearing first makes each search replace the list rather than append to it.
            adapter.clearData()
            adapter.addData(friends)
            toggle?.invoke(friends.isNotEmpty())
            // Only a search that came back is saved to the shared history, and an empty keyword is
            // never saved.
            if (msg.isNotEmpty()) SameIndustrySearchCache.saveSearchKeyword(msg)
        }, {
            binding.searchRefreshLayout.isRefreshing = false
            ToastUtil.show(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FramgentSameIndustrySearchResultBinding.bind(view)
        adapter = ListSimpleAdapter(view.context, arrayListOf(), R.layout.recyclerview_item_layout_all_my_friend)
        adapter.setBindCallback { holder, friend, _ ->
            val item = RecyclerviewItemLayoutAllMyFriendBinding.bind(holder.itemView)
            QuickHolderHelper.bindValue(item.userImage, QuickHolderHelper.imageUrl(friend.avatarUrl))
            item.nameText.text = friend.nickname
            // Cleared on every bind, so a recycled row shows no leftover subtitle.
            item.subTitleText.text = ""
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(it.context, ClickSeeUserVideoDetailActivity::class.java)
                        .putExtras(bundleOf("LessonContentModel" to friend.toLessonContentModel()))
                )
            }
        }
        binding.lessonListRv.layoutManager = LinearLayoutManager(view.context)
        binding.lessonListRv.adapter = adapter
        // Refresh searches again with the stored keyword, along the same path as the activity's
        // call.
        binding.searchRefreshLayout.setOnRefreshListener { showToast(keyword) }
    }
}
