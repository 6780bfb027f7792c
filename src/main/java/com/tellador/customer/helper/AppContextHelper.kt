/*
 * Every accessor, including the top-level getAppContext, ends in MyApplication.appContext(), so
 * all of them return the same Context. myResources fetches that Context's Resources afresh on each
 * call.
 */
package com.tellador.customer.helper

import android.content.Context
import android.content.res.Resources
import com.tellador.customer.app.MyApplication

/**
 * The application's Context, for code that holds no Context of its own.
 */
object AppContextHelper {
    @JvmStatic
    fun getAppContext(): Context = MyApplication.appContext()

    @JvmStatic
    fun context(): Context = getAppContext()

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @JvmStatic
    fun appContext(): Context = getAppContext()
}

fun getAppContext(): Context = AppContextHelper.getAppContext()

fun myResources(): Resources = AppContextHelper.getAppContext().resources
