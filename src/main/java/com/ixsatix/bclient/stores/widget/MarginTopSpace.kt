/*
 * Reserves a vertical gap above itself by setting its own top margin from the on-screen position
 * of one ancestor-level view and the height of another, both given as ids in XML. Views are looked
 * up lazily by walking up the parent chain, because they may not be attached yet when this view is
 * built. init, attach, inflate finish, window focus, refresh() and layout-change callbacks all
 * lead to makeOtherLayout, which recomputes the margin or defers until the views are found and
 * measured. The lookup counter is shared by every path and is reset on detach.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.res.StyleableAttrs
import app.ui.res.ViewIds
import com.blankj.utilcode.util.ScreenUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.util.LayoutChangeListener

class MarginTopSpace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The target's screen Y sets where the free space starts, and the align view's measured height
     * is the block being centred in that space. Each is resolved once and then kept until detach.
     */
    private var targetClickView: View? = null
    private var alignView: View? = null

    /**
     * Counts every call to findTargetViews, whether or not it succeeds; once it passes 20, lookups
     * stop until the next detach.
     */
    private var retryCount = 0

    /**
     * -99 means "no id configured", and findTargetViews skips a view whose id equals it.
     */
    private var targetClickViewId = -99
    private var aliViewId = -99
    private val location = IntArray(2)
    /**
     * Extra pixels removed from the free space before halving, read from the extHeight attribute
     * (default 0).
     */
    private var extHeight = 0f

    private fun findTargetViews() {
        // Stop looking up the target views after too many attempts
        if (retryCount > 20) {
            // Giving up also turns off clickability on this view.
            isClickable = false
            return
        }
        if (targetClickViewId != -99 && targetClickView == null) {
            targetClickView = findAncestorView(targetClickViewId)
        }
        if (aliViewId != -99 && alignView == null) {
            alignView = findAncestorView(aliViewId)
        }
        retryCount++
    }

    init {
        attrs?.let { _attrs ->
            context.obtainStyledAttributes(
                _attrs, StyleableAttrs.MarginTopSpace
            ).run {
                targetClickViewId = getResourceId(
                    StyleableAttrs.MarginTopSpace_targetClickViewId, -1
                )
                aliViewId = getResourceId(
                    StyleableAttrs.MarginTopSpace_aliViewId, -1,
                )
                extHeight = getDimension(
                    StyleableAttrs.MarginTopSpace_extHeight,
                    extHeight,
                )
                recycle()
            }
        }
        // During construction the view usually has no parent yet, so these lookups can return
        // null; attach and the later callbacks retry them.
        if (targetClickViewId != -99 || aliViewId != -99) {
            findTargetViews()
        }
        // Outside the layout editor a visible instance is switched to INVISIBLE, so it keeps its
        // layout space but shows nothing.
        if (!isInEditMode && visibility == VISIBLE) {
            visibility = INVISIBLE
        }
        // This listener is added only if the align view is reachable at construction time;
        // waitForLayout adds its own listener later when it is needed.
        findAncestorView(aliViewId)?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            makeOtherLayout()
        }
        makeOtherLayout()
    }


    /**
     * Walks up from the direct parent and calls findViewById on each ViewGroup, so the nearest
     * ancestor whose subtree holds the id wins. A non-ViewGroup top of the chain is matched only
     * by its own id, and null means nothing matched.
     */
    private fun findAncestorView(id: Int): View? {
        var parent = this.parent
        while (parent is ViewGroup) {
            val view = parent.findViewById<View>(id)
            if (view != null) {
                return view
            }
            parent = parent.getParent()
        }
        if (parent is View) {
            if (parent.id == id) {
                return parent
            }
        }
        return null
    }

    /**
     * AT_MOST caps the desired size (desired 0, max 300 gives 0), EXACTLY returns the spec size,
     * and UNSPECIFIED keeps the desired size.
     */
    private fun resolveDesiredSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        return when (specMode) {
            MeasureSpec.AT_MOST -> desiredSize.coerceAtMost(specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findTargetViews()
        makeOtherLayout()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the target view and the counter are cleared; alignView stays cached across
        // re-attach.
        targetClickView = null
        retryCount = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        makeOtherLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveDesiredSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveDesiredSize(
                suggestedMinimumHeight, heightMeasureSpec
            )
        )
    }


    // Top margin is half of the space left between the target view's top and the screen bottom
    private fun makeOtherLayout() {
        // Free space runs from the target's top to the screen bottom, minus the larger of the
        // align height and this view's own height, minus extHeight. For example, screen 2000 and
        // target y 800 give 1200; align 300 against own 100 leaves 900; extHeight 100 leaves 800;
        // the margin is 400.
        findTargetViews()
        if (targetClickView == null || alignView == null) {
            // If either view is still missing, only the lookup is retried on the next frame; the
            // margin is not recomputed until another callback calls this method.
            post {
                findTargetViews()
            }
            return
        }

        targetClickView!!.getLocationOnScreen(location)
        val y = location[1]
        val height = if (isInEditMode) 1920 - y else ScreenUtils.getScreenHeight() - y
        val alignViewHeight = alignView?.measuredHeight ?: 0
        // An align view with no measured height yet means it has not been laid out, so the work is
        // deferred to its next layout pass.
        if (alignViewHeight <= 0 && !isInEditMode) {
            waitForLayout(alignView)
            return
        }
        val real = if (isInEditMode && alignViewHeight <= 0) 60 else alignViewHeight
        var topMargin = height - maxOf(real, this.measuredHeight)
        topMargin -= extHeight.toInt()
        topMargin /= 2
        println("xxxx makeOtherLayout height = ${height} alignViewHeight = ${real} ${maxOf(real, this.measuredHeight)} extHeight = ${extHeight}")
        // A result of zero or below clears the margin to 0 instead of leaving an older value in
        // place.
        if (topMargin > 0) {
            ViewUtils.setTopMargin(this, topMargin)
        } else {
            ViewUtils.setTopMargin(this, 0)
        }
    }

    private fun waitForLayout(view: View?) {
        if (view == null) return
        // The listener is stored in a view tag so that repeated waits reuse one listener instead
        // of stacking new ones; each time it fires, it posts a fresh margin calculation.
        val savedListener = view.getTag(ViewIds.layoutChangeListener) as? LayoutChangeListener
        if (savedListener == null) {
            val layoutChangeListener = LayoutChangeListener {
                view.post {
                    makeOtherLayout()
                }
            }
            view.addOnLayoutChangeListener(layoutChangeListener)
            view.setTag(ViewIds.layoutChangeListener, layoutChangeListener)
        } else {
            // Removing before re-adding keeps the same listener registered exactly once.
            SafeUtils.runSafely {
                view.removeOnLayoutChangeListener(savedListener)
                view.addOnLayoutChangeListener(savedListener)
            }
        }

    }

    fun refresh() {
        makeOtherLayout()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining focus triggers a recompute, because screen positions can change while the
        // window is covered.
        if (hasWindowFocus) {
            makeOtherLayout()
        }
    }
}
