/*
 * Defines the contract that QuickAccessRegistry calls to decide whether a user is logged in.
 */
package com.tellador.customer.persist

/**
 * 登录态校验接口。
 */
interface QuickAccessChecker {
    fun isLoggedIn(): Boolean
}
