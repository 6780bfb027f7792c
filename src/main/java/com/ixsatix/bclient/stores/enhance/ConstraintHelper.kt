/*
 * Rewires views inside a ConstraintLayout into one horizontal chain. createChain first clears each
 * view's start/end links and chain style through resetConstraints. It then links each view to its
 * neighbours by id, the first to the parent start and the last to the parent end, and gives every
 * view the chain style. resetConstraints leaves alone any view whose params are not
 * ConstraintLayout.LayoutParams.
 */
package com.ixsatix.bclient.stores.enhance

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

object ConstraintHelper {
    /**
     * Clears only horizontal links; top, bottom and vertical chain settings stay as they were.
     */
    fun resetConstraints(v: View): ConstraintLayout.LayoutParams? {
        return getConstraintParams(v)?.apply {
            startToEnd = ConstraintSet.UNSET
            startToStart = ConstraintSet.UNSET
            endToEnd = ConstraintSet.UNSET
            endToStart = ConstraintSet.UNSET
            horizontalChainStyle = ConstraintSet.UNSET
        }
    }

    /**
     * Null when the view has no params or they belong to another layout type.
     */
    fun getConstraintParams(v: View): ConstraintLayout.LayoutParams? {
        return v.layoutParams as? ConstraintLayout.LayoutParams
    }

    /**
     * Example with views A, B, C: A runs from the parent start to B's start, B from A's end to C's
     * start, and C from B's end to the parent end. A single view is tied to both parent edges.
     * Each view needs an id and ConstraintLayout.LayoutParams.
     */
    fun createChain(views: Array<View>, horizontalChainStyle: Int) {
        // Clearing first stops an earlier link from staying next to a new one, such as an old
        // startToStart beside a new startToEnd.
        views.forEach {
            resetConstraints(it)
        }
        views.forEachIndexed { index, view ->
            view.layoutParams = view.layoutParams?.let {
                (it as ConstraintLayout.LayoutParams).apply {
                    if (index == 0) {
                        startToStart = ConstraintSet.PARENT_ID
                    } else {
                        startToEnd = views[index - 1].id
                    }
                    if (index + 1 == views.size) {
                        endToEnd = ConstraintSet.PARENT_ID
                    } else {
                        endToStart = views[index + 1].id
                    }
                    this.horizontalChainStyle = horizontalChainStyle
                }
            }
        }
    }

    // Other names callers use for the helpers above.
    fun obtainLayoutParams(v: View) = getConstraintParams(v)
    fun findParamsById(v: View) = getConstraintParams(v)
    fun getLayoutParamsLt(v: View) = getConstraintParams(v)

}
