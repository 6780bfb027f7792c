/*
 * Counts finished item inflations. Once all extra items exist, it fills each one from the model
 * with its pending image, intro text and remote image.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.R
import com.tellador.customer.view.widget.CustomInputLayout
import kotlin.jvm.internal.Ref

internal class CertificateRefreshAction(
    private val addCount: Ref.IntRef,
    private val modelCount: Int,
    private val model: ArrayList<ImageIntroItem>,
    private val activity: UserVideoEditCommonInfoActivity,
    private val rootView: SwipeLeftLayout
) : () -> Unit {
    override fun invoke() {
        ++addCount.element
        // addCount is shared by all callbacks of one refresh, and the +1 stands for rootView,
        // which holds model[0]. For example, with modelCount 3 this fires when addCount reaches 2.
        if (addCount.element + 1 == modelCount) {
            //加载完成
            activity.rootBinding.run {
                val startIndex = contentRootView.indexOfChild(rootView)
                val endIndex = startIndex + modelCount - 1
                // Child startIndex + k gets model[k]. With rootView at index 4 and modelCount 3,
                // children 5 and 6 take model[1] and model[2].
                for (index in startIndex + 1..endIndex) {
                    val targetView = contentRootView.getChildAt(index)
                    val targetModel = model[index - startIndex]
                    activity.updatePendingImage(targetView, "", targetModel.imageUrl ?: "")
                    targetView.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                        ?.setText(targetModel.intro ?: "")
                    activity.showRemoteImageOf(targetView, targetModel.imageUrl ?: "")
                }
            }
        }
    }
}
