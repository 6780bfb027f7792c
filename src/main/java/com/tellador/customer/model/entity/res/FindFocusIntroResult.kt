/*
 * Holds one course introduction: teacher, course and certificate texts, counters, and its lesson
 * list as LessonContentModel items, all constructor-set and mutable.
 */
package com.tellador.customer.model.entity.res

class FindFocusIntroResult(
    var avatarUrl: String,
    var certificateIntro: String,
    var count: Int,
    var courseIntro: String,
    var courseType: String,
    var img: String,
    var introduce: String,
    var list: List<LessonContentModel>,
    var name: String,
    var outId: Int,
    var praise: Int,
    var stage: String,
    var teacherIntro: String,
    var techName: String,
    var title: String
)
