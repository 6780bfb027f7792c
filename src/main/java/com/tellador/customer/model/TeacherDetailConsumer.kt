/*
 * Lets a Kotlin lambda stand in where an androidx Consumer of TeacherDetailResultData is expected.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TeacherDetailResultData

internal class TeacherDetailConsumer(
    private val callback: (TeacherDetailResultData) -> Unit
) : Consumer<TeacherDetailResultData> {
    /**
     * Passes the received object straight to the callback.
     */
    override fun accept(t: TeacherDetailResultData) {
        callback(t)
    }
}
