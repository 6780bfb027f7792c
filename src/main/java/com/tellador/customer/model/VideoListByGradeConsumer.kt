/*
 * Forwards grade video lists to a callback after stamping source as the course type on videos that
 * lack one.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoListDataByGradeData

private class VideoListByGradeConsumer(val source:Int,val callback:(VideoListDataByGradeData)->Unit) :
        Consumer<VideoListDataByGradeData> {
    override fun accept(t: VideoListDataByGradeData) {
        if(t.videoList != null){
            val videoList = t.videoList ?: emptyList()
            videoList.forEach {
                // Zero or a negative value means unset, so with source 3 an id of 0 becomes 3 and
                // an id of 5 stays.
                if (it.courseTypeId <= 0){
                    it.courseTypeId = source
                }
            }
            t.videoList = videoList
        }
        callback(t)
    }
}
