/*
 * Adapts a Kotlin lambda to the AndroidX Consumer interface for teacher course data, handing every
 * accepted value to the lambda unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData

internal class TeacherCoursesConsumer<T>(private val lambda: (VideoTeacherCoursesData) -> Unit) :
    Consumer<VideoTeacherCoursesData> {
    override fun accept(t: VideoTeacherCoursesData) {
        lambda(t)
    }
}
