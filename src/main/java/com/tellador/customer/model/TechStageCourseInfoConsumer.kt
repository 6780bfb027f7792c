/*
 * Wraps a lambda as an AndroidX Consumer of TechStageCourseInfoResult, so every accepted result
 * goes straight to the lambda without changes.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult

private class TechStageCourseInfoConsumer(val callback:(TechStageCourseInfoResult)->Unit) :
        Consumer<TechStageCourseInfoResult> {
    override fun accept(t: TechStageCourseInfoResult) = callback(t)
}
