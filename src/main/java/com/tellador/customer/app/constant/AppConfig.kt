/*
 * Builds page URLs under the h5 path of the API server, reading the server base again on every
 * call.
 */
package com.tellador.customer.app.constant

import com.tellador.customer.app.AppConfigs

/**
 * The server's web pages (under "h5" of the API server that [AppConfigs.Server] gives) that the
 * app opens in its web screens.
 */
object AppConfig {
    /** The pages' base, without a trailing slash. */
    fun getWebBaseUrl(): String = AppConfigs.Server.getBaseUrl() + "h5"

    fun getFeedbackUrl(): String = getWebBaseUrl() + "/feedback.html"

    /** The "about us" page. */
    fun getBaseUrl(): String = getWebBaseUrl() + "/aboutUs.html"

    /**
     * True while the base still points at the local default, which is the inverse of
     * ShopUrlProvider.isRelease.
     */
    fun isTestServer(): Boolean = !AppConfigs.AppConfig.ShopUrlProvider.isRelease()

    object ShopUrlProvider {
        fun getJoinShopUrl(): String = getWebBaseUrl() + "/joinShop.html"
    }
}
