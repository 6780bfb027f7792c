/*
 * Returns a deferred action that calls release on the given VideoCommonFloatingOprHelper each time
 * it is invoked.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper

private fun releaseHelperAction(helper: VideoCommonFloatingOprHelper): () -> Unit = { helper.release() }
