/*
 * decorView returns the window's outermost view, which contains the content. getLayoutRootView
 * asks AppCompatActivityEt for its root instead.
 */
package com.ixsatix.bclient.stores.enhance

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The views bindings are made on: an activity's window and the root of its content. */
object BindingHelper {
    fun decorView(activity: Activity): View = activity.window.decorView

    fun AppCompatActivity.getLayoutRootView(): View = AppCompatActivityEt.getRootView(this)
}
