package com.tellador.customer

/**
 * Youdao translation settings: the app key comes from the system property "youdao.appKey" (empty
 * when it is not set).
 */
object TranslateConfig {
    fun sdkKey(): String = System.getProperty("youdao.appKey", "")
}
