/*
 * Builds a friends screen with three parts: pending friend requests, up to two "may know"
 * suggestions, and the full friend list. loadFriendListData is the single refresh path. It first
 * fetches suggestions and then fetches the friend list; only the friend-list request is kept in
 * requestDisposable. That response fills friendReqList, the request indicators and
 * allFriendHelper, and clears the pull-to-refresh spinner whether it succeeds or fails. Reloads
 * come from resume while logged in, pull-to-refresh, EventBus events, OK results from launched
 * screens, the "friendDelete" fragment result, a dialog alias change and being unhidden.
 * onViewCreated must bind rootBinding and create both list helpers before any response arrives,
 * because the callbacks touch all three.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentMyFriendBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.BadgeDrawableCompat
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.adapter.CustomAdapterDataObserver
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.applyWindowInsets
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.enhance.runWhenResumed
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered on the EventBus for the whole fragment instance, from onCreate to onDestroy, while
 * the view-bound fields are rebuilt on each onViewCreated.
 */
class MineFriendFragment : Fragment(R.layout.fragment_my_friend) {
    /**
     * Bound to each new view at the start of onViewCreated, so it must not be read before then or
     * after the view is destroyed.
     */
    private lateinit var rootBinding: FragmentMyFriendBinding

    /**
     * Tracks only the friend-list request, not the suggestion request. A null or disposed value is
     * read as "no list request pending" by onHiddenChanged and userLoginEvent.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Built at the end of onViewCreated, refreshed by the adapter data observer, and reset and
     * cleared in onDestroy.
     */
    private var emptyLayoutHelper: EmptyLayoutHelper.Builder? = null
    private var adapterHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>? = null
    /**
     * Created in onViewCreated after initWillKnowFriendsUi, and it must exist before any
     * friend-list response is delivered.
     */
    private lateinit var allFriendHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>
    /**
     * Shows at most the first two suggestions; the full list is kept in mayKnowFriendList.
     */
    private lateinit var willKnowFriendHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>

    /**
     * Shared by both lists, so a change to these rules changes how both the suggestion rows and
     * the friend rows are diffed.
     */
    private val itemCallback = object : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
        override fun areContentsTheSame(
            oldItem: MineFriendListResult.FriendContent, newItem: MineFriendListResult.FriendContent
        ): Boolean {
            // The data class equality leaves out the unread count and last message, so they are
            // compared on their own.
            return oldItem == newItem && oldItem.readCount == newItem.readCount && oldItem.content == newItem.content
        }

        // Identity is the id alone, so a row with the same id but new data is updated in place
        // rather than removed and reinserted.
        override fun areItemsTheSame(
            oldItem: MineFriendListResult.FriendContent, newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Any? {
            // A non-null payload makes DiffUtil rebind the row through the payload path instead of
            // a full rebind, so only a positive id whose row differs in nothing but the unread count
            // and last message gets it; other pairs fall back to the default, which is null.
            if (oldItem.id > 0 && oldItem == newItem) {
                // Example: old and new both have id 7 and equal data-class fields, but readCount
                // goes from 2 to 3, so contents differ and this payload is returned.
                // allFriendHelper's payload listener ignores the payload value, so only its being
                // non-null matters.
                return 111
            }
            return super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is started; being called from
     * onViewCreated meets that.
     */
    private fun initWillKnowFriendsUi() {
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadFriendListData()
            }
        }
        rootBinding.seeAllMayKnowTv.setOnClickListener {
            // The next screen is handed every suggestion, not only the two shown here.
            if (!willKnowFriendHelper.hasItems()) return@setOnClickListener
            // The next screen gets the whole list from the last suggestion load, not the two rows
            // on screen.
            val bundle = bundleOf("friendReqList" to mayKnowFriendList)
            val intent = Intent(requireContext(), WillKnowFriendsActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launcher.launch(intent)
        }
        // bind must run before setListDiffer, because getListAdapter() is dereferenced with !! and
        // needs the adapter that bind sets up.
        willKnowFriendHelper = RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>().also { h ->
            h.setPositionBindListener { holder, idx ->
                val binding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
                // Suggestion rows never offer deletion, so the button is hidden on every bind.
                binding.knDeleteReqBtn.visibility = View.GONE
                //为波纹设置边界
                if (ViewUtils.isAndroidMOrLater()) {
                    val bgDrawableBgDrawable =
                        DrawableHelper.createRipple(
                            DensityUtil.getColor(R.color.gray_33), ColorDrawable(Color.TRANSPARENT)
                        ) { dr -> dr.cornerRadius = DensityUtil.dpToPxF(5f) }
                    binding.knAgreeBtn.foreground = bgDrawableBgDrawable
                }
            }
            h.setBindListener { holder, data ->
                val binding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
                // hasAdd 1 means a request is already sent, so the button shows the cancel-request
                // label in the selected state; any other value shows the add-friend label.
                if (data.hasAdd == 1) {
                    binding.knAgreeBtn.text = "取消申请"
                    binding.knAgreeBtn.isSelected = true
                } else {
                    binding.knAgreeBtn.text = "加好友"
                    binding.knAgreeBtn.isSelected = false
                }
                binding.knAgreeBtn.setOnClickListener {
                    // Only hasAdd 0 sends a new request; any other value, 1 included, cancels one.
                    if (data.hasAdd == 0) {
                        VideoSameIndustryModel.requestAddFriend(
                            requireContext(),
                            data.outId,
                            { codeMsg, _ ->
                                if (codeMsg == "success") {
                                    loadFriendListData()
                                    ToastUtil.show("已向对方发送好友申请")
                                } else if (codeMsg.isNotEmpty()) {
                                    ToastUtil.show(codeMsg)
                                }
                            },
                            { msg -> ToastUtil.show(msg) }
                        )
                    } else {
                        // A cancel reloads whatever code comes back; only the failure callback
                        // shows a message.
                        VideoSameIndustryModel.cancelFriendRequest(
                            requireContext(),
                            data.outId,
                            { _, _ ->
                                loadFriendListData()
                            },
                            { msg -> ToastUtil.show(msg) }
                        )
                    }
                }
                binding.knReqUserImg.setOnClickListener {
                    val bundle = bundleOf(
                        "LessonContentModel" to data.toLessonContentModel()
                            .also { c ->
                                c.hasAdd = data.hasAdd
                                c.userId = data.outId
                                // Suggestions pass through their own hasAdd, whereas friend rows
                                // pass a fixed 2 below.
                                c.source = -1
                            }
                    )
                    // The click can land after the fragment is detached, so the alive check guards
                    // the activity!! dereference.
                    SafeUtils.runSafely(Runnable {
                        if (!isFragmentAlive(this@MineFriendFragment)) return@Runnable
                        ActivityLauncher.startActivityWithOptions(
                            activity!!,
                            ClickSeeUserVideoDetailActivity::class.java, bundle, true
                        )
                    })
                }
                binding.knReqNameText.text = data.nickname
                with(QuickHolderHelper) {
                    // Shows how many friends this user and the suggested user have in common.
                    binding.knInfoText.bindValue("${data.count}个共同好友")
                    binding.knReqUserImg.bindValue(data.avatarUrl.imageUrl())
                }
            }
            h.setDividerEnabled(false)
            h.bind(requireContext(), R.layout.recyclerview_item_layout_friend_will_know, rootBinding.willKnowFriendRv)
            h.setListDiffer(AsyncListDiffer(h.getListAdapter()!!, itemCallback))
            h.addSymmetricPaddedDivider(1f, 15f, Color.parseColor("#FFEEEEEE"), false)
        }
    }

    /**
     * The suggestion request is fire-and-forget, so disposing requestDisposable never cancels it.
     * This call overwrites requestDisposable, and the event and refresh callers dispose the old
     * request first.
     */
    private fun loadFriendListData() {
        loadMayKnowFriendData()
        requestDisposable = VideoSameIndustryModel.obtainMyFriendList(requireContext(), {
            val applyFriends = it?.applyFriends
            if (!applyFriends.isNullOrEmpty()) {
                friendReqList.clear()
                friendReqList.addAll(applyFriends)
                adapterHelper?.submitList(friendReqList)
                // The dot appears only when at least one request has reviewStatus 1. Example:
                // statuses 1, 2 and 2 give a visible dot and a visible "see all"; statuses 2 and 2
                // hide the dot but keep "see all".
                rootBinding.friendReqDots.visibility = if (friendReqList.count {c -> c.reviewStatus == 1} > 0) View.VISIBLE else View.GONE
                rootBinding.seeAllFiendReqsTv.visibility = if (friendReqList.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                // Clearing in place keeps the same list object that the requests screen is handed
                // on click.
                friendReqList.clear()
                rootBinding.friendReqDots.visibility = View.GONE
                rootBinding.seeAllFiendReqsTv.visibility = View.GONE
                adapterHelper?.submitList(emptyList())
            }
            val mayBeFriendList = it?.friendList
            if (!mayBeFriendList.isNullOrEmpty()) {
                // A null or empty friend list submits an empty list, which fires the data observer
                // and shows the empty state.
                allFriendHelper.submitList(mayBeFriendList)
            } else {
                allFriendHelper.submitList(emptyList())
            }
            // Reset in both the success and failure callbacks, so the spinner never stays on after
            // either outcome.
            rootBinding.swipeRefreshLayout.isRefreshing = false
        }, { msg ->
            ToastUtil.show(msg)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        })
    }

    private fun loadMayKnowFriendData() {
        VideoSameIndustryModel.obtainMayKnowFriendList(requireContext(),
            { list ->
                mayKnowFriendList = list
                // Example: 5 suggestions show the first 2 rows and make "see all" visible; exactly
                // 2 show both rows with "see all" hidden; 0 hides the section title.
                if (list.size > 2) {
                    val cloneList = list.subList(0, 2)
                    willKnowFriendHelper.submitList(cloneList)
                } else {
                    willKnowFriendHelper.submitList(list)
                }
                rootBinding.mayBeKnowTitle.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                rootBinding.seeAllMayKnowTv.visibility = if (list.size > 2) View.VISIBLE else View.GONE
            }, { msg ->
                ToastUtil.show(msg)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy, so events reach this instance even while its view is
        // destroyed and recreated.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        // Cancels only the friend-list request; the suggestion request has no handle here.
        DisposableHelper.dispose(requestDisposable)
        emptyLayoutHelper?.reset()
        emptyLayoutHelper = null
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onFriendListEvent(event: FlushFriendListEvent) {
        // Cancelling first keeps an older response from landing after the newer one and
        // overwriting the lists.
        DisposableHelper.dispose(requestDisposable)
        loadFriendListData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding cancels the pending list load. Showing again reloads only when no list request is
        // still running, so a request started before the show is not duplicated.
        if (hidden) {
            DisposableHelper.dispose(requestDisposable)
        } else {
            if (requestDisposable == null || requestDisposable!!.isDisposed) {
                loadFriendListData()
            }
        }
    }

    /**
     * The last horizontal badge offset applied; updateBadgeCount compares against it to decide
     * whether to recompute offsets.
     */
    private var badgeOffset: Int = 0
    /**
     * A val filled in place by each list response and passed whole to the requests screen.
     */
    private val friendReqList = arrayListOf<MineFriendListResult.FriendContent>()
    /**
     * Replaced wholesale by each suggestion response.
     */
    private var mayKnowFriendList = arrayListOf<MineFriendListResult.FriendContent>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentMyFriendBinding.bind(view)

        // Pushes the toolbar down by the top inset, so it sits below the status bar.
        applyWindowInsets {
            val root = rootBinding.toolbarIn.root
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = it.top
            root.layoutParams = params
        }
        SearchButtonAddHelper().addSearchButton(rootBinding.toolbarIn.root, {
            val bundle = Bundle()
            bundle.putInt("searchType", 4)
            startActivity(
                Intent(requireContext(), SameIndustrySearchActivity::class.java).putExtras(
                    bundle
                )
            )
        })
        // The title has no text; its image background set below serves as the title.
        rootBinding.toolbarIn.commonTitle.text = ""
        rootBinding.toolbarIn.commonBackIv.visibility = View.VISIBLE
        rootBinding.toolbarIn.commonBackIv.setOnClickListener {
            SafeUtils.runSafely(Runnable {
                requireActivity().onBackPressed()
            })
        }
        rootBinding.toolbarIn.commonTitle.background = AppContextHolder.getDrawable(R.mipmap.ic_title_my_friend)
        //下拉刷新初始化
        val streamRefreshLayout = rootBinding.swipeRefreshLayout
        ViewUtils.setDefaultColorScheme(streamRefreshLayout)
        // A refresh cancels any list request still running, so only the new response fills the
        // lists.
        streamRefreshLayout.setOnRefreshListener {
            if (requestDisposable != null && !requestDisposable!!.isDisposed) {
                requestDisposable?.dispose()
            }
            loadFriendListData()
        }
        // A separate launcher for the requests screen; an OK result from it reloads everything.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadFriendListData()
            }
        }
        rootBinding.requestFriendsLayout.setOnClickListener {
            if (friendReqList.isEmpty()) return@setOnClickListener
            val bundle = bundleOf("friendReqList" to friendReqList)
            val intent = Intent(requireContext(), FriendAllRequestActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launcher.launch(intent)
        }
        rootBinding.mayBeKnowTitle.visibility = View.GONE
        rootBinding.friendReqDots.visibility = View.GONE
        // Must run before allFriendHelper is built, and both must exist before the resume observer
        // below triggers the first load.
        initWillKnowFriendsUi()
        //好友列表
        allFriendHelper = RecyclerViewAdapterHelper()
        allFriendHelper.setDividerEnabled(false)
        allFriendHelper.bind(requireContext(), R.layout.recyclerview_item_layout_all_my_friend, rootBinding.myFriendListRv)
        allFriendHelper.setDiffCallback(itemCallback)
        allFriendHelper.addPaddedDivider(1f, 72.5f, 14.5f, Color.parseColor("#FFEEEEEE"), false)
        // The payload path refreshes only the name, badge and last message, leaving click
        // listeners from the full bind in place. A negative readCount leaves the badge as it was,
        // while 0 hides it through updateBadgeCount.
        allFriendHelper.setPayloadBindListener { holder, item, _, payloads ->
            if (holder == null) return@setPayloadBindListener
            DataBindingUtil.bind<RecyclerviewItemLayoutAllMyFriendBinding>(holder.itemView)!!.apply {
                nameText.text = item.nickname
                if (item.readCount >= 0) {
                    updateBadgeCount(userImgContainer, item.readCount)
                }
                with(QuickHolderHelper) {
                    subTitleText.bindValue(item.content)
                }
            }
        }
        allFriendHelper.setBindListener { holder, t ->
            val binding = DataBindingUtil.bind<RecyclerviewItemLayoutAllMyFriendBinding>(holder.itemView)!!
            binding.moreOprBtn.setOnClickListener {
                // Local to each dialog: an alias change sets it, and dismissal consumes it, so one
                // rename triggers exactly one reload.
                var shouldRefresh = false
                MineFriendMoreOprDialog().apply {
                    this.dismissListener = {
                        if (shouldRefresh) {
                            shouldRefresh = false
                            val refreshCallback = {
                                RxUtils.scheduleDelayed(133) {
                                    rootBinding.swipeRefreshLayout.isRefreshing = true
                                    loadFriendListData()
                                }
                            }
                            // If the dialog is dismissed while the fragment is not resumed, the
                            // reload waits until it resumes again.
                            if (this@MineFriendFragment.isResumed) {
                                refreshCallback.invoke()
                            } else {
                                this@MineFriendFragment.runWhenResumed {
                                    refreshCallback.invoke()
                                }
                            }
                        }
                    }
                    this.aliasChangedListener = {
                        shouldRefresh = true
                    }
                    arguments = bundleOf("MineFriendListResult.FriendContent" to t)
                }.show(childFragmentManager, null)
            }
            // addBadgeForView returns early once a badge is tagged on the view, so recycled rows
            // reuse their badge and only the count changes.
            addBadgeForView(binding.userImgContainer)
            updateBadgeCount(binding.userImgContainer, t.readCount)
            with(QuickHolderHelper) {
                binding.subTitleText.bindValue(t.content)
                binding.nameText.text = t.nickname
                var updateTime: Long = 0
                updateTime = if (t.updateTime > 0) {
                    t.updateTime
                } else {
                    t.createTime
                }
                binding.userImage.bindValue(t.avatarUrl.imageUrl())
            }
            binding.userImage.setOnClickListener {
                val bundle = bundleOf("LessonContentModel" to t.toLessonContentModel().apply {
                    // Friend rows always open the profile with hasAdd 2, unlike suggestions, which
                    // pass their own value.
                    this.hasAdd = 2
                    this.userId = t.outId
                    this.source = -1
                })
                SafeUtils.runSafely(Runnable {
                    if (!isFragmentAlive(this)) return@Runnable
                    ActivityLauncher.startActivityWithOptions(
                        activity!!,
                        ClickSeeUserVideoDetailActivity::class.java, bundle, true
                    )
                })
            }
        }
        allFriendHelper.setItemClickListener { _, t ->
            if (t.reviewStatus == 4) {
                ToastUtil.show("好友已拉黑，不能发送消息")
                return@setItemClickListener
            }
            //去聊天
            val bundle = bundleOf("MineFriendListResult.FriendContent" to t)
            val intent = Intent(requireContext(), ChatWithFriendActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        // Runs after every adapter change, so the empty view and the no-friend layout follow the
        // list contents.
        val observer = CustomAdapterDataObserver {
            emptyLayoutHelper?.updateEmptyState()
            rootBinding.noFriendLayout.visibility = if (allFriendHelper.hasItems().not()) View.VISIBLE else View.GONE
        }
        allFriendHelper.registerDataObserver(observer)
        // Detaches the observer and listeners when the fragment is destroyed.
        lifecycle.addObserver(OnDestroyLifeObserver {
            allFriendHelper.unregisterDataObserver(observer)
            allFriendHelper.clearListeners()
        })
        // Sets the initial state before any data arrives, when the list is still empty.
        rootBinding.noFriendLayout.visibility = if (allFriendHelper.hasItems()) View.GONE else View.VISIBLE
        emptyLayoutHelper = EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_content_no_friend_list)
            .setEmptyText("当前未添加任何好友")
            .setIsEmptyFunc { !allFriendHelper.hasItems() }
            .setEmptyVisibleChange {
                rootBinding.emptyContainer.visibility = if (it) View.VISIBLE else View.GONE
            }.inflateEmptyView(rootBinding.emptyContainer).attachToParent(rootBinding.emptyContainer)
        //删除好友成功
        childFragmentManager.setFragmentResultListener("friendDelete", this) { _, result ->
            if (result.getInt("status", -1) != 0 ) return@setFragmentResultListener
            val friendId = result.getInt("friendId", -1)
            if (friendId > 0) {
                val item = allFriendHelper.getListAdapter()?.findItem { t -> t.id == friendId }
                if (item != null) {
                    allFriendHelper.removeItem(item)
                }
                loadFriendListData()
            }
        }
        // Reloads on every resume, but only while the user is logged in.
        lifecycle.addObserver(OnResumeLifeObserver {
            if (QuickAccessRegistry.isLoggedIn()) {
                loadFriendListData()
            }
        })
    }

    /**
     * Example: a count of 0 or -3 hides the badge, while 5 shows "5" and makes the badge visible.
     */
    private fun updateBadgeCount(v: View, badgeCount: Int) {
        if (badgeCount <= 0) {
            BadgeDrawableCompat.setBadgeVisible(v, false)
        } else {
            BadgeDrawableCompat.setBadgeNumber(v, badgeCount)
            val badge = v.getTag(R.id.badgeDrawable) as BadgeDrawable
            // Offsets are recomputed only when this badge's offset differs from the last stored
            // one. They are then set to half the badge's intrinsic size, and that value is stored.
            if (badge.horizontalOffset != badgeOffset) {
                badge.horizontalOffset = badge.intrinsicWidth / 2
                badge.verticalOffset = badge.intrinsicHeight / 2
                badgeOffset = badge.horizontalOffset
            }
            BadgeDrawableCompat.setBadgeVisible(v, true)
        }
    }

    /**
     * The tag check makes this idempotent per view. Posting defers the coordinate update until the
     * view has been laid out.
     */
    private fun addBadgeForView(v: View) {
        if (v.getTag(R.id.badgeDrawable) != null) return
        BadgeDrawableCompat.addBadgeDrawable(v)
        val badge = v.getTag(R.id.badgeDrawable) as BadgeDrawable
        badge.badgeGravity = BadgeDrawable.TOP_END
        v.post(Runnable {
            badge.updateBadgeCoordinates(v)
            BadgeDrawableCompat.withBadgeDrawable(v) {
                it?.apply {
                    // With Material's BadgeDrawable, a limit of 2 characters shows counts above 9
                    // as "9+".
                    maxCharacterCount = 2
                    horizontalOffset = intrinsicWidth / 2
                    verticalOffset = intrinsicHeight / 2
                    badgeOffset = horizontalOffset
                }
            }
        })
    }

    /**
     * 用户登录成功后重新加载好友数据
     * @param userLoginEvent UserLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        // Skips when a list request is already pending; otherwise it reloads once the fragment is
        // resumed.
        if (requestDisposable != null && !requestDisposable!!.isDisposed) return
        runWhenResumed { //登录成功后重新加载数据
            loadFriendListData()
        }
    }
}
