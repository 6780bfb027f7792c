/*
 * Serves as QuickAccessRegistry's default login check. It is registered from the PersistKeys init
 * block.
 */
package com.tellador.customer.persist

/** 以 token 是否非空判断登录态 */
class TokenQuickAccessChecker : QuickAccessChecker {
    override fun isLoggedIn(): Boolean = PersistKeys.token.isNotEmpty()
}
