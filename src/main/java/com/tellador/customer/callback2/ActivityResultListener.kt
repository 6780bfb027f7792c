/*
 * Declares a hook for registering a callback that receives activity results.
 */
package com.tellador.customer.callback2

import android.content.Intent

interface  ActivityResultListener{
    /**
     * 添加
     */
    fun addActivityResultListener(callback: ((requestCode: Int, resultCode: Int, data: Intent?)->Unit)?)
}
