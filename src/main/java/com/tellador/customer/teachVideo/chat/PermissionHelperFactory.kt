/*
 * A stateless singleton that can be used wherever a () -> PermissionHelper supplier is expected.
 */
package com.tellador.customer.teachVideo.chat

import com.tellador.customer.helper.PermissionHelper

/**
 * 每次调用创建新的 PermissionHelper
 */
internal object PermissionHelperFactory : () -> PermissionHelper {
    override fun invoke(): PermissionHelper = PermissionHelper()
}
