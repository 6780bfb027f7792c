/*
 * Completes the asynchronous inflation of one certificate item. It binds the layout, wires the
 * swipe, remove, add-image and text-counter handlers, and inserts the view into the activity's
 * content container at the given index. It then passes the view to an optional callback. Every
 * handler gets this listener so it can reach the activity.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding
import com.ixsatix.bclient.stores.util.CountForEditTextHelper

internal class CertificateInflateListener(
    val activity: UserVideoEditCommonInfoActivity,
    index: Int,
    val onInflated: ((View) -> Unit)?
) : AsyncLayoutInflater.OnInflateFinishedListener {
    private val index: Int

    init {
        this.index = index
    }

    override fun onInflateFinished(
        view: View,
        resId: Int,
        parent: ViewGroup?
    ) {
        // Swipe handlers are installed only when the root is a SwipeLeftLayout. Otherwise the safe
        // casts yield null and those steps are skipped.
        val sd = LayoutInputAddCertificationImgBinding.bind(view)
        (view as? SwipeLeftLayout)?.onContentSwipedUnit = ContentSwipedCallback(this)
        (view as? SwipeLeftLayout)?.swipeClickListener = SwipeClickCallback(this, sd, view)
        // Taps on the preview image are absorbed and do nothing.
        sd.imgShowList.imgView.setOnClickListener(EmptyClickListener)
        sd.imgShowList.closeImg.setOnClickListener(RemoveCertificateClickListener(this, sd, view))
        sd.imgAddLayout.root.setOnClickListener(AddImageClickListener(this, view))
        activity.rootBinding.contentRootView.addView(view, index)
        val inputLayout = sd.inputCertificateLayout
        val maxLength = CountForEditTextHelper.getMaxLength(inputLayout.editTextView)
        CountForEditTextHelper.doWithMaxText(
            inputLayout.editTextView,
            InputCounterUpdater(
                sd,
                maxLength
            )
        )
        // Runs last, after the view is wired and already sits in contentRootView.
        onInflated?.invoke(view)
    }
}
