/*
 * Named course category, its numeric key read from JSON id, with TechCourseResult entries.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

/**
 * <p> 技术老师课程的原始数据
 */
class TechCourseTypeDataResult {
    @SerializedName("id")
    var ditValue = 0
    var name = ""
    var content:List<TechCourseResult>?=null
}
