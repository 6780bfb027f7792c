package com.tellador.customer.util

import android.view.View
import android.widget.TextView

/*
 * The calls of ViewUtilKt in the extension form that Kotlin callers use.
 */

fun View.showView() = ViewUtilKt.showView(this)

fun View.hideView() = ViewUtilKt.hideView(this)

fun TextView.showIfNotEmpty() = ViewUtilKt.showIfNotEmpty(this)

fun addRippleForView(view: View, color: Int, roundRadius: Float): Boolean =
    with(ViewUtilKt) { view.addRippleForView(color, roundRadius) }
