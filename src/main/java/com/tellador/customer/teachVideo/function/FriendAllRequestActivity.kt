/*
 * Shows incoming friend requests and lets the user accept or delete each one. The list is first
 * filled from an intent extra, then reloaded from the server by loadFriendList on every resume, on
 * pull-to-refresh and after each accept or delete. The adapter helper renders rows, and a DiffUtil
 * callback keyed on id decides which rows change. A successful accept or delete sets hasChanges,
 * and onBackPressed then reports RESULT_OK to the caller.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityAllFriendRequestsBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendRequestBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable
import kotlin.math.max

/**
 * 好友申请，显示所有的申请列表
 */
class FriendAllRequestActivity : BaseLifeCycleActivity(R.layout.activity_all_friend_requests) {

    private val rootBinding by lazy {
        ActivityAllFriendRequestsBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Assigned in onCreate, so loadFriendList is only safe to call after that; onResume runs after
     * onCreate, so its call is in order.
     */
    private lateinit var adapterHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>

    /**
     * Holds the latest list request; while it is not disposed, a new load is skipped.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Holds the requests passed in the intent only until the adapter is bound in onCreate, then it
     * is emptied.
     */
    private val pendingRequests = arrayListOf<MineFriendListResult.FriendContent>()

    private var hasChanges = false

    private fun loadFriendList() {
        // This stops overlapping requests: a pull-to-refresh during an earlier load only hides the
        // spinner.
        if (requestDisposable != null && !requestDisposable!!.isDisposed)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        else requestDisposable = VideoSameIndustryModel.obtainMyFriendList(
            this@FriendAllRequestActivity, {
                rootBinding.swipeRefreshLayout.isRefreshing = false
                val applyFriends = it?.applyFriends
                // A null result or a null or empty applyFriends clears the list instead of leaving
                // old rows shown.
                if (applyFriends.isNullOrEmpty()) adapterHelper.submitList(emptyList())
                else adapterHelper.submitList(applyFriends)
            }, {
                ToastUtil.show(it)
                rootBinding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }

    override fun onBackPressed() {
        // Without a change the caller gets the default RESULT_CANCELED.
        if (hasChanges) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "好友申请")

        // This is null when the extra is absent, which the isNullOrEmpty check below handles.
        val firstReqList: List<MineFriendListResult.FriendContent>? =
            intent.getParcelableArrayListExtra("friendReqList")
        if (!firstReqList.isNullOrEmpty()) {
            pendingRequests.addAll(firstReqList)
        }

        ViewUtils.setDefaultColorScheme(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            loadFriendList()
        }

        adapterHelper =
            RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>()
        // View.foreground needs API 23, hence the version check; both buttons get a ripple with
        // 5dp rounded corners.
        adapterHelper.setPositionBindListener { holder, pos ->
            val binding =
                RecyclerviewItemLayoutFriendRequestBinding.bind(holder.itemView)
            if (ViewUtils.isAndroidMOrLater()) {
                binding.agreeBtn.foreground = DrawableHelper.createRipple(
                    DensityUtil.getColor(R.color.gray_33),
                    ColorDrawable(Color.TRANSPARENT)
                ) {
                    it.cornerRadius = DensityUtil.dpToPx(5f).toFloat()
                }
                binding.deleteReqBtn.foreground = DrawableHelper.createRipple(
                    DensityUtil.getColor(R.color.gray_33),
                    ColorDrawable(Color.TRANSPARENT)
                ) {
                    it.cornerRadius = DensityUtil.dpToPx(5f).toFloat()
                }
            }
        }
        adapterHelper.setBindListener { holder, data ->
            val binding =
                RecyclerviewItemLayoutFriendRequestBinding.bind(holder.itemView)
            if (data.reviewStatus == 2) { // 状态 2 为已同意
                binding.agreeBtn.text = "已同意"
                binding.agreeBtn.isSelected = true
            } else {
                binding.agreeBtn.text = "同意"
                binding.agreeBtn.isSelected = false
            }

            binding.agreeBtn.setOnClickListener {
                // Any other status makes the click do nothing, so an accepted request is not sent
                // twice.
                if (data.reviewStatus == 1) { // 仅在状态为 1 时请求同意
                    VideoSameIndustryModel.agreeAddFriend(this, data.id, {
                        setResult(Activity.RESULT_OK)

                        // The label changes at once, before the reload replaces the row.
                        binding.agreeBtn.text = "已同意"

                        // 更新列表，重新请求。
                        loadFriendList()
                        hasChanges = true
                    }, {
                        ToastUtil.show(it)
                    })
                }
            }
            binding.deleteReqBtn.setOnClickListener {
                VideoSameIndustryModel.addFriendRequestDelete(this, data.id, {
                    // The row is removed locally for instant feedback, and the reload then syncs
                    // with the server.
                    adapterHelper.removeItem(data)
                    loadFriendList()
                    hasChanges = true
                }, {
                    ToastUtil.show(it)
                })
            }
            binding.reqNameText.text = data.nickname
            // The later of the two times is shown only when updateTime is positive; for example,
            // create 1000 and update 1500 gives 1500, while update 0 gives 1000.
            val time = if (data.updateTime > 0)
                max(data.updateTime, data.createTime) else data.createTime
            QuickHolderHelper.bindValue(
                binding.timeText,
                VideoCreateTimeConvert.formatTimeAgo(
                    time
                )
            )
            QuickHolderHelper.bindValue(
                binding.reqUserImg,
                QuickHolderHelper.imageUrl(data.avatarUrl)
            )
        }
        adapterHelper.setDividerEnabled(false)
        adapterHelper.bind(
            this, R.layout.recyclerview_item_layout_friend_request, rootBinding.recyclerView
        )
        adapterHelper.setDiffCallback(itemCallback)
        adapterHelper.addSymmetricPaddedDivider(1f, 15f, Color.parseColor("#FFEEEEEE"), false)
        // A copy is submitted so that clearing pendingRequests cannot change the list handed to
        // the adapter.
        if (pendingRequests.isNotEmpty()) {
            val list = ArrayList(pendingRequests)
            pendingRequests.clear()
            adapterHelper.submitList(list)
        }
    }

    override fun onDestroy() {
        pendingRequests.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs right after onCreate too, so the rows from the intent are soon replaced by
        // server data.
        loadFriendList()
    }

    private val itemCallback =
        object : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
            override fun areItemsTheSame(
                oldItem: MineFriendListResult.FriendContent,
                newItem: MineFriendListResult.FriendContent
            ): Boolean {
                // Rows match by request id, so a status change updates the row in place instead of
                // replacing it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MineFriendListResult.FriendContent,
                newItem: MineFriendListResult.FriendContent
            ): Boolean {
                // This relies on FriendContent's equals to detect a changed status, time or name.
                return oldItem == newItem
            }
        }

}
