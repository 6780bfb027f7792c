/*
 * Shows a centered confirmation dialog with a title, a description, an OK button and two cancel
 * controls (a text button and an exit icon). OK dismisses the dialog and then calls
 * dismissCallback, while both cancel controls only dismiss. setContent and setDescText may be
 * called before the view exists, because they postpone their writes until the fragment resumes. By
 * then onActivityCreated has styled the content and bound the clicks.
 */
package com.tellador.customer.view.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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

class SettingBaseDialogFragment : DialogFragment() {
    var dismissCallback: (() -> Unit)? = null
    var descTextView: TextView? = null
        private set
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Binding waits for first use; requireView throws without a view, so this is only read from
     * onActivityCreated onward.
     */
    private val rootBinding by lazy {
        FragmentBaseDialogBinding.bind(requireView())
    }

    private fun bindViews() {
        // Returns quietly when there is no view yet, leaving descTextView null.
        val view = view ?: return
        descTextView = view.findViewById(R.id.descTv)
        view.findViewById<TextView>(R.id.okTv).setOnClickListener(this::onOkClick)
        val cancelTv = view.findViewById<TextView>(R.id.cancelTv)
        val exitIv = view.findViewById<ImageView>(R.id.exitIv)
        cancelTv.setOnClickListener(this::onCancelClick)
        exitIv.setOnClickListener(this::onCancelClick)
    }

    private fun onOkClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // dismissAllowingStateLoss still works after the host has saved its state, and the
        // callback runs after dismissal is requested.
        dismissAllowingStateLoss()
        dismissCallback?.invoke()
    }


    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XSelector.shapeSelector().defaultBgColor("#ffffffff")
                .setShape(GradientDrawable.RECTANGLE)//矩形
                .radius(13f)
                .into(rootBinding.contentLayout)//设置白色背景

        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var root: ViewGroup? = activity?.window?.findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup
        if (root == null) {
            root = container
        }
        val view = ViewUtils.inflateLayout(context, R.layout.fragment_base_dialog, root)
        // Only a fixed layout height is positive and kept; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // leave dialogHeight at WRAP_CONTENT.
        dialogHeight = if (view.layoutParams.height > 0) view.layoutParams.height else dialogHeight
        return view

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A transparent background inset by 15 dp on the left and right keeps the full-width
            // window's content away from the screen edges.
            val inset = DensityUtils.dp2px(15f)
            window.setBackgroundDrawable(
                    InsetDrawable(ColorDrawable(0), inset, 0, inset, 0)
            )
            val layoutParams = window.attributes
            window.attributes.gravity = Gravity.CENTER
            window.attributes.height = dialogHeight
            window.attributes.width = ScreenUtil.getScreenWidth(window.context)
            window.attributes = layoutParams
        }
    }


    /**
     * 设置文本内容
     */
    fun setContent(title: String, desc: String, okText: String) {
        // Each call adds its own one-shot observer that writes the texts at the next resume and
        // then removes itself, so it can be called before the view exists.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                rootBinding.titleTv.text = title
                rootBinding.descTv.text = desc
                rootBinding.okTv.text = okText
                owner.lifecycle.removeObserver(this)
            }
        })
    }


    fun setDescText(text: String) {
        // descTextView is only set by bindViews in onActivityCreated, and before that the text is
        // handed to an OnResumeLifeObserver instead of being dropped.
        if (descTextView == null) {
            lifecycle.addObserver(OnResumeLifeObserver({
                descTextView?.text = text
            }))
        } else {
            descTextView?.text = text
        }

    }
}
