/*
 * Stores the comment scroll view's measured height in the shared savedHeight, which
 * CommentToggleListener scales when animating the list open. It should run after layout, because a
 * view not yet measured reports 0.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import kotlin.jvm.internal.Ref

internal class MeasureNestedScrollRunnable(
    private val savedHeight: Ref.IntRef,
    private val binding: FloatingCommentListLayoutBinding
) : Runnable {
    override fun run() {
        val scrollView = binding.nestedScrollView
        savedHeight.element = scrollView.measuredHeight
    }
}
