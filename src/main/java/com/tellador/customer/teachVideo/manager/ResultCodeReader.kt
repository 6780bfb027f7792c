/*
 * Activity result callback that reads each result's code into a local value.
 */
package com.tellador.customer.teachVideo.manager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object ResultCodeReader : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val code = result.resultCode
    }
}
