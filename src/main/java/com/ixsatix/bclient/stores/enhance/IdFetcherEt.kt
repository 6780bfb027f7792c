/*
 * Looks up resource ids by name in the package given by DialogThemeHelper.getThemeName(), using
 * the application's resources. Each getter returns 0 when the name is not found, as getIdentifier
 * does. fetchId tries type "id" first and falls back to "color". The package name is read once and
 * again only through refreshPackageName, separately from AppCompatActivityEt's copy.
 */
package com.ixsatix.bclient.stores.enhance

import android.content.res.Resources
import com.ixsatix.bclient.stores.util.DialogThemeHelper

object IdFetcherEt {
    private var packageName: String = DialogThemeHelper.getThemeName()
    /**
     * lazy defers the application's resources until the first lookup.
     */
    val resource: Resources by lazy { getResources() }

    fun getAttrId(name: String): Int = resource.getIdentifier(name, "attr", packageName)
    fun getColorId(name: String): Int = resource.getIdentifier(name, "color", packageName)
    fun getIdId(name: String): Int = resource.getIdentifier(name, "id", packageName)
    fun getStyleId(name: String): Int = resource.getIdentifier(name, "style", packageName)

    /** The view id of that name, or else the colour id of that name. */
    fun fetchId(name: String): Int = getIdId(name).takeIf { it != 0 } ?: getColorId(name)

    fun refreshPackageName(){
        packageName = DialogThemeHelper.getThemeName()
    }

}
