/*
 * Shows the video upload agreement as a centred dialog with a scrollable message and a checkbox.
 * The caller supplies confirmCallback before showing the dialog. Pressing the agree button saves
 * the checkbox state to shared preferences, invokes the callback and dismisses the dialog.
 * onCreateView inflates the layout, onStart sizes the window, and onViewCreated styles the panels
 * and wires the button.
 */
package com.tellador.customer.teachVideo.function

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.example.videoplaymodule.VideoModuleIniter
import com.tellador.customer.R
import com.tellador.customer.databinding.FraLayoutVideoUploadAgreementBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 上传视频的弹窗
 */
class VideoUploadAgreementDialog : DialogFragment() {
    private var confirmCallback: (() -> Unit)? = null
    private var dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private val rootBinding by lazy {
        FraLayoutVideoUploadAgreementBinding.bind(requireView())
    }

    fun getConfirmCallback() = confirmCallback

    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = activity?.window?.findViewById<View>(android.R.id.content)
        // The activity's content view serves as the inflation parent when it is a ViewGroup;
        // otherwise the container is used.
        val rootView = if (contentView is ViewGroup) contentView else container
        val dialogView = ViewUtils.inflateLayout(context, R.layout.fra_layout_video_upload_agreement, rootView)
        // Only a fixed positive height from the layout is recorded; WRAP_CONTENT and MATCH_PARENT
        // are negative and leave the default.
        if (dialogView.layoutParams.height > 0) {
            dialogHeight = dialogView.layoutParams.height
        }
        return dialogView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the dialog no longer holds the caller's lambda once it is destroyed.
        confirmCallback = null
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onStart() {
        super.onStart()
        // Returns early when the dialog or its window is missing.
        val window = (dialog ?: return).window ?: return
        val margin = AppContextHolder.dpToPxInt(25)
        // The window spans the full screen width, and the transparent inset background leaves a 25
        // dp margin on the left and right.
        window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0))
        val windowParams = window.attributes
        window.attributes.gravity = Gravity.CENTER
        val windowHeight = ScreenUtil.getScreenHeight(window.context)
        // Height is 90% of the screen height minus VideoModuleIniter.cornerRadius; for example,
        // 2000 px and 40 give (2000 - 40) * 0.9 = 1764 px.
        window.attributes.height = ((windowHeight - VideoModuleIniter.cornerRadius) * 0.9f).toInt()
        window.attributes.width = ScreenUtil.getScreenWidth(window.context)
        // The edits are made on the attributes object, and reassigning it makes the window apply
        // them.
        window.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the message text scroll inside its TextView.
        rootBinding.messageTv.movementMethod = ScrollingMovementMethod.getInstance()
        rootBinding.reOpenChecked.setOnCheckedChangeListener { buttonView, isChecked ->
        }
        rootBinding.bottomPanel.background = GradientDrawable().apply {
            val radius = DensityUtil.dpToPxF(8f)
            // Radius pairs run top-left, top-right, bottom-right, bottom-left, so this panel
            // rounds only its bottom corners and the top panel below rounds only its top ones.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            color = ColorStateList.valueOf(Color.parseColor("#FFF2F2F2"))
        }
        rootBinding.topPanel.background = GradientDrawable().apply {
            val radius = DensityUtil.dpToPxF(8f)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            color = ColorStateList.valueOf(Color.WHITE)
        }
        rootBinding.agreeButton.setOnClickListener {
            // The checkbox state is stored before the callback is called, so the saved choice is
            // already in place when the callback runs.
            SharedPrefsHelper.putBoolean("user_close_upload_video_confirm_inofs", rootBinding.reOpenChecked.isChecked)
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
