/*
 * Lets a lambda taking VideoStageWithSourceResult act as an AndroidX Consumer, and accept passes
 * each result to it without changes.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult

private class VideoStageWithSourceConsumer(val callback:(VideoStageWithSourceResult)->Unit) :
        Consumer<VideoStageWithSourceResult> {
    override fun accept(t: VideoStageWithSourceResult) = callback(t)
}
