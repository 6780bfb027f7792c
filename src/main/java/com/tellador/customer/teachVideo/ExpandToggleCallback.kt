/*
 * Receives whether the lesson name text is ellipsized. It shows the expand view when the text is
 * cut off or already expanded. It also wires that view's click to toggle the EllipsizeEndTextView
 * between expanded and collapsed, and relabels the view when it is a TextView.
 */
package com.tellador.customer.teachVideo

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.tellador.customer.view.widget.EllipsizeEndTextView

private class ExpandToggleCallback(private val expandView: View?, private val lessonNameTvExt: TextView) :
    (Boolean) -> Unit {
    override fun invoke(ellipsized: Boolean) {
        updateExpandVisibility(ellipsized)
    }

    fun updateExpandVisibility(ellipsized: Boolean) {
        // The view stays visible while the text is expanded, so the user can still collapse it.
        expandView?.isVisible = ellipsized || (lessonNameTvExt as EllipsizeEndTextView).isExpanded
        // The click listener is replaced on each call, so each click toggles the text exactly
        // once.
        expandView!!.setOnClickListener {
            val expanded = (lessonNameTvExt as EllipsizeEndTextView).isExpanded
            if (expanded) {
                (lessonNameTvExt as EllipsizeEndTextView).collapse()
                // The label names the action that the next click will take.
                if (expandView is TextView) {
                    expandView.text = "展开"
                }
            } else {
                (lessonNameTvExt as EllipsizeEndTextView).expand()
                if (expandView is TextView) {
                    expandView.text = "收起"
                }
            }
        }
    }
}
