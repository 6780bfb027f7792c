/*
 * Reports whether the Material dialog theme is on, reading DialogThemeHelper again on every
 * access.
 */
package com.ixsatix.bclient.stores.util

/** The app's theme choices, as DialogThemeHelper keeps them. */
object AppThemeManager {
    @JvmField val instance: AppThemeManager = this

    val isMaterialThemeEnabled: Boolean get() = DialogThemeHelper.isMaterialThemeEnabled()
}
