/*
 * Animates the floating comment list open or closed over 350 ms on click. The direction comes from
 * the scroll view's alpha: zero or less means closed, so the click expands it. The shared
 * canToggle flag blocks new toggles while an animation runs. savedHeight, shared with
 * MeasureNestedScrollRunnable, holds the list's full height, which each frame scales by the same
 * 0-to-1 fraction as the alpha.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import kotlin.jvm.internal.Ref

internal class CommentToggleListener(
    private val fragment: VideoFullFullPageFragmentNewStyle,
    private val canToggle: Ref.BooleanRef,
    private val binding: FloatingCommentListLayoutBinding,
    private val savedHeight: Ref.IntRef,
    private val rootParams: ConstraintLayout.LayoutParams?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val floatingCommentView =
            fragment.floatingCommentView ?: return
        if (!canToggle.element) {
            return
        }
        val nestedScrollView = binding.nestedScrollView
        val root = binding.floatingCommentListRoot

        val before = nestedScrollView.alpha
        // Alpha doubles as the open state; for example, alpha 1 means open, so this click
        // collapses.
        val willExpand = before <= 0
        val animator = ObjectAnimator.ofFloat(0f, 1f).setDuration(350)
        if (!willExpand) { //准备关闭
            //保存评论列表最大高度
            val height = nestedScrollView.measuredHeight
            // The last known height is kept when collapsing, because a zero measurement would make
            // the next expansion grow by nothing.
            if (height > 0) {
                savedHeight.element = height
            }
            //先关闭评论列表
            fragment.collapseCommentList(binding)
        }
        //减去评论列表后的实际高度
        val layoutCommonHeight = binding.bottomInfoLayout.measuredHeight

        //解除顶部约束，以便在动画中动态调整高度
        val rootLayoutParams = root.layoutParams
        // Setting both top constraints to -1 (unset) lets the explicit height set each frame
        // decide the root's size.
        if (rootLayoutParams is ConstraintLayout.LayoutParams) {
            rootLayoutParams.topToBottom = -1
            rootLayoutParams.topToTop = -1
            root.layoutParams = rootLayoutParams
        }
        //初始可能为0
        val basicHeight = root.paddingTop + root.paddingBottom + layoutCommonHeight
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // Expanding scales alpha, percent height and root height up; for example, basicHeight
            // 200 with savedHeight 600 at value 0.5 gives a root height of 500.
            if (willExpand) { //打开
                binding.nestedScrollView.alpha = value
                rootParams?.apply {
                    this.matchConstraintPercentHeight = value
                }
                root.layoutParams.also { params ->
                    params.height = basicHeight + (savedHeight.element * value).toInt()
                    root.layoutParams = params
                }
            } else {
                // Collapsing uses the same formula with 1 - value, so the root ends back at
                // basicHeight.
                binding.nestedScrollView.alpha = 1 - value
                rootParams?.apply {
                    this.matchConstraintPercentHeight = 1 - value
                }
                root.layoutParams.also { params ->
                    params.height = basicHeight + (savedHeight.element * (1 - value)).toInt()
                    root.layoutParams = params
                }
            }
            rootParams?.also { params ->
                binding.nestedScrollView.layoutParams = params
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Toggling stays locked for the animation and the starting alpha is pinned.
                binding.nestedScrollView.alpha = if (willExpand) 0f else 1f
                canToggle.element = false
            }

            override fun onAnimationEnd(animation: Animator) {
                //关闭了再设置不可见
                nestedScrollView.alpha = if (willExpand) 1f else 0f
                canToggle.element = true
            }

            // Toggling is re-enabled on cancel as well, so the list is never left locked.
            override fun onAnimationCancel(animation: Animator) {
                canToggle.element = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }


}
