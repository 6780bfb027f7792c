/*
 * Snaps the list so its first item sits exactly at the top edge, with zero offset.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToTopRunnable(private val manager: LinearLayoutManager) : Runnable {
    override fun run() {
        manager.scrollToPositionWithOffset(0, 0)
    }
}
