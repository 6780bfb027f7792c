/*
 * Adapts a grade video list result to a count-and-list callback by counting its videoList and
 * forwarding that same list.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.VideoListDataByGradeData

/**
 * A null videoList is passed on as null with a count of 0.
 */
class StageCourseTypeListCallback(
    private val loadDataSuccess: (Int, List<TechStageCourseVideoModel>?) -> Unit
) : (VideoListDataByGradeData) -> Unit {
    override fun invoke(it: VideoListDataByGradeData) {
        loadDataSuccess.invoke(it.videoList?.size ?: 0, it.videoList)
    }
}
