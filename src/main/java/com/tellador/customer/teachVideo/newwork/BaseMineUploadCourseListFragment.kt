/*
 * Abstract base fragment that lists a teacher's uploaded course videos with inline playback,
 * mixing server items with local items still waiting to upload. onCreate builds the shared
 * LessonListPlayAdapterHelper and registers with the event bus. onContentInflated then binds the
 * layout and wires the player, the choice of row layout per item and the row binders. It also sets
 * up a PendingUploadNotifier whose refresh and completion callbacks lead back to the subclass's
 * loadTeacherCourses and loadHttpData. Lifecycle overrides pause and resume playback, and the
 * event subscribers patch focus and praise state in the adapter's data in place.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentMineCourseVideoListBinding
import com.tellador.customer.databinding.LayoutItemMyCourseListEditBinding
import com.tellador.customer.databinding.LayoutItemMyCourseListPendingBinding
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程管理 - 我上传的课程列表（含待上传项）
 * */
abstract class BaseMineUploadCourseListFragment(loadingLayoutRes: Int) :
    BaseLoadingFragment(loadingLayoutRes) {

    /**
     * Assigned only in onContentInflated, so initEmptyLayout and the row binders must not run
     * before the content view is inflated.
     */
    private lateinit var rootBinding: FramgentMineCourseVideoListBinding

    /**
     * Created in onContentInflated and handed to the adapter helper, so subclasses may use it only
     * after that point.
     */
    protected lateinit var listPlayerHelper: ListPlayHelper

    /**
     * Passed to the PendingUploadNotifier constructor.
     */
    abstract fun getListType(): Int

    /**
     * The notifier's refresh path calls this and forwards the loaded page's videoList.
     */
    abstract fun loadTeacherCourses(callback: ((VideoTeacherCoursesData) -> Unit)?)

    /**
     * Called without a callback each time the notifier reports completion.
     */
    abstract fun loadHttpData(whenComplete: (() -> Unit)? = null)

    /**
     * Called from the edit button of a normal row with the item bound to that row.
     */
    abstract fun onItemEdit(item: LessonContentModel)

    /**
     * Called from the delete button of a normal row with the position and item captured when the
     * row was bound.
     */
    abstract fun onItemDelete(position: Int, entity: LessonContentModel)

    protected lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    protected lateinit var noTeacherEmptyBuilder: EmptyLayoutHelper.Builder

    protected lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noTeacherEmptyBuilder = EmptyLayoutHelper.Builder()
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        // Must run before onContentInflated, which configures this helper; every lifecycle and
        // event handler below also depends on it.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper.getWithInitAdapterHelper(requireActivity())
        // Registers the @Subscribe handlers of this fragment; onDestroy unregisters them.
        EventBusUtils.register(this)
        setBackVisible(false)
    }

    override fun onDestroy() {
        // Releases the player helper before the base class tears down.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding pauses playback and runs checkPlayerHelper; showing again resumes and restores.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.checkPlayerHelper()
        } else
            lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Passes false and the event's keepPos to updatePlayers for the players in this list.
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    /**
     * 老师关注成功的通知
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        // Every lesson whose teacherId matches the followed teacher gets the new focus state. All
        // rows are then notified with a payload rather than rebound from scratch.
        val toTeacherId = event.teacherId
        val adapter = lessonListPlayAdapterHelper.getAdapter()
        adapter.getDataList().map { lesson ->
            if (lesson.teacherId == toTeacherId) {
                lesson.markFocusState(event.isFocus())
            }
            lesson
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        // 内容列表
        val adapter = lessonListPlayAdapterHelper.getAdapter()
        // Matching needs both id and vid, for example an event with id 7 that matches a row with
        // id 7 but a different vid leaves the list unchanged. If the stored praise count already
        // equals the event's count, hasPraise is not updated either.
        adapter.getDataList().let { list ->
            if (list.isNullOrEmpty()) return@let
            val targetIndex =
                list.indexOfFirst { it.id == event.id && it.vid == event.vid }
            if (targetIndex == -1) return@let
            if (list[targetIndex].praiseCount == event.praiseCount) return@let
            list[targetIndex].praiseCount = event.praiseCount
            list[targetIndex].hasPraise = event.hasPraise
            // Only the matched row is notified, with a payload.
            adapter.notifyItemChanged(targetIndex, 222)
        }
    }

    open fun initEmptyLayout() {
        // The list counts as empty when isListEmpty is true. Any visibility change also hides the
        // no-teacher layout, so the two empty views are never visible at once.
        noVideoListEmptyBuilder.setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传")
            //内容列表为空
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isListEmpty() }
            .setEmptyVisibleChange {
                rootBinding.noVideoListLayout.visibility = if (it) View.VISIBLE else View.GONE
                rootBinding.noTeacherEmptyLayout.visibility = View.GONE
            }
            .setAdapter(lessonListPlayAdapterHelper.getAdapter())
            .inflateEmptyView(rootBinding.noVideoListLayout)
            .attachToParent(rootBinding.noVideoListLayout)
        // 空布局高度 = 协调布局底部 - AppBar 底部
        var lastEmptyLayoutHeight = 0
        // Runs on every global layout and reapplies the last computed height. It skips when no
        // height is known yet or the height already matches, and it never sets layout params while
        // the view is being laid out.
        val listener = fun() {
            if (lastEmptyLayoutHeight <= 0) return
            if (rootBinding.noVideoListLayout.layoutParams.height == lastEmptyLayoutHeight) return
            if (!rootBinding.noVideoListLayout.isInLayout) {
                rootBinding.noVideoListLayout.run {
                    val lp = layoutParams
                    lp.height = lastEmptyLayoutHeight
                    layoutParams = lp
                }
            }
        }
        rootBinding.noVideoListLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Recomputed on every app bar offset change. For example, a coordinator bottom of 1800 and
        // an app bar bottom of 600 give an empty-view height of 1200, and the height grows as the
        // app bar collapses.
        rootBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val listTopPos = appBarLayout.bottom
            val emptyBottomPos = rootBinding.coordinatorLayout.bottom
            lastEmptyLayoutHeight = emptyBottomPos - listTopPos
            if (!rootBinding.noVideoListLayout.isInLayout) {
                rootBinding.noVideoListLayout.run {
                    val lp = layoutParams
                    lp.height = lastEmptyLayoutHeight
                    layoutParams = lp
                }
            }
        })
    }

    override fun onContentInflated(contentView: View, savedInstanceState: Bundle?) {
        rootBinding = FramgentMineCourseVideoListBinding.bind(contentView)
        // initPlayer receives null here, and ListPlayHelper is attached right after.
        lessonListPlayAdapterHelper.initPlayer(null)
        listPlayerHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayerHelper)
        // These local view type codes are shared by the layout resolver, the view type provider
        // and both binders.
        val typeNormal = 1
        val typePending = 2
        // Any unknown view type falls back to the edit row layout.
        lessonListPlayAdapterHelper.setLayoutResolver { viewType ->
            when (viewType) {
                typeNormal -> {
                    R.layout.layout_item_my_course_list_edit
                }
                typePending -> {
                    R.layout.layout_item_my_course_list_pending
                }
                else -> {
                    R.layout.layout_item_my_course_list_edit
                }
            }
        }
        // A position with no item maps to the normal type, and items flagged isLocalVideoContent
        // map to the pending type.
        lessonListPlayAdapterHelper.setViewTypeProvider {
            val content = lessonListPlayAdapterHelper.getAdapter().getDataList().getOrNull(it)
            when {
                content == null -> typeNormal
                content.isLocalVideoContent -> typePending
                else -> typeNormal
            }
        }
        val rv = rootBinding.lessonListRv
        lessonListPlayAdapterHelper.setRecyclerView(rv)
        lessonListPlayAdapterHelper.setItemBinder { holder, item, _ ->
            holder ?: return@setItemBinder
            item ?: return@setItemBinder
            if (holder.itemViewType == typePending) {
                //待上传和上传失败的数据绑定
                val holderRoot = holder.itemView
                item.url
                val pendingHolderBinding = LayoutItemMyCourseListPendingBinding.bind(holderRoot)
                // An uploadFlag of 0 shows the progress group, and any other value shows the pause
                // group. INVISIBLE keeps the hidden group's space in the row.
                if (item.uploadFlag == 0) {
                    //显示上传进度
                    pendingHolderBinding.uploadPauseGroup.visibility = View.INVISIBLE
                    pendingHolderBinding.uploadProgressGroup.visibility = View.VISIBLE
                } else {
                    //显示暂停状态
                    pendingHolderBinding.uploadPauseGroup.visibility = View.VISIBLE
                    pendingHolderBinding.uploadProgressGroup.visibility = View.INVISIBLE
                }
            }
        }
        // The avatar URL from PersistKeys falls back to an empty string when it is null. The
        // activity is cast to AppCompatActivity.
        val pendingUploadNotifier = PendingUploadNotifier(getListType(), activity as AppCompatActivity,
            PersistKeys.avatarUrl ?: "", "", lifecycle, lessonListPlayAdapterHelper)
        // Pending rows are bound entirely by the notifier. Normal rows get their index text and
        // their edit and delete listeners here.
        lessonListPlayAdapterHelper.externalOnItemBindCallback { holder, item, position ->
            val holderRoot = holder?.itemView ?: return@externalOnItemBindCallback
            item ?: return@externalOnItemBindCallback
            when (holder.itemViewType) {
                typePending -> {
                    //待上传和上传失败的数据绑定
                    pendingUploadNotifier.bindPendingUploadHolder(
                        holderRoot, item,
                        position
                    )
                }
                typeNormal -> {
                    val editHolderBinding = LayoutItemMyCourseListEditBinding.bind(holderRoot)
                    // Shows the zero-based adapter position, so the first row reads 0.
                    editHolderBinding.index.text = holder.bindingAdapterPosition.toString()
                    editHolderBinding.editClick.setOnClickListener {
                        onItemEdit(item)
                    }
                    editHolderBinding.deleteClick.setOnClickListener {
                        //删除处理
                        onItemDelete(position, item)
                    }
                }
            }
        }
        // The notifier's list callback runs only when the loaded page has a non-null videoList.
        // Otherwise nothing is delivered back.
        pendingUploadNotifier.setRefreshHttpDataCallback {
            loadTeacherCourses { pageData ->
                val videoList = pageData.videoList
                if (videoList != null) {
                    it(videoList)
                }
            }
        }
        pendingUploadNotifier.setCompletionCallback {
            loadHttpData()
        }
        // Registers the notifier on the event bus once the fragment's views are set up.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * The dialog can be cancelled. Confirm dismisses it and then runs okUnit, while cancel and
     * close only dismiss it.
     */
    fun showDeleteConfirmDialog(okUnit: () -> Unit) {
        val delCommentDialog = DialogBuilder(requireContext())
        delCommentDialog.setCancelable(true)
            .setContentLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "确认删除这条视频吗？")
            .setText(R.id.dialog_base_confirm, "确认删除")
            .showConfirmButton().setText(R.id.dialog_base_cancel, "取消")
            .showCancelButton().setOnClick(R.id.dialog_base_confirm, View.OnClickListener {
                delCommentDialog.dismiss()
                okUnit()
            }).setOnClick(R.id.dialog_base_cancel, View.OnClickListener {
                delCommentDialog.dismiss()
            }).setOnClick(R.id.dialog_base_close, View.OnClickListener {
                delCommentDialog.dismiss()
            }).show()
    }
}
