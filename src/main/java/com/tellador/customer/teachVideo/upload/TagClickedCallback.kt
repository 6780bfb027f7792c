/*
 * Takes a clicked tag string and ignores it without any effect.
 */
package com.tellador.customer.teachVideo.upload

object TagClickedCallback : (String) -> Unit{
    override fun invoke(tag: String) {
    }

}
