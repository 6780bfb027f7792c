/*
 * Top-level Kotlin functions that give the static helpers member-call syntax; most only forward.
 * notifyAdapter, getRealScreenWidth and acceptChildView hold their own logic, and Java code
 * reaches notifyAdapter through AdapterUtils.notifyAdapter. delayTitle takes its receiver as the
 * delay and queues on DelayUtil's shared main Handler, so it gives back no handle to cancel.
 */
package com.tellador.customer.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellador.customer.helper.AppContextHelper

/*
 * The calls of ViewUtils, DensityUtils, ScreenUtil and MimeTypeUtils in the extension
 * form that Kotlin callers use.
 */

fun View.setTopMargin(topMargin: Int) = ViewUtils.setTopMargin(this, topMargin)

fun TextView.setStartDrawableRes(@DrawableRes resId: Int, dw: Int, dh: Int) =
    ViewUtils.setStartDrawableRes(this, resId, dw, dh)

fun TextView.setTopDrawableRes(@DrawableRes resId: Int, dw: Int, dh: Int) =
    ViewUtils.setTopDrawableRes(this, resId, dw, dh)

fun Activity.setCommonTitle(title: String?) = ViewUtils.setCommonTitle(this, title)

fun Activity.setToolbarTitle(title: String?) = ViewUtils.setToolbarTitle(this, title)

fun SwipeRefreshLayout.setDefaultColorScheme() = ViewUtils.setDefaultColorScheme(this)

/** Hands the top window inset that reaches this view to the consumer, and consumes it. */
fun View.setConsumeWindowInset(top: Consumer<Int>) = ViewUtils.setViewTopInsetListener(this, top)

fun <T : View> View.acceptChildView(@IdRes childId: Int, call: (T) -> Unit) {
    // The lookup covers this view and all its descendants, and the result is handed over as the
    // type T that the caller names.
    call(findViewById<T>(childId))
}

/** Rebinds every row; a payload rebinds them with it. */
fun RecyclerView.notifyAdapter(payload: Any?) {
    // A list with no adapter yet is left alone.
    val adapter = adapter ?: return
    if (payload == null) {
        adapter.notifyDataSetChanged()
    } else {
        // With a payload, every row from 0 to itemCount-1 is rebound through onBindViewHolder with
        // payloads, so an adapter can update only part of a row. For example, 10 items give the
        // range 0..9.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }
}

fun Collection<*>?.isNotEmptyCollection(): Boolean = CollectionUtils.isNotEmptyCollection(this)

fun dp2px(dp: Float): Int = DensityUtils.dp2px(dp)

/**
 * Uses the application context, so no Activity is needed.
 */
fun getScreenWidth(): Int = ScreenUtil.getScreenWidth(AppContextHelper.getAppContext())

/** The width of the whole display, system bars included. */
fun Context.getRealScreenWidth(): Int {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
    return metrics.widthPixels
}

fun String.getMimeTypeFromPath(): String? = MimeTypeUtils.getMimeTypeFromPath(this)

/** Runs the block on the main thread after this many milliseconds. */
fun Long.delayTitle(block: () -> Unit) {
    // The receiver is the delay; e.g. 500L.delayTitle { } runs the block after 500 ms.
    DelayUtil.postDelayed(this, Runnable { block() })
}
