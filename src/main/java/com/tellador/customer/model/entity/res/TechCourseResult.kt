package com.tellador.customer.model.entity.res

/**
 * <p> 技术老师课程的原始数据
 */
class TechCourseResult(
    var dictValue: Int,
    var id: Int,
    var stage: Int? = 0,
    var name: String,
    var status: Int
)
