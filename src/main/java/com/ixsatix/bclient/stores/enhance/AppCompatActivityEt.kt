/*
 * Extension helpers for an AppCompatActivity: they start activities through ActivityLauncher, wire
 * a click listener by view id, fade the layout root back in, and look up resource ids by name.
 * Every getIdentifier call passes packageName. It is read from DialogThemeHelper.getThemeName()
 * when the object first initialises and is read again only by refreshPackageName, so a new name is
 * seen only after that call. The root view is always the first child of android.R.id.content. The
 * one-line members near the end, and LayoutRootAccess, are further names that forward to
 * getRootView, the id getters or the extensions.
 */
package com.ixsatix.bclient.stores.enhance

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.material.transition.platform.MaterialFade
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DialogThemeHelper

object AppCompatActivityEt {
    /**
     * Package name used by every resource lookup in this object. It is fixed at object
     * initialisation and changes only through refreshPackageName.
     */
    private var packageName: String = DialogThemeHelper.getThemeName()

    @Suppress("UNCHECKED_CAST")
    fun AppCompatActivity.toLogin(
        bundle: Bundle? = null
    ) {
        // The login activity is found by class name at run time. Class.forName throws
        // ClassNotFoundException if no such class exists.
        val clazz = Class.forName("com.tellador.customer.view.activity.LoginActivity") as Class<out AppCompatActivity>
        ActivityLauncher.startActivityWithOptions(this, clazz, bundle, true)
    }

    inline fun AppCompatActivity.toTopActivity(
        clazz: Class<out AppCompatActivity>,
        bundle: Bundle? = null
    ) {
        ActivityLauncher.startActivityWithOptions(this, clazz, bundle, true)
    }


    /**
     * Looks up viewId in this activity. If the view is found, doAfterClick runs at once, before
     * the listener is attached, and blocking then runs on each click. If no view has that id,
     * neither callback runs.
     */
    inline fun AppCompatActivity.setOnClickListenerForView(
        @IdRes viewId: Int, crossinline blocking: () -> Unit, noinline doAfterClick: ((View) -> Unit)?
    ) {
        val v = this.findViewById<View?>(viewId)
        if (v != null) {
            val listener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    blocking()
                }
            }
            doAfterClick?.invoke(v)
            v.setOnClickListener(listener)
        }
    }

    /**
     * Fades the layout root in with fadeInView on API 21 and up. If the root is already faded
     * (alpha below 1), it fades in at once. Otherwise a pre-draw listener waits for a frame in
     * which the root is faded and the activity is at least RESUMED, then fades it in and removes
     * itself. All of this runs inside SafeUtils.runSafely.
     */
    fun AppCompatActivity.forkTransitionReenterNoStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SafeUtils.runSafely {
                val rootItem = getLayoutRootView()
                if (rootItem.alpha < 1.0f) {
                    fadeInView(rootItem)
                    return@runSafely
                }
                val v = rootItem.viewTreeObserver
                val listener = object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Checked on every pre-draw. Until both conditions hold, the listener
                        // stays registered and keeps watching later frames.
                        if (rootItem.alpha < 1.0f && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            fadeInView(rootItem)
                            rootItem.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        // Returning true lets each frame draw; returning false would cancel it.
                        return true
                    }
                }
                v.addOnPreDrawListener(listener)
            }
        }

    }

    /**
     * Puts the view in its start state (invisible, alpha 0, scale 0.8) and then animates it to
     * visible, alpha 1 and scale 1 with MaterialFade. The view must be a ViewGroup, because it
     * serves as the transition's scene root.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun fadeInView(childView: View) {
        //先设置设置状态
        childView.visibility = View.INVISIBLE
        childView.alpha = 0f
        childView.scaleX = 0.8f
        childView.scaleY = 0.8f
        //设置动画
        (childView as ViewGroup).apply {
            // beginDelayedTransition records the reset values, and the changes made after it in
            // this frame are what MaterialFade animates. If those values were set before this
            // call, there would be nothing to animate.
            TransitionManager.beginDelayedTransition(this, MaterialFade())
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            visibility = View.VISIBLE
        }
        childView.requestLayout()
    }

    fun AppCompatActivity.getLayoutRootView(): View = getRootView(this)

    /**
     * Returns 0 when packageName has no layout of that name, as getIdentifier does.
     */
    fun getLayoutId(resource: Resources, name: String): Int {
        return resource.getIdentifier(name, "layout", packageName)
    }

    /**
     * Null resources falls back to the application's resources through resolveResources.
     */
    fun getViewId(resources: Resources?, name: String): Int {
        val actualResources = resolveResources(resources)
        return actualResources.getIdentifier(name, "id", packageName)
    }
    fun getStringId(resource: Resources, name: String): Int {
        return resource.getIdentifier(name, "string", packageName)
    }

    @JvmStatic
    fun getRootView(act: AppCompatActivity): View {
        // The content frame gets its child from setContentView, so call this only after it.
        val rootView = act.findViewById<ViewGroup>(android.R.id.content)
        return rootView.getChildAt(0)
    }


    // Other names under which callers ask for the same root view and resource ids.
    @JvmStatic fun getContentView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun getContentRootView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun getContentRoot(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun contentRootView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun contentRoot(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun findContentRoot(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun findContentView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun findRootView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun findRootLayout(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun getRootLayout(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun layoutRootView(act: AppCompatActivity): View = getRootView(act)
    @JvmStatic fun getIdByName(resources: Resources?, name: String): Int = getViewId(resources, name)
    @JvmStatic fun viewIdByName(ctx: Context, name: String): Int = getViewId(ctx.resources, name)
    @JvmStatic fun layoutIdByName(ctx: Context, name: String): Int = getLayoutId(ctx.resources, name)
    @JvmStatic fun getStringResId(resource: Resources, name: String): Int = getStringId(resource, name)
    /**
     * launchActivity passes no bundle, so toTopActivity receives its default of null.
     */
    fun AppCompatActivity.startLogin(bundle: Bundle? = null) = toLogin(bundle)
    fun launchActivity(act: AppCompatActivity, clazz: Class<out AppCompatActivity>) = act.toTopActivity(clazz)
    fun setupItemView(act: AppCompatActivity, @IdRes viewId: Int, blocking: () -> Unit, doAfterClick: ((View) -> Unit)?) =
        act.setOnClickListenerForView(viewId, blocking, doAfterClick)

    /** Java callers reach these members as AppCompatActivityEt.Companion. */
    @JvmField val Companion: AppCompatActivityEt = this

    /** The content root of an activity, as the callers of AppCompatActivityEt.LayoutRootAccess ask for it. */
    object LayoutRootAccess {
        @JvmStatic fun getRootView(act: AppCompatActivity): View = AppCompatActivityEt.getRootView(act)
        @JvmStatic fun getContentRoot(act: AppCompatActivity): View = AppCompatActivityEt.getRootView(act)
        @JvmStatic fun getLayoutRootView(act: AppCompatActivity): View = AppCompatActivityEt.getRootView(act)
        /** Fades the root back in when the activity returns after a transition left it faded. */
        @JvmStatic fun onActivityResumed(act: AppCompatActivity) = act.forkTransitionReenterNoStart()
    }

    /**
     * Call this after the theme name changes so later lookups use the new package. IdFetcherEt
     * keeps its own copy and needs its own refresh.
     */
    fun refreshPackageName() {
        packageName = DialogThemeHelper.getThemeName()
    }

    /**
     * getResources here is the top-level function in AppContextHolder.kt, which returns the
     * application's resources.
     */
    private fun resolveResources(resources: Resources?): Resources {
        return resources ?: getResources()
    }

}
