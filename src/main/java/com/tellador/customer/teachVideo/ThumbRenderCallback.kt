/*
 * Consumer singleton that writes each accepted value into VideoModuleIniter.cornerRadius; the
 * private constructor keeps the companion instance as the only one.
 */
package com.tellador.customer.teachVideo

import androidx.core.util.Consumer
import com.example.videoplaymodule.VideoModuleIniter

class ThumbRenderCallback private constructor() : Consumer<Int> {
    override fun accept(t: Int) {
        renderCornerRadius(t)
    }

    fun renderCornerRadius(it: Int) {
        VideoModuleIniter.cornerRadius = it
    }

    companion object {
        val instance: ThumbRenderCallback = ThumbRenderCallback()
    }
}
