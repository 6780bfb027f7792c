/*
 * Packs an activity result into a Runnable that, when run, hands the request code, result code and
 * intent data to the gallery upload helper first and then to the camera helper. Either helper may
 * be null and is then skipped.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Intent
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

private fun activityResultRunnable(
    galleryUploadHelper: GalleryUploadHelper?,
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    cameraTakeHelper: CameraTakeHelper?
) =
            Runnable {
                galleryUploadHelper?.handleActivityResult(requestCode, resultCode, data)
                cameraTakeHelper?.onActivityResult(requestCode, resultCode, data)
            }
