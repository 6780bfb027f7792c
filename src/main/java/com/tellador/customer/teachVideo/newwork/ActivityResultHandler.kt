/*
 * Holds a file-private activity result callback whose body only reads the returned result code.
 */
package com.tellador.customer.teachVideo.newwork

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

private val activityResultHandler = ActivityResultCallback<ActivityResult> { result ->
    result.resultCode
}
