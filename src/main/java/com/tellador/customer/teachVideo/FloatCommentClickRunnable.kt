/*
 * Runnable that programmatically clicks the floating comment panel's commentCountTv, triggering
 * whatever listener it has.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.databinding.FloatingCommentListLayoutBinding

internal class FloatCommentClickRunnable(private val binding: FloatingCommentListLayoutBinding) :
    Runnable {
    override fun run() {
        binding.commentCountTv.performClick()
    }
}
