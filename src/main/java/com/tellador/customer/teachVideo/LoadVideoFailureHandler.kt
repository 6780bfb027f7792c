/*
 * Hides the fragment's parent loading view when a video page load fails and ignores the message.
 */
package com.tellador.customer.teachVideo

class LoadVideoFailureHandler(private val outer: LoadVideoListDataUnit) : (String) -> Unit {
    override fun invoke(it: String) {
        outer.fragment.hideParentLoading()
    }
}
