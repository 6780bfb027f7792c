/*
 * Adapts a lambda over TeacherInfoResult lists to an AndroidX Consumer, and accept forwards each
 * list unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TeacherInfoResult

private class TeacherInfoListConsumer(val callback:(List<TeacherInfoResult>)->Unit) :
        Consumer<List<TeacherInfoResult>> {
    override fun accept(t: List<TeacherInfoResult>) = callback(t)
}
