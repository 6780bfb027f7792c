/*
 * Handles the delete, edit and refresh actions on rows of a lesson video list. Each action turns
 * the tapped row's holder into a current adapter position and returns early for an unbound row or
 * an empty list. It then reads the LessonContentModel at that position. Delete asks for
 * confirmation and calls deleteIndustryVideoById; on success it removes the row locally, deletes
 * the stored upload file, resumes playback if the playing row was removed, and broadcasts an
 * OnVideoDeleteEvent. Edit opens an edit screen picked by the model's source and runs callback
 * when that screen returns RESULT_OK. The result launcher is registered at construction, so the
 * helper must be built while the activity can still register, and onDestroy releases it.
 */
package com.tellador.customer.teachVideo.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.upload.CustomLessonUploadEditActivity
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadEditActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.ObjectEventBus

/**
 * Holds the activity and list helper given at construction; callers set callback before any edit
 * and call onDestroy when the screen ends.
 */
class IndustryVideoEditHelper(
    ctx: AppCompatActivity, lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
) {

    /**
     * 编辑页面成功返回后的回调
     */
    var callback: (() -> Unit)? = null

    /**
     * 启动编辑页面，返回成功时触发回调
     */
    private val launcher =
        ctx.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK triggers the callback; cancelled results are ignored, as is any
            // returned data.
            if (it.resultCode == Activity.RESULT_OK) {
                callback?.invoke()
            }
        }
    private val adapterHelper = lessonListPlayAdapterHelper

    /** Unregisters the edit page launcher and drops the callback, which holds the screen. */
    fun onDestroy() {
        // Clearing callback drops the screen reference it captured. After unregister, the launcher
        // must not be launched again.
        callback = null
        launcher.unregister()
    }
    /**
     * Hosts the delete dialog and is passed to the model's delete and refresh calls; edit takes
     * its activity from the row view instead.
     */
    private val context = ctx

    fun onContentDelete(holder: ViewHolder?) {
        holder ?: return
        val adapterPosition = holder.getBindingAdapterPosition()
        // NO_POSITION means the row is no longer bound to a list position, so the tap is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        // Guards the getItem call below against an empty list.
        if (adapterHelper.isEmpty()) return

        // The model is captured before the dialog opens, so the confirmed deletion applies to the
        // row that was tapped.
        val model = adapterHelper.adapter.getItem(adapterPosition) as LessonContentModel
        // Nothing is deleted until the user confirms in the dialog.
        showDeleteConfirmDialog {
            VideoSameIndustryModel.instance.deleteIndustryVideoById(context,model.vid, {
                // A null url becomes empty, which skips the stored-file delete below.
                val obsUrl = model.url ?: ""
                val differ = adapterHelper.adapter.differ
                differ?.addListListener(object : AsyncListDiffer.ListListener<LessonContentModel> {
                    override fun onCurrentListChanged(
                        previousList: MutableList<LessonContentModel>,
                        currentList: MutableList<LessonContentModel>
                    ) {
                        differ.removeListListener(this)
                    }
                })
                // The row leaves the local list only after the delete call reports success.
                adapterHelper.removeItem(model)
                ToastUtils2.show("删除成功")
                if (obsUrl.isNotEmpty()) {
                    // Keeps only the URL's path segments joined by "/", with no host and no
                    // leading slash; for example, a path of /videos/2/x.mp4 gives videos/2/x.mp4.
                    ObsResumableUploader.deleteOssUploadFile(
                        Uri.parse(obsUrl).pathSegments.joinToString("/")
                    )
                }
                // Playback resumes only when the removed row was the one playing and rows remain.
                // After the removal, the same index holds the row that followed it, if any. The
                // 200 ms delay lets the asynchronous list update apply the removal before
                // scrolling.
                if (adapterHelper.listPlayerHelper.getCurrentPosition() == adapterPosition && adapterHelper.getItemCount() > 0) {
                    RxUtils.scheduleDelayed(200) {
                        adapterHelper.scrollToAndPlay(adapterPosition)
                    }

                }
                // The event carries both id and vid, because other listeners may key on either;
                // delete itself used vid.
                val event =
                    OnVideoDeleteEvent(model.id, model.vid)
                ObjectEventBus.instance.dispatch(event)
            }, {
                // A failure shows the error text as given and leaves the list unchanged.
                ToastUtils2.show(it)
            })
        }
    }

    fun onContentEdit(holder: ViewHolder?) {
        holder ?: return
        val adapterPosition = holder.getBindingAdapterPosition()
        if (adapterPosition == RecyclerView.NO_POSITION) return

        if (adapterHelper.isEmpty()) return

        val model = adapterHelper.adapter.getItem(adapterPosition) as LessonContentModel
        // The row view's context must be an AppCompatActivity here, or the cast throws.
        val activity = holder.itemView.context as AppCompatActivity
        // Source 1, 3, 4 and 5 each map to a different edit screen, and any other value gives
        // null, so nothing opens. Every branch passes the same title and the model under
        // "currentLessonModel", which bundleOf accepts only if the model is Parcelable or
        // Serializable. CLEAR_TOP with SINGLE_TOP brings back an existing instance of that screen,
        // removing screens above it, instead of stacking a new copy.
        val intent = when (model.source) {
            1 -> Intent(
                activity,
                TechVideoEditActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "title" to "编辑课程",
                        "currentLessonModel" to model
                    )
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            3 -> Intent(
                activity,
                IndustryVideoEditActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "title" to "编辑课程",
                        "currentLessonModel" to model
                    )
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            4 -> Intent(
                activity,
                CustomLessonUploadEditActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "title" to "编辑课程",
                        "currentLessonModel" to model
                    )
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            5 -> Intent(
                activity,
                DamagedGoodsVideoUploadEditActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "title" to "编辑课程",
                        "currentLessonModel" to model
                    )
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            else -> null
        }
        if (intent != null) {
            // Launching through the registered launcher is what lets a RESULT_OK return reach
            // callback.
            launcher.launch(intent)
        }
    }

    fun onContentFlush(holder: ViewHolder?) {
        holder ?: return
        val adapterPosition = holder.getBindingAdapterPosition()
        if (adapterPosition == RecyclerView.NO_POSITION) return

        if (adapterHelper.isEmpty()) return

        val model = adapterHelper.adapter.getItem(adapterPosition) as LessonContentModel
        // Refresh is keyed by model.id, not vid, and changes nothing in the local list.
        VideoSameIndustryModel.instance.flushIndustryVideoById(context,model.id,{
            ToastUtils2.show("视频刷新成功")
        },{
            ToastUtils2.show(it)
        })
    }

    private fun showDeleteConfirmDialog(onConfirm: () -> Unit) {
        val dialog = DialogBuilder(context)
        // Same base layout as the other prompts; only the confirm button carries the delete
        // action.
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "确认删除这条视频吗？")
            .setText(R.id.dialog_base_confirm, "确认删除")
            .selectCancelButton()
            .setText(R.id.dialog_base_cancel, "取消")
            .selectConfirmButton()
            .setOnClickListener(R.id.dialog_base_confirm, DeleteConfirmClickListener(dialog, onConfirm))
            .setOnClickListener(R.id.dialog_base_cancel, DeleteCancelClickListener(dialog))
            .setOnClickListener(R.id.dialog_base_close, DeleteCloseClickListener(dialog))
            .show()
    }

    /**
     * 删除确认按钮点击监听器
     * @property dialog 对话框构建器
     * @property onConfirm 确认回调
     */
    private class DeleteConfirmClickListener(
        private val dialog: DialogBuilder,
        private val onConfirm: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Closes first, then starts the delete, so the dialog is already gone when the result
            // toast appears.
            dialog.dismiss()
            onConfirm.invoke()
        }
    }

    /**
     * 删除取消按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class DeleteCancelClickListener(
        private val dialog: DialogBuilder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Cancel and close both only dismiss, and no delete is started.
            dialog.dismiss()
        }
    }

    /**
     * 删除关闭按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class DeleteCloseClickListener(
        private val dialog: DialogBuilder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
