/*
 * The cause is ignored, so normal completion, cancellation and failure all clear the fragment's
 * dataContinuation alike.
 */
package com.tellador.customer.teachVideo.chat

/**
 * 任务结束时触发；将 continuation 重置为 null。
 */
internal class ProcessUserInfoError(
    val fragment: SmContactFragment
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        fragment.dataContinuation = null
    }
}
