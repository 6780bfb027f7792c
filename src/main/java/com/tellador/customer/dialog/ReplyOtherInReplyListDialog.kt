/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user types a reply to
 * one video comment reply. onCreate reads the reply target from the arguments. onCreateView
 * inflates the layout and keeps its fixed height, if it has one, for onStart to apply to the
 * window. onViewCreated binds the views. From then on the keyboard Send/Enter action and the
 * submit button both clear the field and pass the text to addVideoCommentReplyAction. That method
 * calls VideoModel and either closes the keyboard and fires onReplySent, or puts the text back.
 * onReplySent is set by the caller and cleared in onDestroy.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogCommentSinigleReplyLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.doAfterRender
import com.ixsatix.bclient.stores.widget.ResourceUtil

class ReplyOtherInReplyListDialog : DialogFragment(){
    /**
     * Null when no argument was stored under the VideoReplayResult simple-name key; then no hint
     * is set and the reply is sent with id 0.
     */
    private var replyTarget:VideoReplayResult? = null

    private lateinit var rootBinding: DialogCommentSinigleReplyLayoutBinding

    /**
     * 对话框的高度
     */
    private var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * 回复留言的时候调用的方法
     */
    var onReplySent : (()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,0)
        // The key is the class's simple name, so the caller must store the target under that same
        // key.
        replyTarget = arguments?.getParcelable(VideoReplayResult::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val act = activity
        val cView = act?.window?.findViewById<View>(android.R.id.content)
        val parentView = (if (cView is ViewGroup) cView else container)

        val rootView = ViewUtils.inflateLayout(context, R.layout.dialog_comment_sinigle_reply_layout, parentView)
        // Only a positive fixed height from the layout replaces WRAP_CONTENT; MATCH_PARENT (-1)
        // and WRAP_CONTENT (-2) are negative and leave the default.
        if(rootView.layoutParams.height>0) {
            dialogHeight = rootView.layoutParams.height
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's callback once the fragment is destroyed.
        onReplySent = null
    }

    override fun onStart() {
        super.onStart()
        //在此处修改宽高。
        dialog?.window?.let { window ->
            val inset = DensityUtils.dpFloat2px(0.0f)
            // A zero inset lets the transparent background span the whole width, leaving no side
            // margin.
            window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT),inset,0,inset,0))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.height = dialogHeight
            layoutParams.width = ScreenUtil.getScreenWidth(window.context)
            // ADJUST_PAN pans the window when the soft keyboard opens, so the input field stays
            // visible above it.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            window.attributes = layoutParams
        }
    }

    /**
     * 请求输入框焦点
     */
    fun requestFocus() {
        // rootBinding is lateinit and is assigned in onViewCreated, so this block must not run
        // before the view has been created.
        doAfterRender {
            rootBinding.inputEt.requestFocus()
            KeyboardUtils.showSoftInput(rootBinding.inputEt)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogCommentSinigleReplyLayoutBinding.bind(view)
        rootBinding.inputEt.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int,
                                        event: KeyEvent?): Boolean {
                // Returning true on ACTION_UP consumes the key release, so a hardware Enter press
                // sends only once, on key-down.
                if (event?.action == KeyEvent.ACTION_UP) return true
                // A null event with IME_ACTION_SEND also sends; any other action returns false and
                // gets the default editor handling.
                if( (event?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEND) {
                    val wordStr = v.text.toString()
                    // The field is cleared before the request; the text is put back if the
                    // request fails.
                    v.text = ""
                    addVideoCommentReplyAction(wordStr)
                    return true
                }
                return false
            }
        })
        if(null != replyTarget) {
            // For example, a target named "Li" gives the string resource, a full-width colon, then
            // "Li"; a null name leaves nothing after the colon.
            rootBinding.inputEt.hint = "${ResourceUtil.getString(R.string.replay)}：${replyTarget?.name?:""}"
        }
        // Same as the Send action: the field is cleared first and refilled only if the request
        // fails.
        rootBinding.clickSubmitBtn.setOnClickListener {
            val wordStr = rootBinding.inputEt.text.toString()
            rootBinding.inputEt.setText("")
            addVideoCommentReplyAction(wordStr)
        }
    }

    /**
     * Sends even an empty string; on success the keyboard closes and the caller is notified, while
     * on failure the text is put back into the input field.
     */
    private fun addVideoCommentReplyAction(content:String){
        // A missing target or a null id is sent as 0.
        VideoModel.addVideoCommentReply(requireContext(),
            replyTarget?.id?:0,content, success = {
                KeyboardUtils.hideSoftInput(rootBinding.inputEt)
                onReplySent?.invoke()
            }, failed = {
                rootBinding.inputEt.setText(content)
            })
    }
}
