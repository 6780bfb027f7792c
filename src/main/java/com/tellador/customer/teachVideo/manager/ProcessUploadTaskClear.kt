/*
 * Detaches the success and error callbacks from the camera helper and the upload helper, skipping
 * any helper that is null.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

class ProcessUploadTaskClear(
    private val cameraTakeHelper: CameraTakeHelper?,
    private val uploadHelper: GalleryUploadHelper?
) : () -> Unit {
    override fun invoke() {
        cameraTakeHelper?.setSuccessCallback(null)
        cameraTakeHelper?.setErrorCallback(null)
        uploadHelper?.uploadSuccessCallback=null
        uploadHelper?.uploadFailCallback=null
    }

}
