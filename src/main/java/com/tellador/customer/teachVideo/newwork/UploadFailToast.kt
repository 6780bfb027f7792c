/*
 * Failure handler for cover uploads. It ignores the error message it gets and always toasts the
 * same fixed text.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.util.ToastUtil

private val uploadFailToast: (String) -> Unit = { _ ->
        ToastUtil.show("封面照片上失败")
    }
