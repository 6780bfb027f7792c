/*
 * Carries a comment count for the video identified by both id and vid, and applies it to a list
 * adapter. update finds the first data item whose id and vid both match, writes the count into it
 * and refreshes only that row with a payload. Call setId first, because both ids have private
 * setters and otherwise stay 0.
 */
package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper

/**
 * 视频评论数量改变时就会发这个Event
 */
class VideoCommentCountChangeEvent {
    var videoId: Int = 0
        private set
    var videoVid: Int = 0
        private set
    var videoSource: Int = 0
    var commentCount: Int = 0
    fun setId(videoId: Int, videoVid: Int) {
        this.videoId = videoId
        this.videoVid = videoVid
    }

    /**
     * 根据event 内容更新列表
     */
    fun update(lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) {
        lessonListPlayAdapterHelper.apply {
            val currentAdapter = adapter
            val dataList = currentAdapter.getDataList()
            // A null or empty list leaves the adapter untouched.
            if (dataList == null || dataList.isEmpty()) {
                return
            }
            val eventInId = this@VideoCommentCountChangeEvent.videoId
            val eventInVid = this@VideoCommentCountChangeEvent.videoVid
            var updateIndex = -1
            for (i in dataList.indices) {
                val lessonContentModel = dataList[i]
                if (lessonContentModel.id == eventInId && lessonContentModel.vid == eventInVid) {
                    updateIndex = i
                    break
                }
            }
            // No item matched both ids, so nothing is written or refreshed.
            if (updateIndex == -1) {
                return
            }
            val saveModel = dataList[updateIndex]
            if (saveModel.count == commentCount) {
                return
            }
            saveModel.commentCount = commentCount
            //通知更该评论数的Item
            currentAdapter.notifyItemChanged(updateIndex, 111)
        }
    }
}
