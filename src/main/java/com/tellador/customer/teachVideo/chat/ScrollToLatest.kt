/*
 * Suspends rather than blocking the thread, so it must be called from a coroutine.
 */
package com.tellador.customer.teachVideo.chat

import kotlinx.coroutines.delay

/**
 * 等待 150ms 后将消息列表滚动到最后一条
 */
internal suspend fun scrollToLatest(fragment: SmConversationFragment) {
    delay(150)
    fragment.recyclerView?.scrollToPosition(fragment.messageListAdapter!!.itemCount - 1)
}
