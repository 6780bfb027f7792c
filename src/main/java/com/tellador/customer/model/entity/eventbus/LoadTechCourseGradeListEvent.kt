/*
 * Declares a class that holds a single mutable integer source value.
 */
package com.tellador.customer.model.entity.eventbus

class LoadTechCourseGradeListEvent(
    //触发刷新的来源，默认 -1
    var source: Int = -1
)
