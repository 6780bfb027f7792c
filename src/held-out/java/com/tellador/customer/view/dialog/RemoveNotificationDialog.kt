/*
 * Shows one notification in a bottom sheet with a remove button that deletes it through
 * VideoSameIndustryModel. onCreate reads the entity from the arguments, stored under the class's
 * simple name. onViewCreated rounds the top corners and binds both the entity and the button. A
 * successful delete posts the fragment result "removeNotification" before closing the sheet.
 * onStart clears the window background so the rounded sheet shows.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.android.xselector.XSelector
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.BottomSheetRemoteNotifyOprBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.util.WindowUtil
import com.tellador.customer.view.fragment.NotifyItemBindHelper
import com.ixsatix.bclient.stores.enhance.DrawableUtil

class RemoveNotificationDialog : BottomSheetDialogFragment() {
    /**
     * Binds on first access through requireView, which first happens in setupViews, called from
     * onViewCreated.
     */
    private val rootBinding: BottomSheetRemoteNotifyOprBinding by lazy {
        BottomSheetRemoteNotifyOprBinding.bind(requireView())
    }
    private var dismissCallback: (() -> Unit)? = null

    private val notifyItemBindHelper by lazy {
        NotifyItemBindHelper()
    }
    private var notifyEntity: BaseNotifyEntity? = null

    private fun setupViews(rootView: View) {
        notifyEntity?.also {
            // Types 1, 2 and 3 pass through as the layout code, and any other type, or a null
            // type, maps to -1. With a null entity nothing is bound and the content keeps its
            // inflated state.
            notifyItemBindHelper.bindItem(rootBinding.contentLayout, notifyEntity.let {
                when (it?.type) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> -1
                }
            }, it)
            // The more-options button is hidden in this sheet.
            rootBinding.contentLayout.moreOprBtn.visibility = View.GONE
        }
        // The button is wired even when no entity was passed.
        rootBinding.removeBtn.setOnClickListener {
            removeNotification()//删除通知
        }
    }

    private fun removeNotification() {
        // A missing entity sends id 0. On success the bundle carries 0 under "result" and is set
        // before dismissing, so listeners registered for "removeNotification" receive it. The
        // failure callback is ToastUtils.showShort.
        VideoSameIndustryModel.deleteNotification(requireContext(), notifyEntity?.id ?: 0, {
            setFragmentResult("removeNotification", bundleOf("result" to 0))
            dismissAllowingStateLoss()
        }, ToastUtils::showShort)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        notifyEntity = arguments?.getParcelable(BaseNotifyEntity::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_remote_notify_opr, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback on destroy keeps any later dismissal from calling it.
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reads the state before super runs, and a dismissal that arrives once the fragment is
        // already destroyed skips the callback.
        val isCancelled = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!isCancelled) {
            dismissCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val bottomSheet: Window =
                window ?: return@apply
            // The transparent window background lets the 16dp top corners set in onViewCreated
            // show through.
            bottomSheet.setBackgroundDrawable(DrawableUtil.colorDrawable(Color.TRANSPARENT))
            WindowUtil.setLightNavigationBar(bottomSheet, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // White background with only the top-left and top-right corners rounded, applied before
        // the content is bound.
        XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(16.0f).trRadius(16.0f)
            .into(view)
        setupViews(view)
    }
}
