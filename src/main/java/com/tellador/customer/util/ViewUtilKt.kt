/*
 * Holds view helpers that toggle visibility and add a rounded ripple foreground.
 */
package com.tellador.customer.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import com.ixsatix.bclient.stores.util.DrawableHelper

object ViewUtilKt {

    fun View.addRippleForView(color: Int, roundRadius: Float): Boolean {
        // Keeps the color's RGB at alpha 175 of 255, so 0xFF2196F3 becomes 0xAF2196F3.
        val rippleColor = Color.argb(
            175,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        // View.setForeground needs API 23, so older devices keep their foreground and get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.foreground = DrawableHelper.createRipple(
                rippleColor, ColorDrawable(
                    Color.TRANSPARENT
                )
            ) { dr ->
                dr.cornerRadius = roundRadius
            }
            return true
        }
        return false
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }
    fun showIfNotEmpty(textView: TextView){
        // Empty text hides the view entirely with GONE rather than leaving blank space.
        textView.visibility = if(textView.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }
}
