/*
 * Shows a paged, pull-to-refresh list of industry videos whose source is chosen by the httpType
 * argument, and keeps that list in step with events from other screens. Lifecycle callbacks drive
 * a LessonListPlayAdapterHelper, which holds the adapter and the RecyclerView link and pauses or
 * resumes inline playback as the fragment's visibility changes. onViewCreated wires the refresh
 * layout, the row binders and the empty layout, then loads page 1 once the fragment is resumed.
 * requestVideoList passes each request to a VideoSameIndustryModel loader picked by httpType;
 * loadVideoList replaces the items and loadMoreVideoList appends them. EventBus subscribers change
 * items in place for deletes and for praise and comment counts, and results from the detail screen
 * copy back focus and praise flags.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryPendingBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.runAfterIsResumed
import com.ixsatix.bclient.stores.widget.DensityUtil

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout is passed to the Fragment constructor, so the framework inflates it and the code here
 * only binds to it. Create the fragment through newInstance so that httpType is in its arguments.
 */
class IndustryVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {
    /**
     * Bound from requireView on every read, so it must not be read before onViewCreated. After the
     * view is recreated it binds the current view.
     */
    internal val rootBinding: FragmentVideoSameIndustryBinding
        get() = FragmentVideoSameIndustryBinding.bind(requireView())
    /**
     * Page number sent with every request. loadVideoList and refreshHttpData reset it to 1, and
     * the load-more listener adds one before each load-more request, so later pages are 2, 3 and
     * so on.
     */
    private var pageIndex = 1
    /**
     * Number of items requested per page, passed unchanged to every loader.
     */
    private var pageSize = 20
    /**
     * Created in onCreate. setMenuVisibility can be called before onCreate, which is why it checks
     * isInitialized before using this.
     */
    internal lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Assigned at the end of initEmptyLayout during onViewCreated. updateEmptyState reads it, so
     * that method must not run before the view exists.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder

    /**
     * 当前的数据使用类型
     * 1 同城 2 同行最新数据
     * 3 猜你喜欢 同行中猜你喜欢的数据集合
     * 4 好友同行业
     */
    internal var httpType = 2
    /**
     * When there are no arguments or no httpType key, httpType falls back to 2. Registering with
     * EventBus here and unregistering in onDestroy means events can also arrive while no view
     * exists, so subscribers that touch the view check for it first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is bound to the host activity rather than to the view. It survives view
        // recreation and is released only in onDestroy.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        lessonListPlayAdapterHelper.setAutoPlayEnabled(true)
        EventBusUtils.register(this)
        httpType = arguments?.getInt("httpType", 2) ?: 2
    }


    override fun onDestroy() {
        // Disposing the refresh timeout first stops it from calling finishRefresh on a refresh
        // layout that has already been torn down.
        DisposableHelper.dispose(disposable)
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Covers a show or hide done through a fragment transaction. Hiding pauses playback and then
     * calls checkPlayerHelper; showing calls onResumeAndRestore.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.checkPlayerHelper()
        } else {
            lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }

    /**
     * Serves as a visible-page hook. When this page becomes visible and the helper holds no items,
     * page 1 is loaded at once if the fragment is resumed, or else deferred until it resumes.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (this::lessonListPlayAdapterHelper.isInitialized)
                println("xxxx setMenuVisibility## isResumed = $isResumed count() = ${lessonListPlayAdapterHelper.getItemCount()}")
            // A count of zero covers both "nothing loaded yet" and "last load returned nothing",
            // so both cases start a new load. A non-empty list is left alone.
            if (this::lessonListPlayAdapterHelper.isInitialized && lessonListPlayAdapterHelper.getItemCount() <= 0) {
                if (isResumed) {
                    loadVideoList()
                } else {
                    runAfterIsResumed {
                        loadVideoList()
                    }
                }
            }
        }
    }

    /**
     * Subscribed without a thread mode, so it runs on the posting thread. It only reads the list
     * there and hands the new list to the main thread through recyclerView.post. It returns early
     * when the fragment is not attached.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (isAdded.not() || isDetached) {
            return
        }
        // The event needs a positive id or a positive vid. When both are zero or less, nothing is
        // removed.
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val adapter = lessonListPlayAdapterHelper.adapter
        val oldList = adapter.getDataList()
        // oldList?.isEmpty() != false is true for a null list and for an empty one.
        if (oldList?.isEmpty() != false) {
            return
        }
        val removeList = ArrayList<LessonContentModel>()
        for (i in oldList) {
            // Local items are skipped, so a delete event never removes a pending upload row.
            if (i.isLocalVideoContent) {
                continue
            }
            // Both id and vid must match. For example, an event with id 5 and vid 0 removes only
            // items whose id is 5 and whose vid is also 0.
            if (i.id == event.videoId && i.vid == event.videoVid) {
                removeList.add(i)
            }
        }
        if (removeList.isEmpty()) {
            return
        }
        // Works on a copy rather than the adapter's own list. removeAll drops every entry equal to
        // a matched item, so duplicates of the same video are all removed.
        val newList = oldList.toMutableList()
        newList.removeAll(removeList)
        // If recyclerView is null, nothing is posted and the list stays as it was.
        lessonListPlayAdapterHelper.recyclerView?.post {
            lessonListPlayAdapterHelper.setItems(newList)
        }
    }

    /**
     * Playback pauses whenever the fragment leaves the resumed state, and onResume restores it.
     */
    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Passes false and the event's keepPos straight to updatePlayers on the main thread.
        lessonListPlayAdapterHelper.updatePlayers(
            false,
            event.keepPos
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(event: RefreshIndustryVideoListEvent) {
        // viewLifecycleOwnerLiveData holds null while no view exists. Events outside the view's
        // lifetime are therefore dropped instead of reaching rootBinding, whose requireView would
        // throw.
        if (viewLifecycleOwnerLiveData.value == null) {
            return
        }
        loadVideoList()
    }


    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper; this subscriber only hands the helper
        // over.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * 视频喜欢数量发生改变时发送此事件进行同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.adapter
        val oldList = adapter.getDataList() ?: return
        if (oldList.isNullOrEmpty()) {
            return
        }
        // Items are matched on both id and vid, and only the first match is changed.
        val pos =
            oldList.indexOfFirst { it.id == event.id && it.vid == event.vid }
        if (pos == -1) {
            return
        }
        // The item is changed and rebound only when its count differs from the event's count.
        if (oldList[pos].praiseCount != event.praiseCount) {
            oldList[pos].apply {
                praiseCount = event.praiseCount
                hasPraise = event.hasPraise
            }
            // Passing a non-null payload to notifyItemChanged lets RecyclerView bind the same
            // holder with that payload instead of a full change animation.
            adapter.notifyItemChanged(pos, 222)
        }
    }


    /**
     * Timer started by pull-to-refresh that calls finishRefresh after 20 seconds. A successful
     * loadVideoList disposes it, and so do a new refresh and onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Opens IndustryVideoDetailActivity on item and play clicks. It is registered in onViewCreated
     * and stays null before that.
     */
    private var detailResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registered in initOther with an empty callback, so any result from it is ignored.
     */
    internal var otherResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The order of steps matters. The helper gets its play helper and row binders before
     * setRecyclerView, and initEmptyLayout needs the helper's adapter; all of this is done before
     * the first load, which waits for resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On RESULT_OK with a returned LessonContentModel, the item with the same id takes both
        // the focus and praise states. Every item with the same userId takes the focus state. The
        // models are changed in place.
        detailResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.takeIf {
                        it.hasExtra("LessonContentModel")
                    }?.getParcelableExtra<LessonContentModel>("LessonContentModel")?.run {
                        if (lessonListPlayAdapterHelper.getItemCount() > 0) {
                            val oldList = lessonListPlayAdapterHelper.adapter.getDataList()
                            oldList.find {
                                it.id == this.id
                            }?.also {
                                it.markFocusState(this.isHasFocus())
                                it.markPraiseState(this.isHasPraise())
                            }
                            oldList.filter {
                                it.userId == this.userId
                            }.forEach {
                                it.markFocusState(this.isHasFocus())
                            }
                        }
                    }
                }
            }
        rootBinding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            // Pull-to-refresh reloads page 1 and starts a 20 second timer. The success path
            // disposes the timer and finishes the refresh itself. The failure path does not call
            // finishRefresh, so in that case the timer ends the refresh animation.
            setOnRefreshListener { refreshLayout ->
                loadVideoList()
                DisposableHelper.dispose(disposable)
                disposable = RxUtils.scheduleDelayed(20_000L) {
                    refreshLayout.finishRefresh()
                }
            }
            setOnLoadMoreListener {
                // The page is advanced before the request, so loadMoreVideoList asks for the next
                // page.
                pageIndex += 1
                loadMoreVideoList()
            }
        }
        lessonListPlayAdapterHelper.setCurrentMediaId(null)
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        configLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.videoListRecyclerView)

        initEmptyLayout()

        // Deferred so the first request runs only once the fragment is resumed. setMenuVisibility
        // can also start a load while the list is still empty.
        runAfterIsResumed {
            loadVideoList()
        }
    }

    //初始化空界面
    private fun initEmptyLayout() {
        // Registers otherResultLauncher each time the view is created, because this method is
        // called from onViewCreated.
        initOther()
        // Types 1 to 3 share one empty layout, and type 4 uses one with a subtitle. Any other type
        // passes 0 as the layout resource.
        val layoutRes = when (httpType) {
            1, 2, 3 -> R.layout.layout_empty_industry_like
            4 -> R.layout.layout_video_empty_has_sub_title
            else -> 0
        }
        val builder = EmptyLayoutHelper.Builder().setContext(requireView().context)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText("暂无数据")
            .setLayoutRes(layoutRes).setTextSize(16f)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.getItemCount() <= 0 }.also {
                // Types 4 and 3 replace the default icon and text set just above; types 1 and 2
                // keep them.
                if (httpType == 4) {
                    it.setEmptyIconRes(R.mipmap.ic_empty_no_friend)
                    it.setEmptyText("尚未添加/关注好友")
                } else if (httpType == 3) {
                    it.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                    it.setEmptyText("请先设置行业关键词")
                }
            }
        builder.setViewBindCallBack(EmptyViewSetup(this))
            .setEmptyVisibleChange {
                // While the empty view shows, the refresh layout becomes INVISIBLE rather than
                // GONE, so it keeps its size in the layout.
                rootBinding.smartRefreshLayout.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }.inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setFirstInitCallback { }
            .setAdapter(lessonListPlayAdapterHelper.adapter).attachToParent(rootBinding.emptyLayoutContainer)
        emptyLayoutHelper = builder
    }

    /**
     * Called after each page-1 load, whether it succeeded or failed. For type 3 it first picks
     * between the plain no-data state and the prompt to set industry keywords, based on whether
     * PersistKeys.industryPeerTrade is empty. It then shows or hides the empty view according to
     * the helper's item count.
     */
    internal fun updateEmptyState() {
        if (httpType == 3) {
            val data = PersistKeys.industryPeerTrade
            if (data.length > 0) {
                // With keywords stored, the settings button is hidden and the generic no-data text
                // and icon are used. Without keywords, the button and the keyword prompt come
                // back.
                emptyLayoutHelper.hideViewById(R.id.toSettingBtn)
                emptyLayoutHelper.updateEmptyText("暂无数据")
                emptyLayoutHelper.updateEmptyIcon(R.mipmap.ic_empty_has_no_data)
            } else {
                emptyLayoutHelper.showViewById(R.id.toSettingBtn)
                emptyLayoutHelper.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                emptyLayoutHelper.setEmptyText("请先设置行业关键词")
            }
        }

        if (lessonListPlayAdapterHelper.isEmpty()) {
            emptyLayoutHelper.showEmpty()
        } else {
            emptyLayoutHelper.hideEmpty()
        }
    }

    /**
     * Created on first use by createDynamicLayout and then kept. screenWidth is read at that same
     * moment.
     */
    private var textPaint: TextPaint? = null
    private var screenWidth = 0

    /**
     * Sets up all per-row behaviour of the helper before it is attached to the RecyclerView: view
     * types, layouts, the two bind hooks, click targets and the pending-upload notifier.
     */
    @SuppressLint("SetTextI18n")
    private fun configLessonListPlayAdapterHelper() {
        // Only two row types exist: typeNormal for server items and typePending for items whose
        // isLocalVideoContent is true. Only typeNormal rows auto-play.
        val typeNormal = 1
        val typePending = 2
        lessonListPlayAdapterHelper.setTintColor(Color.parseColor("#FFC9CCD1"))
        lessonListPlayAdapterHelper.setAutoPlay { viewType ->
            viewType == typeNormal
        }
        lessonListPlayAdapterHelper.setViewTypeProvider {
            // If the data list is null, the provider falls back to typeNormal.
            val data = lessonListPlayAdapterHelper.adapter.getDataList()?.get(it)
            if (data?.isLocalVideoContent == true) {
                typePending
            } else {
                typeNormal
            }
        }
        // One helper and one text size are shared by every normal row.
        val infoUiHelper = IndustryInfoUiHelper(resources)
        infoUiHelper.setTextSize(13f)
        lessonListPlayAdapterHelper.setLayoutRes(R.layout.recyclerview_item_same_industry)
        lessonListPlayAdapterHelper.setLayoutIdProvider(LayoutForTypeProvider(typeNormal, typePending))
        // Both bind hooks bind normal rows with bindSameIndustryItem. Pending rows get only their
        // upload-group visibility here, and the notifier binding in setOnItemBindCallback.
        lessonListPlayAdapterHelper.setOnBindViewHolder { viewHolder, model, _ ->
            if (viewHolder == null || model == null) {
                return@setOnBindViewHolder
            }
            when (viewHolder.itemViewType) {
                typePending -> {
                    val binding =
                        RecyclerviewItemSameIndustryPendingBinding.bind(viewHolder.itemView)
                    // An uploadFlag of 0 shows the progress group, and any other value shows the
                    // pause group. INVISIBLE keeps the space of the hidden group.
                    if (model.uploadFlag == 0) {
                        binding.uploadPauseGroup.visibility = View.INVISIBLE
                        binding.uploadProgressGroup.visibility = View.VISIBLE
                    } else {
                        binding.uploadPauseGroup.visibility = View.VISIBLE
                        binding.uploadProgressGroup.visibility = View.INVISIBLE
                    }
                }
                typeNormal -> {
                    val binding = RecyclerviewItemSameIndustryBinding.bind(viewHolder.itemView)
                    bindSameIndustryItem(viewHolder, binding, model, infoUiHelper)
                }
            }
        }
        // Item clicks and play clicks open the same detail screen with the same extras, and its
        // result returns through detailResultLauncher. While the launcher is null, nothing opens.
        lessonListPlayAdapterHelper.setOnItemClick { position, contentModel ->
            detailResultLauncher?.launch(
                Intent(requireContext(), IndustryVideoDetailActivity::class.java).putExtras(
                    bundleOf("LessonContentModel" to contentModel)
                )
            )
        }
        lessonListPlayAdapterHelper.setOnPlayClick { position, contentModel ->
            detailResultLauncher?.launch(
                Intent(requireContext(), IndustryVideoDetailActivity::class.java).putExtras(
                    bundleOf("LessonContentModel" to contentModel)
                )
            )
        }

        // The `as AppCompatActivity` cast throws ClassCastException if the host is of another
        // type. A null avatar URL is passed as an empty string.
        val pendingUploadNotifier = PendingUploadNotifier(
            3,
            activity as AppCompatActivity,
            PersistKeys.avatarUrl ?: "",
            "",
            lifecycle,
            lessonListPlayAdapterHelper
        )
        // Rows with a null holder, itemView or content are skipped.
        lessonListPlayAdapterHelper.setOnItemBindCallback { holder, content, position ->
            if (holder == null || holder.itemView == null || content == null) {
                return@setOnItemBindCallback
            }
            when (holder.itemViewType) {
                typePending -> {
                    pendingUploadNotifier.bindPendingUploadHolder(
                        holder.itemView,
                        content,
                        position
                    )
                }
                typeNormal -> {
                    val binding = RecyclerviewItemSameIndustryBinding.bind(holder.itemView)
                    bindSameIndustryItem(holder, binding, content, infoUiHelper)
                    // The listener is set again on each bind and captures that bind's content.
                    // bindingAdapterPosition is read at click time, so it reflects any moves since
                    // binding.
                    binding.addFriendActionTv.setOnClickListener {
                        // Clicks on an already-friend row do nothing. Otherwise an open request is
                        // cancelled, or a new request is sent when none is open.
                        if (content.isAlreadyBeFriend()) {
                            return@setOnClickListener
                        }
                        if (content.isRequestAddFriend().not()) {
                            // 点击了加好友
                            requestAddFriend(holder.bindingAdapterPosition, content)
                        } else {
                            // 点击了取消申请
                            cancelAddFriend(holder.bindingAdapterPosition, content)
                        }
                    }
                }
            }

            // Clicking the author area opens the management screen when the item belongs to the
            // current user, and the other user's video screen otherwise. Each start goes through
            // SafeUtils.runSafely.
            when (holder.itemViewType) {
                typeNormal -> {
                    val binding = RecyclerviewItemSameIndustryBinding.bind(holder.itemView)
                    binding.teachDetailRegion.setOnClickListener {
                        if (content.userId == PersistKeys.userId) {
                            SafeUtils.runSafely(SameIndustryManagerStarter(this, null))
                        } else {
                            SafeUtils.runSafely(
                                ClickSeeUserVideoDetailStarter(
                                    this,
                                    bundleOf("LessonContentModel" to content)
                                )
                            )
                        }
                    }
                }
            }
        }
        // The notifier loads fresh data through refreshHttpData, which resets to page 1 and passes
        // an empty failure handler, so callback is called only with a successful result.
        pendingUploadNotifier.setDataLoader { callback ->
            refreshHttpData { data ->
                callback(data.list)
            }
        }
        // A retry from the notifier reloads page 1 and replaces the list.
        pendingUploadNotifier.setOnRetry {
            loadVideoList()
        }
        // The notifier receives EventBus events through its own registration, separate from the
        // fragment's.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * Appends the page already set by the load-more listener. The third argument of finishLoadMore
     * marks "no more data" when the result has no next page, so a reply with isHasNextPage false
     * stops further load-more. On failure it shows a toast and finishes with success set to false.
     */
    private fun loadMoreVideoList() {
        requestVideoList({
            rootBinding.smartRefreshLayout.finishLoadMore(0, true, it.isHasNextPage.not())
            lessonListPlayAdapterHelper.updateData(it.list, append = true)
        }, {
            ToastUtil.showShort(it)
            rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
        })
    }

    /**
     * The only place that maps httpType to a VideoSameIndustryModel loader. Every loader gets
     * pageIndex and pageSize, and unknown types use the same loader as type 2.
     */
    private fun requestVideoList(
        action: (PageInfoResult<LessonContentModel>) -> Unit,
        fail: (String) -> Unit
    ) {
        when (httpType) {
            1 -> {
                // Uses the city from the parent IndustryTabMainFragment when that fragment is the
                // parent and returns a non-empty value. Otherwise PersistKeys.city is used, so an
                // empty selection falls back to the stored city.
                val city =
                    ((parentFragment as? IndustryTabMainFragment)?.loadSelectedCity()
                        ?: "").takeIf { it.isNotEmpty() }
                        ?: PersistKeys.city
                VideoSameIndustryModel.loadSameCityVideoListWithIndustry(
                    requireActivity(),
                    city,
                    pageIndex,
                    pageSize,
                    action,
                    fail
                )
            }
            2 -> VideoSameIndustryModel.loadVideoListWithSameIndustry(
                requireActivity(),
                pageIndex,
                pageSize,
                action,
                fail
            )
            3 -> VideoSameIndustryModel.loadLikeVideoListWithSameIndustry(
                requireActivity(), pageIndex, pageSize, action, fail
            )
            4 -> {
                VideoSameIndustryModel.loadFriendVideoListWithSameIndustry(
                    requireActivity(),
                    pageIndex,
                    pageSize,
                    action,
                    fail
                )
            }
            else -> VideoSameIndustryModel.loadVideoListWithSameIndustry(
                requireActivity(),
                pageIndex,
                pageSize,
                action,
                fail
            )
        }
    }

    /**
     * Reloads from page 1 and replaces the list. It is called for the first load, pull-to-refresh,
     * retry, refresh events and setMenuVisibility.
     */
    internal fun loadVideoList() {
        pageIndex = 1
        // On success it cancels the refresh timeout and replaces the items before
        // updateEmptyState, so the empty check sees the new count. It then finishes the refresh,
        // marking "no more data" when there is no next page.
        val action: (PageInfoResult<LessonContentModel>) -> Unit = {
            DisposableHelper.dispose(disposable)
            lessonListPlayAdapterHelper.setItems(it.list)
            updateEmptyState()
            val binding = rootBinding
            val hasNextPage = it.isHasNextPage
            binding.smartRefreshLayout.finishRefresh(0, true, hasNextPage.not())
            rootBinding.industryProgressBar.visibility = View.GONE
        }
        // On failure it updates the empty view, hides the progress bar and shows a toast, and
        // leaves the refresh layout to the timer.
        val fail: (String) -> Unit = {
            updateEmptyState()
            rootBinding.industryProgressBar.visibility = View.GONE
            ToastUtil.showShort(it)
        }
        requestVideoList(action, fail)
    }

    /**
     * Resets pageIndex to 1 and hands only a successful result to the caller, without touching the
     * list or the empty view; failures are dropped. pageIndex is shared with load-more, so a later
     * load-more continues from page 2.
     */
    internal fun refreshHttpData(
        response: (PageInfoResult<LessonContentModel>) -> Unit
    ) {
        pageIndex = 1
        requestVideoList({ response(it) }) { }
    }

    /**
     * Binds one normal row: name, expand toggle, supply and demand block, more-options button,
     * title and add-friend action. Both bind hooks call it, so running it twice on the same row
     * must give the same result.
     */
    private fun bindSameIndustryItem(
        holder: ViewHolder,
        binding: RecyclerviewItemSameIndustryBinding,
        content: LessonContentModel,
        infoUiHelper: IndustryInfoUiHelper
    ) {
        binding.teacherNameTv.text = content.name
        // Toggles bottomLayout's visibility and then updates the toggle text to match.
        binding.supplyDemandExpandTv.setOnClickListener {
            binding.bottomLayout.apply { isVisible = !isVisible }
            updateExpandText(binding)
        }
        updateExpandText(binding)

        // A field holding an empty string counts as missing, the same as null.
        val nullableTotal = content.total?.takeIf { it.isNotEmpty() }
        val nullableWeekSupply = content.weekSupply?.takeIf { it.isNotEmpty() }
        val nullableDaySupply = content.daySupply?.takeIf { it.isNotEmpty() }
        val nullablePrice = content.price?.takeIf { it.isNotEmpty() }

        val isEmptySupplyAndDemandInfo =
            nullableTotal == null && nullableWeekSupply == null && nullableDaySupply == null && nullablePrice == null

        // The info block is hidden when all four fields are missing or the type is "0". Otherwise
        // it shows only when infoUiHelper.bindSameIndustryItem returns a value above 0.
        if (isEmptySupplyAndDemandInfo || content.type == "0") {
            binding.supplyDemandInfoLayout.visibility = View.GONE
        } else {
            binding.supplyDemandInfoLayout.visibility = if (infoUiHelper.bindSameIndustryItem(binding, content) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.moreOprBtn.setOnClickListener {
            showMoreOperationDialog(holder, content)
        }

        bindTitle(binding, content)

        bindAddFriendAction(binding, content)
    }

    /**
     * Removes the row from its adapter when the more-options dialog reports a local delete.
     */
    private class LessonStateListener(private val item: LessonContentModel) : LessonItemStateAdapter {
        override fun onDeleteFromLocal(holder: RecyclerView.ViewHolder) {
            super.onDeleteFromLocal(holder)
            // NO_POSITION means the holder is no longer bound to an adapter position, so there is
            // nothing to remove.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // The cast throws if the holder's adapter is not a ListSimpleAdapter.
            val listAdapter = holder.bindingAdapter as ListSimpleAdapter<*>
            val position = holder.bindingAdapterPosition
            listAdapter.removeItem(position)
        }
    }

    /**
     * The dialog gets the item in its arguments and a listener that can remove the row. It is
     * shown in childFragmentManager, which ties it to this fragment.
     */
    private fun showMoreOperationDialog(
        holder: ViewHolder,
        content: LessonContentModel
    ) {
        val bundle = bundleOf("LessonContentModel" to content)
        val dialog = SameIndustryMoreOprDialog().apply {
            arguments = bundle
        }
        dialog.setOperationListener(LessonStateListener(content))
        dialog.show(childFragmentManager, null)
    }

    private fun updateExpandText(binding: RecyclerviewItemSameIndustryBinding) {
        if (binding.bottomLayout.isVisible) {
            binding.supplyDemandExpandTv.text = "收起更多"
        } else {
            binding.supplyDemandExpandTv.text = "展开更多"
        }
    }

    /**
     * Builds the title span in this order: a supplier or purchaser image for type "1" or "2", a
     * space, two tabs when there is both an image and text, and then the text.
     */
    private fun bindTitle(
        binding: RecyclerviewItemSameIndustryBinding,
        content: LessonContentModel
    ) {
        var title = content.let {
            DirectionTextUtils.firstNonEmpty(it.title, it.courseIntro ?: "")
        }
        var hasOprRes = false
        val spanUtils = SpanUtils.with(binding.newLessonTitleTv)
        when (content.type) {
            "1" -> {
                spanUtils.appendImage(R.mipmap.ic_supplier_text, 1)
                hasOprRes = true
            }
            "2" -> {
                spanUtils.appendImage(R.mipmap.ic_purchaser_text, 1)
                hasOprRes = true
            }
        }

        if (title.isNotEmpty()) {
            val dynamicLayout = createDynamicLayout(title)
            //多于1行时，去掉开头的空行
            val lineCount = dynamicLayout.lineCount
            if (lineCount > 1) {
                var startIndex = 0
                for (position in 0 until lineCount) {
                    val endIndex = dynamicLayout.getLineEnd(position)
                    val lineStr = title.substring(dynamicLayout.getLineStart(position), endIndex)
                    if (lineStr.isNotEmpty() && lineStr != "\n") {
                        startIndex = dynamicLayout.getLineStart(position)
                        break
                    }
                }
                title = title.substring(startIndex)
            }
        }
        spanUtils.appendSpace(2)
        if (hasOprRes && title.isNotEmpty()) spanUtils.append("\t\t")
        spanUtils.append(title)

        binding.newLessonTitleTv.text = spanUtils.create()
    }

    /**
     * Picks one of four states: hidden for the user's own item, a disabled "added" state, a
     * cancel-request state or an add-friend state. The start icon's resource id is stored in the
     * view tag imgResourceId. A recycled view that still shows the cancel icon is switched back to
     * the add icon when the new item has no open request.
     */
    private fun bindAddFriendAction(
        binding: RecyclerviewItemSameIndustryBinding,
        content: LessonContentModel
    ) {
        if (!content.isRequestAddFriend()) {
            val imgId =
                (binding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int) ?: 0
            if (imgId == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtils.setStartDrawableRes(
                    binding.addFriendActionTv,
                    R.mipmap.ic_add_friend,
                    0,
                    0
                )
                binding.addFriendActionTv.setTag(
                    R.id.imgResourceId, R.mipmap.ic_add_friend
                )
            }
        }
        when {
            // The branches are checked in this order, so the user's own item is hidden even if its
            // friend flags are set.
            content.userId == PersistKeys.userId -> {
                binding.addFriendActionTv.visibility = View.GONE
            }
            content.isAlreadyBeFriend() -> {
                binding.addFriendActionTv.text = "已添加"
                binding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
                binding.addFriendActionTv.isEnabled = false
                binding.addFriendActionTv.isSelected = false
                binding.addFriendActionTv.visibility = View.VISIBLE
            }
            else -> {
                if (content.isRequestAddFriend()) {
                    ViewUtils.setStartDrawableRes(
                        binding.addFriendActionTv,
                        R.mipmap.ic_cancel_request_add_friend,
                        0,
                        0
                    )
                    binding.addFriendActionTv.setTag(
                        R.id.imgResourceId, R.mipmap.ic_cancel_request_add_friend
                    )
                    binding.addFriendActionTv.text = "取消申请"
                    binding.addFriendActionTv.isEnabled = true
                    binding.addFriendActionTv.isSelected = false
                    binding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
                    binding.addFriendActionTv.visibility = View.VISIBLE
                } else {
                    binding.addFriendActionTv.text = "加好友"
                    binding.addFriendActionTv.isEnabled = true
                    binding.addFriendActionTv.isSelected = true
                    binding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
                    binding.addFriendActionTv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * On a "success" reply it sets hasAdd to 1 and rebinds the row at position. Any other
     * non-empty message is shown as a toast. A failure message containing the no-repeat-request
     * text also sets hasAdd to 1 and rebinds the row.
     */
    private fun requestAddFriend(position: Int, content: LessonContentModel) {
        VideoSameIndustryModel.requestAddFriend(requireContext(),
            content.outId,
            { msg, _ ->
                if (msg == "success") {
                    ToastUtil.showShort("已向对方发送好友申请")
                    content.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                } else {
                    if (msg.isNotEmpty()) {
                        ToastUtil.showShort(msg)
                    }
                }
            },
            {
                if (it.contains("不可重复申请", false)) {
                    content.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                }
            })
    }

    /**
     * On a "success" reply it sets hasAdd to 0 and rebinds the row. Any other non-empty message is
     * shown as a toast, and failures are ignored.
     */
    private fun cancelAddFriend(position: Int, content: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(), content.outId, { msg, _ ->
                if (msg == "success") {
                    ToastUtil.showShort("已取消好友申请")
                    content.hasAdd = 0
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                } else {
                    if (msg.isNotEmpty()) {
                        ToastUtil.showShort(msg)
                    }
                }
            }, { }
        )
    }

    /**
     * Lays out the text with a 15sp paint, at a width of screenWidth minus margin, so that
     * bindTitle can find its lines. For example, 1080 minus 45 gives 1035 px when dpToPx(15f)
     * returns 45. The Builder API is used from Android P onward, and the older constructor below
     * that.
     */
    private fun createDynamicLayout(str: String): DynamicLayout {
        if (textPaint == null) {
            val displayMetrics = requireContext().resources.displayMetrics
            textPaint = TextPaint().also {
                it.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 15f,
                    displayMetrics
                )
            }
            screenWidth = displayMetrics.widthPixels
        }
        val margin = DensityUtil.dpToPx(15f)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                str,
                textPaint!!,
                screenWidth - margin
            ).build()
        } else {
            DynamicLayout(
                str,
                textPaint!!,
                screenWidth - margin,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    private fun initOther() {
        otherResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    companion object {
        /**
         * Puts httpType in the arguments, which is where onCreate reads it. Without it the
         * fragment behaves as type 2.
         */
        fun newInstance(httpType: Int): IndustryVideoListFragment {
            val fragment = IndustryVideoListFragment()
            fragment.arguments = bundleOf("httpType" to httpType)
            return fragment
        }
    }


}
