/*
 * Adapts a lambda to an androidx Consumer, handing each accepted list of
 * TechCourseContentDataResult to it as is, empty lists included.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TechCourseContentDataResult

class CourseContentListConsumer(private val block: (t: List<TechCourseContentDataResult>) -> Unit) :
    Consumer<List<TechCourseContentDataResult>> {
    override fun accept(t: List<TechCourseContentDataResult>) {
        block(t)
    }
}
