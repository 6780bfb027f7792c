/*
 * A full-width dialog pinned to the top of the activity window at a caller-supplied vertical
 * offset, drawn as a white rounded card with an outward triangular pointer on its top edge.
 * configure stores the offset and a local path, onCreate reloads them from arguments, onCreateView
 * works out the height, and onStart and refresh write gravity, offset, height and width into the
 * window attributes. Between onAttach and onDetach it listens on the event bus and closes itself
 * when a close event names its path. Tapping the card only calls dismissListener.
 */
package com.tellador.customer.view.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogUploadCancelBinding
import com.tellador.customer.model.entity.eventbus.CloseUploadCancelDialog
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.dp
import com.ixsatix.bclient.stores.widget.ViewCreator
import org.greenrobot.eventbus.Subscribe

class UploadCancelDialog : DialogFragment() {

    /**
     * Called with this fragment when the card is tapped; the dialog does not dismiss itself on
     * tap, so the listener must do it.
     */
    var dismissListener: ((DialogFragment) -> Unit)? = null
    private var alignTop = 0
    var refreshCallback: (() -> Unit)? = null
    private lateinit var rootBinding: DialogUploadCancelBinding
    /**
     * Starts as -2, the value of WRAP_CONTENT, and is replaced in onCreateView before onStart
     * reads it.
     */
    private var dialogHeight = -2
    private var localPendingPath = ""

    /**
     * Values reach arguments only if a bundle is already set; otherwise they live only in the
     * fields and are lost if the fragment is recreated.
     */
    fun configure(alignTop: Int, localPendingPath: String) {
        this.alignTop = alignTop
        this.localPendingPath = localPendingPath
        arguments?.apply {
            putInt("alignTop", alignTop)
            putString("bindLocalPath", this@UploadCancelDialog.localPendingPath)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusUtils.register(this)
    }

    @Subscribe
    fun onCloseEvent(event: CloseUploadCancelDialog) {
        // Matching on the path means only the dialog for that upload closes;
        // dismissAllowingStateLoss still works after state has been saved.
        if (event.localPath == localPendingPath) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // When arguments is null the field keeps the value set by configure.
        alignTop = arguments?.getInt("alignTop", 0) ?: alignTop
        localPendingPath = arguments?.getString("bindLocalPath", "") ?: localPendingPath
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Prefers the activity's content view over container as the parent for inflation, falling
        // back to container when there is no activity window.
        val considerContainer =
            (activity?.window?.findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup)
                ?: container

        val view = ViewUtils.inflateLayout(
            context,
            R.layout.dialog_upload_cancel,
            considerContainer
        )
        // A fixed layout height of 200px gives 200; match_parent (-1), wrap_content (-2) or
        // missing params give the full screen height.
        dialogHeight = if ((view.layoutParams?.height ?: 0) > 0) {
            view.layoutParams.height
        } else {
            ScreenUtil.getScreenHeight(context)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the callback cleared, the delayed task posted in onStart finds it null and skips
        // it.
        refreshCallback = null
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.TOP
                // With TOP gravity, y is measured down from the top of the window, so alignTop
                // places the card.
                y = alignTop
                height = dialogHeight
                width = ScreenUtil.getScreenWidth(context)
            }
        }
        // Shortly after showing, notify the callback and re-apply the window layout on the UI thread
        DelayUtil.postDelayed(133L) {
            UiThreadHelper.runOnUiThread {
                refreshCallback?.invoke()
                refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must be a data-binding layout; a null binding throws here.
        rootBinding = DataBindingUtil.bind(view)!!
        // The offset moves the 8dp triangle from the edge centre to 22dp from the left: with a
        // 1080px width and 3px per dp, -540 + 66 = -474px, leaving the pointer 66px in.
        val shapeAppearanceModel =
            ShapeAppearanceModel.builder().setTopEdge(
                OffsetEdgeTreatment(
                    TriangleEdgeTreatment(
                        8f.dp,
                        false
                    ), -ScreenUtil.getScreenWidth(view.context) * 0.5f + 22f.dp
                )
            )
                .setAllCornerSizes(ViewCreator.dp(8f).toFloat()).setAllCorners(RoundedCornerTreatment())
                .build()
        val materialShapeDrawable =
            MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = ColorStateList.valueOf(Color.WHITE)
                setPaintStyle(Paint.Style.FILL)
                initializeElevationOverlay(view.context)
                // Lets the elevation overlay use the view's absolute elevation within its parents.
                MaterialShapeUtils.setParentAbsoluteElevation(view, this)
            }

        rootBinding.contentLayout.background =
            materialShapeDrawable
        rootBinding.contentLayout.setOnClickListener {
            dismissListener?.invoke(this)
        }
    }

    // Re-applies the window layout once the dialog is resumed
    fun refresh() {
        // The block waits until the fragment is resumed and is cancelled if the lifecycle is
        // destroyed first.
        lifecycleScope.launchWhenResumed {
            dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes = attributes.apply {
                    gravity = Gravity.TOP
                    y = alignTop
                    height = dialogHeight
                    width = ScreenUtil.getScreenWidth(context)
                }
            }
        }
    }

}
