/*
 * Resolves the style used for alert dialogs and reports whether that style marks itself as a
 * Material theme; AlertDialogUtil uses both. The name and flag fields are only stored and
 * returned.
 */
package com.ixsatix.bclient.stores.util

import android.content.Context
import app.ui.res.StyleIds
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.IdFetcherEt

object DialogThemeHelper {
    // The package whose resources are looked up by name: the app's own.
    private var themeName = AppContextHolder.getContext().packageName
    private var materialThemeEnabled = false

    /**
     * Uses the MyAlertDialog style when IdFetcherEt finds one (id above zero), otherwise the
     * AppCompat alert dialog theme.
     */
    fun getThemeResId(): Int {
        val c = IdFetcherEt.getStyleId("MyAlertDialog")
        if (c > 0) return c
        return StyleIds.Theme_AppCompat_Dialog_Alert
    }

    fun getThemeName(): String {
        return themeName
    }

    fun isMaterialThemeEnabled(): Boolean {
        return materialThemeEnabled
    }

    fun checkMaterialTheme(ctx: Context): Boolean {
        val attr = IdFetcherEt.getAttrId("isMaterialTheme")
        val t = ctx.obtainStyledAttributes(
            getThemeResId(),
            intArrayOf(attr)
        )
        // Reads false when the style does not set the attribute; the TypedArray is recycled after
        // reading.
        val isMaterial = t.getBoolean(0, false)
        t.recycle()
        return isMaterial
    }

    fun setMaterialThemeEnabled(enabled: Boolean) {
        materialThemeEnabled = enabled
    }

    fun setThemeName(name: String) {
        themeName = name
    }

}
