/*
 * Lets a row slide left to uncover an action view behind it. Two child ids from the layout
 * attributes pick the content view and the reveal view, and after inflation the reveal view is
 * pushed right by its own measured width (revealDistance). onInterceptTouchEvent records the down
 * point and takes over the gesture once it is mostly horizontal. onTouchEvent then shifts both
 * views by each move's delta, keeping content between -revealDistance and 0 and the reveal between
 * 0 and revealDistance, and fades the reveal in as it goes. On release, settle animates to fully
 * open or back to closed and reports which through onContentSwipedUnit, while animateContentClosed
 * or a tap on the reveal closes it again.
 */
package com.tellador.customer.teachVideo.upload

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.tellador.customer.R
import kotlin.math.absoluteValue

class SwipeLeftLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resource ids of the two children, read from the styleable; unless both are non-zero,
     * onFinishInflate looks up neither view and the layout never swipes.
     */
    private var contentId: Int = 0
    private var actionId: Int = 0
    private var contentView: View? = null
        private set
    private var revealView: View? = null
    /**
     * Minimum horizontal travel before a move counts as a swipe; init replaces the 10 with the
     * system's scaled touch slop.
     */
    private var touchSlop = 10

    /**
     * Set once a move is judged horizontal, so later moves keep being intercepted even if they
     * turn vertical; cleared on down, up and cancel.
     */
    private var swiping = false
    /**
     * Down point recorded only in onInterceptTouchEvent; onTouchEvent compares the release x with
     * downX to choose the settle direction.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Previous x for the incremental moves applied in onTouchEvent.
     */
    private var lastX: Float = 0f
    /**
     * Receives the tapped reveal view before the row closes.
     */
    var swipeClickListener: ((View) -> Unit)? = null
    /**
     * True from a down delivered to onTouchEvent until the next up; a cancel leaves it set.
     */
    var touching: Boolean = false

    /**
     * Width of the reveal view, read after first layout; while it is still 0,
     * onInterceptTouchEvent never takes the gesture.
     */
    private var revealDistance = 0f

    /**
     * 当[contentView]被滑动关闭后触发此回调，自定义实现后要手动调用[animateContentClosed]
     */
    var onContentSwipedUnit: ((swipedToDeleteState: Boolean, layout: SwipeLeftLayout) -> Unit)? =
            null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val array =
                context.obtainStyledAttributes(attrs, R.styleable.SwipeLeftLayout, defStyleAttr, 0)
        // Index 0 and 1 follow the order of attributes in R.styleable.SwipeLeftLayout; 0 means
        // unset and disables swiping.
        contentId = array.getResourceId(0, 0)
        actionId = array.getResourceId(1, 0)
        array.recycle()
    }

    /**
     * Maps the reveal's offset to opacity, so offset revealDistance gives 0 and offset 0 gives 1.
     * With revealDistance 200 and translationX 50, both branches yield 0.75; the right-swipe
     * branch also clamps the result below at 0.
     */
    private fun updateRevealAlpha(isSwipeReveal: Boolean) {
        val reveal = revealView ?: return
        if (isSwipeReveal) {
            // 向左滑动，逐渐不透明
            reveal.alpha = (1f - reveal.translationX.absoluteValue / revealDistance).coerceAtMost(1f)
        } else {
            reveal.alpha = ((revealDistance - reveal.translationX) / revealDistance).coerceAtLeast(0f).let {
                if (it > 1) 1f else it
            }
        }
    }

    /**
     * Adds a move delta to translationX but clamps only on the side the finger moves toward:
     * leftward stops at -maxMoveDistance, rightward at +maxMoveDistance. Content uses
     * revealDistance going left and 0 going right, which keeps it within [-revealDistance, 0]; the
     * reveal uses 0 going left and revealDistance going right.
     */
    private fun moveView(view: View, moveDistance: Float, maxMoveDistance: Float) {
        if (moveDistance < 0) {
            // 向左滑动，加负数得到负数相加，直到不超过-maxMoveDistance
            view.translationX = (view.translationX + moveDistance).coerceAtLeast(-maxMoveDistance)
        } else if (moveDistance >= 0) {
            // 向右滑动，加正数得到正数相加，直到不超过maxMoveDistance
            view.translationX = (view.translationX + moveDistance).coerceAtMost(maxMoveDistance)
        }
    }

    private fun settle(toLeft: Boolean) {
        val content = contentView ?: return
        val reveal = revealView ?: return
        if (content.translationX <= 0) {
            // Opens only when the release lies left of the down point and the content has already
            // moved past the touch slop; anything else springs back.
            if (toLeft && content.translationX < -touchSlop) {
                // reveal显示，把content平滑的移动-revealDistance
                val tx = content.translationX
                // Distance still left to reach -revealDistance: with revealDistance 200 and tx
                // -80, the content animates by -120.
                val contentTranslationX = -(revealDistance + tx)
                val action = reveal.translationX
                val revealTranslationX = -revealDistance - action
                val alpha = reveal.alpha
                if (contentTranslationX != 0f) {
                    content.animate().translationXBy(contentTranslationX)
                            .setUpdateListener(object :
                                    ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                    // Eases the reveal from its current alpha up to 1 over the
                                    // animation.
                                    reveal.alpha = alpha + (1f - alpha) * valueAnimator.animatedFraction.coerceAtMost(1f)
                                    reveal.translationX = (revealTranslationX * valueAnimator.animatedFraction).coerceAtLeast(0f)
                                }
                            }).start()
                }
                // Fires immediately rather than when the animation ends; true means the row was
                // opened.
                onContentSwipedUnit?.invoke(true, this)
            } else {
                //把content平滑的移动到原位
                val tx = content.translationX
                // Returns content to 0 while the reveal slides from its offset to revealDistance
                // and fades from its alpha to 0.
                val contentTranslationX = 0f - tx
                val action = reveal.translationX
                val revealTranslationX = revealDistance - action
                val alpha = reveal.alpha
                if (contentTranslationX != 0f) {
                    content.animate().translationXBy(contentTranslationX)
                            .setUpdateListener(object :
                                    ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                    reveal.alpha = alpha * (1f - valueAnimator.animatedFraction)
                                    reveal.translationX =
                                            action + revealTranslationX * valueAnimator.animatedFraction
                                }
                            }).start()
                }
                onContentSwipedUnit?.invoke(false, this)
            }
        } else {
            //直接重置位置
            resetPositions()
            onContentSwipedUnit?.invoke(false, this)
        }
    }

    /**
     * revealView复原（隐藏）
     */
    fun animateContentClosed() {
        // Runs the same close animation as settle's spring-back but never invokes
        // onContentSwipedUnit, so calling it from that callback does not recurse.
        val content = contentView ?: return
        val reveal = revealView ?: return
        if (content.translationX < 0) {
            //把content平滑的移动到原位
            val tx = content.translationX
            val contentTranslationX = 0f - tx
            val action = reveal.translationX
            val revealTranslationX = revealDistance - action
            val alpha = reveal.alpha
            if (contentTranslationX != 0f) {
                content.animate().translationXBy(contentTranslationX)
                    .setUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            reveal.alpha = alpha * (1f - valueAnimator.animatedFraction)
                            reveal.translationX = action + revealTranslationX * valueAnimator.animatedFraction
                        }
                    }).start()
            }
        } else {
            //直接重置位置
            resetPositions()
        }
    }

    /**
     * Rest state: content at 0 and the reveal pushed right by its full width.
     */
    private fun resetPositions() {
        contentView?.translationX = 0f
        revealView?.translationX = revealDistance
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Without both ids no views are found, and every touch method falls through to plain
        // FrameLayout handling.
        if (contentId != 0 && actionId != 0) {
            contentView = findViewById(contentId)
            revealView = findViewById(actionId)
            revealView?.post {
                //getWidth()在onFinishInflate的时候返回0，所以要post
                revealView?.also {
                    // A tap on the reveal view reports it first, then closes the row.
                    it.setOnClickListener {
                        swipeClickListener?.invoke(it)
                        animateContentClosed()
                    }
                }
                revealDistance = revealView?.measuredWidth?.toFloat() ?: 0f
                revealView?.translationX = revealDistance
            }
            contentView?.translationX = 0f
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.onInterceptTouchEvent(ev)
        val contentView = contentView
        val revealView = revealView
        if (contentView != null && revealView != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    swiping = false
                    // lastX starts at the down point, and a move that triggers interception
                    // doesn't update it, so the first move onTouchEvent receives also covers the
                    // distance travelled before interception.
                    downX = ev.getX(0)
                    downY = ev.getY(0)
                    lastX = downX
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    swiping = false
                    // Gives interception back to ancestors, undoing the request made when the
                    // swipe began.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = ev.getX(0)
                    val y = ev.getY(0)
                    val dx = x - downX
                    val dy = y - downY
                    // Horizontal means at least touchSlop in x and no less movement in x than in
                    // y, so an exact diagonal still counts.
                    val isHorizontal =
                            dx.absoluteValue >= touchSlop && dx.absoluteValue >= dy.absoluteValue
                    // Returning true steals the rest of the gesture from the child, and blocking
                    // the parents keeps a scrolling container from taking it.
                    if (revealDistance > 0 && (isHorizontal || swiping)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        swiping = true
                        return true
                    }
                }

            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        val contentView = contentView ?: return super.onTouchEvent(event)
        val revealView = revealView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                lastX = event.getX(0)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Direction comes from comparing against the original down point, not the last
                // move.
                val toLeft = event.getX(0) < downX
                settle(toLeft)
            }
            MotionEvent.ACTION_UP -> {
                var tc = event.getX(0)
                val toLeft = tc < downX
                settle(toLeft)
                if (touching) {
                    touching = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                var tc = event.getX(0)
                // Delta since the previous event, so translations accumulate step by step, each
                // one clamped by moveView.
                val dx = tc - lastX
                if (dx >= 0) {
                    // 向右滑动
                    moveView(contentView, dx, 0f)
                    moveView(revealView, dx, revealDistance)
                    updateRevealAlpha(false)
                } else {
                    // 向左滑动
                    moveView(contentView, dx, revealDistance)
                    moveView(revealView, dx, 0f)
                    updateRevealAlpha(true)
                }
                lastX = tc
            }
        }
        return super.onTouchEvent(event)
    }
}
