/*
 * Gives each GlideApp overload its own name, so callers choose the owner explicitly instead of
 * relying on overload resolution. Each function returns the RequestManager that GlideApp returns.
 */
package com.tellador.customer.app

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestManager

/**
 * [GlideApp] under the names callers use for each kind of owner.
 */
object GlideHelper {
    @JvmStatic
    fun withView(view: View): RequestManager = GlideApp.with(view)

    @JvmStatic
    fun withFragment(fragment: Fragment): RequestManager = GlideApp.with(fragment)

    @JvmStatic
    fun withFragmentActivity(activity: FragmentActivity): RequestManager = GlideApp.with(activity)

    @JvmStatic
    fun withActivity(activity: Activity): RequestManager = GlideApp.with(activity)

    @JvmStatic
    fun withContext(context: Context): RequestManager = GlideApp.with(context)

    /**
     * The same call as withContext.
     */
    @JvmStatic
    fun withContextManager(context: Context): RequestManager = GlideApp.with(context)
}
