package com.tellador.customer.model.entity.res

/**
 * A video of the user's play records; screens read it as the LessonContentModel it is.
 */
class RecordLessonContentModel : LessonContentModel()
