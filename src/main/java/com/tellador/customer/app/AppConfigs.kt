/*
 * Builds every server URL from one base address, which a system property can override and which
 * otherwise falls back to a local default. It also exposes the envelope status codes. Page links,
 * the update file, relative file paths and the release check all call getBaseUrl when they are
 * used, so changing the property redirects all of them.
 */
package com.tellador.customer.app

/**
 * Where the app finds its server and pages, and the status codes its answers carry.
 */
object AppConfigs {

    object Server {
        /** System property that points the app at the API server it is given. */
        const val BASE_URL_PROPERTY = "tellador.api.baseUrl"
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        @JvmStatic
        fun getBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!

        /** System property that points the update check at the storage holding the update file. */
        const val UPDATE_URL_PROPERTY = "tellador.update.url"

        /** The update file; unless set, the API server's address serves it under the storage's path. */
        @JvmStatic
        fun getUpdateUrl(): String =
            System.getProperty(UPDATE_URL_PROPERTY, getBaseUrl() + "androidApk/android_c_client/androidc_update.json")!!
    }

    /** The envelope's status: 0 success, 2 and 3 end the session (login expired or invalid). */
    object StatusCodes {
        /**
         * The values come from app.constant.StatusCodes. The aliases below let callers name the
         * two cases that end the session.
         */
        @JvmField val ZERO: Int = com.tellador.customer.app.constant.StatusCodes.ZERO
        @JvmField val TWO: Int = com.tellador.customer.app.constant.StatusCodes.TWO
        @JvmField val THREE: Int = com.tellador.customer.app.constant.StatusCodes.THREE
        @JvmField val LOGIN_EXPIRED: Int = TWO
        @JvmField val LOGIN_INVALID: Int = THREE
    }

    object Links {
        fun shareLinkUrl(): String = Server.getBaseUrl() + "h5/share.html"
    }

    /**
     * Turns a file path the server stores (relative, e.g. video/v1.mp4) into a URL the app can
     * load; full URLs and the device's own files (absolute paths, as a pending upload's row holds
     * its local video) stay.
     */
    object ExtUrlHelper {
        fun toActualUrl(path: String): String =
            if (path.isEmpty() || path.contains("://") || path.startsWith("/")) path else Server.getBaseUrl() + path

        fun getExtUrl(path: String): String = toActualUrl(path)
    }

    /**
     * The same object as AppConfig.ShopUrlProvider, reachable under a shorter name.
     */
    val shopUrlProvider = AppConfig.ShopUrlProvider

    object AppConfig {
        /** The server's web pages the app shows. */
        object ShopUrlProvider {
            /**
             * Any base that does not contain the local default's host counts as release, including
             * a property that points elsewhere.
             */
            fun isRelease(): Boolean = !Server.getBaseUrl().contains("127.0.0.1")
            fun userAgreementUrl(): String = Server.getBaseUrl() + "h5/userAgreement.html"
            fun privacyUrl(): String = Server.getBaseUrl() + "h5/privacy.html"
            fun helpUrl(): String = Server.getBaseUrl() + "h5/help.html"
            fun signUpVideoGameUrl(): String = Server.getBaseUrl() + "h5/signUpVideoGame.html"
        }
    }
}
