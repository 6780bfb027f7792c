/*
 * Pairs a name with content strings; stage starts at -1 until set.
 */
package com.tellador.customer.model.entity.res

/**
 * 课程详情信息
 */
class TechCourseContentDataResult(
    var content: List<String>,
    var name: String,
) {
    var stage: Int = -1
}
