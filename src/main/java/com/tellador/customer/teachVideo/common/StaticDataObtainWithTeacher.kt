/*
 * Holds one process-wide copy of the teacher course types, filled by VideoModel's dictionary
 * request. Screens register a callback, call prepare, and then read the list or map a label to its
 * numeric id.
 */
package com.tellador.customer.teachVideo.common

import android.content.Context
import android.text.TextUtils
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType

/**
 * The famous teachers' course types (dictionary source 0), as [StaticDataObtain] keeps those of
 * the course videos: loaded once by [prepare], then read from memory; callbacks run after each
 * load, in the order they were added.
 */
object StaticDataObtainWithTeacher {
    private const val TEACHER_SOURCE = 0
    private val courseTypes = ArrayList<CourseType>()
    private val callbacks = ArrayList<() -> Unit>()

    fun prepare(ctx: Context) {
        VideoModel.getDictDataBySource(ctx, TEACHER_SOURCE) {
            // Clearing first makes a second prepare replace the list rather than append to it; a
            // null courseType leaves the list empty.
            courseTypes.clear()
            it.courseType?.let { list -> courseTypes.addAll(list) }
            // Iterates over a copy, so a callback may remove itself or add another during the loop
            // without a concurrent modification error.
            ArrayList(callbacks).forEach { callback -> callback() }
        }
    }

    /**
     * Returns the live list, so its contents change with each later load.
     */
    fun getCourseTypeList(): List<CourseType> = courseTypes

    fun addCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: () -> Unit) {
        callbacks.remove(callback)
    }

    /** The numeric value of the course type with that label, or -1 when there is none. */
    fun getCourseTypeId(courseType: String): Int {
        val value = courseTypes.firstOrNull { it.dictLabel == courseType }?.dictValue ?: ""
        // A value of "12" gives 12; no matching label, or a value with a non-digit such as "1a",
        // gives -1.
        return if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) value.toInt() else -1
    }
}
