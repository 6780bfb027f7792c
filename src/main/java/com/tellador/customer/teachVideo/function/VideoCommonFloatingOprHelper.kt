/*
 * Shows a small popup menu of actions (collect, follow and, when enabled, download) for the row of
 * a video list that holds the anchor view, and keeps a per-id cache of collect and follow results.
 * Callers set the lesson adapter helper, call enableDownload if wanted, then init, which builds
 * the menu rows once, then setRecyclerView before showPopup. A click on a menu row finds the list
 * ViewHolder from the anchor, reads that row's item from the lesson adapter, and calls VideoModel.
 * On success it writes the cache, the list item and the menu row's selected flag. After release,
 * getContext throws.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.videoprocess.MyDownloadService
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 视频流公共浮动操作助手类
 * 管理收藏和关注功能的状态和操作
 */
class VideoCommonFloatingOprHelper(context: Context) {
    /**
     * Nullable so release can drop it; any later call that needs getContext throws
     * IllegalArgumentException.
     */
    private var context: Context? = context
    // 收藏和关注状态管理
    private val itemStates = ArrayMap<Int, ItemState>()
    /**
     * Read when init builds the menu rows and again on each click, so it must be set before init
     * for the download row to exist.
     */
    private var downloadEnabled = false
    /**
     * Invoked only from postRefresh, which runs only after a successful unfollow.
     */
    private var refreshCallback: (() -> Unit)? = null
    /**
     * Assigned only in init; showPopup and refreshItemSelect throw
     * UninitializedPropertyAccessException if init has not run.
     */
    private lateinit var oprViewModel: PopWindowViewModel<EditIndustryOprEntity>
    /**
     * The collect and focus handlers check isInitialized first; syncTeacherFocus, postRefresh,
     * downloadVideo and showPopup read it directly.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * List that contains the anchor views; while null, menu clicks pass a null holder and do
     * nothing, and showPopup shows the menu without refreshing its selected states.
     */
    private var recyclerView: RecyclerView? = null

    companion object {
        /**
         * Adapter positions of the menu rows; the focus row is kept at position 1 by the remove
         * and re-insert steps in showPopup.
         */
        const val INDEX_COLLECT = 0
        const val INDEX_FOCUS = 1
    }

    // 获取上下文
    fun getContext(): Context {
        // Fails fast instead of handing a null context to VideoModel or LoginActivity.
        return context ?: throw IllegalArgumentException("context was null")
    }

    // 设置刷新回调
    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshCallback = callback
    }

    // 设置列表播放适配器帮助类
    fun setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) {
        this.lessonListPlayAdapterHelper = lessonListPlayAdapterHelper
    }

    // 启用下载功能
    fun enableDownload() {
        // Has no effect on the menu rows if init has already run.
        downloadEnabled = true
    }

    // 释放资源
    fun release() {
        // Leaves oprViewModel and the lesson adapter helper in place; only references held here
        // and the cache are dropped.
        recyclerView = null
        context = null
        refreshCallback = null
        itemStates.clear()
    }

    // 检查视频是否已收藏
    fun isCollected(vid: Int): Boolean {
        // The cache holds video ids and user ids in one map, so a number used as both shares one
        // entry with separate flags, e.g. after updateCollectState(5, true), isFocused(5) stays
        // false until a focus update for 5.
        return itemStates[vid]?.isCollected ?: false
    }

    // 检查用户是否已关注
    fun isFocused(userId: Int): Boolean {
        return itemStates[userId]?.isFocused ?: false
    }

    // 检查项目状态是否存在
    fun hasItemState(id: Int): Boolean {
        // Key presence only, so an entry made by a focus update for the same number also returns
        // true here.
        return itemStates.containsKey(id)
    }

    // 初始化操作视图模型
    fun init(owner: ViewModelStoreOwner) {
        // The fixed key gives one shared PopWindowViewModel per owner; calling init again on the
        // same owner reconfigures it and replaces its rows.
        oprViewModel =
            ViewModelProvider(owner).get("videoLiftOprEdit", PopWindowViewModel::class.java) as PopWindowViewModel<EditIndustryOprEntity>
        oprViewModel.apply {
            // 设置布局资源ID
            setLayoutRes(R.layout.layout_popwindow_industry_manager)
            // 设置重力对齐方式
            setGravity(Gravity.START or Gravity.BOTTOM)

            // 设置内容获取监听器，用于调整弹出窗口位置
            setOnContentObtainedListener {
                // Shifts the popup left by its content width minus the anchor width, e.g. content
                // 300 px and anchor 48 px give an xOffset of -252.
                val xOffset = -contentWidth + (getAnchorView()?.measuredWidth ?: 0)
                // Re-shows only when the offset actually changes, so a repeated content callback
                // with the same width does not show the popup again.
                if (isShowing() && getXOffset() != xOffset) {
                    setXOffset(xOffset)
                    this.showAtAnchor()
                }
            }
            // 设置弹出窗口宽度为内容大小
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            // 设置背景图片
            setBackgroundDrawable(AppContextHolder.getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
            // 设置项目绑定监听器，用于设置列表项的显示
            setItemBindListener { holder, t ->
                val pos = holder.bindingAdapterPosition
                // Runs for every menu row bind, including the rebinds triggered by
                // refreshItemSelect.
                val bind = LayoutPopwindowIndustryManagerBinding.bind(holder.itemView)
                // 设置图标
                bind.imgResView.setImageResource(t.iconRes)
                // 设置文字内容
                bind.text1.text = t.content
                // 根据索引和状态更新显示
                if (pos == INDEX_COLLECT) {
                    // The collect row's text follows its selected flag, whatever content the
                    // entity was built with.
                    bind.text1.text =
                        if (t.isSelect) "取消收藏" else "收藏视频"
                }
                // The tint selector lets the isSelected flag set below switch the focus icon's
                // color.
                if (pos == INDEX_FOCUS) {
                    bind.imgResView
                        .imageTintList = ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.button_tint_color_selector
                    )
                    bind.text1.text =
                        if (t.isSelect) DensityUtil.getString(R.string.cancel_focus_text)
                        else "关注用户"
                }
                // 设置选中状态
                bind.imgResView.isSelected = t.isSelect
            }
            // 创建数据列表
            val data = ArrayList<EditIndustryOprEntity>()
            // 添加收藏按钮
            data.add(
                EditIndustryOprEntity(
                    R.drawable.ic_lift_collect_selector,
                    "取消收藏"
                )
            )
            // 添加关注按钮
            data.add(
                EditIndustryOprEntity(
                    R.drawable.ic_same_industry_focus_selector,
                    "关注用户"
                )
            )
            // 如果启用下载功能，添加下载按钮
            if (downloadEnabled) {
                // Appended third, which is why the click handler treats position 2 as download.
                data.add(EditIndustryOprEntity(R.mipmap.ic_video_download, "下载视频"))
            }
            // 设置数据项
            setItems(data)
            // 设置项目点击监听器
            setItemClickListener { pos, _ ->
                // 查找锚点视图对应的RecyclerView ViewHolder
                val viewHolder =
                    recyclerView?.findContainingViewHolder(getAnchorView()!!) as? ViewHolder
                // 根据点击位置执行不同的操作
                if (pos == INDEX_COLLECT) {
                    // pos is the menu row; viewHolder is the list row under the anchor, and
                    // getAnchorView()!! throws if no anchor was set.
                    onCollectClick(pos, viewHolder)
                } else if (pos == INDEX_FOCUS) {
                    onFocusClick(pos, viewHolder)
                } else if (pos == 2 && downloadEnabled) {
                    // Position 2 only counts as download while downloadEnabled is true.
                    downloadVideo(pos, viewHolder)
                }
                // 延迟隐藏弹出窗口
                RxUtils.scheduleDelayed(20L) {
                    // Dismissed on a short delay after the handler has started its request; the
                    // request callbacks arrive later and still update the menu rows through
                    // refreshItemSelect.
                    dismiss()
                }
            }
        }
    }

    // 更新收藏状态
    private fun updateCollectState(vid: Int, isCollect: Boolean) {
        // Creates an entry on first use, otherwise changes only the collect flag, so a focus flag
        // already stored under the same number is kept.
        if (!itemStates.containsKey(vid)) {
            val entity = ItemState(
                position = vid, isCollected = isCollect
            )
            itemStates[vid] = entity
        } else {
            itemStates[vid]?.apply {
                position = vid
                isCollected = isCollect
            }
        }
    }

    // 更新关注状态
    private fun updateFocusState(userId: Int, isFocus: Boolean) {
        // Same create-or-update rule as updateCollectState, touching only the focus flag.
        if (!itemStates.containsKey(userId)) {
            val entity = ItemState(
                position = userId, isFocused = isFocus
            )
            itemStates[userId] = entity
        } else {
            itemStates[userId]?.apply {
                position = userId
                isFocused = isFocus
            }
        }
    }

    // 刷新项目选中状态
    private fun refreshItemSelect(pos: Int, isSelect: Boolean) {
        // Marks the menu entity at pos and notifies only that row, so the item bind listener
        // re-runs and redraws its text and selected icon; nothing is notified when the adapter
        // helper or its list is missing.
        val adapterHelper: RecyclerViewAdapterHelper<EditIndustryOprEntity>? =
            oprViewModel.getAdapterHelper()
        val data = adapterHelper?.getDataList()?.get(pos)?.apply {
            markSelect(isSelect)
        }
        if (data != null) {
            adapterHelper?.getListAdapter()?.notifyItemChanged(pos)
        }
    }

    // 收藏按钮点击事件处理
    private fun onCollectClick(
        pos: Int,
        holder: ViewHolder?
    ) {
        holder?.let { viewHolder ->
            val position = viewHolder.bindingAdapterPosition
            // Checks a valid list position, an assigned adapter helper and a non-empty list, then
            // requires login before any request is sent.
            if (position != RecyclerView.NO_POSITION && ::lessonListPlayAdapterHelper.isInitialized && !lessonListPlayAdapterHelper.isEmpty()) {
                if (!QuickAccessRegistry.isLoggedIn()) {
                    LoginActivity.start(getContext())
                    return
                }
                val data =
                    lessonListPlayAdapterHelper.adapter.getItem(position)
                // The list item's own flag, not the cache, decides between removing and adding the
                // collect.
                if (data.isHasCollect()) {
                    // 取消收藏
                    VideoModel.delVideoCollect(
                        getContext(),
                        data.vid,
                        data.source,
                        {
                            // Updates the cache, then the list item, then the menu row, so
                            // reopening the menu for this video reads the new state from the
                            // cache.
                            updateCollectState(data.vid, false)
                            data.markCollect(false)
                            ToastUtil.showToast("取消收藏")
                            refreshItemSelect(pos, false)
                        },
                        {
                            ToastUtil.showToast("取消收藏失败")
                        }
                    )
                } else {
                    // 添加收藏
                    VideoModel.addVideoCollectWithSource(
                        getContext(),
                        data.vid,
                        data.source,
                        {
                            updateCollectState(data.vid, true)
                            data.markCollect(true)
                            ToastUtil.showToast("收藏成功")
                            refreshItemSelect(pos, true)
                        },
                        {
                            ToastUtil.showToast("收藏失败")
                        }
                    )
                }
            }
        }
    }

    // 关注按钮点击事件处理
    private fun onFocusClick(
        pos: Int,
        holder: ViewHolder?
    ) {
        holder?.let { viewHolder ->
            val position = viewHolder.bindingAdapterPosition
            // Same position and helper guards as collect, but the empty-list check comes before
            // the login check here.
            if (position != RecyclerView.NO_POSITION && ::lessonListPlayAdapterHelper.isInitialized) {
                val localLessonListPlayAdapterHelper = lessonListPlayAdapterHelper
                if (localLessonListPlayAdapterHelper.isEmpty()) {
                    return
                }
                val data =
                    localLessonListPlayAdapterHelper.adapter.getItem(position)
                if (!QuickAccessRegistry.isLoggedIn()) {
                    LoginActivity.start(getContext())
                    return
                }
                // Teacher id wins when positive, e.g. teacherId 0 and userId 42 follow user 42,
                // while teacherId 7 follows 7.
                val focusUserId = if (data.teacherId > 0) data.teacherId else data.userId
                if (data.isHasFocus()) {
                    // 取消关注
                    VideoModel.cancelFocus(
                        getContext(),
                        focusUserId,
                        data.source,
                        {
                            ToastUtil.showToastRes(R.string.cancel_focus_text)
                            updateFocusState(focusUserId, false)
                            data.markFocusState(false)
                            refreshItemSelect(pos, false)
                            // Copies the new focus flag to every list item with the same teacher;
                            // only the unfollow path then posts the refresh callback.
                            syncTeacherFocus(data.teacherId, false)
                            postRefresh()
                        },
                        { code, msg ->
                            if (code == 1 && msg == "当前关注不存在") {
                                updateFocusState(focusUserId, false)
                                data.markFocusState(false)
                                refreshItemSelect(pos, false)
                            }
                        }
                    )
                } else {
                    // 添加关注
                    VideoModel.addFocus(
                        getContext(),
                        focusUserId,
                        data.source,
                        {
                            ToastUtil.showToast("关注成功")
                            updateFocusState(focusUserId, true)
                            data.markFocusState(true)
                            refreshItemSelect(pos, true)
                            syncTeacherFocus(data.teacherId, true)
                        },
                        {
                        }
                    )
                }
            }
        }
    }

    // 同步列表中同一讲师的所有内容的关注状态
    private fun syncTeacherFocus(teacherId: Int, isFocus: Boolean) {
        // Changes only the list items' focus flags and does not notify the list adapter.
        val listPlayAdapterHelper = lessonListPlayAdapterHelper
        val data = listPlayAdapterHelper.adapter
            .getDataList()
        if (data.isNullOrEmpty()) {
            return
        }
        // When teacherId is 0 or below, no item is matched.
        data.filter { teacherId > 0 && teacherId == it.teacherId }.apply {
            if (isNotEmpty()) {
                // For teacherId 7, every list item whose teacherId is 7 gets the new flag,
                // including the one just clicked.
                forEach { it.markFocusState(isFocus) }
            }
        }
    }

    private fun postRefresh() {
        val listPlayAdapterHelper = lessonListPlayAdapterHelper
        // Uses the lesson adapter helper's list, not the recyclerView field, and skips the
        // callback when that list is null.
        val group = listPlayAdapterHelper.recyclerView ?: return
        refreshCallback?.apply {
            // Posting runs the callback on a later pass of the list view's message queue, after
            // the current handler has finished.
            group.post { this.invoke() }
        }
    }

    // 下载视频方法
    fun downloadVideo(pos: Int, holder: ViewHolder?) {
        // Needs a valid row position, a non-empty list and a non-empty url; a null url is treated
        // as empty and only shows a toast.
        holder?.let { viewHolder ->
            val position = viewHolder.bindingAdapterPosition
            val localLessonListPlayAdapterHelper = lessonListPlayAdapterHelper
            if (position != RecyclerView.NO_POSITION && localLessonListPlayAdapterHelper?.isEmpty() == false) {
                val data =
                    localLessonListPlayAdapterHelper.adapter.getItem(position)
                val velUrl = data.url ?: ""
                if (velUrl.isNotEmpty()) {
                    val context = viewHolder.itemView.context
                    // The row's context is cast to AppCompatActivity for the storage permission
                    // request, so the row must live in one.
                    PermissionHelper().requestWriteStorage(
                        context as AppCompatActivity,
                        blocking = {
                            // 创建下载请求
                            val downloadRequest = DownloadRequest.Builder(
                                velUrl,
                                Uri.parse(velUrl)
                            ).build()
                            val startIntent = DownloadService.buildAddDownloadIntent(
                                context,
                                MyDownloadService::class.java,
                                downloadRequest,
                                true
                            )
                            Util.startForegroundService(context, startIntent)
                        }
                    )
                } else {
                    ToastUtil.showToast("当前视频文件不存在")
                }
            }
        }
    }

    // 显示弹出窗口
    fun showPopup(anchorView: View) {
        // The menu is shown before its rows are adjusted; if the anchor is not inside recyclerView
        // it stays as last configured.
        oprViewModel.setAnchorView(anchorView)
        oprViewModel.show()
        val data = recyclerView?.findContainingViewHolder(anchorView) as? ViewHolder ?: return
        // Any exception from the lookup or row edits below ends this block without affecting the
        // menu already shown.
        SafeUtils.runSafely {
            val vo = lessonListPlayAdapterHelper.adapter.getItem(
                data.bindingAdapterPosition
            )
            val focusId =
                if (vo.teacherId > 0) vo.teacherId else vo.userId
            // 如果内容作者是当前用户本人，则移除关注选项
            if (PersistKeys.userId == focusId) {
                val oldData2 = oprViewModel.getItem(1)
                // The content check keeps a second call for own content from removing whatever row
                // now sits at position 1.
                if (oldData2?.content?.contains("关注") == true) {
                    oprViewModel.removeItem(1)
                    oprViewModel.resizePopWindow()
                }
            } else {
                // No focus entry at index 1 means it was removed for an earlier anchor, so
                // it is put back at index 1 before resizing.
                if (oprViewModel.itemCount < 2 || oprViewModel.getItem(1)?.content?.contains("关注") != true) {
                    // Only re-inserted when position 1 does not already hold the focus row, so the
                    // row is never duplicated.
                    oprViewModel.addItem(
                        1, EditIndustryOprEntity(
                            R.drawable.ic_same_industry_focus_selector,
                            "关注用户"
                        )
                    )
                    oprViewModel.resizePopWindow()
                } else {
                    oprViewModel.resizePopWindow()
                }
            }
            // 如果存在收藏状态，则使用已缓存的状态
            var collectCached = false
            // Cached results take priority over the list item's flags, so the menu reflects
            // earlier clicks on this popup even if the list item was not updated.
            if (hasItemState(vo.vid)) {
                val isCollect = isCollected(vo.vid)
                refreshItemSelect(INDEX_COLLECT, isCollect)
                collectCached = true
            }
            // 如果存在关注状态，则使用已缓存的状态
            var focusCached = false
            // Looked up by the author id, which can share a cache entry with a video id of the
            // same number.
            if (hasItemState(focusId)) {
                val isFocus = isFocused(focusId)
                refreshItemSelect(INDEX_FOCUS, isFocus)
                focusCached = true
            }
            // Falls back to the list item's own flag when this video has no cache entry.
            if (!collectCached) {
                // 设置收藏选项的选中状态
                refreshItemSelect(INDEX_COLLECT, vo.isHasCollect())
            }
            if (!focusCached) {
                // 设置关注选项的选中状态
                refreshItemSelect(INDEX_FOCUS, vo.isHasFocus())
            }
        }
    }

    /**
     * Must be set before menu clicks or showPopup can find the row holding the anchor.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // The names the screens call for the members above
    fun attachFragment(owner: ViewModelStoreOwner) = init(owner)
    fun attach(owner: ViewModelStoreOwner) = init(owner)
    fun attachRecyclerView(recyclerView: RecyclerView) = setRecyclerView(recyclerView)
    fun showOperationPanel(anchorView: View) = showPopup(anchorView)
    fun showAt(anchorView: View) = showPopup(anchorView)

    /**
     * 状态数据类，用于存储项目的收藏和关注状态
     * @property position 对应的视频ID或用户ID
     * @property isFocused 是否已关注
     * @property isCollected 是否已收藏
     */
    private class ItemState(
        var position: Int = 0,
        var isFocused: Boolean = false,
        var isCollected: Boolean = false
    )
}
