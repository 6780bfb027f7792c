/*
 * Shows update notes in a full-screen-width dialog pinned to the top of the window. onCreate reads
 * the "updateInfo" argument and onCreateView inflates the layout and records the height the window
 * should take. onViewCreated binds the views, onActivityCreated wires the buttons, text and
 * outside-touch dismissal, and onStart applies the size and gravity to the dialog window. The
 * commit button is handed to onViewClickListener when one is set; otherwise it only disables
 * itself for two seconds. Every dismissal is forwarded to onDismissListener.
 */
package com.tellador.customer.dialog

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
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

class CheckUpdateDialog : DialogFragment() {
    private var updateInfo: CheckUpdateInfo? = null

    private lateinit var rootBinding: FragmentCheckUpdateDialogBinding

    var onViewClickListener: ((View) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Starts as WRAP_CONTENT, and is replaced in onCreateView by a fixed layout height or the
     * screen height.
     */
    private var contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Gates the dismissal by a press that began outside the content in the touch listener set up
     * in onActivityCreated.
     */
    private var dismissOnOutsideTouch = true

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    /**
     * Horizontal bounds come from bgSpaceV and vertical bounds from dialogContainer. For example,
     * with left 0, right 1080, top 100 and bottom 900, the point (500, 950) lies below the
     * container and counts as outside.
     */
    private fun isTouchOutside(x: Float, y: Float): Boolean {
        return x > rootBinding.bgSpaceV.right || x < rootBinding.bgSpaceV.left
                || y < rootBinding.dialogContainer.top || y > rootBinding.dialogContainer.bottom
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bg = DrawableHelper.createBottomRoundedRect(Color.WHITE, 15f)
        // The white rounded background is inset 20dp from the top, so the top 20dp of bgSpaceV
        // stay uncovered.
        rootBinding.bgSpaceV.background = InsetDrawable(bg, 0, DensityUtil.dp2PxCeil(20f), 0, 0)
        rootBinding.exitImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        rootBinding.commitBtn.setOnClickListener {
            if (onViewClickListener != null) {
                onViewClickListener?.invoke(it)
            } else {
                // With no listener the button is disabled for 2000 ms and then re-enabled by the
                // scheduled callback.
                rootBinding.commitBtn.isEnabled = false
                RxUtils.scheduleDelayed(2000L) {
                    rootBinding.commitBtn.isEnabled = true
                }
            }
        }
        // Lines are joined with newlines; a null or empty result leaves the layout's own text in
        // msgTv.
        val updateContent = updateInfo?.convertUpdateContent()
        if (!updateContent.isNullOrEmpty()) {
            rootBinding.msgTv.text = updateContent.joinToString("\n")
        }

        // Dismiss when the press started outside the dialog content
        var downX = 0f
        var downY = 0f
        // Only the position where the press went down is tested on release, so a press that starts
        // inside and ends outside does not dismiss. Returning true consumes every event.
        view?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.getX(0)
                    downY = event.getY(0)
                }

                MotionEvent.ACTION_UP -> {
                    if (dismissOnOutsideTouch && isTouchOutside(downX, downY)) {
                        dismissAllowingStateLoss()
                    }
                }

                // After a cancel, the stored point falls back to (0, 0) until the next
                // ACTION_DOWN.
                MotionEvent.ACTION_CANCEL -> {
                    downX = 0f
                    downY = 0f
                }
            }
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // When the argument is missing, updateInfo stays null and the message text is never
        // replaced.
        updateInfo = arguments?.getParcelable("updateInfo")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's content view as the parent when the activity and window are
        // available, otherwise the container passed in.
        val realContainer =
            activity?.window?.findViewById<View>(android.R.id.content) as? ViewGroup
                ?: container
        val contentView = ViewUtils.inflateLayout(
            context,
            R.layout.fragment_check_update_dialog,
            realContainer
        )
        // Only a positive height is a fixed pixel size. WRAP_CONTENT (-2) and MATCH_PARENT (-1)
        // both fall back to the full screen height.
        contentHeight =
            if (contentView.layoutParams.height > 0) contentView.layoutParams.height else ScreenUtil.getScreenHeight(context)
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismiss handling, for every way the dialog closes.
        onDismissListener?.invoke()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A zero-dp inset, so the transparent background adds no side margin.
            val inset = DensityUtils.dp2Px(0f)
            setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                    inset,
                    0,
                    inset,
                    0
                )
            )
            // The window is placed at the top, as wide as the screen and contentHeight tall.
            // Assigning attributes back is what makes the window apply the changes.
            attributes.apply {
                gravity = Gravity.TOP
                height = contentHeight
                width = ScreenUtil.getScreenWidth(context)
            }.also {
                attributes = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentCheckUpdateDialogBinding.bind(view)
    }
}
