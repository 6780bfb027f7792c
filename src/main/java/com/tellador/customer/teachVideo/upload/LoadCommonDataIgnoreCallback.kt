/*
 * A shared (String)->Unit that takes the selected text and does nothing with it.
 */
package com.tellador.customer.teachVideo.upload

/**
 * 忽略loadCommonData的回调处理
 */
object LoadCommonDataIgnoreCallback : (String)->Unit{
    fun ignoreSelection(text: String) {

    }

    override fun invoke(text: String) {
        ignoreSelection(text)
    }

}
