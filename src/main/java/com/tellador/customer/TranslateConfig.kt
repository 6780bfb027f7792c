/*
 * Gives the translation SDK its app key as a fixed string from sdkKey.
 */
package com.tellador.customer

/**
 * The translation SDK's settings. The key is a placeholder like the app's other vendor keys; the
 * translation service can't be reached from here.
 */
object TranslateConfig {
    @JvmStatic
    fun sdkKey(): String = "YOUR_YOUDAO_APP_KEY"
}
