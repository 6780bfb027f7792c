/*
 * Returns an action that clears the success and error callbacks on the camera helper and the
 * success and failure callbacks on the gallery helper. Either helper may be null and is then
 * skipped.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

private fun uploadCleanupAction(cameraTakeHelper: CameraTakeHelper?, uploadHelper: GalleryUploadHelper?): () -> Unit = {
        // 清理相机相关的回调
        cameraTakeHelper?.setSuccessCallback(null)
        cameraTakeHelper?.setErrorCallback(null)

        // 清理相册相关的回调
        uploadHelper?.uploadSuccessCallback = null
        uploadHelper?.uploadFailCallback = null

    }
