/*
 * Opens the comment list dialog for a lesson item. While the video is still a local upload, it
 * shows a toast instead. Otherwise it pauses the holder's player and then shows the dialog.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.adapter.base.ViewHolder

private class CommentListAction(
    private val dialog: VideoCommentListDisplayDialog,
    private val helper: LessonListPlayAdapterHelper,
    private val holder: ViewHolder,
    private val partyUpdate: Boolean,
    private val model: LessonContentModel,
    private val itemView: View,
    private val pos: Int
) : Function0<Unit> {
    override fun invoke() {
        // Local content has not finished uploading, so it has no comments to show yet.
        if (model.isLocalVideoContent) {
            ToastUtil.show("请等待视频上传完毕")
            return
        }
        // Nothing happens when the helper has no activity.
        helper.getActivity()?.supportFragmentManager?.let {
            helper.pausePlayerForHolder(holder)
            // Skip showing the dialog when it is already added, so the same fragment is not shown
            // twice.
            if (!dialog.isAdded)
                dialog.show(it, "videoCommentList")
        }
    }
}
