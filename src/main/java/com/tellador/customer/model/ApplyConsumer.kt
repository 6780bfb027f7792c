/*
 * Adapts a Kotlin lambda to the AndroidX Consumer interface, passing each received VideoActIsApply
 * straight to callback.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoActIsApply

class ApplyConsumer<T>(private val callback: (VideoActIsApply) -> Unit) : Consumer<VideoActIsApply> {

    override fun accept(apply: VideoActIsApply) {
        callback(apply)
    }
}
