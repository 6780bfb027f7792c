/*
 * Runs a stored activity result through the gallery upload helper first and then the camera
 * helper, skipping whichever is null, so both helpers see the same request code, result code and
 * intent.
 */
package com.tellador.customer.teachVideo.manager

import android.content.Intent
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

class ActivityResultRunnable(
    private val uploadHelper: GalleryUploadHelper?,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
    private val cameraTakeHelper: CameraTakeHelper?
) : Runnable {
    override fun run() {
        uploadHelper?.apply {
            handleActivityResult(requestCode, resultCode, data)
        }
        cameraTakeHelper?.apply {
            onActivityResult(requestCode, resultCode, data)
        }
    }
}
