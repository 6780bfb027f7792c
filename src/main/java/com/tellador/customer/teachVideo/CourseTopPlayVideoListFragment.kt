/*
 * Shows the videos of one course type: a horizontal strip of stage categories sits above a
 * vertically scrolling list of auto-playing videos, with pull-to-refresh and load-more. onCreate
 * reads the CourseType argument and builds the play helper. onContentInflated then wires the strip
 * adapter, the video list, every click route into other activities and the refresh layout, and
 * starts the first loads. EventBus subscribers keep list items in step with deletes, praise,
 * comment counts and teacher focus, and answer praise-state queries. Network loading happens only
 * when the course type's dictValue is a non-empty digit string.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.text.isDigitsOnly
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.R
import com.tellador.customer.StageClickRecorder
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FragmentCoursetypeVideoLlistBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.helper.HuaweiImageUrl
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
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.newwork.ObtainVideoListByCourseTypeAndStageActivity
import com.tellador.customer.util.DecorationUtil
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.UiThreadHelper
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.enhance.DisposableUtil
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.enhance.lazyLoad
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.WidgetDensity
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout passed to BaseLoadingFragment is the one bound in onContentInflated as
 * FragmentCoursetypeVideoLlistBinding.
 */
class CourseTopPlayVideoListFragment :
    BaseLoadingFragment(R.layout.fragment_coursetype_video_llist) {
    /**
     * Stays null until onCreate reads the "courseTypeItem" argument. While it is null,
     * getCourseTypeDictValue yields an empty string, so every load is skipped.
     */
    private var courseType: CourseType? = null

    /**
     * Assigned in onCreate. Playback, list data and every event subscriber in this class go
     * through this helper.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Falls back to an empty string when either the course type or its dictValue is null. Callers
     * check isNotEmpty and isDigitsOnly before calling toInt.
     */
    private fun getCourseTypeDictValue(): String {
        return courseType?.dictValue ?: ""
    }

    companion object {

        /**
         * Stores the CourseType under "courseTypeItem", which is the same key onCreate reads back
         * with getParcelable.
         */
        fun newInstance(courseTypeItem: CourseType) =
            CourseTopPlayVideoListFragment().also { it ->
                it.arguments = bundleOf(Pair("courseTypeItem", courseTypeItem))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy, so subscribers can fire at
        // any time between the two.
        EventBusUtils.register(this)
        courseType = arguments?.getParcelable("courseTypeItem")
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        // Enables auto-play starting from the first item.
        lessonListPlayAdapterHelper.setAutoPlay(true)
        lessonListPlayAdapterHelper.setStartPosition(0)
        // Makes hasToolbarMargin report false for this fragment.
        isAddTopMargin = false
    }

    override fun onDestroy() {
        // Releases the player before the base fragment is torn down and before the bus is
        // unregistered.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding or showing the fragment does not go through onPause or onResume, so playback is
     * paused and the player reset here, and resumed again when the fragment is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.pause()
            lessonListPlayAdapterHelper.resetPlayer()
        } else {
            lessonListPlayAdapterHelper.resume()
        }
    }

    /**
     * Uses the default thread mode, so this runs on the poster's thread. For that reason the list
     * update is posted to the list view instead of being applied directly.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (!isAdded || isDetached) {
            return
        }
        // When both identifiers are zero or negative, the event cannot match any item and is
        // ignored.
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val currentList =
            lessonListPlayAdapterHelper.adapter.getDataList() ?: return
        if (currentList.isNullOrEmpty()) {
            return
        }
        // Collects only non-local items whose id and vid both equal the event's. For example, an
        // event with id 5 and vid 0 removes an item with id 5 and vid 0, but not one with id 5 and
        // vid 7.
        val deleteList = ArrayList<LessonContentModel>(1)
        currentList.forEach {
            if (!it.isLocalVideoContent) {
                if (it.id == event.videoId && it.vid == event.videoVid) {
                    deleteList.add(it)
                }
            }
        }
        if (deleteList.isEmpty()) {
            return
        }
        // Builds a new list without the matches, leaving the adapter's current list untouched. If
        // getListView returns null, nothing is submitted.
        val newList = currentList.toMutableList()
        newList.removeAll(deleteList)
        lessonListPlayAdapterHelper.getListView()?.post {
            lessonListPlayAdapterHelper.submitList(newList)
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Pauses with the voice off and passes on the event's keepPos flag.
        lessonListPlayAdapterHelper.pauseVideo(keepVoice = false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.resume()
    }

    /**
     * 收藏/取消收藏视频的老师
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val teacherId = event.teacherId
        // Updates the focus state on every item belonging to that teacher, then refreshes the
        // whole range with payload 111 so bound rows receive a partial update.
        lessonListPlayAdapterHelper.adapter.apply {
            getItems()?.forEach {
                if (it.teacherId == teacherId) {
                    it.markFocusState(event.isFocus())
                }
            }
            notifyItemRangeChanged(0, itemCount, 111)
        }
    }

    @Subscribe
    fun onTechCourseGradeListUpdate(event: LoadTechCourseGradeListEvent) {
        // Only events with source 1 reload the strip. If the fragment is not resumed, the reload
        // is deferred to the next resume through OnResumeLifeObserver.
        if (event.source == 1) {
            if (isResumed) {
                loadTechCourseGradeList()
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    loadTechCourseGradeList()
                })
            }
        }
    }

    /**
     * Bound in onContentInflated. The load callbacks and click handlers all read views through it.
     */
    lateinit var subBinding: FragmentCoursetypeVideoLlistBinding

    /** Whether the loading page puts the toolbar below the status bar (BaseLoadingFragment's hasToolbarMargin). */
    private var isAddTopMargin = true

    override fun hasToolbarMargin(): Boolean = isAddTopMargin

    /**
     * Returns false unconditionally.
     */
    fun isShowLoadingView(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The toolbar is hidden once the base view is ready.
        hideToolbar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper's list.
        event.update(lessonListPlayAdapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter: ListSimpleAdapter<LessonContentModel> =
            lessonListPlayAdapterHelper.adapter
        val currentList = adapter.getItems()
        if (currentList.isNullOrEmpty()) {
            return
        }
        // Finds the first item whose id and vid both match. The item's fields are rewritten, and
        // the row notified with payload 222, only when the praise count differs. hasPraise is
        // therefore copied only together with a count change.
        val index = currentList.indexOfFirst { it.id == event.id && it.vid == event.vid }
        if (index != -1) {
            val changeItem = currentList[index]
            if (changeItem.praiseCount != event.praiseCount) {
                changeItem.praiseCount = event.praiseCount
                changeItem.hasPraise = event.hasPraise
                adapter.notifyItemChanged(index, 222)
            }
        }
    }

    /**
     * 获取视频点赞状态
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun getVideoItemPraiseState(event: VideoPraiseEventRequest) {
        if (event.vid < 0) {
            return
        }
        val listAdapter = lessonListPlayAdapterHelper.adapter
        val currentList = listAdapter.getItems()
        val item = currentList.firstOrNull { it.vid == event.vid }
        // An item counts as praised only when hasPraise is 1. A missing item gives false, with
        // hasObtain set to false.
        val hasPraise = item?.hasPraise == 1
        val eventResp = VideoPraiseEventResp().apply {
            hasObtain = item != null
            vid = event.vid
            this.hasPraise = hasPraise
            // Echoes the request's seq in the response.
            seq = event.seq
        }
        EventBusUtils.post(eventResp)
    }

    /**
     * Sets the fill of the given GradientDrawable to transparent and returns that same drawable.
     * It is handed to the strip's divider decoration.
     */
    private object ClearColorFunction : Function<GradientDrawable, Drawable> {

        override fun apply(drawable: GradientDrawable): Drawable {
            drawable.setColor(Color.TRANSPARENT)
            return drawable
        }
    }

    private fun loadTechCourseGradeList() {
        // Without a view, subBinding and the adapter cannot be touched, so the load is skipped.
        if (view == null) {
            return
        }
        if (getCourseTypeDictValue().isNotEmpty() && getCourseTypeDictValue().isDigitsOnly()) {
            // Disposes of any earlier stage request before starting a new one, so only the latest
            // result fills the strip.
            DisposableUtil.dispose(loadTechGradeDisposable)
            loadTechGradeDisposable = VideoModel.loadCourseStageList(
                requireContext(),
                getCourseTypeDictValue().toInt(),
                1,
                { it ->
                    if (it.photos.isNullOrEmpty()) {
                        subBinding.actBgImage.visibility = View.GONE
                    } else {
                        subBinding.actBgImage.visibility = View.VISIBLE
                        it.photos?.let {
                            ImageLoaderProxy.loadImage(subBinding.actBgImage, it)
                        }
                    }
                    // The strip is refilled only while it is visible. Its old items are cleared
                    // first, so the insert below always starts at position 0.
                    if (subBinding.topGradeList.visibility == View.VISIBLE) {
                        if (topGradeAdapter.itemCount > 0) {
                            topGradeAdapter.clearData()
                        }
                        // When the course type is not lifted, a synthetic entry named "置顶设置" is
                        // appended to a non-empty result. The view-type lambda treats the last
                        // position as that entry. For example, 3 stages become 4 items, and
                        // position 3 is the add-on-top entry.
                        val hasTop = courseType?.isLift() ?: false
                        // 末尾追加置顶设置入口
                        if (!it.list.isNullOrEmpty() && !hasTop) {
                            val onTopResult: StageImgResult =
                                StageImgResult().also { it.name = "置顶设置" }
                            (it.list as MutableList<StageImgResult>).add(onTopResult)
                        }
                        if (!it.list.isNullOrEmpty()) {
                            val firstInsertPos = 0
                            val insertCount = it.list!!.size
                            // Adds the items to the adapter's current list and notifies the insert
                            // range. For example, 4 items are inserted at positions 0 to 3.
                            topGradeAdapter.getCurrentItems().addAll(it.list!!)
                            topGradeAdapter.notifyItemRangeInserted(firstInsertPos, insertCount)
                        }
                    }
                }, ToastUtil::show)
        }
    }

    /**分类分级数据*/
    private lateinit var topGradeAdapter: ViewTypesBaseAdapter<StageImgResult>

    /**
     * Held so that a new stage load can dispose of the one before it.
     */
    private var loadTechGradeDisposable: Disposable? = null

    /**
     * The page index is 1-based. Refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more decrements it again so that same page is retried.
     */
    private var page = 1
    private var pageSize = 20

    /**
     * An 8-second timer that ends the refresh animation even if no success callback arrives. It is
     * disposed and replaced on every pull.
     */
    private var refreshDisposable: Disposable? = null

    override fun onContentInflated(contentView: View, savedInstanceState: Bundle?) {
        subBinding =
            FragmentCoursetypeVideoLlistBinding.bind(contentView)
        subBinding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(contentView.context))
            setRefreshFooter(ClassicsFooter(contentView.context))
            // Resets to page 1 and reloads. On success, loadVideoList finishes the refresh itself.
            // Its error path does not, so the timer closes the header after 8000 ms.
            setOnRefreshListener { it ->
                page = 1
                loadVideoList()
                DisposableUtil.dispose(refreshDisposable)
                refreshDisposable = DelayUtil.delay(8000L, task = {
                    it.finishRefresh(true)
                })
            }
            setOnLoadMoreListener { it ->
                page++
                loadMoreVideoList()
            }
        }
        // Read once at inflation. The view-type choice and the pin marker below keep this value
        // for the life of the view.
        val isHasTop = (courseType?.isLift() ?: false)
        val viewTypeAddOnTop = 1
        val viewTypeNormal = 2
        // Backing list handed to the strip adapter. The view-type lambda measures its size to find
        // the last position.
        val dataList = ArrayList<StageImgResult>()
        subBinding.topGradeList.apply {
            layoutManager = LinearLayoutManager(contentView.context, RecyclerView.HORIZONTAL, false)
            // View type 1 inflates the add-on-top layout, and every other type inflates the normal
            // stage layout.
            topGradeAdapter = ViewTypesBaseAdapter<StageImgResult>(dataList, { viewType: Int ->
                if (viewType == viewTypeAddOnTop) {
                    R.layout.adapter_layout_item_grade_add_on_top
                } else
                    R.layout.adapter_layout_item_select_grade
            }, { position: Int ->
                if (isHasTop) {
                    viewTypeNormal
                } else {
//             isHasTop为false, need to deal with last position is OnTop
                    if (position + 1 == dataList.size) {
                        viewTypeAddOnTop
                    } else
                        viewTypeNormal
                }
            })
            // Only normal rows are bound here. The add-on-top row keeps its layout as inflated.
            topGradeAdapter.setItemBindListener { holder, item ->
                if (holder.itemViewType == viewTypeNormal) {
                    AdapterLayoutItemSelectGradeBinding.bind(holder.itemView).apply {
                        titleTv.text = item.name
                        val img = item.img.orEmpty()
                        if (img.isEmpty()) {
                            imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                        } else {
                            // Requests a thumbnail sized for a 100dp width. It is decoded at
                            // 100x100dp, center-cropped and given 10dp rounded corners, with a
                            // placeholder shown while loading.
                            val imgUrl = HuaweiImageUrl.buildThumbUrlByWidth(img, DensityUtil.dp2px(100f))
                            GlideApp.with(this@CourseTopPlayVideoListFragment).asDrawable()
                                .load(imgUrl)
                                .override(DensityUtil.dp2px(100f), DensityUtil.dp2px(100f))
                                .placeholder(R.mipmap.default_image_load)
                                .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                                .transform(MultiTransformation(CenterCrop(), RoundedCorners(WidgetDensity.dp2px(10f))))
                                .into(imgIv)
                        }
                        // The pin marker appears only when the item's hasTop is 1 and the course
                        // type is not lifted. For lifted types it is always hidden.
                        if (!isHasTop) {
                            hasOnTopImgIv.visibility =
                                if (item.hasTop == 1) View.VISIBLE else View.GONE
                        } else {
                            hasOnTopImgIv.visibility = View.GONE
                        }
                    }
                }
            }
            topGradeAdapter.setItemClickListener { position, item ->
                when (topGradeAdapter.getItemViewType(position)) {
                    viewTypeNormal -> {
                        val stage = item.stage.orEmpty()
                        val courseType = getCourseTypeDictValue()
                        // Both the course type and the stage must be non-empty digit strings
                        // before they are converted to Int.
                        if (courseType.isNotEmpty() && courseType.isDigitsOnly() &&
                            stage.isNotEmpty() && stage.isDigitsOnly()) {
                            val courseTypeInt: Int = courseType.toInt()
                            val stageInt: Int = stage.toInt()
                            val extras =
                                bundleOf(
                                    Pair("courseType", courseTypeInt),
                                    Pair("stage", stageInt),
                                    Pair("lessonTypeName", item.name)
                                ).also {
                                    // Calls StageClickRecorder's sendClick with the extras bundle
                                    // as receiver and the clicked item, before anything is
                                    // launched.
                                    StageClickRecorder.run {
                                        it.sendClick(item)
                                    }
                                }
                            // The launch is posted and rechecks isAlive, so nothing starts if the
                            // fragment has died in the meantime.
                            UiThreadHelper.post({
                                if (this@CourseTopPlayVideoListFragment.isAlive()) {
                                    ActivityLauncher.start(
                                        activity!!,
                                        ObtainVideoListByCourseTypeAndStageActivity::class.java,
                                        extras,
                                        isDeliverFinish = true
                                    )
                                }
                            })
                        }
                    }
                    viewTypeAddOnTop -> {
                        val courseType = getCourseTypeDictValue()
                        if (courseType.isDigitsOnly()) {
                            val courseTypeInt = courseType.toInt()
                            // Sends every item except the last, which is the synthetic entry, as
                            // stageImgListResult, along with source 1. For example, 4 items send
                            // the first 3.
                            val list: List<StageImgResult> =
                                topGradeAdapter.getCurrentItems()
                            val lastItemPos = list.size
                            val subList =
                                if (lastItemPos > 0) list.subList(0, lastItemPos - 1) else list
                            val listData =
                                java.util.ArrayList<StageImgResult>()
                            listData.addAll(subList)
                            val extras =
                                bundleOf(
                                    Pair("courseType", courseTypeInt),
                                    Pair("stageImgListResult", listData),
                                    Pair("source", 1)
                                )
                            UiThreadHelper.post({
                                if (this@CourseTopPlayVideoListFragment.isAlive()) {
                                    ActivityLauncher.start(
                                        activity!!,
                                        ClassificationOnTopActivity::class.java,
                                        extras,
                                        isDeliverFinish = true
                                    )
                                }
                            })
                        }
                    }
                    else -> {
                    }
                }
            }
            adapter = topGradeAdapter
            // Spaces the strip's items with a 9-unit divider whose color ClearColorFunction turns
            // transparent.
            addItemDecoration(DecorationUtil.createDivider(contentView.context, 9, ClearColorFunction))
        }

        // A new ListPlayHelper is created for each inflated view and handed to the adapter helper
        // below.
        val listPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setHeaderView(null)
        // The floating operation helper is attached to this fragment, the adapter helper and the
        // video list, and an OnDestroyLifeObserver releases it when the lifecycle reaches destroy.
        val commonOpr = VideoCommonFloatingOprHelper(requireContext())
        commonOpr.attachFragment(this)
        commonOpr.setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper)
        commonOpr.attachRecyclerView(subBinding.lessonList)
        lifecycle.addObserver(OnDestroyLifeObserver{
            commonOpr.release()
        })
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        // The item layout is set, then the helper is bound to the video RecyclerView.
        lessonListPlayAdapterHelper.setItemLayoutId(R.layout.item_scroll_video_list_play_full_adapter)
        lessonListPlayAdapterHelper.bindRecyclerView(subBinding.lessonList)
        // Adds extra binding on top of the helper's own. The detail region opens
        // ClickSeeUserVideoDetailActivity with the item, and the more button opens the operation
        // panel anchored to that button. A null holder binds nothing.
        lessonListPlayAdapterHelper.externalOnItemBindCallback { holder, item, position ->
            val itemView = holder?.itemView ?: return@externalOnItemBindCallback

            ItemScrollVideoListPlayFullAdapterBinding.bind(itemView).apply {
                teachDetailRegion.setOnClickListener {
                    val extras = bundleOf(Pair("LessonContentModel", item))
                    UiThreadHelper.post({
                        if (this@CourseTopPlayVideoListFragment.isAlive()) {
                            ActivityLauncher.start(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                extras,
                                isDeliverFinish = true,
                            )
                        }
                    })
                }
                moreOprBtn.setOnClickListener {
                    commonOpr.showOperationPanel(it)
                }
            }
        }
        // Reads the current play position for the clicked index and passes it to the full-page
        // activity, along with list method 2, so playback there starts from that position. The
        // launch uses a scene transition.
        lessonListPlayAdapterHelper.onPlayItemClick { index, clickItem ->
            val playPosition: Long =
                lessonListPlayAdapterHelper.getPlayPosition(index)
            val playIntent =
                VideoFullPageActivity.createIntent(
                    VideoFullRequestVideoListMethod(2),
                    requireContext(),
                    clickItem,
                    playPosition
                )
            UiThreadHelper.post({
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                startActivity(playIntent, compat.toBundle())
            })
        }
        // Forwards content-area clicks to itemClickCallback. When that callback is null, the click
        // does nothing.
        lessonListPlayAdapterHelper.onContentAreaClick { index, clickItem ->
            lessonListPlayAdapterHelper.itemClickCallback?.invoke(index, clickItem)
        }
        // The banner image opens SignUpVideoGameNativeActivity with no extras, after an isAlive
        // check.
        subBinding.actBgImage.setOnClickListener {
            UiThreadHelper.post({
                if (isAlive()) {
                    ActivityLauncher.start(
                        activity!!,
                        SignUpVideoGameNativeActivity::class.java,
                        null,
                        isDeliverFinish = true,
                    )
                }
            })
        }
        // The stage strip loads right away in both branches. The video list instead waits for
        // lazyLoad.
        if (isHasTop) {
            loadTechCourseGradeList()
        } else {
            loadTechCourseGradeList()
        }
        // Defers the first page to lazyLoad, then preloads StaticDataObtain data 133 ms after the
        // request is issued.
        lazyLoad {
            loadVideoList()
            DelayUtil.delay(133) {
                StaticDataObtain.preload(contentView.context)
            }
        }
    }

    /**
     * Appends the next page. Items whose courseTypeId is zero or less get the current course type.
     * The load finishes after 50 ms, with no-more-data set when isHasNextPage is false. When the
     * course type is not numeric, load-more ends at once.
     */
    private fun loadMoreVideoList() {
        if (getCourseTypeDictValue().isNotEmpty() && getCourseTypeDictValue().isDigitsOnly()) {
            val courseType = getCourseTypeDictValue().toInt()
            VideoModel.loadCourseTypeVideoList(requireContext(),
                courseType, return_type = 1, page, pageSize, { it ->
                    if (!it.list.isNullOrEmpty()) {
                        it.list.forEach {
                            if (it.courseTypeId <= 0) {
                                it.courseTypeId = courseType
                            }
                        }
                    }
                    lessonListPlayAdapterHelper.appendList(it.list)
                    UiThreadHelper.post({
                        val hasMoreData = it.isHasNextPage
                        subBinding.refreshLayout.finishLoadMore(50, true, !hasMoreData)
                    })
                }) { it ->
                ToastUtil.show(it)
                subBinding.refreshLayout.finishLoadMore(false)
                page--
            }
        } else {
            subBinding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Replaces the list with the page at the current page index and fills in missing courseTypeId
     * values the same way as load-more. showContent is called on success, on error and for a
     * non-numeric course type alike, so the loading view always clears.
     */
    private fun loadVideoList() {
        if (getCourseTypeDictValue().isNotEmpty() && getCourseTypeDictValue().isDigitsOnly()) {
            val courseTypeInt = getCourseTypeDictValue().toInt()
            VideoModel.loadCourseTypeVideoList(
                requireContext(),
                courseTypeInt,
                return_type = 1, page, pageSize, dataCallback = { it ->
                    if (!it.list.isNullOrEmpty()) {
                        it.list.forEach {
                            if (it.courseTypeId <= 0) {
                                it.courseTypeId = courseTypeInt
                            }
                        }
                    }
                    lessonListPlayAdapterHelper.submitList(it.list)
                    showContent()
                    UiThreadHelper.post({
                        // The block returns early if the view was destroyed before this runs, so
                        // the binding below is not touched on a dead view.
                        view ?: return@post
                        val hasMoreData = it.isHasNextPage
                        // Ends the refresh with no delay and sets no-more-data from isHasNextPage.
                        subBinding.refreshLayout.finishRefresh(0, true, !hasMoreData)
                    })
                }) {
                showContent()
            }
        } else {
            showContent()
        }
    }

    /**
     * Replaces the list with data fetched from the given start offset and leaves page unchanged.
     * When the course type is not numeric, nothing happens, including no showContent call.
     */
    fun refreshList(start: Int) {
        if (getCourseTypeDictValue().isNotEmpty() && getCourseTypeDictValue().isDigitsOnly()) {
            val courseTypeInt = getCourseTypeDictValue().toInt()
            VideoModel.refreshCourseTypeVideoList(
                requireContext(),
                courseTypeInt,
                1,
                start,
                dataCallback = {
                    lessonListPlayAdapterHelper.submitList(it.list)
                    showContent()
                }, {
                    showContent()
                })
        }
    }
}
