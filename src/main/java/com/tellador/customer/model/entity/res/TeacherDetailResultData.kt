/*
 * Bundles a teacher detail record with a nullable list of lesson content models.
 */
package com.tellador.customer.model.entity.res

class TeacherDetailResultData {
    var teacherDetail: TeacherDetailInfoResult? = null
    var videoList: List<LessonContentModel>? = null
}
