/*
 * Shows a bottom-anchored, undimmed comment input dialog for a lesson video and submits the typed
 * text through VideoModel. The factory stores a LessonContentModel in the arguments, onCreate
 * copies its id, vid and source into fields, and getRealVid turns them into the id used both for
 * the comment request and for the later count lookup. onViewCreated binds the layout and wires the
 * keyboard send action and the submit button to sendCommentToHttp. requestFocus may be called
 * before the view exists and defers its work until the binding is ready and the fragment is
 * resumed.
 */
package com.tellador.customer.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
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
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutDialogInputCommentDialogBinding
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.runOnViewCreated
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import kotlin.math.max

class VideoInputCommentDialog : DialogFragment() {
    /**
     * Filled from the model in onCreate; without a model these keep their defaults of 0, 0 and
     * source 2.
     */
    private var contentId = 0
    private var vid = 0
    private var videoSource = 2
    /**
     * When set, this replaces the dialog's own comment-count refresh after a successful post.
     */
    var commentSuccessCallback: (() -> Unit)? = null
    private var lessonContent: LessonContentModel? = null
    /**
     * WRAP_CONTENT is negative, so onStart leaves the window height untouched unless this holds a
     * positive pixel value.
     */
    private var windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Assigned in onViewCreated; requestFocus checks isInitialized before touching it.
     */
    private lateinit var binding: LayoutDialogInputCommentDialogBinding

    companion object Factory {
        fun create(model: LessonContentModel?): VideoInputCommentDialog {
            val result = VideoInputCommentDialog()
            // A null model leaves arguments unset, so every id field keeps its default.
            if (model != null) {
                result.arguments = ParcelBundleHelper.putParcelable(bundleOf(), model)
            }
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        val args = arguments
        if (args != null) {
            val model = args.getParcelable<LessonContentModel>("LessonContentModel")
            lessonContent = model
            if (model != null) {
                contentId = model.id
                vid = model.vid
                videoSource = model.source
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated against the activity content view when it is a ViewGroup;
        // otherwise the container is used.
        val contentView = activity?.window?.findViewById<View>(android.R.id.content)
        val parent = if (contentView is ViewGroup) contentView else container
        return ViewUtils.inflateLayout(
            context,
            R.layout.layout_dialog_input_comment_dialog,
            parent
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This is read before super.onDismiss. The callback is skipped only when the fragment was
        // already destroyed, not because of the dismissal itself.
        val isDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!isDestroyed) {
            onDismissCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val inset = DensityUtils.dp2px(0f)
                window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset, 0, inset, 0))
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                if (windowHeight > 0) {
                    params.height = windowHeight
                }
                params.dimAmount = 0f
                // Panning keeps the focused input visible when the soft keyboard opens over the
                // bottom-anchored window.
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                params.width = ScreenUtil.getScreenWidth(window.context)
                window.attributes = params
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view has no data binding, nothing is wired and binding stays uninitialized.
        val bind = DataBindingUtil.bind<LayoutDialogInputCommentDialogBinding>(view) ?: return
        binding = bind
        val inputEt = bind.inputCommentEt
        val model = lessonContent
        if (model != null) {
            // A same-industry model or source 3 gets the industry hint. Source 2 outside the
            // industry gets the lift hint. Any other source keeps the layout's own hint.
            if (!model.isSameIndustry && model.source != 3) {
                if (model.source == 2) {
                    inputEt.hint = DensityUtil.getString(R.string.my_lift_comment_hint)
                }
            } else {
                inputEt.hint = DensityUtil.getString(R.string.my_industry_comment_hint)
            }
        }
        val bgColor = Color.parseColor("#FFF4F4F4")
        // Measuring with unspecified specs gives the natural height, and the radius is half of it.
        // For example, 80 px tall gives 40 px, which is converted to dp.
        inputEt.measure(0, 0)
        inputEt.background = DrawableHelper.createRoundDrawable(bgColor, SizeUtils.px2dp(inputEt.measuredHeight / 2.0f).toFloat())
        inputEt.setOnEditorActionListener { _, actionId, event ->
            if ((event?.keyCode ?: -1) != KeyEvent.KEYCODE_ENTER && actionId != EditorInfo.IME_ACTION_SEND) {
                false
            } else if (event?.action == KeyEvent.ACTION_UP) {
                true
            } else {
                sendCommentToHttp(inputEt)
                true
            }
        }
        val submitBtn = bind.submitBtn
        submitBtn.setOnClickListener {
            sendCommentToHttp(inputEt)
        }
    }

    // Source 3 prefers the vid and falls back to the content id; otherwise the larger valid id is used
    fun getRealVid(): Int {
        // Example: source 1, vid 0 and contentId 42 give 0 here, and then max(42, 0) = 42. If both
        // ids are 0, the method returns 0.
        var result: Int
        if (videoSource == 3) {
            result = vid
            if (result <= 0) {
                result = contentId
            }
        } else {
            result = vid
        }
        return if (result <= 0) max(contentId, vid) else result
    }

    fun requestFocus() {
        // Focus and the keyboard are requested only at or after RESUMED, 20 ms after posting to
        // the input view.
        val func: () -> Any = {
            val inputEt = binding.inputCommentEt
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val view = requireView()
                binding.inputCommentEt.postDelayed({
                    inputEt.requestFocus()
                    KeyboardUtils.showSoftInput()
                }, 20L)
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    val view = requireView()
                    inputEt.postDelayed({
                        inputEt.requestFocus()
                        KeyboardUtils.showSoftInput()
                    }, 20L)
                })
            }
        }
        // Before onViewCreated has bound the layout, the work is queued with runOnViewCreated
        // instead of touching binding.
        if (!::binding.isInitialized) {
            runOnViewCreated { func() }
        } else {
            func()
        }
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    private fun flushCommentWithVid() {
        val ctx = getAppContext()
        // The callback value is parsed as an Int. A non-numeric value throws, is caught and
        // printed, and no event is posted.
        VideoModel.getVideoCommentCount(ctx, getRealVid()) {
            try {
                val count = it.toInt()
                val event = VideoCommentCountChangeEvent()
                event.commentCount = count
                // The event carries the raw contentId and vid, not the id from getRealVid.
                event.setId(contentId, vid)
                event.videoSource = videoSource
                EventBusUtils.post(event)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun sendCommentToHttp(editText: EditText) {
        val comment = editText.text.toString()
        // The field is cleared before the request is sent, whatever its outcome.
        editText.setText("")
        VideoModel.addVideoComment(requireActivity(), getRealVid(), comment, { _ ->
            commentSuccessCallback?.invoke()
            if (commentSuccessCallback == null) {
                flushCommentWithVid()
            }
            KeyboardUtils.hideSoftInput(editText)
            // Allowing state loss lets the dismiss run even if the response arrives after the
            // fragment's state was saved.
            dismissAllowingStateLoss()
        }, { message ->
            ToastUtils.showShort(message)
        })
    }
}
