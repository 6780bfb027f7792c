/*
 * Clears an item's chosen image. It hides the preview and removes the item's entry from the
 * activity's localPathMap, but the item itself stays in the container.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding

internal class RemoveCertificateClickListener(
    private val listener: CertificateInflateListener,
    private val binding: LayoutInputAddCertificationImgBinding,
    private val itemView: View
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener.run {
            binding.imgShowList.root.visibility = View.GONE
            activity.localPathMap.remove(itemView)
        }
    }
}
