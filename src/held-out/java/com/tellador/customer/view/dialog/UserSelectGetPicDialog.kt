/*
 * Shows a full-width bottom sheet with take-photo, pick-from-album and cancel options.
 * onCreateView inflates the layout and keeps any fixed height it declares. onActivityCreated
 * styles the views and wires their clicks through the lazily bound binding. onStart then sizes and
 * places the window. A caller sets takePhotoAction or pickAlbumAction before showing; a tap runs
 * the matching callback, if set, then dismisses.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutBottomUserSelectPicBinding
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils

/**
 * 上传照片的选择
 */
class UserSelectGetPicDialog :DialogFragment(){
    //拍照回调
    var takePhotoAction: (() -> Unit)? = null
    //选择相册回调
    var pickAlbumAction: (() -> Unit)? = null

    private var dialogHeight :Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built; STYLE_NO_TITLE
        // drops the title area and theme 0 keeps the default theme.
        super.setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Binds to the view returned by onCreateView, so it must not be read before that view exists;
     * requireView throws then.
     */
    private val rootBinding by lazy {
        LayoutBottomUserSelectPicBinding.bind(requireView())
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XSelector.shapeSelector()
            .setShape(GradientDrawable.RECTANGLE)
            .radius(4f)
            .defaultBgColor("#ffffffff")
            .into(rootBinding.optionsLayout)
        XSelector.shapeSelector()
            .setShape(GradientDrawable.RECTANGLE)
            .radius(4f)
            .defaultBgColor("#ffffffff")
            .into(rootBinding.cancelTv)

        rootBinding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        rootBinding.takePhotoTv.setOnClickListener {
            takePhotoAction?.invoke()
            dismissAllowingStateLoss()
        }
        rootBinding.albumTv.setOnClickListener {
            pickAlbumAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = ViewUtils.inflateLayout(context, R.layout.layout_bottom_user_select_pic,  (activity?.window?.findViewById(Window.ID_ANDROID_CONTENT) as? ViewGroup) ?: container)
        val inflateH = rootView.layoutParams.height
        // Only a positive pixel height replaces the default; WRAP_CONTENT and MATCH_PARENT are
        // negative constants and leave the window at WRAP_CONTENT. For example, a root of 300px
        // gives a 300px window.
        if (inflateH > 0) {
            dialogHeight = inflateH
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callbacks so the lambdas, and whatever they capture, are not held after the
        // fragment is destroyed.
        takePhotoAction = null
        pickAlbumAction = null
    }

    override fun onStart() {
        super.onStart()
        // The window is null when the fragment is not shown as a dialog, and then nothing is
        // changed.
        dialog?.window?.let { window->
            //设置窗口的背景色为透明色
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置窗口的大小
            val lp = window.attributes
            //底部
            lp.gravity = Gravity.BOTTOM or Gravity.START
            lp.height = dialogHeight
            lp.width = ScreenUtil.getScreenWidth(window.context)
            window.attributes = lp
        }
    }
}
