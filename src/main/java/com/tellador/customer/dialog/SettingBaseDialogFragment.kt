/*
 * Shows a centred confirmation dialog with a title, a description, an OK button and two ways to
 * close it. Text can be set before the view exists. setContent and setDescText then queue their
 * work as lifecycle observers that run on resume, because rootBinding binds lazily through
 * requireView(). onActivityCreated styles the content box and calls bindViews. bindViews wires OK
 * to dismiss and then run onOkClick; cancel and the exit icon only dismiss.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentBaseDialogBinding
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

/**
 * 基础对话框
 */
class SettingBaseDialogFragment : DialogFragment() {
    /**
     * 对话框的高度
     */
    private var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Assigned only in bindViews, so it stays null until onActivityCreated has run; setDescText
     * uses this null check to choose between setting the text now and deferring it.
     */
    var descView: TextView? = null
        private set

    private var onOkClick: (() -> Unit)? = null

    fun setOnOkClick(action: (() -> Unit)?) {
        onOkClick = action
    }

    /**
     * requireView() throws IllegalStateException if this is first read before onCreateView has
     * returned a view; its first use is in onActivityCreated.
     */
    private val rootBinding: FragmentBaseDialogBinding by lazy {
        FragmentBaseDialogBinding.bind(requireView())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paints contentLayout as a white box with 13-unit corner radius behind the dialog's
        // content.
        XSelector.shapeSelector().defaultBgColor("#ffffffff").setShape(0).radius(13.0f).into(rootBinding.contentLayout)
        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val act = activity
        val cView = act?.window?.findViewById<View>(android.R.id.content)
        val parentView = (if (cView is ViewGroup) cView else container)
        val rootView = ViewUtils.inflateLayout(
            context,
            R.layout.fragment_base_dialog,
            parentView
        )
        // Only a positive fixed layout height replaces WRAP_CONTENT; the negative MATCH_PARENT and
        // WRAP_CONTENT constants leave it unchanged.
        if (rootView.layoutParams.height > 0) {
            dialogHeight = rootView.layoutParams.height
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        //在此处修改宽高。
        dialog?.window?.let { window ->
            val inset = DensityUtils.dpFloat2px(15.0f)
            window.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                    inset,
                    0,
                    inset,
                    0
                )
            )
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.height = dialogHeight
            layoutParams.width = ScreenUtil.getScreenWidth(window.context)
            window.attributes = layoutParams
        }
    }

    /**
     * title:标题，desc:介绍，okText:确认按钮
     */
    fun setContent(title: String, desc: String, okText: String){
        // A lifecycle observer added after the dialog has resumed is brought up to the current
        // state at once, so this works both before and after show. The observer removes itself, so
        // only the first onResume applies these texts.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                rootBinding.titleTv.text = title
                rootBinding.descTv.text = desc
                rootBinding.okTv.text = okText
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * 设置提示描述
     */
    fun setDescText(text: String) {
        if (null == descView) {
            // Deferred to onResume because descView is not bound yet.
            lifecycle.addObserver(OnResumeLifeObserver {
                descView?.text = text
            })
        } else {
            descView?.text = text
        }
    }

    private fun bindViews() {
        val view = this.view ?: return
        this.descView = view.findViewById(R.id.descTv)
        view.findViewById<TextView>(R.id.okTv).setOnClickListener {
            // The dialog is dismissed before the callback runs, so onOkClick executes while the
            // dialog is already closing.
            dismissAllowingStateLoss()
            onOkClick?.invoke()
        }
        val dismissListener = View.OnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.cancelTv).setOnClickListener(dismissListener)
        view.findViewById<ImageView>(R.id.exitIv).setOnClickListener(dismissListener)
    }
}
