/*
 * Reports whether the app's generated BuildConfig.DEBUG is true, reading it by reflection.
 */
package com.tellador.customer

import com.tellador.customer.util.SafeUtils

object CommonModelConfig {

    /**
     * 是否启用debug模式
     */
    @JvmStatic
    fun isDebugEnabled(): Boolean {
        // Stays false if the class or field is missing or the read throws.
        var isDebug = false
        SafeUtils.runSafely {
            try {
                Class.forName("com.tellador.customer.BuildConfig").getDeclaredField("DEBUG").also {
                    it.isAccessible = true
                }.let {
                    isDebug = (it.get(null) as Boolean)
                }
            } catch (e: Throwable) {
                println("CommonModelConfig error = ${e.message}")
            }
        }
        return isDebug
    }

}
