/*
 * Shows a bottom-anchored dialog with one text field for answering a comment reply. The target
 * VideoReplayResult comes from the arguments under its class's simple name and labels the hint.
 * The keyboard's send action, the Enter key or the send icon each clear the field and pass the
 * text to addVideoCommentReplyAction, which posts it through VideoModel. The host sets
 * dismissCallback to learn of a successful reply, and may call requestFocus to open the keyboard
 * once the dialog resumes.
 */
package com.tellador.customer.view.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.AppConfig
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogCommentSinigleReplyLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.doOnResume
import com.ixsatix.bclient.stores.widget.ResourceHelper

/**
 * 回复其他人弹出窗口
 */
class ReplyOtherInReplyListDialog : DialogFragment() {
    private var replyTarget: VideoReplayResult? = null

    var dismissCallback: (() -> Unit)? = null
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private lateinit var rootBinding: DialogCommentSinigleReplyLayoutBinding

    private fun addVideoCommentReplyAction(content: String) {
        // With no reply target the request is sent with id 0.
        val prideId = replyTarget?.id ?: 0
        // Only the success path hides the keyboard and fires dismissCallback; on failure the
        // text is put back into the input field and the dialog stays open.
        VideoModel.addVideoCommentReply(requireContext(), prideId, content, {
            KeyboardUtils.hideSoftInput(rootBinding.replyEt)
            dismissCallback?.invoke()
        }, {
            rootBinding.replyEt.setText(content)
        })
    }


    fun requestFocus() {
        // Deferred to resume because rootBinding is only assigned in onViewCreated, and reading
        // the lateinit earlier would throw.
        doOnResume {
            rootBinding.replyEt.requestFocus()
            KeyboardUtils.showSoftInput(rootBinding.replyEt)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        AppConfig
        replyTarget = arguments?.getParcelable<VideoReplayResult>(VideoReplayResult::class.java.simpleName)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating against the activity's content view, or the container if it is missing, gives
        // the layout root layoutParams that keep its XML size, which the next lines read.
        var root: ViewGroup? = activity?.window?.findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup
        if (root == null) {
            root = container
        }
        val view = ViewUtils.inflateLayout(context, R.layout.dialog_comment_sinigle_reply_layout, root)
        // Only a fixed height is positive, so 200 px is kept; MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) leave dialogHeight at WRAP_CONTENT, the value onStart applies.
        dialogHeight = if (view.layoutParams.height > 0) view.layoutParams.height else dialogHeight
        return view

    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the dialog is destroyed, a reply that succeeds later no longer calls back into the
        // host.
        dismissCallback = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A zero inset with a transparent background lets the dialog span the full screen
            // width with no side margin.
            val inset = DensityUtils.dp2px(0f)
            window.setBackgroundDrawable(
                    InsetDrawable(ColorDrawable(0), inset, 0, inset, 0)
            )
            val layoutParams = window.attributes
            window.attributes.gravity = Gravity.BOTTOM
            window.attributes.height = dialogHeight
            window.attributes.width = ScreenUtil.getScreenWidth(window.context)
            // ADJUST_PAN shifts the window so the input stays above the keyboard, and assigning
            // the attributes back makes the window apply these edits.
            window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogCommentSinigleReplyLayoutBinding.bind(view)
        rootBinding.replyEt.setOnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
            if (event?.action == KeyEvent.ACTION_UP) return@setOnEditorActionListener true
            // A null event maps to -1, so only a real Enter key or the IME send action triggers
            // sending.
            if (event?.keyCode ?: -1 == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEND) {
                //发送按钮
                val content = textView.text.toString()
                // Cleared before the request; a failed send puts the text back.
                textView.setText("")
                addVideoCommentReplyAction(content)
                return@setOnEditorActionListener true
            }
            false
        }
        if (replyTarget != null) {
            rootBinding.replyEt.hint = "${ResourceHelper.getString(R.string.replay)}：${replyTarget?.name ?: ""}"
        }
        rootBinding.sendIv.setOnClickListener {
            val fromUserName = rootBinding.replyEt.text.toString()
            rootBinding.replyEt.setText("")
            addVideoCommentReplyAction(fromUserName)
        }
    }
}
