/*
 * Reads the status bar height with the app-wide context, so callers need no Activity.
 */
package com.example.videoplaymodule

import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.tellador.customer.util.ActivityUtil

/** The status bar height, as ActivityUtil measures it for the app. */
object StatusBarHelper {
    @JvmStatic
    fun getStatusBarHeight(): Int = ActivityUtil.getStatusBarHeight(AppContextHolder.getContext())
}
