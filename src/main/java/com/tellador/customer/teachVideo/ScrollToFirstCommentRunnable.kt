/*
 * Runnable that scrolls the list to position 0 with zero offset from the start.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToFirstCommentRunnable(private val manager: LinearLayoutManager) : Runnable {
    override fun run() {
        (manager.scrollToPositionWithOffset(0, 0))

    }
}
