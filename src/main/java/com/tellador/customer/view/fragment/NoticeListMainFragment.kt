/*
 * Shows the user's notifications as a paged, pull-to-refresh list, plus a preview of at most two
 * people the user may know, and opens each notice's detail page inside this fragment.
 * onViewCreated binds the view and calls initView, which wires the refresh layout, both lists, the
 * removal dialog result and a back callback; onResume and the child back stack going empty reload
 * everything through refreshAll. The notice list is filled by loadUserNotifyList, which keeps at
 * most one request in flight through loadDisposable and moves pageIndex. Long-pressing a row turns
 * on editMode, which the row renderer, the back callback and the select-all panel all read.
 */
package com.tellador.customer.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentNoticeListRecordBinding
import com.tellador.customer.dialog.RemoveNotificationDialog
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.teachVideo.function.WillKnowFriendsActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.fragment.detail.NotifyIndustryDetailFragment
import com.tellador.customer.view.fragment.detail.NotifyLifeDetailFragment
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.doOnSystemBarInsets

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe

class NoticeListMainFragment: Fragment(R.layout.fragment_notice_list_record) {

    /**
     * Cached binding for the current view; onViewCreated replaces it with a binding for each new
     * view.
     */
    private var viewBinding: FragmentNoticeListRecordBinding? = null

    /**
     * Bound from requireView and rebound for each new view, so the first access must happen after the view exists.
     */
    internal val rootBinding: FragmentNoticeListRecordBinding
        get() = viewBinding ?: FragmentNoticeListRecordBinding.bind(requireView()).also { viewBinding = it }

    /**
     * Created on first use, when the first notice row is bound.
     */
    internal val bindHelper by lazy {
        NotifyItemRenderer()
    }

    /**
     * Stays null until initNewNotificationRv runs, so every use goes through a null check.
     */
    internal var adapter: ListSimpleTypesAdapter<BaseNotifyEntity>? = null

    private var editMode: Boolean = false

    /**
     * Lets other classes read and change the same flag that the row binding, long-click and back
     * handling use.
     */
    internal var isEditMode: Boolean
        get() = editMode
        set(value) { editMode = value }

    /**
     * Matches friend rows by id. When a matched row changed and its status differs,
     * getChangePayload returns a non-null payload so the row can be updated in part. A null return
     * asks for a full rebind.
     */
    private val itemCallback = object :
            DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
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

                override fun getChangePayload(
                    oldItem: MineFriendListResult.FriendContent,
                    newItem: MineFriendListResult.FriendContent
                ): Any? {
                    return if(oldItem.status != newItem.status) "" else null
                }
            }

    /**
     * Launcher registered in initView. A RESULT_OK result reloads both lists.
     */
    internal var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Back callback created in initView. Row taps check whether it is disabled before opening a
     * detail page.
     */
    internal var backCallback: OnBackPressedCallback? = null

    /**
     * 从好友请求列表中选取数据，初始列表数据最多获取2条
     */
    private lateinit var willKnowFriendHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>

    /**
     * Handle of the current notice-list request. When it is non-null and not disposed, a request
     * is in flight and new loads are refused.
     */
    private var loadDisposable: Disposable? = null

    private var emptyLayoutHelper: EmptyLayoutHelper.Builder? = null

    /**
     * 1-based page to request next. Refresh resets it to 1, load-more raises it by one, and a
     * failed request lowers it again.
     */
    private var pageIndex: Int = 1

    private var pageSize: Int = 20

    /**
     * 显示详情
     */
    internal fun onDetailClicked(entity: BaseNotifyEntity) {
        // The detail page is added to childContentLayout and pushed on the child back stack. The
        // back-stack listener in initView then shows that layout and enables the back callback.
        val manager = childFragmentManager
        val tag: String? = null
        val backStackName = tag
        val transaction = manager.beginTransaction()
        transaction.add(R.id.childContentLayout, createDetailFragment(entity))
        transaction.addToBackStack(backStackName)
        if (!transaction.isEmpty) {
            transaction.commitAllowingStateLoss()
        }
    }

    private fun createDetailFragment(entity: BaseNotifyEntity) : Fragment {
        // Only a source of 3 gets the industry detail page. Every other value, including unknown
        // ones, gets the life detail page.
        val newFragment = when(entity.source) {
            3 -> {
                NotifyIndustryDetailFragment()
            }
            else ->{
                NotifyLifeDetailFragment()
            }
        }
        val bundle = Bundle()
        ParcelBundleHelper.putParcelableByClass(bundle,entity)
        newFragment.arguments = bundle
        return newFragment
    }

    internal fun onRemoveClicked(entity: BaseNotifyEntity) {
        // The dialog is shown through childFragmentManager, the same manager on which initView
        // listens for "removeNotification" results.
        val dialog = RemoveNotificationDialog()
        val bundle = Bundle()
        ParcelBundleHelper.putParcelableByClass(bundle,entity)
        dialog.arguments = bundle
        dialog.show(childFragmentManager,null)
    }

    private fun initEmptyLayout() {
        // The empty view asks hasNoData on each check, so it reflects both lists. It needs
        // rootBinding, so this runs at the end of initView.
        emptyLayoutHelper = EmptyLayoutHelper.Builder().setContext(requireContext())
            .setTextSize(16f)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            .setEmptyText("暂无数据")
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setIsEmptyFunc {
                hasNoData()
            }.inflateEmptyView(rootBinding.contentEmptyLayout)
            .attachToParent(rootBinding.contentEmptyLayout)
    }

    private fun initMayKnowFriendsUi() {
        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // setup has to stay on the onViewCreated path. A RESULT_OK result reloads the friend
        // preview.
        val activityLauncherMayKnow = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(it.resultCode == Activity.RESULT_OK) {
                loadMayKnowFriendData()
            }
        }
        rootBinding.seeAllMayKnowTv.setOnClickListener {
            // Does nothing while the preview is empty. Otherwise it passes the current preview
            // list, which loadMayKnowFriendData limits to at most two entries.
            if(willKnowFriendHelper.hasItems()) {
                val againAddList = willKnowFriendHelper.getCurrentList()!!
                val intent = Intent(requireContext(), WillKnowFriendsActivity::class.java)
                intent.putExtras(bundleOf("friendReqList" to againAddList))
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activityLauncherMayKnow.launch(intent)
            }
        }
        willKnowFriendHelper = RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>().apply {
            setPositionBindListener { position, viewHolder ->

            }
            setBindListener { viewHolder, t ->
                MayKnowFriendBinder(this@NoticeListMainFragment).invoke(viewHolder,t)
            }
            setDividerEnabled(false)
            bind(
                requireContext(),
                R.layout.recyclerview_item_layout_friend_will_know,
                rootBinding.willKnowFriendRv
            )
            // Swaps in an AsyncListDiffer with itemCallback, so submitList diffs friend rows by id
            // off the main thread.
            setListDiffer(AsyncListDiffer(getListAdapter() as RecyclerView.Adapter<*>, itemCallback))
            addSymmetricPaddedDivider(
                1f,
                15f,
                Color.parseColor("#FFEEEEEE"),
                false
            )
        }
    }

    /**
     * Builds an adapter over an empty list with a vertical LinearLayoutManager. It then hands the
     * adapter to listener so the caller can finish setup and keep a reference. The bind callback
     * drops its third argument.
     */
    private fun <T> initMultiTypeRecyclerView(view: RecyclerView, layoutIdGet: (Int) -> Int,itemViewTypeGet: (Int) -> Int,listenListBind: (viewHolder: ViewHolder, t: T) -> Unit,listener: (adapter: ListSimpleTypesAdapter<T>) -> Unit) {
        val context = requireContext()
        val adapter = ListSimpleTypesAdapter<T>(context, ArrayList<T>(), layoutIdGet, itemViewTypeGet).apply {
            setBindCallback { holder, t, _ -> listenListBind(holder, t) }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.layoutManager = layoutManager
        view.adapter = adapter
        listener(adapter)
    }

    private fun initNewNotificationRv(view: View) {
        // Starts as null and is set only in the final listener, after the adapter exists. Until
        // then the view-type lambda returns -1.
        var adapterGet: ((Int) -> BaseNotifyEntity?)? = null
        // Every view type uses the same item layout. The view type is the item's source, for
        // example 3 for an industry notice, or -1 when the position has no item.
        initMultiTypeRecyclerView<BaseNotifyEntity>(rootBinding.newNotifyListRv, {
            R.layout.recyclerview_item_notification_layout_new_notification_type
        }, { position ->
            adapterGet?.invoke(position)?.source ?: -1
        } , { viewHolder, t ->
            bindHelper.bind(t, viewHolder, editMode) {
                // A tap opens a detail page only when the back callback exists and is disabled,
                // which means no detail page is open and edit mode is off. Enabling the callback
                // first makes a second tap ignored before the back stack updates. markNotifyRead
                // skips the 0 used for a missing id.
                val callback = backCallback
                if(callback?.isEnabled == false) {
                    callback.isEnabled = true
                    markNotifyRead(it.id ?: 0)
                    onDetailClicked(it)
                }
            }
            // In edit mode a long press asks to remove the row. Otherwise it turns on edit mode
            // and rebinds every row so the renderer sees the new flag. Returning true consumes the
            // long press.
            viewHolder.itemView.setOnLongClickListener {
                if(editMode) {
                    onRemoveClicked(t)
                }
                else {
                    backCallback?.isEnabled = true
                    editMode = true
                    adapter?.notifyDataSetChanged()
                    rootBinding.toggleEditPanel.visibility = View.VISIBLE
                }
                true
            }
        }
        ) {
            // The list is filled through the adapter's differ (submitList), set up with the notices' own diff.
            it.initDiffer(NotifyDiffCallback())
            this.adapter = it
            adapterGet = { position ->
                it.getCurrentList()?.getOrNull(position)
            }
        }
    }

    /**
     * Wires every listener in this fragment. It runs from onViewCreated, which the result-launcher
     * registrations here and in initMayKnowFriendsUi require.
     */
    fun initView(view: View) {
        rootBinding.refreshLayout.setRefreshHeader(MaterialHeader(context))
        rootBinding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        rootBinding.refreshLayout.setEnableLoadMore(true)
        rootBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh restarts at page 1 and reloads both lists.
                pageIndex = 1
                refreshAll()
            }
        })
        rootBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // While a request is in flight, the load-more is failed at once without changing
                // pageIndex. Otherwise the page advances, for example from 1 to 2, before the
                // request.
                if (loadDisposable?.isDisposed == false) {
                    refreshLayout.finishLoadMore(false)
                    return
                }
                pageIndex += 1
                loadUserNotificationListMore()
            }
        })
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(it.resultCode == Activity.RESULT_OK) {
                loadMayKnowFriendData()
                loadUserNotificationList()
            }
        }
        initMayKnowFriendsUi()
        val manager = childFragmentManager
        manager.setFragmentResultListener("removeNotification",this, FragmentResultListener { _, result ->
            when(result.getInt("result")) {
                0 -> {
                    loadUserNotificationList()
                }
            }
        })
        initNewNotificationRv(view)
        // Closes an open detail page first, then leaves edit mode, then lets the activity handle back
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if(manager.backStackEntryCount > 0) {
                    manager.popBackStack()
                }
                else if(editMode) {
                    editMode = false
                    isEnabled = false
                    adapter?.notifyDataSetChanged()
                    rootBinding.toggleEditPanel.visibility = View.GONE
                }
                else {
                    // Disables and removes itself before forwarding, so the activity's back
                    // handling does not come back into this callback.
                    isEnabled = false
                    remove()
                    this@NoticeListMainFragment.requireActivity().onBackPressed()
                }
            }
        }
        // When the last detail page is popped, the callback stays enabled only while edit mode is
        // on, the detail area is hidden, and both lists reload.
        manager.addOnBackStackChangedListener {
            if(manager.backStackEntryCount == 0) {
                callback.isEnabled = editMode
                rootBinding.childContentLayout.visibility = View.INVISIBLE
                refreshAll()
            }
            else {
                callback.isEnabled = true
                rootBinding.childContentLayout.visibility = View.VISIBLE
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callback)
        backCallback = callback

        try {
            rootBinding.checkAllLayout.setOnClickListener {
                if(editMode) {
                    adapter?.also {
                        // Toggles between all and none. For example, 5 of 5 selected clears the
                        // selection, while 3 of 5 selects all.
                        if (it.getSelectedCount() == it.itemCount) {
                            it.clearSelection()
                        } else {
                            it.selectAll()
                        }
                    }
                }
            }
            rootBinding.operateLayout.setOnClickListener {
                DeleteSelectedClickListener(this).onClick(it)
            }
        }
        catch (e: Throwable) {

        }
        initEmptyLayout()
    }

    private fun hasNoData(): Boolean {
        var hasNoData = false
        // Reports data as present until both lists are set up, so the empty view stays hidden
        // before init. It is true only when both the friend preview and the notice list have zero
        // items.
        if (::willKnowFriendHelper.isInitialized && adapter != null) {
            //是否有好友申请
            val friendRequestCount = willKnowFriendHelper.getListAdapter()?.itemCount ?: 0
            //是否有消息的通知
            val notifyCount  = adapter?.itemCount ?: 0
            hasNoData = friendRequestCount <= 0 && notifyCount <= 0
        }
        return hasNoData
    }

    fun updateEmptyLayout() {
        if (hasNoData()) {
            emptyLayoutHelper?.showEmpty()
        } else {
            emptyLayoutHelper?.hideEmpty()
        }
    }

    internal fun loadMayKnowFriendData() {
        VideoSameIndustryModel.obtainMayKnowFriendList(requireContext(), {
            val infoList = it
            val infoSize = infoList.size
            // Submits at most two entries. With 5 results the first two show and "see all" is
            // visible. With 2 results both show and "see all" is hidden. With 0 results the title
            // is hidden too. Failures are ignored.
            if (infoSize > 2) {
                willKnowFriendHelper.submitList(infoList.subList(0, 2))
            } else {
                willKnowFriendHelper.submitList(infoList)
            }
            rootBinding.mayBeKnowTitle.visibility = if (infoSize > 0) View.VISIBLE else View.GONE
            rootBinding.seeAllMayKnowTv.visibility = if (infoSize > 2) View.VISIBLE else View.GONE
            updateEmptyLayout()
        }, {
        })
    }

    internal fun loadUserNotificationList() {
        // Cancels any in-flight request, such as a load-more, and ends its footer animation, so
        // the guard in loadUserNotifyList lets this first-page load through.
        if (loadDisposable?.isDisposed == false) {
            loadDisposable?.dispose()
            rootBinding.refreshLayout.finishLoadMore(false)
        }
        pageIndex = 1
        loadUserNotifyList {
            // Replaces the whole notice list with page 1.
            adapter?.getListDiffer()?.submitList(it.list)
        }
    }

    private fun loadUserNotificationListMore() {
        loadUserNotifyList { result ->
            val currentAdapter = adapter
            if (currentAdapter != null) {
                // If the adapter has no current list yet, the page is dropped.
                val previous = currentAdapter.getCurrentList() ?: return@loadUserNotifyList
                // A new list instance is built because AsyncListDiffer ignores a submit of the
                // same instance. The fetched page is appended after the rows already shown.
                val nextList: MutableList<BaseNotifyEntity> =ArrayList(previous)
                nextList.addAll(result.list)
                currentAdapter.getListDiffer()?.submitList(nextList) {
                    // Ends the load-more once the differ has applied the list. It reports no more
                    // data when the page has no next page.
                    rootBinding.refreshLayout.finishLoadMore(0, true, !result.isHasNextPage)
                }
            }
        }
    }

    private fun loadUserNotifyList(success: (PageInfoResult<BaseNotifyEntity>) -> Unit) {
        // Returns without requesting while another request is in flight. Callers that must load
        // cancel the old one first.
        if (loadDisposable != null && loadDisposable?.isDisposed == false) return
        loadDisposable = VideoSameIndustryModel.obtainUserNotificationList(
            requireContext(),
            pageIndex,
            pageSize,
            {
                success(it)
                // Ends any pull-to-refresh, reports whether more pages exist, and then updates the
                // empty view, whichever caller started the load.
                rootBinding.refreshLayout.finishRefresh(0, true, !it.isHasNextPage)
                updateEmptyLayout()
            },{
                // A failed request (network error) is not marked disposed by its observer, so it is
                // disposed here; otherwise the in-flight checks would refuse the next load.
                loadDisposable?.dispose()
                // Rolls back the page advanced by load-more. For example, a failed page 3 returns
                // pageIndex to 2, so the next load-more asks for 3 again.
                if (pageIndex > 1) pageIndex -= 1
                rootBinding.refreshLayout.finishRefresh(false)
                rootBinding.refreshLayout.finishLoadMore(false)
            }
        )
    }

    /**
     * 标记消息已读
     */
    @SuppressLint("CheckResult")
    internal fun markNotifyRead(notifyId: Int) {
        // Only positive ids are sent. The success and failure callbacks do nothing.
        if (notifyId > 0) {
            SafeUtils.runSafely {
                VideoModel.noticeStateUpdate(requireContext(), notifyId, true, {

                }, {

                })
            }
        }
    }

    private fun refreshAll() {
        loadMayKnowFriendData()
        loadUserNotificationList()
        // This fragment is itself subscribed to LoadNotifyEvent, so the notification list is
        // requested twice. If the first request is still running, the second replaces it.
        EventBusUtils.post(LoadNotifyEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so LoadNotifyEvent reaches this fragment for
        // its whole life, not only while the view exists.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onLoadNotifyReadCountEvent(event: LoadNotifyEvent) {
        loadUserNotificationList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads both lists each time the fragment resumes, but only for a logged-in user.
        if (QuickAccessRegistry.isLoggedIn()) {
            refreshAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the new view before anything reads rootBinding.
        viewBinding = FragmentNoticeListRecordBinding.bind(view)
        // Moves the toolbar and the detail area down by the top system-bar inset so neither sits
        // under the status bar.
        doOnSystemBarInsets { insets ->
            val toolbarRoot = rootBinding.toolbarIn.root
            val toolbarParams = toolbarRoot.layoutParams as ViewGroup.MarginLayoutParams
            toolbarParams.topMargin = insets.top
            toolbarRoot.layoutParams = toolbarParams
            val childContent = rootBinding.childContentLayout
            val childParams = childContent.layoutParams as ViewGroup.MarginLayoutParams
            childParams.topMargin = insets.top
            childContent.layoutParams = childParams
        }
        // The title shows an image background instead of text, and the back icon is hidden.
        rootBinding.toolbarIn.commonTitle.text = ""
        rootBinding.toolbarIn.commonBackIv.visibility = View.GONE
        rootBinding.toolbarIn.commonTitle.background =
            AppContextHolder.getDrawable(R.mipmap.ic_title_notificaiton)
        initView(view)
    }
}
