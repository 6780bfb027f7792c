/*
 * A stateless singleton that fits anywhere a (CharSequence) -> Unit is expected; invoking it
 * passes the text unchanged to ToastUtils2.show.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.util.ToastUtils2

/**
 * Reference to [ToastUtils2.show], used by `IndustryVideoListFragment.cancelAddFriendAction`.
 */
object CancelAddFriendAction : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        showMessage(text)
    }

    private fun showMessage(msg: CharSequence) {
        ToastUtils2.show(msg)
    }
}
