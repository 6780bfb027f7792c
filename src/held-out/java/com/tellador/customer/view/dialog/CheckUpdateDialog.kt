/*
 * Shows update notes in a full-width dialog pinned to the top of the screen, with a close button,
 * an update button and dismissal on taps outside the content. Android calls the lifecycle methods
 * in the order onCreate, onCreateView, onViewCreated, onActivityCreated, onStart. onCreate reads
 * the CheckUpdateInfo from the arguments and onCreateView records the window height. onViewCreated
 * creates rootBinding, which onActivityCreated and the touch test both need, and onStart then
 * sizes and places the window. Callers supply updateClickListener and dismissCallback, and each is
 * read only when a click or a dismissal happens.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tellador.customer.R
import com.tellador.customer.checkupdate.CheckUpdateInfo
import com.tellador.customer.databinding.FragmentCheckUpdateDialogBinding
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper

class CheckUpdateDialog : DialogFragment() {
    /**
     * 升级信息
     */
    private var updateInfo: CheckUpdateInfo? = null

    /**
     * Gates the tap-outside dismissal in the touch listener and starts out true.
     */
    private var dismissOnTouchOutside = true

    /**
     * 对话框的总高
     */
    private var dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 消失时的回调
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Assigned in onViewCreated, and reading it earlier throws, so every use happens in
     * onActivityCreated or later, including the touch test.
     */
    private lateinit var rootBinding: FragmentCheckUpdateDialogBinding
    /**
     * When null, the update button falls back to disabling itself for two seconds and does nothing
     * else.
     */
    var updateClickListener: ((view: View) -> Unit)? = null

    // Checks whether the touch-down point lies outside the dialog content
    private fun isOutsideContent(downX: Float, downY: Float): Boolean {
        // Takes the horizontal bounds from dialogContentLayout but the vertical ones from
        // updateInfoLayout, and counts a point on an edge as inside. Example: with left 40, right
        // 680, top 300 and bottom 900, a down at (20, 500) is outside because 20 < 40, while (40,
        // 300) is inside.
        return rootBinding.dialogContentLayout.left.let { left ->
            rootBinding.dialogContentLayout.right.let { right ->
                rootBinding.updateInfoLayout.top.let { top ->
                    rootBinding.updateInfoLayout.bottom.let { bottom ->
                        downX > right || downX < left || downY < top || downY > bottom
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hands the clicked view to the caller's listener when one is set.
        fun View.onUpdateButtonClick() {
            val listener = updateClickListener
            if (listener != null) {
                listener.invoke(this)
            } else {
                //默认实现
                rootBinding.updateBtn.isEnabled = false
                // Re-enables the button after 2000 ms, so taps during that interval have no
                // effect.
                DelayUtil.postDelayed(2000L) {
                    rootBinding.updateBtn.isEnabled = true
                }
            }
        }

        rootBinding.dialogContentLayout.background = DrawableHelper.createRoundRectDrawable(
            Color.WHITE,
            15.0f
        ).let {
            // The 20dp top inset leaves the top strip of the content layout unpainted, so the
            // white rounded box starts 20dp below the layout's top edge.
            InsetDrawable(it, 0, ResourceHelper.dpToPx(20.0f), 0, 0)
        }
        rootBinding.closeBtn.setOnClickListener { dismissAllowingStateLoss() }
        rootBinding.updateBtn.setOnClickListener {
            it.onUpdateButtonClick()
        }
        val hotAppInfo = this.updateInfo
        // Only a non-empty list replaces the text. A null info, a null list or an empty list
        // leaves the layout's own text, and two entries become two lines.
        hotAppInfo?.updateContents?.takeIf { it.isNotEmpty() }?.let {
            rootBinding.updateContentTv.text = it.joinToString("\n")
        }
        var downX = 0.0f
        var downY = 0.0f
        // Returns true for every event and tests the point where the gesture went down, not where
        // it ended. A press that starts outside the content and is released inside it still
        // dismisses.
        view?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.getX(0)
                    downY = event.getY(0)
                }
                MotionEvent.ACTION_UP -> {
                    if (dismissOnTouchOutside && isOutsideContent(downX, downY)) {
                        dismissAllowingStateLoss()
                    }
                }
                // A cancelled gesture resets the stored point to (0, 0).
                MotionEvent.ACTION_CANCEL -> {
                    downX = 0.0f
                    downY = 0.0f
                }
            }
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        updateInfo = arguments?.getParcelable("updateInfo")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's content view as the parent for the layout params and falls back to
        // container.
        val parent = (activity?.window?.findViewById(android.R.id.content) as? ViewGroup) ?: container
        return ViewUtils.inflateLayout(context, R.layout.fragment_check_update_dialog, parent).apply {
            // A positive layout height is kept. WRAP_CONTENT or MATCH_PARENT, both negative, fall
            // back to the full screen height, so onStart then makes the window as tall as the
            // screen.
            dialogHeight = if (this.layoutParams.height > 0) {
                this.layoutParams.height
            } else {
                ScreenUtil.getScreenHeight(this@CheckUpdateDialog.context)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's dismissal handling, however the dialog was closed.
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val inset = DensityUtils.dp2px(0.0f)
            // A transparent background with zero inset leaves only the content layout's rounded
            // white box visible.
            setBackgroundDrawable(
                InsetDrawable(ColorDrawable(0x00000000), inset, 0, inset, 0)
            )
            val layoutParams = attributes
            // The fields are written on the object that attributes returns, and assigning it back
            // through the setter makes the window apply them. Top gravity with full screen width
            // pins the dialog to the top edge.
            attributes.gravity = Gravity.TOP
            attributes.height = dialogHeight
            attributes.width = ScreenUtil.getScreenWidth(context)
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentCheckUpdateDialogBinding.bind(view)
    }
}
