/*
 * Adapts a lambda to an androidx Consumer, handing each accepted list of TechCourseTypeDataResult
 * to it as is, empty lists included.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult

class CourseTypeListConsumer(private val block: (t: List<TechCourseTypeDataResult>) -> Unit) :
    Consumer<List<TechCourseTypeDataResult>> {
    override fun accept(t: List<TechCourseTypeDataResult>) {
        block(t)
    }
}
