/*
 * Shows a horizontal strip of course types above a paged, auto-playing video list inside a
 * pull-to-refresh layout. onCreate builds the play helper and registers for EventBus, and
 * onContentInflated then binds the layout, sets up both lists and the refresh and load-more
 * listeners. Once the fragment is ready it loads the course types and the first page. Paging state
 * lives in pageNum: the listeners set it before each request, and a failed load-more steps it
 * back. onDestroy releases the play helper and unregisters from EventBus; the main-thread handlers
 * pause players and patch comment and praise counts.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FragmentSelectPrivateClassRoomListBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isFragmentFirstCreate
import com.ixsatix.bclient.stores.enhance.runOnFragmentReady
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectPrivateClassRoomVideoListFragment :
    BaseLoadingFragment(R.layout.fragment_select_private_class_room_list) {
    private lateinit var rootBinding: FragmentSelectPrivateClassRoomListBinding
    /**
     * One-based page index sent with each list request: refresh resets it to 1, and each load-more
     * adds one before the request, so two load-mores after a refresh ask for page 3.
     */
    private var pageNum = 1
    private val pageSize = 20
    private lateinit var topCourseTypeAdapter: ViewTypesBaseAdapter<CourseType>

    private fun initHorizontalChooseView() {
        // The view-type lambda below returns viewTypeNormal for every item, so the layout chooser
        // resolves to the select-grade layout; the bind and click handlers act only on items of
        // viewTypeNormal.
        val viewTypeAddOnTop = 1
        val viewTypeNormal = 2
        topCourseTypeAdapter =
            ViewTypesBaseAdapter<CourseType>(
                arrayListOf(),
                { viewType ->
                    if (viewType == viewTypeAddOnTop) {
                        R.layout.adapter_layout_item_grade_add_on_top
                    } else {
                        R.layout.adapter_layout_item_select_grade
                    }
                },
                {
                    viewTypeNormal
                })
        // A null or empty img shows the bundled default image; otherwise a thumbnail URL built for
        // a width of 100dp is loaded.
        topCourseTypeAdapter.setItemBindListener { holder, data ->
            if (holder.itemViewType == viewTypeNormal) {
                val itemBinding = AdapterLayoutItemSelectGradeBinding.bind(holder.itemView)
                itemBinding.titleTv.text = data.dictLabel
                val imageUrl = data.img ?: ""
                if (imageUrl.isEmpty()) {
                    itemBinding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                } else {
                    // Decoded at 100dp square with CENTER_OUTSIDE downsampling, so both sides stay
                    // at least the target, then center-cropped and rounded with a 10dp radius; the
                    // placeholder shows while loading.
                    GlideHelper.withFragment(this)
                        .asBitmap()
                        .load(
                            HuaweiImageUrl.instance
                                .buildThumbUrlByWidth(
                                    imageUrl,
                                    AppContextHolder.dp2px(100F)
                                )
                        )
                        .override(AppContextHolder.dp2px(100F), AppContextHolder.dp2px(100F))
                        .placeholder(R.mipmap.default_image_load)
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                        .transform(
                            MultiTransformation(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtil.dp2px(10F))
                            )
                        )
                        .into(itemBinding.imgIv)
                }
            }
        }
        // The clicked CourseType is packed into a new Bundle by ParcelBundleHelper, and the detail
        // activity is launched only when isFragmentFirstCreate(this) returns true; activity!!
        // throws if the fragment is detached.
        topCourseTypeAdapter.setItemClickListener { index, data ->
            if (topCourseTypeAdapter.getItemViewType(index) == viewTypeNormal) {
                val targetArguments =
                    ParcelBundleHelper.instance.putParcelableByClass(bundleOf(), data)
                SafeUtils.runSafely {
                    //进入该课程类型详情页
                    if (isFragmentFirstCreate(this)) {
                        ActivityLauncher.startActivityWithOptions(
                            this.activity!!,
                            CustomLessonCourseTypeDetailActivity::class.java,
                            targetArguments,
                            true
                        )
                    }
                }
            }
        }
        // Despite its name, layoutParams holds the horizontal RecyclerView itself, which gets a
        // non-reversed horizontal LinearLayoutManager.
        val layoutParams = rootBinding.horizontalChooseTypeView
        layoutParams.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layoutParams.adapter = topCourseTypeAdapter
        // The divider's GradientDrawable is handed to TransparentDrawableFunction, which paints it
        // transparent.
        val divider = ViewUtils.createHorizontalDivider(
            requireContext(), 9, TransparentDrawableFunction.instance
        )
        rootBinding.horizontalChooseTypeView.addItemDecoration(divider)
    }


    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    private fun initLessonPlayAdapterHelper() {
        // Relies on lessonListPlayAdapterHelper from onCreate and rootBinding from
        // onContentInflated, so it must run after both or the lateinit fields throw.
        lessonListPlayAdapterHelper.initPlayer(null)
        val listPlayHelper =
            ListPlayHelper()
        val videoCommonFloatingOprHelper = VideoCommonFloatingOprHelper(requireContext()).apply {
            init(this@SelectPrivateClassRoomVideoListFragment)
            setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper)
            setRecyclerView(rootBinding.lessonListRv)
        }
        // Releases the popup helper when the fragment lifecycle reaches destroy, alongside the
        // helper release in onDestroy.
        lifecycle.addObserver(OnDestroyLifeObserver {
            videoCommonFloatingOprHelper.release()
        })
        lessonListPlayAdapterHelper.apply {
            setListPlayHelper(listPlayHelper)
            setLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
            setRecyclerView(rootBinding.lessonListRv)
            // A null holder is skipped. The detail region opens ClickSeeUserVideoDetailActivity
            // with the item parcelled into a Bundle, under the same isFragmentFirstCreate gate as
            // course types, and the more button shows the shared popup anchored to that button.
            externalOnItemBindCallback { viewHolder, item, _ ->
                if (viewHolder == null) {
                    return@externalOnItemBindCallback
                }
                viewHolder.itemView?.apply {
                    val adapterBinding =
                        ItemScrollVideoListPlayFullAdapterBinding.bind(this)
                    adapterBinding.teachDetailRegion.setOnClickListener {
                        item?.let {
                            val targetArguments =
                                ParcelBundleHelper.instance.putParcelableByClass(bundleOf(), it)
                            SafeUtils.runSafely {
                                if (isFragmentFirstCreate(this@SelectPrivateClassRoomVideoListFragment)) {
                                    ActivityLauncher.startActivityWithOptions(
                                        this@SelectPrivateClassRoomVideoListFragment.activity!!,
                                        ClickSeeUserVideoDetailActivity::class.java,
                                        targetArguments,
                                        true
                                    )
                                }
                            }
                        }
                    }
                    adapterBinding.moreOprBtn.setOnClickListener {
                        videoCommonFloatingOprHelper.showPopup(it)
                    }
                }
            }
            // Reads the current playback position of the tapped row and passes it to the full-page
            // player with the model, then starts it with a scene transition built from the host
            // activity.
            setOnItemClick { position, model ->
                val positionMs = getPlayerPositionMs(position)
                val intent = VideoFullPageActivity.launcher.newIntent(
                    VideoFullRequestVideoListMethod(2),
                    requireContext(),
                    model,
                    positionMs
                )
                SafeUtils.runSafely {
                    val options =
                        ActivityOptionsCompat
                            .makeSceneTransitionAnimation(requireActivity())
                    this@SelectPrivateClassRoomVideoListFragment.startActivity(intent, options.toBundle())
                }
            }
            // Forwards play clicks to onPlayClick only when it is non-null.
            setItemClickCallback { position, item ->
                onPlayClick?.invoke(position, item)
            }
        }
    }

    /**
     * 获取基础数据
     */
    private fun obtainData() {
        // Replaces the strip's contents: any existing items are cleared, the new list is appended
        // and inserted from index 0, so five types give notifyItemRangeInserted(0, 5). showContent
        // runs even for an empty list.
        val getCourseTypeListFunc = { courseTypes: List<CourseType> ->
            if (topCourseTypeAdapter.itemCount > 0) {
                topCourseTypeAdapter.clearData()
            }
            topCourseTypeAdapter.getCurrentItems().addAll(courseTypes)
            topCourseTypeAdapter.notifyItemRangeInserted(0, courseTypes.size)
            showContent()
        }
        // A null courseType adds nothing, but the callback still calls getCourseTypeListFunc, so
        // showContent runs with an empty strip.
        val courseTypeList = ArrayList<CourseType>()
        VideoModel
            .getVideoCourseTypeWithCustomLesson(requireContext(), {
                it.courseType?.let { typeList ->
                    courseTypeList.addAll(typeList)
                }
                getCourseTypeListFunc(courseTypeList)
            })
        //加载视频列表
        refreshList()
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        VideoSameIndustryModel
            .loadCustomLessonVideoListIndex(requireContext(),
                pageNum,
                pageSize,
                {
                    // submitList replaces the list. finishRefresh passes no delay and success, and
                    // it flags no more data when isHasNextPage is false, so the footer stops
                    // offering load-more on a single-page result.
                    lessonListPlayAdapterHelper.submitList(it.list)
                    rootBinding.smartRefreshLayout.finishRefresh(0, true, !it.isHasNextPage)
                }, {
                    // A failed refresh keeps the current list and pageNum, and it finishes without
                    // marking no more data.
                    rootBinding.smartRefreshLayout.finishRefresh(0, false, false)
                })
    }

    /**
     * 加载更多
     */
    private fun loadMoreList() {
        VideoSameIndustryModel
            .loadCustomLessonVideoListIndex(requireContext(),
                pageNum,
                pageSize,
                {
                    // appendList adds the page after the existing rows, and finishLoadMore flags
                    // the end once isHasNextPage is false.
                    lessonListPlayAdapterHelper.appendList(it.list)
                    rootBinding.smartRefreshLayout.finishLoadMore(0, true, !it.isHasNextPage)
                }, {
                    // Undoes the increment made by the load-more listener, so a failure at page 3
                    // sets pageNum back to 2 and the next attempt asks for page 3 again.
                    pageNum -= 1
                    rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Built from the host activity with autoplay on and a transparent tint; later setup in
        // onContentInflated depends on this field being set.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper.create(requireActivity()).apply {
            setAutoPlayEnabled(true)
            tintColor = Color.TRANSPARENT
        }
    }

    override fun onDestroy() {
        // The player is released before unregistering, so no event handler touches it after this
        // point.
        lessonListPlayAdapterHelper.release()
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses playback and then calls checkPlayerHelper; showing again resumes and
        // restores the players.
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.checkPlayerHelper()
        } else {
            lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }

    /**
     * EventBus delivers these handlers on the main thread, as they touch players and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.adapter
        // 视频点赞状态变更
        val currentItems = adapter.getCurrentList() ?: return
        if (currentItems.isEmpty()) {
            return
        }
        // A row matches only when both id and vid equal the event's; the first match wins.
        val findIndex =
            currentItems.indexOfFirst { it.id == event.id && it.vid == event.vid }
        if (findIndex == -1) {
            return
        }
        // Only a changed praise count triggers an update, so a hasPraise change with the same
        // count is not applied; the payload allows a partial rebind of that row.
        if (currentItems[findIndex].praiseCount != event.praiseCount) {
            currentItems[findIndex].praiseCount = event.praiseCount
            currentItems[findIndex].hasPraise = event.hasPraise
            adapter.notifyItemChanged(findIndex, 222)
        }
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FragmentSelectPrivateClassRoomListBinding.bind(view)
        initHorizontalChooseView()
        initLessonPlayAdapterHelper()
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Pull-to-refresh always restarts from page 1.
        rootBinding.smartRefreshLayout.setOnRefreshListener {
            pageNum = 1
            refreshList()
        }
        rootBinding.smartRefreshLayout.setOnLoadMoreListener {
            pageNum += 1
            loadMoreList()
        }
        // Data loading waits for runOnFragmentReady, after both lists and the refresh listeners
        // exist.
        this@SelectPrivateClassRoomVideoListFragment.runOnFragmentReady {
            obtainData()
        }
    }

    /**
     * Paints the given drawable transparent in place and returns that same instance; it keeps no
     * state, so one shared instance serves every call.
     */
    private class TransparentDrawableFunction :
        Function<GradientDrawable, Drawable> {

        override fun apply(input: GradientDrawable): Drawable {
            input.setColor(
                Color.TRANSPARENT
            )
            return input
        }

        companion object {
            @JvmStatic
            val instance = TransparentDrawableFunction()
        }
    }
}
