/*
 * Lazily builds a bottom-sheet dialog offering three share channels and reports the tapped one as
 * an int code to the listener set through setOnSelectListener. The dialog is created on the first
 * show and kept, so later calls show the same instance. dismiss only hides it.
 */
package com.tellador.customer.share

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tellador.customer.R
import com.tellador.customer.util.ViewUtils

class ShareDialogHelper {
    private var dialog: BottomSheetDialog? = null
    /**
     * These are the codes passed to the listener: 1, 2 and 3 for the three channel views.
     */
    val wechatType = 1
    val wechatTimelineType = 2
    val qqType = 3
    private var onSelectListener: ((type: Int) -> Unit)? = null

    private fun notifySelected(type: Int) {
        onSelectListener?.invoke(type)
    }

    /**
     * [type]：分享渠道，[wechatType]、[wechatTimelineType]、[qqType]
     */
    fun setOnSelectListener(onSelectListener: (type: Int) -> Unit) {
        this.onSelectListener = onSelectListener
    }

    fun dismiss() {
        // hide keeps the dialog object, so show can display it again without inflating the layout
        // a second time.
        dialog?.hide()
    }

    fun show(ctx: Context) {
        dialog?.apply { show() } ?: BottomSheetDialog(ctx).apply {
            this@ShareDialogHelper.dialog = this
            setContentView(R.layout.dialog_thirdparty_share)
            show()
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val wechatShareView = findViewById<View>(R.id.wxShareTv)
            val wechatTimelineShareView = findViewById<View>(R.id.wxTimeLineShareTv)
            val qqShareView = findViewById<View>(R.id.qqShareTv)
            // A single listener serves all three views; it compares the clicked view with each one
            // and sends the matching code.
            ViewUtils.setClickListeners(View.OnClickListener {
                if (wechatShareView == it) {
                    notifySelected(wechatType)
                }
                if (wechatTimelineShareView == it) {
                    notifySelected(wechatTimelineType)
                }
                if (qqShareView == it) {
                    notifySelected(qqType)
                }
            }, wechatShareView, wechatTimelineShareView, qqShareView)
            // The close view is looked up as nullable, so a layout without it still works.
            findViewById<View?>(R.id.closeDialogV)?.setOnClickListener {
                dismiss()
            }
        }
    }
}
