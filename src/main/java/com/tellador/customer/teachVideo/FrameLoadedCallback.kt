/*
 * Calls the fragment's optional imageLoader with the cover URL and a weakly referenced cover
 * image; yields null without a loader.
 */
package com.tellador.customer.teachVideo

import java.lang.ref.WeakReference

internal class FrameLoadedCallback(private val owner: OnViewCreatedLambda) : () -> Unit? {
    override fun invoke(): Unit? {
        return owner.fragment.imageLoader?.invoke(
            owner.fragment.getCoverImageUrl(),
            WeakReference(owner.fragment.getCoverImage())
        )
    }
}
