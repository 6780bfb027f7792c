/*
 * Ignores the view it receives and triggers the supplied completion check on every call.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

/**
 * 子布局添加完成后的回调，检查是否已全部加载
 */
internal class ViewClickCallback(private val checkAddFinished: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        checkAddFinished.invoke()
    }
}
