/*
 * Pairs a stage name with an optional list of LessonContentModel entries.
 */
package com.tellador.customer.model.entity.res

/**
 * <p> 技术老师阶段课程
 */
class TechStageCourseInfoResult {
    var name: String? = ""
    var content: List<LessonContentModel> ?= null
}
