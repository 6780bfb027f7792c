package com.tellador.customer.teachVideo.upload

/**
 * 忽略loadCommonData的回调处理
 */
object LoadCommonDataIgnoreCallback : (String)->Unit{
    /**
     * Accepts the selected text and discards it.
     */
    fun ignoreSelection(p1: String) {

    }

    override fun invoke(p1: String) {
        ignoreSelection(p1)
    }

}
