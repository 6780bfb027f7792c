package com.tellador.customer.teachVideo.upload

import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

/**
 * 释放监听的实例
 */
class UploadCleanupAction(
    private val cameraTakeHelper: CameraTakeHelper?,
    private val uploadHelper: GalleryUploadHelper?
) : ()->Unit{
    /**
     * Either helper may be null. Clearing the callbacks drops their references back to this
     * screen.
     */
    fun clearCallbacks() {
        cameraTakeHelper?.setPathCallback(null)
        uploadHelper?.pictureSelectCallback = null
    }

    override fun invoke() {
        clearCallbacks()
    }
}
