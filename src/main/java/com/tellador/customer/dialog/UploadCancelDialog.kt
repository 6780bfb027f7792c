/*
 * Shows a dialog pinned to the top of the screen, holding a clickable text bubble whose top edge
 * carries a triangle notch, and tied to one local file path. Callers pass alignTop and the path
 * through the arguments or bindPending. onCreate reads them and registers on the event bus, and a
 * CloseUploadCancelDialog event with the same path dismisses the dialog. onStart places the window
 * at alignTop with the measured height and the full screen width, then calls onShown 133 ms later.
 * Tapping the bubble hands the dialog to onCancel, and onDestroy unregisters from the bus.
 */
package com.tellador.customer.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogUploadCancelBinding
import com.tellador.customer.model.entity.eventbus.CloseUploadCancelDialog
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.DensityUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe

class UploadCancelDialog : DialogFragment() {
    var onCancel : ((DialogFragment) -> Unit)? = null
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var alignTop = 0
    /**
     * Binds again on every access and needs the view to exist.
     */
    private val rootBinding
        get() = DialogUploadCancelBinding.bind(requireView())
    private var localPath = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the activity's content view when one is found, so the layout root gets
        // its layout params. The height uses the layout's fixed height when it is positive and the
        // screen height otherwise; for example, wrap_content (-2) falls back to the screen height.
        val decorView = activity?.window?.findViewById<View>(android.R.id.content)
        val decorContainer = (decorView as? ViewGroup) ?: container
        val rootView = ViewUtils.inflateLayout(context,R.layout.dialog_upload_cancel, decorContainer)
        height = if (rootView.layoutParams.height>0) rootView.layoutParams.height else ScreenUtil.getScreenHeight(context)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // When arguments are present they override earlier bindPending values, and a missing key
        // gives 0 or an empty path; without arguments the current values are kept.
        alignTop = arguments?.getInt("alignTop", 0)?:alignTop
        localPath = arguments?.getString("bindLocalPath", "")?:localPath
        EventBusUtils.register(this)
    }

    @Subscribe
    fun onCloseEvent(event: CloseUploadCancelDialog) {
        // Matching on the path closes only the dialog bound to that upload;
        // dismissAllowingStateLoss lets it close even after the state has been saved.
        if (event.localPath == this.localPath) {
            dismissAllowingStateLoss()
        }
    }

    fun bindPending(alignTop : Int, localPendingPath : String) {
        this.alignTop = alignTop
        this.localPath = localPendingPath
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    fun applyWindowParams() {
        // Does nothing before the dialog has started, because onStart applies the same placement
        // itself.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val window = dialog?.window ?: return
        // A zero-dp inset on both sides keeps the transparent background at full width.
        val radius = DensityUtils.dpToPx(0f)
        window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), radius, 0, radius, 0))
        window.attributes = window.attributes.apply {
            gravity = Gravity.TOP
            y = alignTop
            height = this@UploadCancelDialog.height
            window.attributes.width = ScreenUtil.getScreenWidth(window.context)
        }
    }
    override fun onStart() {
        super.onStart()
        // 此时生命周期尚未进入STARTED，直接设置窗口参数
        dialog?.window?.let { window ->
            val radius = DensityUtils.dpToPx(0f)
            window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), radius, 0, radius, 0))
            window.attributes = window.attributes.apply {
                gravity = Gravity.TOP
                y = alignTop
                height = this@UploadCancelDialog.height
                window.attributes.width = ScreenUtil.getScreenWidth(window.context)
            }
        }
        // 延迟处理
        RxUtils.scheduleDelayed(133L){
            // onShown is read when the delay ends, not at onStart, so it must be set within 133 ms
            // of starting; runSafely wraps the call.
            SafeUtils.runSafely {
                onShown?.invoke()
            }
        }
    }

    var onShown : (()->Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An 8 dp triangle; the false argument draws it outward from the edge instead of cutting
        // into it.
        val triangleEdgeTreatment = TriangleEdgeTreatment(AppContextHolder.dpToPx(8f).toFloat(),false)

        // The offset is measured from the centre of the top edge, so shifting by minus half the
        // screen width plus 22 dp puts the notch 22 dp from the left edge when the bubble spans
        // the screen.
        val builder: ShapeAppearanceModel.Builder = ShapeAppearanceModel.builder()
          .setTopEdge(OffsetEdgeTreatment(triangleEdgeTreatment,
            -((ScreenUtil.getScreenWidth(view.context)*0.5f) - AppContextHolder.dpToPx(22f))
          ))
          .setAllCornerSizes(DensityUtil.dpToPxInt(8f).toFloat())
          .setAllCorners(RoundedCornerTreatment())

        val background = MaterialShapeDrawable(builder.build())
        background.fillColor = ColorStateList.valueOf(Color.WHITE)
        background.paintStyle = Paint.Style.FILL
        background.initializeElevationOverlay(view.context)
        // Passes the parent's absolute elevation into the drawable, so its elevation overlay tint
        // takes that elevation into account.
        MaterialShapeUtils.setParentAbsoluteElevation(view, background)
        rootBinding.childTextView.background = background
        rootBinding.childTextView.setOnClickListener {
            this.onCancel?.invoke(this)
        }
    }
}
