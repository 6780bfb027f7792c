/*
 * Lets a Kotlin lambda act as an androidx Consumer; accept forwards each detail result to it
 * unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult

class VideoDetailListener(private val callback: (IndustryVideoDetailResult) -> Unit) :
    Consumer<IndustryVideoDetailResult> {
    override fun accept(t: IndustryVideoDetailResult) {
        callback.invoke(t)
    }
}
