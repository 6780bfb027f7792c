@file:JvmName("AppContextHolder")

package com.ixsatix.bclient.stores.enhance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * This runs when the file is first used. MyApplication.instance must already be set, or the cast
 * of null throws.
 */
private var app: Application = loadApplication()

fun Int.createColorDrawable(): ColorDrawable {
    return ColorDrawable(this)
}

/**
 * Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException otherwise.
 * For example, "#80FF0000" gives red at alpha 0x80.
 */
fun createColorDrawableFromHex(color: String): ColorDrawable {
    return ColorDrawable(Color.parseColor(color))
}

@ColorInt
fun @receiver:ColorRes Int.getColorValue(): Int = DensityUtil.getColor(this)


fun @receiver:DrawableRes Int.getDrawableValue(): Drawable = DensityUtil.getDrawable(this)


inline val Float.dpToPx: Int get() = DensityUtil.dp2px(this)
inline val Int.dimensionPixel: Int get() = DensityUtil.dp2pxInt(this)


/**
 * The view's context must be the Activity itself; a wrapped context throws ClassCastException.
 */
fun getWindow2(view: View): Window = (view.context as Activity).window


fun isFragmentAlive(fragment: Fragment?): Boolean {
    if (fragment == null) return false
    return try {
        // requireActivity throws when the fragment is detached, and that case returns false.
        !fragment.requireActivity().isFinishing
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}


fun isMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
}


inline fun logError(msg: String, tag: String = "xiaoming") {
    Log.e(tag, msg)
}

fun logErrorTagged(tag: String, msg: String) {
    Log.e(tag, msg)
}

fun getApplication(): Application = app
fun getContext(): Context = app
fun getResources(): Resources = app.resources

// Reads the application instance from MyApplication's static "instance" field
private fun loadApplication(): Application {
    val myApplicationClass = Class.forName("com.tellador.customer.app.MyApplication")
    val instanceField = myApplicationClass.getDeclaredField("instance")
    instanceField.isAccessible = true
    return instanceField.get(null) as Application
}
