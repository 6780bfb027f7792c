/*
 * Shows a bottom-anchored, full-width dialog offering camera or gallery. The caller registers
 * callbacks with setCameraAction and setAlbumAction. onCreateView inflates the layout and records
 * any fixed height, onActivityCreated wires the buttons through the lazy binding, and onStart
 * sizes and places the window. Each option runs its callback, if set, then dismisses, and
 * onDestroy drops both callbacks.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutBottomUserSelectPicBinding
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.android.xselector.XSelector

class UserSelectGetPicDialog : DialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it may only be read once that view exists, as
     * in onActivityCreated.
     */
    private val rootBinding by lazy { LayoutBottomUserSelectPicBinding.bind(requireView()) }

    private var cameraAction: (() -> Unit)? = null

    private var albumAction: (() -> Unit)? = null

    fun setCameraAction(action: (() -> Unit)?) {
        cameraAction = action
    }

    fun setAlbumAction(action: (() -> Unit)?) {
        albumAction = action
    }

    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's content ViewGroup as the inflation parent when it can be found,
        // otherwise the container.
        val rootView = (activity?.window)?.let {
            it.findViewById<View>(Window.ID_ANDROID_CONTENT)
        }.takeUnless { it !is ViewGroup }?.let { it as ViewGroup } ?: container
        val view = ViewUtils.inflateLayout(
            context,
            R.layout.layout_bottom_user_select_pic,
            rootView
        )
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so only a fixed pixel height such
        // as 600 replaces the default.
        if (view.layoutParams.height > 0) {
            dialogHeight = view.layoutParams.height
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XSelector.shapeSelector().setShape(0).radius(4f).defaultBgColor("#ffffffff")
            .into(rootBinding.topLl)
        XSelector.shapeSelector().setShape(0).radius(4f).defaultBgColor("#ffffffff")
            .into(rootBinding.cancelTv)

        // dismissAllowingStateLoss avoids the exception dismiss would throw once the host's state
        // is saved.
        rootBinding.cancelTv.setOnClickListener { dismissAllowingStateLoss() }
        rootBinding.selectGalleryTv.setOnClickListener {
            albumAction?.invoke()
            dismissAllowingStateLoss()
        }
        rootBinding.selectCameraTv.setOnClickListener {
            cameraAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, and a missing dialog or window skips the
        // setup.
        dialog.takeUnless { it == null }?.window.takeUnless { it == null }?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.START or Gravity.BOTTOM
                height = dialogHeight
                // the window's own context
                width = ScreenUtil.getScreenWidth(context)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the caller's lambdas so this fragment keeps no references to them after
        // destruction.
        albumAction = null
        cameraAction = null
    }
}
