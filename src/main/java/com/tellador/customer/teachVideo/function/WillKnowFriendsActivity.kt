/*
 * Shows a list of suggested friends, each row with a button to send or cancel a friend request and
 * an avatar that opens a user video detail screen. The first rows come from an intent extra, held
 * in pendingFriends until the adapter is bound and then submitted once. Later rows come from
 * obtainMayKnowFriendList, which runs on onResume, on swipe-to-refresh and after each add or
 * cancel success callback. Rows go through an AsyncListDiffer keyed on id, so a reloaded list
 * rebinds only the rows that changed. One Disposable field stops a new load from starting while an
 * earlier one is still running.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityWillKnowFriendRequestsBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable

/**
 * 可能认识的好友
 */
class WillKnowFriendsActivity:BaseLifeCycleActivity(R.layout.activity_will_know_friend_requests){
    /**
     * Bound lazily from the activity's root view on first access, which happens in onCreate after
     * super.onCreate.
     */
    private val rootBinding:ActivityWillKnowFriendRequestsBinding by lazy { ActivityWillKnowFriendRequestsBinding.bind(AppCompatActivityEt.getRootView(this)) }
    /**
     * Holds rows from the intent until the adapter exists; it is copied and cleared when they are
     * submitted.
     */
    private val pendingFriends = ArrayList<MineFriendListResult.FriendContent>()
    /**
     * Matching on id makes the differ treat a refreshed item as an update rather than a remove
     * plus insert; whether it rebinds depends on FriendContent's equals.
     */
    private val itemCallback = object : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>(){
        override fun areItemsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * Assigned in onCreate; loadMayKnowFriendList uses it and is reached only from onResume, swipe
     * refresh or row callbacks, all of which come after onCreate.
     */
    private lateinit var adapterHelper:RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.tellador.customer.util.ViewUtils.setCommonTitle(this, "可能认识")
        // The extra may be absent; a null or empty list leaves pendingFriends empty, so the screen
        // stays blank until the first load returns.
        val friendReqList: ArrayList<MineFriendListResult.FriendContent>? =
            intent.getParcelableArrayListExtra("friendReqList")
        friendReqList?.takeIf { it.isNotEmpty() }?.let {
            pendingFriends.addAll(it)
        }
        ViewUtils.setDefaultColorScheme(rootBinding.swipeRefreshLayout)
        // Pulling down runs the same load as onResume; if a load is already running, the indicator
        // is simply hidden.
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            loadMayKnowFriendList()
        }
        adapterHelper = RecyclerViewAdapterHelper()
        // View.foreground on a plain view needs API 23, so the 5dp-cornered gray ripple is set
        // only on M and later, and it is rebuilt on every bind.
        adapterHelper.setPositionBindListener { holder: ViewHolder, _: Int ->
            if (ViewUtils.isAndroidMOrLater()) {
                val itemBinding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
                itemBinding.knAgreeBtn.foreground =
                    DrawableHelper.createRipple(DensityUtil.getColor(R.color.gray_33), ColorDrawable(Color.TRANSPARENT)) { drawable ->
                        drawable.cornerRadius = DensityUtil.dp2px(5f).toFloat()
                    }
            }
        }
        // Read once per onCreate, so every row bound by this activity compares against the same
        // id.
        val myUserId = PersistKeys.userId
        adapterHelper.setBindListener { holder: ViewHolder, model: MineFriendListResult.FriendContent ->
            val itemBinding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
            // The branches are checked in order: the user's own row with reviewStatus 2 or higher
            // shows "added" whatever hasAdd is; otherwise hasAdd 0 offers to add and hasAdd 1
            // offers to cancel.
            when {
                model.userId == myUserId && model.reviewStatus >= 2 -> {
                    itemBinding.knAgreeBtn.text = "已添加"
                    itemBinding.knAgreeBtn.isSelected = true
                }
                model.hasAdd == 0 -> {
                    itemBinding.knAgreeBtn.text = "加好友"
                    itemBinding.knAgreeBtn.isSelected = false
                }
                model.hasAdd == 1 -> {
                    itemBinding.knAgreeBtn.text = "取消申请"
                    itemBinding.knAgreeBtn.isSelected = true
                }
            }
            // The action uses the hasAdd value captured at bind time. After any success callback
            // the list reloads so the button shows the server state. "success" shows a fixed
            // toast, any other non-empty message is shown as is, and an empty one shows nothing.
            // The error callback only shows a toast and does not reload.
            itemBinding.knAgreeBtn.setOnClickListener {
                if (model.hasAdd == 0) {
                    VideoSameIndustryModel.requestAddFriend(this@WillKnowFriendsActivity,
                        model.outId,
                        { message, _ ->
                            if (message == "success") {
                                ToastUtil.show("已向对方发送好友申请")
                            } else if (message.isNotEmpty()) {
                                ToastUtil.show(message)
                            }
                            loadMayKnowFriendList()
                        }, { errorMessage ->
                            ToastUtil.show(errorMessage)
                        }
                    )
                } else if (model.hasAdd == 1) {
                    // Cancel follows the same message and reload pattern as the add request above.
                    VideoSameIndustryModel.cancelFriendRequest(
                        this@WillKnowFriendsActivity, model.outId, { message, _ ->
                            if (message == "success") {
                                ToastUtil.show("已取消对方的好友申请")
                            } else if (message.isNotEmpty()) {
                                ToastUtil.show(message)
                            }
                            loadMayKnowFriendList()
                        }, { errorMessage ->
                            ToastUtil.show(errorMessage)
                        }
                    )
                }
            }
            itemBinding.knReqNameText.text = model.nickname
            with(QuickHolderHelper) {
                // A count of 3, for example, renders as "3个共同好友".
                bindValue(itemBinding.knInfoText, "${model.count}个共同好友")
                bindValue(itemBinding.knReqUserImg, imageUrl(model.avatarUrl))
            }
            itemBinding.knReqUserImg.setOnClickListener {
                // The detail screen gets the converted model with userId replaced by outId, hasAdd
                // copied over and source set to -1.
                val userVideoModel = model.toLessonContentModel().apply {
                    this.hasAdd = model.hasAdd
                    this.userId = model.outId
                    this.source = -1
                }
                val bundle = bundleOf("LessonContentModel" to userVideoModel)
                SafeUtils.runSafely {
                    ActivityLauncher.startActivityWithOptions(
                        this@WillKnowFriendsActivity, ClickSeeUserVideoDetailActivity::class.java, bundle, true, null
                    )
                }
            }
        }
        // The helper's own divider is turned off; a padded divider is added after binding instead.
        adapterHelper.setDividerEnabled(false)
        adapterHelper.bind(
            this,
            R.layout.recyclerview_item_layout_friend_will_know,
            rootBinding.recyclerView
        )
        // The differ is installed before any submitList, so the first submission already goes
        // through it.
        adapterHelper.setListDiffer(AsyncListDiffer(adapterHelper.getListAdapter() as RecyclerView.Adapter<*>, itemCallback))
        adapterHelper.addPaddedDivider(
            1f,
            72.5f,
            15f,
            Color.parseColor("#FFEEEEEE"),
            false
        )
        // The list is copied before the clear because the differ keeps the list it is given, and
        // clearing the field would otherwise empty the displayed data.
        if (pendingFriends.isNotEmpty()) {
            val list = ArrayList(pendingFriends)
            pendingFriends.clear()
            adapterHelper.submitList(list)
        }
    }

    /**
     * Subscription of the last load; when it is non-null and not disposed, a request is taken to
     * be in flight.
     */
    private var disposable:Disposable? = null
    private fun loadMayKnowFriendList(){
        // This relies on the returned Disposable reporting disposed once the request ends;
        // otherwise no later load could start.
        if(disposable?.isDisposed == false){
            rootBinding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // Both callbacks stop the refresh indicator; on success the differ computes the changes
        // against the current rows.
        disposable = VideoSameIndustryModel.obtainMayKnowFriendList(this,{
            list->
            rootBinding.swipeRefreshLayout.isRefreshing = false
            adapterHelper.submitList(list)
        },{
            ToastUtil.show(it)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingFriends.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including right after onCreate, so intent rows are replaced when
        // this load returns and changes made on the detail screen show up on return.
        loadMayKnowFriendList()
    }
}
