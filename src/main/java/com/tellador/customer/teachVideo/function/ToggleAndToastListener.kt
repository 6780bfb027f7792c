/*
 * Declares a toast method and registration of a toggle callback that receives a main-page flag.
 */
package com.tellador.customer.teachVideo.function

interface ToggleAndToastListener{
    fun showToast(msg:String)
    fun setOnToggleListener(callback:(showMainPage:Boolean)->Unit)
}
