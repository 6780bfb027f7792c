/*
 * Deletes or edits published lesson videos shown in the list that LessonListPlayAdapterHelper
 * manages. The constructor registers an activity-result launcher on the given activity, so the
 * helper has to be created before that activity is STARTED. Deletion runs a confirm dialog, then
 * VideoModel.commonDeleteVideo. On success it removes the item, deletes the uploaded file by its
 * path, may resume playback and broadcasts OnVideoDeleteEvent. Editing opens an editor chosen by
 * the lesson's source and calls resultCallback only when that editor returns RESULT_OK.
 */
package com.tellador.customer.teachVideo.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import com.tellador.customer.R
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.upload.CustomLessonUploadEditActivity
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadEditActivity
import com.tellador.customer.teachVideo.upload.LifeVideoEditActivity
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.ObjectEventBus

/**
 * 编辑已经发布到线上的课程
 */
class OnlineVideoEditHelper(ctx: AppCompatActivity,private val lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) {
    private var context: Context = ctx
    /**
     * Set by the owner; when it is null, a successful edit result is ignored.
     */
    var resultCallback: (() -> Unit)? = null
    private var editLauncher: ActivityResultLauncher<Intent> = ctx.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode== Activity.RESULT_OK) {
            resultCallback?.invoke()
        }
    }

    /**
     * 显示删除弹窗
     */
    private fun showDeleteConfirmDialog(callback: () -> Unit) {
        // The dialog is captured by each click listener, so confirm, cancel and close all dismiss
        // it, and only confirm runs the callback.
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "确认删除这条视频吗？")
            .setText(R.id.dialog_base_confirm, "确认删除")
            .showConfirmButton()
            .setText(R.id.dialog_base_cancel, "取消")
            .showCancelButton()
            .setOnClickListener(R.id.dialog_base_confirm, {
                dialog.dismiss()
                callback()
            })
            .setOnClickListener(R.id.dialog_base_cancel, {
                dialog.dismiss()
            }).setOnClickListener(R.id.dialog_base_close, {
                dialog.dismiss()
            }).show()
    }

    /**
     * 删除内容
     */
    fun onContentDelete(holder: ViewHolder?) {
        if (holder == null) {
            return
        }
        // -1 is RecyclerView's NO_POSITION, returned when the holder is not bound to a current
        // adapter position.
        val position = holder.bindingAdapterPosition
        if (position == -1) {
            return
        }
        if (lessonListPlayAdapterHelper.isEmpty()) {
            return
        }
        // The model is read before the dialog opens, so the delete targets the item that was
        // tapped. The cast assumes every item is a LessonContentModel.
        val lessonModel =
            lessonListPlayAdapterHelper.getAdapter()
                .getItem(position) as LessonContentModel
        showDeleteConfirmDialog {
            // The first lambda runs on success. The second receives a message that is shown as a
            // toast.
            VideoModel.commonDeleteVideo(context,
                lessonModel.vid,{
                // The URL is taken from the captured model; a null URL becomes an empty string and
                // skips the file delete below.
                val fullUrl = lessonModel.url ?: ""
                val differ = lessonListPlayAdapterHelper.getAdapter().getListDiffer()
                if (differ != null) {
                    val listener:AsyncListDiffer.ListListener<LessonContentModel> = object : AsyncListDiffer.ListListener<LessonContentModel> {
                        override fun onCurrentListChanged(
                            previousList: MutableList<LessonContentModel>,
                            currentList: MutableList<LessonContentModel>
                        ) {
                            differ.removeListListener(
                                this
                            )
                        }
                    }
                    differ.addListListener(listener)
                }
                lessonListPlayAdapterHelper.removeItem(lessonModel)

                ToastUtil.show("删除成功")

                if (fullUrl.isNotEmpty()) {
                    // For a URL whose path is /videos/a.mp4, pathSegments gives [videos, a.mp4],
                    // which is joined to "videos/a.mp4". The scheme, host, query and leading slash
                    // are dropped.
                    val fileUri = Uri.parse(fullUrl)
                    ObsResumableUploader.deleteOssUploadFile(fileUri.pathSegments.joinToString("/"))
                }
                // The check runs only if the deleted item was the playing one and items remain.
                // After removal, the same position holds the item that followed it, and the 200 ms
                // delay lets the removal reach the adapter first.
                if (lessonListPlayAdapterHelper.getListPlayHelper().getCurrentPlayPosition() == position
                    && lessonListPlayAdapterHelper.getItemCount() > 0
                ) {
                    RxUtils.scheduleDelayed(200) {
                        lessonListPlayAdapterHelper.scrollToAndPlay(position)
                    }
                }
                // Carries both id and vid so listeners elsewhere can drop this video.
                ObjectEventBus.dispatch(
                    OnVideoDeleteEvent(lessonModel.id, lessonModel.vid)
                )
            },{
                ToastUtil.show(it)
            })
        }
    }

    /**
     * 编辑课程
     */
    fun editContent(holder: ViewHolder?) {
        if (holder == null) {
            return
        }
        val position = holder.bindingAdapterPosition
        if (position == -1) {
            return
        }

        if (lessonListPlayAdapterHelper.isEmpty()) {
            return
        }
        val lessonModel =
            lessonListPlayAdapterHelper.getAdapter()
                .getItem(position) as LessonContentModel
        // Assumes the row's context is an AppCompatActivity; any other context throws here.
        val activity = holder.itemView.context as AppCompatActivity
        val intent:Intent
        // Source 4 opens CustomLessonUploadEditActivity, 5 opens
        // DamagedGoodsVideoUploadEditActivity, 2 opens LifeVideoEditActivity, and any other value
        // opens TechVideoEditActivity. Every branch passes the same title and the lesson model.
        if(lessonModel.source== 4){
            val bundle = bundleOf("title" to "编辑课程", "currentLessonModel" to lessonModel)
            intent = Intent(activity, CustomLessonUploadEditActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            // With CLEAR_TOP plus SINGLE_TOP, an editor already in the task is brought forward:
            // activities above it are cleared and it receives the intent instead of a new instance
            // starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }else if(lessonModel.source== 5){
            val bundle = bundleOf("title" to "编辑课程", "currentLessonModel" to lessonModel)
            intent = Intent(activity, DamagedGoodsVideoUploadEditActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }else if(lessonModel.source== 2){
            val bundle = bundleOf("title" to "编辑课程", "currentLessonModel" to lessonModel)
            intent = Intent(activity, LifeVideoEditActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }else{
            val bundle = bundleOf("title" to "编辑课程", "currentLessonModel" to lessonModel)
            intent = Intent(activity, TechVideoEditActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Launching through editLauncher routes the editor's result to resultCallback when the
        // result is RESULT_OK.
        editLauncher.launch(intent)
    }
}
