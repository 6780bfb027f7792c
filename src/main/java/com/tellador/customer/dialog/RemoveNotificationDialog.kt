/*
 * A bottom sheet that previews one notification and lets the user delete it. onCreate reads the
 * entity from the arguments. onViewCreated rounds the top corners, binds the preview and wires the
 * delete panel. A successful delete posts the "removeNotification" fragment result with result 0
 * and dismisses; a failure only shows a toast.
 */
package com.tellador.customer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.android.xselector.XSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.BottomSheetRemoteNotifyOprBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.fragment.NotifyItemRenderer
import com.ixsatix.bclient.stores.enhance.AppContextHolder

/**删除消息通知*/
class RemoveNotificationDialog : BottomSheetDialogFragment(){
    /**
     * Bound lazily to requireView(), so it is valid only after onCreateView; first used in
     * configViews from onViewCreated.
     */
    private val rootBinding:BottomSheetRemoteNotifyOprBinding by lazy {BottomSheetRemoteNotifyOprBinding.bind(requireView()) }
    private val notifyItemBindHelper:NotifyItemRenderer by lazy {
        NotifyItemRenderer()
    }
    /**需要回调的地方*/
    private var dismissCallback:(()->Unit)?=null
    /**
     * Null when the arguments lack the entity; configViews then skips the preview, and the delete
     * request uses id 0.
     */
    private var notifyEntity:BaseNotifyEntity?=null

    private fun configViews(view:View){
        if(notifyEntity!=null){
            notifyItemBindHelper.bindNotifyItem(rootBinding.contentLayout,itemViewTypeGet(),notifyEntity!!)
            // Hides the more-operations button inside this preview.
            rootBinding.contentLayout.moreOprBtn.visibility=View.GONE
        }
        rootBinding.bottomDeletePanel.setOnClickListener {
            removeNotification()
        }
    }
    /**
     * Passes types 1, 2 and 3 through unchanged and maps any other type, or a null entity, to -1.
     */
    private fun itemViewTypeGet():Int{
        if(notifyEntity!=null)
        notifyEntity!!.apply {
            return when(type){
                1->1
                2->2
                3->3
                else->-1
            }
        }
        return -1
    }

    private fun removeNotification() {
        // Success sends the "removeNotification" result, then dismisses with state loss allowed.
        // Failure leaves the sheet open and shows the message.
        VideoSameIndustryModel.deleteNotificationById(requireContext(),
        notifyEntity?.id?:0,success = {
            val bundle= bundleOf("result" to  0)
            setFragmentResult("removeNotification",bundle)
            dismissAllowingStateLoss()
        }, failed = {
            ToastUtil.show(it)
        })

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.MyCommentSheetTheme)
        // The caller must store the entity under BaseNotifyEntity's simple class name for this
        // lookup to find it.
        notifyEntity=arguments?.getParcelable(BaseNotifyEntity::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_remote_notify_opr,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissCallback=null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is read before super.onDismiss, so the callback is skipped when dismissal
        // comes from the fragment being destroyed.
        val isDestroyed=lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if(!isDestroyed){
           dismissCallback?.invoke()
        }
    }
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let {
                // A transparent window background lets the rounded white shape from onViewCreated
                // show at the corners.
                it.setBackgroundDrawable(AppContextHolder.transparentDrawable(0))
                StatusBarUtils.setStatusBar(it,false)
            }?:return@run

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paints the root white with 16-unit radii on the top-left and top-right corners only.
        XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(16F).trRadius(16F).into(
            view
        )
        configViews(view)
    }
}
