/*
 * Runs when a swiped item's action is tapped. It hides the image preview, drops the item's local
 * path from the activity, and detaches the item from its parent.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup
import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding

internal class SwipeClickCallback(
    private val listener: CertificateInflateListener,
    private val binding: LayoutInputAddCertificationImgBinding,
    private val itemView: View
) :
    (View) -> Unit {
    /**
     * The passed view is ignored. itemView must still have a ViewGroup parent, or the cast throws.
     */
    override fun invoke(view: View) {
        listener.run {
            binding.imgShowList.root.visibility = View.GONE
            activity.localPathMap.remove(itemView)
            (itemView.parent as ViewGroup).removeView(itemView)
        }
    }
}
