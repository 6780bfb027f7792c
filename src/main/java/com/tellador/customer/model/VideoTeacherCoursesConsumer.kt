/*
 * Adapts a lambda to an androidx Consumer, passing each accepted VideoTeacherCoursesData to it
 * without change.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData

class VideoTeacherCoursesConsumer(private val block: (courseData: VideoTeacherCoursesData) -> Unit) :
    Consumer<VideoTeacherCoursesData> {
    override fun accept(t: VideoTeacherCoursesData) {
        block(t)
    }
}
