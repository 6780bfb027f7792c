/*
 * Holds one shared view click callback, and each call to setClickListener replaces the previous
 * one.
 */
package com.tellador.customer.helper

import android.view.View

object ViewCallbackHolder {
    private var callback:((View)->Unit)? = null

    fun setClickListener(onVideoClickListener: (View) -> Unit){
        this.callback = onVideoClickListener
    }
}
