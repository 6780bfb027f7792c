/*
 * Holds an optional, mutable lesson model that defaults to null.
 */
package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LessonContentModel

class ShowLessonDetailEvent(var lessonContentModel: LessonContentModel? = null)
