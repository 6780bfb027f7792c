/*
 * Adapts a teacher courses result to a count-and-list callback by counting its videoList and
 * forwarding that list unchanged.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.VideoTeacherCoursesData

/**
 * A null videoList is forwarded as null with a count of 0.
 */
class UserVideoListCallback(
    private val loadDataSuccess: (Int, List<TeacherCourseVideoModel>?) -> Unit
) : (VideoTeacherCoursesData) -> Unit {
    override fun invoke(it: VideoTeacherCoursesData) {
        loadDataSuccess.invoke(it.videoList?.size ?: 0, it.videoList)
    }
}
