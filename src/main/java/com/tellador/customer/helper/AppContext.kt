/*
 * Both get and the top-level appContext property ask AppContextHelper on every call and keep no
 * copy of the Context.
 */
package com.tellador.customer.helper

import android.content.Context

/**
 * The application's Context under the name some callers use.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHelper.getAppContext()
}

val appContext: Context
    get() = AppContextHelper.getAppContext()
