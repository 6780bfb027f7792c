package com.tellador.customer.teachVideo.upload

import java.lang.ref.WeakReference

internal class ContentSwipedCallback(private val listener: CertificateInflateListener) :
    (Boolean, SwipeLeftLayout) -> Unit {
    /**
     * Any open item is closed first; p1 true remembers p2 as the open one, false forgets it.
     */
    override fun invoke(p1: Boolean, p2: SwipeLeftLayout) {
        listener.run {
            activity.swipeLayoutRef?.get()?.animateContentClosed()
            if (p1) {
                activity.swipeLayoutRef = WeakReference(p2)
            } else {
                activity.swipeLayoutRef?.clear()
            }
        }
    }
}
