package com.tellador.customer.persist

/**
 * 登录状态通过注册的 [QuickAccessChecker] 校验，默认实现为 [TokenQuickAccessChecker]
 */
object QuickAccessRegistry {
    /**
     * Read only through the isInitialized check in isLoggedIn, so reading it before registration
     * does not throw there.
     */
    lateinit var defaultQuickAccess: QuickAccessChecker

    /** 未注册校验器时视为未登录 */
    fun isLoggedIn(): Boolean =
        if (::defaultQuickAccess.isInitialized) defaultQuickAccess.isLoggedIn() else false

    /** 注入 [QuickAccessChecker]，由 [PersistKeys] 的 init 块完成注册 */
    fun setChecker(d: QuickAccessChecker) {
        // Each call replaces the previous checker; the last one registered wins.
        defaultQuickAccess = d
    }
}
