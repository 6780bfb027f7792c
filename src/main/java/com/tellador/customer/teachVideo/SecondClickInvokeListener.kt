/*
 * Click listener that runs the given callback on every click and ignores the clicked view.
 */
package com.tellador.customer.teachVideo

import android.view.View

private class SecondClickInvokeListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke()
    }
}
