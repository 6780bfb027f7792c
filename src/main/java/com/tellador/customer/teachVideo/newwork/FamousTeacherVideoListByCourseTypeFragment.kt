/*
 * Shows a paged, auto-playing list of lesson videos for one course type, together with a
 * horizontal strip of stage entries and an optional banner image that come from a separate
 * grade-list request. onCreate reads the CourseType from the arguments and builds the
 * LessonListPlayAdapterHelper. onContentInflated then wires the refresh layout, the stage adapter,
 * the player callbacks and the empty view, and starts both loads. pageNo is the shared paging
 * state: a refresh resets it to 1 and replaces the list, and each load-more raises it by one and
 * appends. EventBus subscriptions, registered in onCreate and removed in onDestroy, keep list
 * items in step with praise, focus, comment and deletion changes, and answer praise-state queries.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.R
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FramgentFteacherVideoListCoursetypeBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.loadImgForImgView
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.LoadTechCourseGradeListEvent
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventRequest
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventResp
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.teachVideo.ClassificationOnTopActivity
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.enhance.lazyLoad
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 根据课程类型显示视频列表
 */
class FamousTeacherVideoListByCourseTypeFragment :BaseLoadingFragment(R.layout.framgent_fteacher_video_list_coursetype) {
    /**
     * The CourseType is stored under the key "courseTypeItem", which onCreate reads back with
     * getParcelable. If the keys differ, courseType stays null, getCourseTypeId returns an empty
     * string and no request is ever sent.
     */
    companion object Factory {
        fun newInstance(courseTypeItem: CourseType): FamousTeacherVideoListByCourseTypeFragment =
            FamousTeacherVideoListByCourseTypeFragment().apply {
                arguments=bundleOf("courseTypeItem" to courseTypeItem)
            }
    }
    /**
     * Bound in onContentInflated. Every loader and callback that touches views goes through it, so
     * none of them may run before the content view is inflated; as a lateinit, an earlier access
     * throws.
     */
    private lateinit var rootBinding:FramgentFteacherVideoListCoursetypeBinding

    /**
     * 课程类型的数据
     */
    private var courseType:CourseType?=null

    /**
     * Created in onCreate, before any view exists, because onContentInflated and the lifecycle
     * callbacks all call into it; onDestroy releases it.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Assigned in onContentInflated. loadTechCourseGradeList only reaches it after its requireView
     * check has passed.
     */
    private lateinit var topGradeAdapter: ViewTypesBaseAdapter<StageImgResult>
    /**
     * Disposed before each new grade-list request, so only the latest request can write into the
     * banner and the stage strip.
     */
    private var gradeListDisposable: Disposable? = null
    /**
     * Holds the 8000 ms fallback timer started by onRefresh, not the list request itself.
     */
    private var videoListDisposable: Disposable? = null

    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder
    /**
     * One-based page index. onRefresh sets it to 1, and onLoadMore raises it before calling
     * loadMoreVideoList. For example, after the first page a pull-up asks for page 2 with pageSize
     * 20.
     */
    private var pageNo = 1
    private val pageSize = 20

    /**
     * The emptiness check is passed as a lambda, so it is evaluated against the helper's current
     * data each time rather than once here. It needs both the helper's adapter and rootBinding to
     * be ready.
     */
    private fun initEmptyLayout() {
        emptyLayoutHelper = EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText("暂无数据")
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isDataEmpty() }
            .setAdapter(lessonListPlayAdapterHelper.getAdapter())
            .inflateEmptyView(rootBinding.emptyContainer)
            .attachToParent(rootBinding.emptyContainer)
    }


    /**
     * Appends the page that onLoadMore has just selected through pageNo, using addData rather than
     * the replacing skipDefault.
     */
    private fun loadMoreVideoList() {
        val courseTypeId = getCourseTypeId()
        // A course type id that is empty or not all digits skips the request. Because isDigitsOnly
        // accepts an empty string, the empty fallback from getCourseTypeId is checked separately
        // before this check.
        if (courseTypeId.isNotEmpty() && TextUtils.isDigitsOnly(courseTypeId)) {
            VideoModel.obtainVideoListByCourseTypeAndSource(requireContext(),
                courseTypeId.toInt(),
                0,
                pageNo,
                pageSize,
                success = { b: PageInfoResult<LessonContentModel> ->
                    lessonListPlayAdapterHelper.addData(b.list)
                    SafeUtils.runSafely {
                        // Stops the footer after 50 ms as a success. The third argument is true
                        // when the server reports no next page, so the footer then shows that
                        // there is no more data.
                        rootBinding.smartRefreshLayout.finishLoadMore(50, true, !b.isHasNextPage)
                    }
                },
                failed = {
                    ToastUtil.show(it)
                    rootBinding.smartRefreshLayout.finishLoadMore(false)
                })
        } else {
            // With no usable course type id, the load-more is still finished as a success so the
            // footer does not keep spinning.
            rootBinding.smartRefreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Fetches the banner photo and the stage list for the course type. It is called from
     * onContentInflated and again from onTechCourseGradeListUpdate.
     */
    private fun loadTechCourseGradeList() {
        // 视图已销毁时不再加载
        try {
            // requireView throws when the fragment has no view. The success callback below writes
            // into rootBinding and topGradeAdapter, so the load is skipped in that case.
            requireView()
        } catch (e: Throwable) {
            return
        }
        val courseTypeId = getCourseTypeId()
        if (courseTypeId.isNotEmpty() && TextUtils.isDigitsOnly(courseTypeId)) {
            DisposableHelper.dispose(gradeListDisposable)
            gradeListDisposable = VideoModel.techCourseGradeList(
                requireContext(),
                courseTypeId.toInt(),
                0,
                success = {
                    if (it.photos.isNullOrEmpty()) {
                        // A response without photos hides the banner.
                        rootBinding.actBgImgView.visibility =View.GONE
                    } else {
                        rootBinding.actBgImgView.visibility =View.VISIBLE
                        it.photos?.let { s ->
                            s.loadImgForImgView(
                                rootBinding.actBgImgView,
                                false
                            )
                        }
                    }
                    val topRv = rootBinding.topGradeListRv
                    if (topRv.visibility == View.VISIBLE) {
                        //设置置顶类型
                        if (topGradeAdapter.itemCount > 0) {
                            // The strip is emptied first so that repeated loads, such as those
                            // triggered by events, do not stack duplicate entries.
                            topGradeAdapter.clearData()
                        }
                        // Lifted course types get no trailing button, which matches the view-type
                        // lambda returning the normal type for every position when isOther is
                        // true.
                        val isLifting = courseType?.isLift() ?: false
                        if (!it.list.isNullOrEmpty() && !isLifting) {
                            // Appended last because the view-type lambda treats the final position
                            // as the add-on-top button. The cast on the next line requires the
                            // response list to be mutable.
                            val buttonTop = StageImgResult()
                            buttonTop.name = "置顶设置"
                            (it.list as MutableList<StageImgResult>).add(buttonTop)
                        }
                        if (!it.list.isNullOrEmpty()) {
                            // Items are inserted starting at position 0 because the strip was
                            // cleared just above. For example, three stages plus the button notify
                            // positions 0 through 3.
                            val insertedCount = it.list!!.size
                            topGradeAdapter.getCurrentItems().addAll(it.list!!)
                            topGradeAdapter.notifyItemRangeInserted(0, insertedCount)
                        }
                    }
                },
                failed = { ToastUtil.show(it) }
            )
        }
    }

    /**
     * Returns an empty string when courseType or its dictValue is null. Every caller checks the
     * result with isDigitsOnly before calling toInt.
     */
    private fun getCourseTypeId():String= courseType?.dictValue ?: ""

    /**
     * Loads the first page, or reloads it after pageNo has been reset, and replaces the list
     * through skipDefault. showContent runs on success, on failure and when the id is invalid, so
     * the loading state ends on each path.
     */
    private fun loadVideoList() {
        val courseTypeId = getCourseTypeId()
        if (courseTypeId.isNotEmpty() && TextUtils.isDigitsOnly(courseTypeId)) {
            VideoModel.obtainVideoListByCourseTypeAndSource(requireContext(),
                courseTypeId.toInt(),
                0,
                pageNo,
                pageSize,
                success = { b: PageInfoResult<LessonContentModel> ->
                    lessonListPlayAdapterHelper.skipDefault(b.list)
                    showContent()
                    SafeUtils.runSafely {
                        // Ends the header immediately. The third argument marks that there is no
                        // more data when there is no next page, which also disables further
                        // load-more.
                        rootBinding.smartRefreshLayout.finishRefresh(0, true, !b.isHasNextPage)
                    }
                },
                failed = {
                    showContent()
                })
        } else {
            showContent()
        }
    }

    /**
     * Runs on a background thread and answers a praise-state lookup by vid from the items
     * currently in the list. For example, a request for vid 42 that matches an item with hasPraise
     * 1 posts hasObtain=true and hasPraise=true, with the request's seq echoed back. A negative
     * vid returns without posting any response.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun getVideoItemPraiseState(event: VideoPraiseEventRequest) {
        if (event.vid < 0) {
            return
        }
        val videoItemInfo = lessonListPlayAdapterHelper.getAdapter().getItems().firstOrNull {
            it.vid == event.vid
        }
        val hasPraise = videoItemInfo?.hasPraise == 1
        val resp = VideoPraiseEventResp()
        resp.hasObtain = videoItemInfo != null
        resp.vid = event.vid
        resp.hasPraise = hasPraise
        resp.seq = event.seq
        EventBusUtils.post(resp)
    }

    /**
     * Registers with EventBus here, before the view exists, so events can arrive before
     * onContentInflated has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        courseType = arguments?.getParcelable("courseTypeItem")
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper.create(requireActivity()).apply {
            setAutoPlayEnabled(true)
        }
        setBackVisible(false)
    }

    /**
     * The helper is released before super.onDestroy. The EventBus registration is removed last.
     */
    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding pauses playback and then runs checkPlayerHelper. Showing resumes and restores
     * playback, the same call that onResume makes.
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

    @Suppress("unused")
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        // Events that arrive while the fragment is not attached are ignored.
        if (!(isAdded && !isDetached)) {
            return
        }
        // Only an event with at least one positive id is processed.
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val currentItems = lessonListPlayAdapterHelper.getAdapter().getCurrentList()
        if (currentItems.isNullOrEmpty()) return
        val useToRemove = arrayListOf<LessonContentModel>()
        currentItems.forEach {
            // An item is removed only if it is not local content and both its id and its vid equal
            // the event's.
            if (!it.isLocalVideoContent && it.id == event.videoId && it.vid == event.videoVid) {
                useToRemove.add(it)
            }
        }
        if (useToRemove.isNotEmpty()) {
            // A filtered copy is built, and the replacement is posted to the RecyclerView so that
            // skipDefault runs on the view's message queue. This handler uses the default posting
            // thread, so it may not be called on the main thread.
            val curr = currentItems.toMutableList()
            curr.removeAll(useToRemove)
            lessonListPlayAdapterHelper.getRecyclerView()?.post {
                lessonListPlayAdapterHelper.skipDefault(curr)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event:PauseOtherVideoEvent){
        // Pauses this list's players when another video asks for it, passing the event's keepPos
        // through to the helper.
        lessonListPlayAdapterHelper.updatePlayers(false,event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    /**
     * 老师的专注状态发生改变
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        // Updates the focus state in place on every item by the matching teacher. It then notifies
        // the whole range with payload 111, which goes through RecyclerView's partial-bind path.
        val teacherId = event.teacherId
        val adapter = lessonListPlayAdapterHelper.getAdapter()
        adapter.getItems().map {
            if (it.teacherId == teacherId) it.markFocusState(event.isFocus())
            it
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
    }

    /**
     * 数据刷新
     */
    @Suppress("unused")
    @Subscribe
    fun onTechCourseGradeListUpdate(event: LoadTechCourseGradeListEvent) {
        // Only events with source 0 reload the strip. When the fragment is not resumed, the reload
        // is deferred to the next resume; each such event adds its own observer.
        if (event.source == 0) {
            if (isResumed) {
                loadTechCourseGradeList()
            } else {
                lifecycle.addObserver(OnResumeLifeObserver { loadTechCourseGradeList() })
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper's items.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * 点赞
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        // Finds the item by both id and vid. It returns early when the item is absent or its
        // praise count is unchanged, so hasPraise is only written when the count differs. For
        // example, a stored count of 5 and an event count of 6 update both fields and notify that
        // row with payload 222.
        val adapter = lessonListPlayAdapterHelper.getAdapter()
        val currentItems = adapter.getItems()
        if (currentItems.isNullOrEmpty()) return
        val idx = currentItems.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (idx == -1 || currentItems[idx].praiseCount == event.praiseCount) return
        currentItems[idx].praiseCount = event.praiseCount
        currentItems[idx].hasPraise = event.hasPraise
        adapter.notifyItemChanged(idx, 222)
    }

    /**
     * The content layout is inflated synchronously.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        hideToolbar()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        // Binds the views and wires all listeners. It ends by loading the stage strip and, through
        // lazyLoad, the first video page.
        rootBinding = FramgentFteacherVideoListCoursetypeBinding.bind(view)
        rootBinding.smartRefreshLayout.run {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            // Load-more happens only when the user pulls up the footer, never automatically at the
            // list end.
            setEnableAutoLoadMore(false)
            setOnRefreshListener(object : OnRefreshListener {
                // Resets to the first page and starts an 8000 ms timer that forces finishRefresh.
                // The failure path of loadVideoList does not finish the refresh, so this timer
                // stops the header. The previous timer is disposed so that repeated refreshes keep
                // only one.
                override fun onRefresh(it: RefreshLayout) {
                    pageNo=1
                    loadVideoList()
                    DisposableHelper.dispose(videoListDisposable)
                    videoListDisposable=RxUtils.scheduleDelayed(8000) {
                        it.finishRefresh(true)
                    }
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // The page number is raised before the request, so loadMoreVideoList asks for
                    // the next page.
                    pageNo++
                    loadMoreVideoList()
                }
            })
        }
        // True for lifted course types. It decides whether the strip has a trailing button and
        // whether pin markers are shown.
        val isOther = courseType?.isLift() ?: false
        val context = view.context
        val viewTypeAddOnTop = 1
        val viewTypeNormal = 2
        val dataList = arrayListOf<StageImgResult>()
        // The view-type lambda reads dataList.size directly, so it relies on the adapter keeping
        // this same list instance that getCurrentItems later fills. For example, with four items
        // on a non-lifted type, position 3 is the add-on-top button and positions 0 to 2 are
        // normal.
        topGradeAdapter = ViewTypesBaseAdapter<StageImgResult>(dataList,
            { itemViewType -> if (itemViewType == viewTypeAddOnTop) R.layout.adapter_layout_item_grade_add_on_top else R.layout.adapter_layout_item_select_grade },
            { position ->
                if (isOther) viewTypeNormal else {
                    //最后一项是置顶设置按钮
                    if (position + 1 == dataList.size) viewTypeAddOnTop else viewTypeNormal
                }
            })
        // Only normal items are bound here; the add-on-top layout gets no data.
        topGradeAdapter.setItemBindListener { holder, item ->
            if (holder.itemViewType == viewTypeNormal) {
                val itemBinding = AdapterLayoutItemSelectGradeBinding.bind(holder.itemView)
                itemBinding.titleTv.text = item.name
                val url = item.img ?: ""
                // An item with no image URL shows the default stage image.
                if (url.isEmpty()) {
                    itemBinding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                } else {
                    // Requests a thumbnail sized to 100 dp width. Glide then decodes it at 100 by
                    // 100 dp, center-crops it and rounds the corners by 10 dp.
                    val dealUrl =
                        HuaweiImageUrl.buildThumbUrlByWidth(
                            url,
                            AppContextHolder.dpToPx(100f)
                        )
                    GlideApp.with(this)
                        .asDrawable().load(dealUrl)
                        .override(AppContextHolder.dpToPx(100f), AppContextHolder.dpToPx(100f))
                        .placeholder(R.mipmap.default_image_load)
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DensityUtil.dpToPx(10f))
                            )
                        )
                        .into(itemBinding.imgIv)
                }
                // The pin marker appears only on non-lifted types, and only for items whose hasTop
                // equals 1.
                if (!isOther) {
                    itemBinding.hasOnTopImgIv.visibility = if (item.hasTop == 1) View.VISIBLE else View.GONE
                } else {
                    itemBinding.hasOnTopImgIv.visibility = View.GONE
                }
            }
        }
        topGradeAdapter.setItemClickListener { position, item ->
            val itemViewType = topGradeAdapter.getItemViewType(position)
            if (itemViewType == viewTypeNormal) {
                //切换到课程列表
                val stage = item.stage ?: ""
                val courseTypeId = getCourseTypeId()
                // The course type id and the stage must both consist of digits before they are
                // converted to Int for the bundle.
                if (TextUtils.isDigitsOnly(courseTypeId) &&
                    TextUtils.isDigitsOnly(stage)
                ) {
                    val bundle = bundleOf(
                        "courseType" to courseTypeId.toInt(),
                        "stage" to stage.toInt(),
                        "lessonTypeName" to item.name
                    )
                    SafeUtils.runSafely {
                        if (isFragmentAlive(this@FamousTeacherVideoListByCourseTypeFragment)) {
                            // The fragment is checked to be alive first, and runSafely wraps the
                            // launch, before activity!! is dereferenced.
                            ActivityLauncher.startActivityWithOptions(activity!!,
                                TeacherCourseListWithCourseTypeActivity::class.java,
                                bundle, true)
                        }
                    }
                }
            } else if (itemViewType == viewTypeAddOnTop) {
                val idItemValue = getCourseTypeId()
                if (TextUtils.isDigitsOnly(idItemValue)) {
                    val courseTypeValue = idItemValue.toInt()
                    val element = topGradeAdapter.getCurrentItems()
                    // Drops the trailing button so that only real stages are passed. For example,
                    // four items yield three stages, and an empty list stays empty.
                    val itemSubList =
                        if (element.size > 0) element.subList(0, element.size - 1) else element
                    // Copied into an ArrayList so it can be placed in the bundle.
                    val currentItems = arrayListOf<StageImgResult>().apply {
                        addAll(itemSubList)
                    }
                    val bundle = bundleOf(
                        "courseType" to courseTypeValue,
                        "stageImgListResult" to currentItems,
                        "source" to 0
                    )
                    SafeUtils.runSafely {
                        if (isFragmentAlive(this@FamousTeacherVideoListByCourseTypeFragment)) {
                            ActivityLauncher.startActivityWithOptions(activity!!,
                                ClassificationOnTopActivity::class.java,
                                bundle, true)
                        }
                    }
                }
            }
        }
        // The stage strip scrolls horizontally.
        rootBinding.topGradeListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rootBinding.topGradeListRv.adapter = topGradeAdapter
        rootBinding.topGradeListRv.addItemDecoration(
            ViewUtils.createHorizontalDivider(
                context,
                9,
                Function<GradientDrawable, Drawable> {
                    // The divider drawable is given color 0, which is fully transparent, so the
                    // divider only adds spacing.
                    it.setColor(0)
                    it
                }
            )
        )
        //初始化播放帮助类
        lessonListPlayAdapterHelper.initPlayer(null)
        val listPlayHelper = ListPlayHelper()
        val videoCommonFloatingOprHelper = VideoCommonFloatingOprHelper(requireContext()).apply {
            init(this@FamousTeacherVideoListByCourseTypeFragment)
            setLessonListPlayAdapterHelper(this@FamousTeacherVideoListByCourseTypeFragment.lessonListPlayAdapterHelper)
            setRecyclerView(rootBinding.lessonListRv)
        }
        // The floating-operations helper is released when the fragment's lifecycle reaches
        // ON_DESTROY.
        lifecycle.addObserver(OnDestroyLifeObserver { videoCommonFloatingOprHelper.release() })
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        lessonListPlayAdapterHelper.setTintColor(Color.parseColor("#FFC9CCD1"))
        lessonListPlayAdapterHelper.setLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.lessonListRv)
        // For each bound row, tapping the teacher region opens the teacher detail page, and the
        // more button shows the floating popup.
        lessonListPlayAdapterHelper.externalOnItemBindCallback { holder: ViewHolder?, item: LessonContentModel?, _: Int ->
            holder?.itemView?.let {
                val itemBinding = ItemScrollVideoListPlayFullAdapterBinding.bind(it)
                itemBinding.teachDetailRegion.setOnClickListener { v ->
                    if (item != null) {
                        FamousTeacherDetailActivity.start(v.context, item.teacherId, item)
                    }
                }
                itemBinding.moreOprBtn.setOnClickListener { v ->
                    videoCommonFloatingOprHelper.showPopup(v)
                }
            }
        }
        // Item clicks are handed back to the helper's own dispatch.
        lessonListPlayAdapterHelper.setItemClickCallback { pos, item ->
            lessonListPlayAdapterHelper.dispatchItemClick(pos, item)
        }
        lessonListPlayAdapterHelper.setFullScreenClickCallback { pos, item ->
            val courseTypeId = getCourseTypeId()
            if (TextUtils.isDigitsOnly(courseTypeId)) {
                // The current playback position of that row is passed on, so the full-screen page
                // resumes at the same millisecond.
                val skipTime = lessonListPlayAdapterHelper.getPlayerPositionMs(pos)
                val method = VideoFullRequestVideoListMethod(2)
                val intent =
                    VideoFullPageActivity.launcher.newIntent(method, requireContext(), item, skipTime)
                SafeUtils.runSafely {
                    // Launches with a scene transition animation; runSafely wraps the launch.
                    val opt = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                    startActivity(intent, opt.toBundle())
                }
            }
        }
        // Called after the helper's recycler view is set, because the empty layout attaches to the
        // helper's adapter.
        initEmptyLayout()
        // A tap on the banner opens the sign-up page if the fragment is still alive.
        rootBinding.actBgImgView.setOnClickListener {
            SafeUtils.runSafely {
                if (isFragmentAlive(this@FamousTeacherVideoListByCourseTypeFragment)) {
                    ActivityLauncher.startActivityWithOptions(activity!!,
                        SignUpVideoGameNativeActivity::class.java, null, true)
                }
            }
        }
        // Both branches load the same grade list. isOther only changes how the result is shown in
        // the strip.
        if (isOther) {
            //这里读取课程类型分类列表
            loadTechCourseGradeList()
        } else {
            //都需要读取课程的阶段列表
            loadTechCourseGradeList()
        }
        // The first video page is requested through lazyLoad rather than directly here.
        lazyLoad {
            loadVideoList()
        }
    }

}
