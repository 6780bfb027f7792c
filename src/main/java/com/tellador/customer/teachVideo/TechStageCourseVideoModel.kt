/*
 * Aliases LessonContentModel under the names the stage and teacher callbacks use; no new type is
 * created.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel

/** The videos of a course stage and of a teacher's courses are lessons as the lists hold them. */
typealias TechStageCourseVideoModel = LessonContentModel

typealias TeacherCourseVideoModel = LessonContentModel
