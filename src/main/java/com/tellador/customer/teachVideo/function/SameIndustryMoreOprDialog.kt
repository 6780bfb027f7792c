/*
 * A bottom sheet of actions for one same-industry lesson video: collect or uncollect it, follow or
 * unfollow its author, reduce similar videos, and download it. The lesson comes from the
 * "LessonContentModel" argument read in onCreate. onViewCreated sets the initial icon states from
 * that model and wires each row to a VideoModel or VideoSameIndustryModel call. On success a row
 * updates its icon, notifies the listener and dismisses, while a failure only shows a toast. The
 * listener is cleared in onStop, so callers set it with setOperationListener before each showing.
 */
package com.tellador.customer.teachVideo.function

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import shape.drawable.builder.ShapeBuilder
import com.tellador.customer.databinding.BottomSheetDialogSameIndustryMoreOprBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.videoprocess.MyDownloadService
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.enhance.asColorDrawable
import com.ixsatix.bclient.stores.enhance.asDrawable
import com.ixsatix.bclient.stores.enhance.doOnResumed
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 同行 点击更更多弹出的dialog
 */
class SameIndustryMoreOprDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onViewCreated; makeCollectFocusStyle reads it, so that method must not run
     * before the view exists.
     */
    private lateinit var binding: BottomSheetDialogSameIndustryMoreOprBinding
    /**
     * A second binding of the same root view, created on first use through requireView(), so it is
     * only valid after onCreateView has returned a view.
     */
    private val rootBinding by lazy { BottomSheetDialogSameIndustryMoreOprBinding.bind(requireView()) }
    private var lessonContent: LessonContentModel? = null

    private var dismissCallback: (() -> Unit)? = null

    var listener: FriendActionListener? = null

    fun setOperationListener(listener: FriendActionListener?) {
        this.listener = listener
    }
    /**
     * Can be called before the sheet is resumed; the work is deferred until then because the rows
     * only exist once the view is created.
     */
    fun makeCollectFocusStyle() {
        val post = {
            SafeUtils.runSafely {
                (binding.hideVideoLayout.parent as ViewGroup).run {
                    // indexOfChild gives -1 when the row is not a direct child, and then nothing
                    // is hidden. For example, if the hide row sits at index 2 of 5 children,
                    // indices 2, 3 and 4 become GONE.
                    val index = indexOfChild(binding.hideVideoLayout)
                    // hide the "hide video" row and every row after it
                    if (index >= 0) {
                        (index until childCount)
                            .forEach {
                                if (it >= 0) {
                                    getChildAt(it).visibility = View.GONE
                                }
                            }
                    }
                }
            }
        }
        // When not yet resumed, the same work is handed to doOnResumed instead of running now.
        if (isResumed) {
            post.invoke()
        } else {
            doOnResumed {
                post.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        arguments?.run {
            // Without this argument lessonContent stays null, so the collect, follow and hide rows
            // do nothing, and download shows the missing-file toast.
            lessonContent = getParcelable("LessonContentModel")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_same_industry_more_opr, container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is read before super.onDismiss, so the callback is skipped when the dismissal
        // comes from the fragment being destroyed.
        val isDestroy = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!isDestroy) {
            dismissCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Colour value 0 is fully transparent in ARGB, so the window background does not
                // cover the rounded top corners drawn on the view.
                setBackgroundDrawable(0.asColorDrawable())
                StatusBarUtils.setStatusBar(this, false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Results that arrive after the sheet stops no longer reach the caller.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetDialogSameIndustryMoreOprBinding.bind(view)
        ShapeBuilder.create().solidColorRes(R.color.white).topLeftRadius(16f).topRightRadius(16f).into(view)
        lessonContent?.run {
            // The selected flags mirror the model only at this point; later clicks decide their
            // action from these icon flags.
            rootBinding.collectImgIv.isSelected = isHasCollect()
            rootBinding.focusImgIv.isSelected = isHasFocus()
        }
        rootBinding.collectLayout.setOnClickListener {
            lessonContent?.run {
                val lessonId = id
                // A selected icon means the video is already collected, so the click removes it.
                // Success updates the icon, the model and the listener, in that order, before
                // dismissing.
                if (rootBinding.collectImgIv.isSelected) {
                    //取消收藏
                    VideoModel.delVideoCollect(
                        requireContext(),
                        lessonId,
                        source,
                        {
                            rootBinding.collectImgIv.isSelected = false
                            ToastUtil.show("取消收藏成功")
                            lessonContent?.markCollect(false)
                            listener?.setSelected(false)
                            dismiss()
                        },
                        {
                            // On failure the sheet stays open and the icon keeps its state.
                            ToastUtil.show("取消收藏失败")
                        })
                } else {
                    //收藏
                    VideoModel.addVideoCollectWithSource(
                        requireContext(),
                        lessonId,
                        source,
                        {
                            rootBinding.collectImgIv.isSelected = true
                            lessonContent?.markCollect(true)
                            listener?.setSelected(true)
                            ToastUtil.show("收藏成功")
                            dismiss()
                        },
                        {
                            ToastUtil.show("收藏失败")
                        })
                }
            }
        }
        // The icon is a selector drawable, so setting isSelected is enough to swap between the two
        // images.
        rootBinding.collectImgIv.setImageDrawable(
            DrawableHelper.instance.createSelectorDrawable(
                R.mipmap.ic_same_industry_like.asDrawable(),
                R.mipmap.ic_same_industry_like_yes.asDrawable()
            )
        )
        // The follow row is hidden when the lesson's author is the logged-in user.
        if (lessonContent?.userId == PersistKeys.userId) {
            rootBinding.focusLayout.visibility = View.GONE
        }
        rootBinding.focusLayout.setOnClickListener {
            lessonContent?.run {
                val uid = userId
                // Unlike the collect row, a successful follow or unfollow changes only the icon
                // and the listener. The lesson model keeps its old focus flag.
                if (rootBinding.focusImgIv.isSelected) {
                    //取消关注
                    VideoSameIndustryModel.instance.industryCancelFocusUserWithId(
                        requireContext(),
                        uid,
                        {
                            ToastUtil.showRes(R.string.cancel_focus_text)
                            listener?.setRefreshing(false)
                            rootBinding.focusImgIv.isSelected = false
                            dismiss()
                        },
                        ToastUtil::show
                    )
                } else {
                    //进行关注
                    VideoSameIndustryModel.instance.industryFocusUserWithId(
                        requireContext(),
                        uid,
                        {
                            ToastUtil.show("关注成功")
                            rootBinding.focusImgIv.isSelected = true
                            listener?.setRefreshing(true)
                            dismiss()
                        },
                        ToastUtil::show
                    )
                }
            }
        }
        rootBinding.hideVideoLayout.setOnClickListener {
            lessonContent?.run {
                val keyWord = this.keyWord ?: ""
                // Source 5 uses the keyword-based hide call; every other source uses the
                // frequency-reduction call. A null keyword is sent as an empty string in both
                // cases.
                if (this.source == 5) {
                    VideoSameIndustryModel.instance.hideVideoWithKeyWordBySligtFlows(
                        requireContext(),
                        keyWord,
                        {
                            ToastUtil.show("将减少类似视频的显示")
                            listener?.onRetry()
                            dismiss()
                        },
                        ToastUtil::show
                    )
                } else {
                    VideoSameIndustryModel.instance.industryReduceVideoFrequencyById(
                        requireContext(),
                        keyWord,
                        {
                            ToastUtil.show("将减少类似视频的显示")
                            listener?.onRetry()
                            dismiss()
                        },
                        ToastUtil::show
                    )
                }
            }
        }
        // One helper is shared by every download click while this view lives.
        val permissionHelper = PermissionHelper()
        rootBinding.downloadVideoLayout.setOnClickListener {
            // A null lesson or a null URL becomes an empty string and takes the toast branch.
            val downloadUrl = lessonContent?.url ?: ""
            if (downloadUrl.isNotEmpty()) {
                permissionHelper.requestWriteStorage(requireActivity() as AppCompatActivity) {
                    // The URL serves as both the download id and the content URI. Requesting the
                    // same video again therefore reuses one id in ExoPlayer's download service.
                    val downloadRequest =
                        DownloadRequest.Builder(downloadUrl, Uri.parse(downloadUrl)).build()
                    (activity ?: getAppContext()).run {
                        val intent = DownloadService.buildAddDownloadIntent(
                            this,
                            MyDownloadService::class.java,
                            downloadRequest,
                            true
                        )
                        // The last argument true starts the service in the foreground.
                        // Util.startForegroundService picks the foreground start on Android
                        // versions that require it.
                        Util.startForegroundService(this, intent)
                    }
                }
            } else {
                ToastUtil.show("当前视频文件不存在")
            }
            // This runs right after the permission request is made, so the sheet closes without
            // waiting for the permission result.
            dismissAllowingStateLoss()
        }
    }
}
