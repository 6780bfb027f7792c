/*
 * App-wide access to the Application, plus small helpers for colours, sizes, drawables, windows,
 * threads and logging. Each helper exists as a top-level Kotlin function and again as a @JvmStatic
 * member of AppContextHolder for Java callers. The Application is read by reflection from a static
 * field of MyApplication, once, when this file's top-level state is first used. Every context and
 * resources getter then returns that same instance. Sizes, colours and drawables are all delegated
 * to DensityUtil.
 */
package com.ixsatix.bclient.stores.enhance

import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.os.Process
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
 * Set once by loadApplication. MyApplication.instance must already hold the application when this
 * file is first touched; a null there makes the cast throw.
 */
private var app: Application = loadApplication()

fun Int.createColorDrawable(): ColorDrawable {
    return ColorDrawable(this)
}

/**
 * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
 * IllegalArgumentException on text it cannot read. For example, "#80FF0000" gives a
 * half-transparent red.
 */
fun createColorDrawableFromHex(color: String): ColorDrawable {
    return ColorDrawable(Color.parseColor(color))
}

@ColorInt
fun @receiver:ColorRes Int.getColorValue(): Int = DensityUtil.getColor(this)


fun @receiver:DrawableRes Int.getDrawableValue(): Drawable = DensityUtil.getDrawable(this)


inline val Float.dpToPx: Int get() = DensityUtil.dp2px(this)
/**
 * The Float and Int forms go to different DensityUtil methods: dp2px and dp2pxInt.
 */
inline val Int.dimensionPixel: Int get() = DensityUtil.dp2pxInt(this)
fun Float.toPx(): Int = DensityUtil.dp2px(this)


/**
 * The view's context must be an Activity itself; any other Context makes the cast throw.
 */
fun getWindow(view: View): Window = (view.context as Activity).window


/**
 * Returns false for a null fragment, for one with no activity (requireActivity throws
 * IllegalStateException, which is caught here), and for a finishing activity.
 */
fun isFragmentAlive(fragment: Fragment?): Boolean {
    if (fragment == null) return false
    return try {
        !fragment.requireActivity().isFinishing
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}


fun isMainThread(): Boolean {
    // True only on the thread that owns the main Looper.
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
    // The field may not be public, so access checks are turned off before the static read, which
    // passes null as the receiver.
    instanceField.isAccessible = true
    return instanceField.get(null) as Application
}

/**
 * The app-wide context and resources for Kotlin and Java callers, which call these as
 * AppContextHolder.x(); sizes, colours and drawables are those of [DensityUtil].
 */
object AppContextHolder {
    @JvmStatic fun getApplication(): Application = app
    @JvmStatic fun getContext(): Context = app
    @JvmStatic fun appContext(): Context = app
    @JvmStatic fun getAppContext(): Context = app
    @JvmStatic fun getResources(): Resources = app.resources
    @JvmStatic fun getAppResources(): Resources = app.resources
    @JvmStatic fun isMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread

    /** Whether the app was built debuggable. */
    @JvmStatic val isDebug: Boolean get() = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Whether this process is the one the user sees now. */
    @JvmStatic fun isForeground(): Boolean {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and is treated as empty. The process counts as
        // foreground only when its own pid is listed with IMPORTANCE_FOREGROUND; background or
        // visible-only importance gives false.
        return am.runningAppProcesses.orEmpty().any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /** The fragment is added to a live activity. */
    @JvmStatic fun isFragmentReady(fragment: Fragment?): Boolean = isFragmentAlive(fragment) && fragment!!.isAdded

    @JvmStatic fun log(msg: String) = Log.d("AppContextHolder", msg)
    @JvmStatic fun log(tag: String, msg: String) = Log.d(tag, msg)
    @JvmStatic fun printLog(msg: String) = log(msg)
    @JvmStatic fun printLog(tag: String, msg: String) = log(tag, msg)
    @JvmStatic fun logWithTag(tag: String, msg: String) = log(tag, msg)
    @JvmStatic @JvmOverloads fun logError(msg: String, tag: String = "xiaoming") = Log.e(tag, msg)

    @JvmStatic fun dp(dp: Float): Int = DensityUtil.dp2px(dp)
    @JvmStatic fun dp2px(dp: Float): Int = DensityUtil.dp2px(dp)
    @JvmStatic fun dpToPx(dp: Float): Int = DensityUtil.dp2px(dp)
    @JvmStatic fun dpToPx(dp: Int): Int = DensityUtil.dp2pxInt(dp)
    /**
     * The Float overload of dpToPxInt still goes through dp2px, and the Int overload through
     * dp2pxInt.
     */
    @JvmStatic fun dpToPxInt(dp: Float): Int = DensityUtil.dp2px(dp)
    @JvmStatic fun dpToPxInt(dp: Int): Int = DensityUtil.dp2pxInt(dp)
    @JvmStatic fun dpToPxFloat(dp: Float): Float = DensityUtil.dp2pxF(dp)

    @JvmStatic fun getColor(@ColorRes resId: Int): Int = DensityUtil.getColor(resId)
    @JvmStatic fun color(@ColorRes resId: Int): Int = DensityUtil.getColor(resId)
    @JvmStatic fun getDrawable(@DrawableRes resId: Int): Drawable = DensityUtil.getDrawable(resId)
    @JvmStatic fun drawable(@DrawableRes resId: Int): Drawable = DensityUtil.getDrawable(resId)

    /** The drawable sized [widthDp] by [heightDp], as setCompoundDrawables needs. */
    @JvmStatic fun getDrawable(@DrawableRes resId: Int, widthDp: Float, heightDp: Float): Drawable =
        DensityUtil.getDrawable(resId).apply { setBounds(0, 0, DensityUtil.dp2px(widthDp), DensityUtil.dp2px(heightDp)) }

    /** A drawable of the colour written as "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic fun getDrawable(color: String): Drawable = createColorDrawableFromHex(color)
    @JvmStatic fun resDrawable(color: String): Drawable = createColorDrawableFromHex(color)
    @JvmStatic fun getColorDrawable(color: String): ColorDrawable = createColorDrawableFromHex(color)
    @JvmStatic fun getColorDrawable(@ColorInt color: Int): ColorDrawable = ColorDrawable(color)
    @JvmStatic fun colorDrawable(@ColorInt color: Int): ColorDrawable = ColorDrawable(color)
    @JvmStatic fun createColorDrawable(@ColorInt color: Int): ColorDrawable = ColorDrawable(color)
    /**
     * With no argument the drawable is fully transparent; any colour passed in is used as it is.
     */
    @JvmStatic fun transparent(@ColorInt color: Int = Color.TRANSPARENT): ColorDrawable = ColorDrawable(color)
    @JvmStatic fun transparentDrawable(@ColorInt color: Int = Color.TRANSPARENT): ColorDrawable = ColorDrawable(color)
}
