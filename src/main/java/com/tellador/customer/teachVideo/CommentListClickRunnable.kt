/*
 * Runnable that fires the click listener of commentCountTv in the given floating comment binding.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.databinding.FloatingCommentListLayoutBinding

internal class CommentListClickRunnable(private val binding: FloatingCommentListLayoutBinding) :
    Runnable {
    override fun run() {
        binding.commentCountTv.performClick()
    }
}
