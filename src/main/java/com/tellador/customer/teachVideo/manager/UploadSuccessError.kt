/*
 * Upload failure handler that ignores the error string and shows a fixed toast message.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.util.ToastUtil

object UploadSuccessError : (String)->Unit {
    override fun invoke(it: String) {
        ToastUtil.show("封面照片上失败")
    }
}
