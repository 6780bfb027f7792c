/*
 * Keeps a lesson list's local upload placeholder rows in step with the upload service and the
 * event bus. It binds each placeholder row's progress bar and its cancel, retry and abandon
 * controls, and its handlers add, replace, remove or finalize placeholder entries. Placeholder
 * rows are LessonContentModel items with isLocalVideoContent set, matched by id and by url, which
 * holds the local file path. Each handler reads the adapter's current list, builds a new list and
 * hands it to lessonListPlayAdapterHelper; when the screen is not RESUMED, it defers the work to
 * an OnResumeLifeObserver. The refresh callback must be set before an upload-success event
 * arrives, because refreshHttpData does nothing while it is null.
 */
package com.tellador.customer.teachVideo.manager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.LayoutLifeVideoListItemPendingBinding
import com.tellador.customer.dialog.UploadCancelDialog
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.CancelUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.PendingUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.PathValueRegistry
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.log.LogUtil
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 待上传视频事件总线通知的处理。
 *
 * 负责列表页中待上传视频占位项的同步：插入占位、更新占位、删除占位或刷新远端列表。
 *
 * 入参：
 * - lifecycle：当前页面生命周期，决定可见态更新时机；
 * - lessonListPlayAdapterHelper：用于读取/写回当前列表；
 * - setCompletionCallback：上传成功但无需刷新远端列表时的收尾回调；
 * - setRefreshHttpDataCallback：上传成功后刷新远端列表逻辑。
 */
class PendingUploadNotifier(
    // 待上传视频的来源类型
    private val sourceType: Int,
    private var activity : AppCompatActivity,
    // 待上传视频占位项使用的头像
    private val avatarUrl : String,
    // 待上传视频占位项使用的老师名字
    private val teacherName : String,
    // 生命周期管理器
    private val lifecycle: Lifecycle,
    // 用于读取/写回当前列表
    private val lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
) {
    private val tag = "PendingUploadNotifier"

    // 完成“上传后刷新远端课程列表”的动作，调用方可以是页面
    // 入参回调接收接口返回的 LessonContentModel 列表
    private var refreshHttpDataCallback : (((List<LessonContentModel>)->Unit)->Unit)? = null

    // 上传成功但无需刷新远端列表时的收尾回调
    private var completionCallback:(()->Unit)? = null

    /**
     * A single dialog instance serves every row bound by this notifier. It is created on the first
     * cancel click and then reused, so its handlers always refer to the row clicked last.
     */
    private lateinit var uploadCancelDialog : UploadCancelDialog

    init {
        // 页面销毁时注销事件总线，避免内存泄漏
        lifecycle.addObserver(OnDestroyLifeObserver{
            // Runs once the lifecycle reaches destroy, which stops event delivery to the
            // subscriber methods below.
            EventBusUtils.unregister(this)
        })
    }

    /**
     * True only in RESUMED; STARTED and earlier count as not visible.
     */
    // The names the list screens call for the members below
    fun bindPendingUploadHolder(view: View, item: LessonContentModel, position: Int) = onPendingUploadHolderBind(view, item, position)
    /**
     * Alias for setRefreshHttpDataCallback. The loader receives a callback and must call it with
     * the fetched remote list, or onUserVideoUploadSuccess never rebuilds the list.
     */
    fun setDataLoader(loader: ((List<LessonContentModel>) -> Unit) -> Unit) = setRefreshHttpDataCallback(loader)
    /**
     * Alias for setCompletionCallback; passing null clears the completion step.
     */
    fun setOnRetry(retry: (() -> Unit)?) = setCompletionCallback(retry)

    fun isResumed() : Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Does nothing when no completion callback is set. onUserVideoUploadSuccess calls it only when
     * the event carries an empty local path.
     */
    fun runCompletion() {
        completionCallback?.invoke()
    }

    // 设置方法调用链，设置收尾回调
    fun setCompletionCallback(completionCallback: (() -> Unit)?) : PendingUploadNotifier {
        this.completionCallback = completionCallback
        return this
    }

    // 设置方法调用链，设置 “待上传视频 完成上传后，立即想要刷新 Http 远端视频库”
    fun setRefreshHttpDataCallback(refreshHttpDataCallback: ((List<LessonContentModel>)->Unit)->Unit) : PendingUploadNotifier {
        this.refreshHttpDataCallback = refreshHttpDataCallback
        return this
    }

    /**
     * When refreshHttpDataCallback is null, blocking never runs, so no list rebuild happens after
     * an upload succeeds.
     */
    private fun refreshHttpData(blocking: (List<LessonContentModel>) -> Unit) {
        refreshHttpDataCallback?.invoke { blocking(it) }
    }

    //-------------------------------------------------------
    //  事件总线触发的，关于 “待上传视频的” UI 更新
    //-------------------------------------------------------

    /**
     * 绑定待上传占位项视图。
     *
     * 这个方法不负责决定“要不要显示”占位项，只负责显示时的交互与进度绑定：
     * 1. 恢复当前上传进度；
     * 2. 绑定取消上传与继续上传/放弃上传的交互；
     * 3. 在用户点击“继续尝试”时，把本地暂停记录重新投递给 Service。
     *
     * 入参：
     * - itemView：待上传占位项视图；
     * - t：当前占位项对应的列表数据；
     * - index：当前占位项在列表中的位置，用于更新本地状态。
     */
    fun onPendingUploadHolderBind(
        itemView: View,
        t: LessonContentModel,
        index : Int) {


        // Binds to an itemView that already exists, so the row must have been inflated from the
        // pending-item layout.
        val binding = LayoutLifeVideoListItemPendingBinding.bind(itemView)

        // 按上次的上传标记恢复 暂停/上传中 面板
        if (t.uploadFlag != 0) {
            // 上次就是 暂停 状态，直接进入暂停状态到画面
            binding.uploadPauseGroup.visibility = View.VISIBLE
            binding.uploadProgressGroup.visibility = View.INVISIBLE
        } else {
            // 上次是上传中状态
            binding.uploadPauseGroup.visibility = View.INVISIBLE
            binding.uploadProgressGroup.visibility = View.VISIBLE
        }

        // 这里的 path 应该是 localPath
        val url = t.url ?: ""

        // 恢复已缓存的上传进度
        val cachedProgress = PathValueRegistry.getCount(url)
        // Only a non-negative cached value is applied; otherwise the progress bar keeps whatever
        // value the recycled view already shows.
        if (cachedProgress >= 0) {
            binding.pendingProgress.progress = cachedProgress
        }

        // 只在进度条仍挂在窗口上时更新进度
        val callback: (String, Int) -> Unit = { path, progress ->
            if(path == url && binding.pendingProgress.isAttachedToWindow) {
                // post moves the update onto the view's message queue, so the registry may invoke
                // the callback from any thread.
                binding.pendingProgress.post {
                    binding.pendingProgress.progress = progress
                }
            }
        }
        // The callback is registered now and again on every attach. Each detach removes it, so a
        // row that leaves the window stops receiving progress for this path.
        PathValueRegistry.addListener(callback)
        // 随进度条挂载/卸载注册或移除进度回调
        binding.pendingProgress.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                PathValueRegistry.addListener(callback)
            }

            override fun onViewDetachedFromWindow(view: View) {
                PathValueRegistry.removeListener(callback)
            }
        })

        // 关闭按钮点击：触发取消确认，并联动服务取消上传与状态同步
        binding.uploadCancelIv.setOnClickListener {

            // 弹窗的顶部位置：取消按钮底部再往下 12
            val alignTop : ()-> Int = {
                val location = IntArray(2)
                binding.uploadCancelIv.getLocationOnScreen(location)
                val topLeftY = location[1] // 视图顶部 Y 坐标
                topLeftY + binding.uploadCancelIv.height + DensityUtil.dp2px(12f)
            }

                // 弹窗只创建一次，之后复用
                val firstShow = !::uploadCancelDialog.isInitialized
                // firstShow is read before the dialog is created, so it decides later in this
                // handler whether the dialog gets arguments or a direct bindPending call.
                if (firstShow) {
                    uploadCancelDialog = UploadCancelDialog()
                }

                    // The cancel handler is attached again on every click, so it acts on the url,
                    // binding, t and index of the row that opened the dialog.
                    uploadCancelDialog.onCancel = { dFra ->

                        ObsVideoUploadService.cancelUpload(url)

                        // 进入暂停状态
                        binding.uploadPauseGroup.visibility = View.VISIBLE
                        binding.uploadProgressGroup.visibility = View.INVISIBLE

                        // 修改本地暂停标记，防止刷新时被远端数据覆盖
                        lessonListPlayAdapterHelper.adapter.getDataList()?.let { list ->
                            if (list.isNotEmpty() && index >= 0 && index < list.size) {
                                // Bounds-checks index against the adapter's current list before
                                // writing. It sets the pause flag so that a rebind of this
                                // position restores the pause panel instead of the progress panel.
                                list[index].uploadFlag = 1
                            }
                        }
                        t.uploadFlag = 1

                        dFra.dismissAllowingStateLoss()
                        // 这里只清理数据库的记录
                        ThreadUtils.runOnIo {
                            // The delete runs on the IO thread, and a warning is logged only when
                            // at least one row was removed.
                            val rowsDeleted  = LocalPendingVideoDbMgr.deleteByPath(url)
                            if (rowsDeleted > 0) {
                                LogUtil.w(tag, "remove db record success and localPath is $url")
                            }
                        }

                    }

                    // After the dialog is shown, its position is computed again from the button's
                    // current screen location. It is applied only when positive, which skips the
                    // case where the button is off screen or not yet laid out.
                    uploadCancelDialog.onShown = {
                        val intValue = alignTop()
                        if (intValue > 0) {
                            uploadCancelDialog.bindPending(intValue, url)
                            // 应用窗口参数
                            uploadCancelDialog.applyWindowParams()
                        }
                    }

                // On the first show, the position and path travel as fragment arguments. On later
                // shows, bindPending updates the reused dialog directly before show.
                if (firstShow) {
                    uploadCancelDialog.arguments = bundleOf(
                        "alignTop" to alignTop(),
                        "bindLocalPath" to url
                    )

                    uploadCancelDialog.show(activity.supportFragmentManager, null)
                } else {
                    // Example: with the button's top at y = 800 px, a height of 48 px and
                    // dp2px(12f) = 36 px at density 3, the dialog's top becomes 884.
                    val intValue = alignTop()
                    uploadCancelDialog.bindPending(intValue, url)
                    uploadCancelDialog.show(activity.supportFragmentManager, null)
                }
            }

            // 关闭按钮（待上传占位行"x"）：与点击“上传暂停”一致
            binding.uploadCloseIv.setOnClickListener {
                // The close icon forwards to the pause text, so both open the same
                // abandon-or-retry confirmation.
                binding.uploadPauseTextView.performClick()
            }

            // 点击“上传暂停”时，弹确认框：
            // 1) 若选择继续尝试：启动服务再次进行上传，并切回上传中面板
            // 2) 若选择放弃：取消上传
            binding.uploadPauseTextView.setOnClickListener { view ->
                // 弹出确认框（放弃 / 继续尝试）
                AlertDialogUtil().positiveText("继续尝试").negativeText("放弃")
                    .show(view.context, "放弃发布？", success = {
                        // 继续尝试：复用原有参数重新上传
                        val video =
                            LocalPendingUploadVideo().apply {
                                // Rebuilds the upload record from the list item. Numeric fields
                                // become strings here, and onPendingUploadVideo parses them back
                                // into numbers when it creates a placeholder.
                                source = sourceType
                                courseIntro = t.courseIntro
                                courseName = t.courseName
                                courseType = t.courseTypeId.toString()
                                lessonName = t.name
                                stage = t.stageId.toString()
                                teacherIntro = t.teacherIntro
                                techName = t.techName
                                // A null url becomes an empty localPath, which matches the url key
                                // used above.
                                localPath = t.url ?: ""
                                videoTime = t.videoTime.toString()
                                id = t.id
                                createTime = t.createTime
                            }

                        // 切回上传中面板
                        binding.uploadPauseGroup.visibility = View.INVISIBLE
                        binding.uploadProgressGroup.visibility = View.VISIBLE

                        // 启动服务并传入参数
                        val intent = ObsVideoUploadService.createIntent(activity, video)

                        activity.startService(intent)

                        // 待上传视频持久化到数据库
                        SafeUtils.runSafely {
                            ThreadUtils.runOnIo {
                                // insertIfNotExists keeps a retry from adding a second database
                                // record for a video that already has one.
                                LocalPendingVideoDbMgr.insertIfNotExists(video)
                            }
                        }
                    }, failed = {
                        // 放弃：直接取消
                        ObsVideoUploadService.cancelUpload(url)
                        // 发事件：通知外部删除占位
                        EventBusUtils.post(CancelUploadVideoEvent().apply {
                            // onPendingCancelVideo handles this event and removes the first row
                            // whose url equals this path.
                            localPath = url
                        })
                        // 清理本地数据库中的待上传记录
                        ThreadUtils.runOnIo {
                            val rowsDeleted = LocalPendingVideoDbMgr.deleteByPath(url)
                            if (rowsDeleted > 0) {
                                LogUtil.w(tag, "remove db record success and localPath is $url")
                            }
                        }
                    })
            }
    }

    /**
     * 上传完成后的数据或 UI 回调
     *
     * 1. 记录该占位项的远端地址；
     * 2. 页面可见时（否则等到下次 resume）刷新远端列表，并把其余待上传占位项保留在列表前面；
     * 3. 本地路径为空时只执行收尾回调。
     */
    @Subscribe
    fun onUserVideoUploadSuccess(event: UserVideoUploadSuccessEvent) {
        // A row matches only when it is local and both its id and its url equal the event's record
        // id and local path.
        val list = lessonListPlayAdapterHelper.adapter.getDataList()
        var model : LessonContentModel? = null
        if (list != null) {
            for (item in list) {
                if (item.isLocalVideoContent && item.id == event.localRecordId && item.url == event.localPath) {
                    model = item
                    break
                }
            }
        }
        // When no row matches, model stays null and the remote url is recorded nowhere.
        model?.httpSuccessPath = event.httpUrlPath

        val refresh: () -> Unit = {

            System.out.println("BB onUserVideoUploadSuccess")

            if (event.localPath.isNotEmpty()) {
                refreshHttpData { httpList ->
                    val newList = if (httpList.isEmpty()) emptyList() else httpList
                    // The remote item whose url equals the uploaded file's remote url supplies the
                    // vid passed to VideoModel.setLiftVideoId.
                    val item = newList.firstOrNull { it.url == event.httpUrlPath }
                    if (item != null) VideoModel.setLiftVideoId(item.vid)
                    // 获取当前其余的待上传占位项
                    val pendingList = lessonListPlayAdapterHelper.adapter.getDataList()?.filter { it.isLocalVideoContent && it.url != event.localPath }
                    // 获取 Http 刚刚拉取的列表
                    val list = arrayListOf<LessonContentModel>()
                    // Example: remote list [A, B] with placeholders P1 and P2, where P2 just
                    // finished, gives [P1, A, B]. The remaining placeholders keep their order
                    // ahead of the remote items.
                    list.addAll(newList)
                    if (!pendingList.isNullOrEmpty()) {
                        // 是要加到前面
                        list.addAll(0, pendingList)
                    }

                    // 列表更新一次后即移除的监听
                    val differ =
                        lessonListPlayAdapterHelper.adapter.differ
                    if (differ != null) {
                        // The listener does nothing except remove itself on the first list change
                        // that follows.
                        differ.addListListener(object :
                            AsyncListDiffer.ListListener<LessonContentModel> {
                            override fun onCurrentListChanged(
                                previousList: MutableList<LessonContentModel>,
                                currentList: MutableList<LessonContentModel>
                            ) {
                                differ.removeListListener(this)
                            }
                        })
                    }

                    // submitList replaces the whole list, so the finished placeholder disappears
                    // because it is not in the rebuilt list.
                    lessonListPlayAdapterHelper.submitList(list)
                }
            } else {
                runCompletion()
            }
        }

        // When the screen is not resumed, the refresh waits for the next resume. The toast below
        // still shows immediately.
        if (isResumed()) {
            refresh.invoke()
        } else {
            // 当 lifecycle 当前状态变为 RESUMED 时，执行此回调
            lifecycle.addObserver(OnResumeLifeObserver {
                refresh.invoke()
            })
        }
        ToastUtils.showShort("视频已上传，等待系统审核")
    }

    /**
     * 处理“放弃上传（取消上传）”事件：
     *
     * 主要做两件事：
     * 1. 在当前列表里查找对应的待上传占位项，并把它删除；
     * 2. 对内部列表执行 submitList，使界面上不再显示该待上传占位项。
     *
     * 入参：
     * - event：携带 localPath，用于定位要移除的待上传占位项。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingCancelVideo(event: CancelUploadVideoEvent) {
        // 放弃上传：直接从列表中移除占位项
        lessonListPlayAdapterHelper.adapter.getDataList()?.let { originList ->
            if (originList.isNotEmpty()) {
                // Matches on url only, so it removes the first row with that path, whether that
                // row is a placeholder or not.
                val index = originList.indexOfFirst { item ->
                    item.url == event.localPath
                }
                if (index != -1) {
                    // The row is removed from a copy, so the helper receives a new list instance
                    // and the adapter's current list is left unchanged.
                    val newList = originList.toMutableList()
                    newList.removeAt(index)
                    lessonListPlayAdapterHelper.submitList(newList)
                }
            }
        }
    }




    /**
     * 处理“新的本地待上传记录”事件。
     *
     * 这个方法会把待上传记录转换成列表项 LessonContentModel，
     * 并根据页面生命周期决定是“立即插入”还是“等下次 resume 再插入”。
     *
     * 入参：
     * - event：课程 id、课程 vid 与待上传视频信息的事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingUploadVideo(event: PendingUploadVideoEvent) {
        val localPendingUploadVideo = event.localPendingUploadVideo

        // 只处理同一来源的待上传视频
        if (localPendingUploadVideo.source != this.sourceType) {
            // Events from another source type are ignored, so notifiers with different sourceType
            // values each handle only their own uploads.
            return
        }

        // 这里拿到了当前的列表数据
        val adapter = lessonListPlayAdapterHelper.adapter
        // The index of the remote item this upload edits, computed only when both ids are not -1.
        // Example: lessonId 7 and lessonVid 3 against [P, R(id 7, vid 3)] give 1; an unmatched
        // pair gives -1.
        val localEditIndex : Int = if (event.lessonId != -1 && event.lessonVid != -1) {
            val originList = adapter.getDataList()
            if (originList != null) {
                // 按照课程的 id 与 vid 检索远端项的位置
                originList.indexOfFirst { item -> item.id == event.lessonId && item.vid == event.lessonVid && !item.isLocalVideoContent }
            } else {
                -1
            }
        } else {
            -1
        }

        // 创建新的占位项
        val pendingModel = LessonContentModel().apply {
            isLocalVideoContent = true
            avatarUrl = this@PendingUploadNotifier.avatarUrl
            courseIntro = localPendingUploadVideo.courseIntro
            courseName = localPendingUploadVideo.courseName
            courseType = ""
            stage = ""
            id = localPendingUploadVideo.id
            // img and url both take the local path, and url is the key that the bind, cancel and
            // success handlers match on.
            img = localPendingUploadVideo.localPath
            name = localPendingUploadVideo.lessonName
            teacherIntro = localPendingUploadVideo.teacherIntro
            techName = localPendingUploadVideo.techName
            teacherName = this@PendingUploadNotifier.teacherName

            url = localPendingUploadVideo.localPath
            // A null videoTime becomes 0, while a non-numeric string makes toLong throw
            // NumberFormatException.
            videoTime = (localPendingUploadVideo.videoTime ?: "0").toLong()
            vid = 0
            // An empty stage maps to 0; any other value must parse as an Int.
            stageId = if (localPendingUploadVideo.stage.isEmpty()) 0 else
                localPendingUploadVideo.stage.toInt()
            // A null courseType maps to 0, mirroring how the retry path writes courseTypeId back
            // as a string.
            courseTypeId = (localPendingUploadVideo.courseType ?: "0").toInt()
            source = sourceType
        }

        // An exact match with RESUMED gives the same answer as isResumed, because RESUMED is the
        // highest lifecycle state.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val list = arrayListOf<LessonContentModel>()
            list.addAll(adapter.getDataList()!!)
            if (localEditIndex == -1) {
                // 没有找到远端映射项，
                // 待上传的视频替换已有的同一占位项，否则放到第一个

                val index = list.indexOfFirst {
                    // A placeholder for the same record id and path is replaced in place, so a
                    // repeated event does not add a duplicate row.
                    it.isLocalVideoContent && it.id == pendingModel.id && it.url == pendingModel.url
                }

                if (index == -1) {
                    // A new placeholder goes to the top of the list.
                    list.add(0, pendingModel)
                } else {
                    list.set(index, pendingModel)
                }
            } else {
                // 找到远端映射项，直接替换
                list[localEditIndex] = pendingModel
            }

            lessonListPlayAdapterHelper.submitListData(list, 0)
        } else {
            // The target index was computed when the event arrived, but the list itself is read
            // only when the resume callback runs.
            lifecycle.addObserver(OnResumeLifeObserver{

                val list = arrayListOf<LessonContentModel>()
                list.addAll(adapter.getDataList()!!)
                if (localEditIndex == -1) {
                    // 没有找到远端映射项，
                    // 待上传的视频替换已有的同一占位项，否则放到第一个

                    val index = list.indexOfFirst {
                        // The deferred path repeats the same rule: replace a matching placeholder,
                        // otherwise insert the new one at position 0.
                        it.isLocalVideoContent && it.id == pendingModel.id && it.url == pendingModel.url
                    }

                    if (index == -1) {
                        list.add(0, pendingModel)
                    } else {
                        list.set(index, pendingModel)
                    }
                } else {
                    // 找到远端映射项，直接替换
                    list[localEditIndex] = pendingModel
                }

                // As in the resumed branch, the rebuilt list is submitted through submitListData
                // with 0 as its second argument.
                lessonListPlayAdapterHelper.submitListData(list, 0)
            })
        }
    }
}
