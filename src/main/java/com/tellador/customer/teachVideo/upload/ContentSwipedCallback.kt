package com.tellador.customer.teachVideo.upload

import java.lang.ref.WeakReference

internal class ContentSwipedCallback(private val listener: CertificateInflateListener) :
    (Boolean, SwipeLeftLayout) -> Unit {
    /**
     * Any open item is closed first; swipedToDeleteState true remembers layout as the open one,
     * false forgets it.
     */
    override fun invoke(swipedToDeleteState: Boolean, layout: SwipeLeftLayout) {
        listener.run {
            activity.swipeLayoutRef?.get()?.animateContentClosed()
            if (swipedToDeleteState) {
                activity.swipeLayoutRef = WeakReference(layout)
            } else {
                activity.swipeLayoutRef?.clear()
            }
        }
    }
}
