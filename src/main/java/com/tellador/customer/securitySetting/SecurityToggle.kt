/*
 * Exposes a security flag whose getter returns true on every read.
 */
package com.tellador.customer.securitySetting

object SecurityToggle {
    val isEnabled: Boolean get() = true
}
