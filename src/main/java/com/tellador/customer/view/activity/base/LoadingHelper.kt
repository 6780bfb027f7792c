/*
 * Shows and hides one progress dialog, built on first show. Its context is resolved on every show
 * through a lambda, so a fragment's current activity is used. A main-looper Handler holds the
 * pending delayed show. show, showDelayed and hide all cancel that pending show first, so at most
 * one is ever queued.
 */
package com.tellador.customer.view.activity.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/**
 * A modal spinner over an activity or a fragment's activity: [show] at once, [showDelayed] only if
 * [hide] has not come first, [hide] cancels both.
 */
class LoadingHelper private constructor(private val contextOf: () -> Context?) {
    private val handler = Handler(Looper.getMainLooper())
    private val showTask = Runnable { show() }
    private var dialog: Dialog? = null

    constructor(activity: Activity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.activity })

    fun show() {
        handler.removeCallbacks(showTask)
        // A fragment that is not attached yields null here, and nothing is shown.
        val context = contextOf() ?: return
        // A dialog on a finishing or destroyed activity would fail to attach its window, so the
        // call returns quietly.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        // The first dialog is kept and reused, even when a later call resolves a different
        // context.
        val shown = dialog ?: Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog = this
        }
        if (!shown.isShowing) shown.show()
    }

    fun showDelayed(delayMillis: Long) {
        handler.removeCallbacks(showTask)
        handler.postDelayed(showTask, delayMillis)
    }

    fun hide() {
        handler.removeCallbacks(showTask)
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
