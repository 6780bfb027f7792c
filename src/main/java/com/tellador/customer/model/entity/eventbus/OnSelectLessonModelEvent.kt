package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * 选中课程的event
 */
class OnSelectLessonModelEvent(val lessonContentModel: LessonContentModel?)
