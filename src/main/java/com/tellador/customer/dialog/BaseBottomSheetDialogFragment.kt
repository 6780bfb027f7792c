/*
 * Base bottom-sheet dialog fragment that inflates the given layout and opens the sheet fully
 * expanded at full screen height. It relays dialog dismissal and keyboard height changes to
 * subclasses. In onStart it adjusts the window's soft-input mode and configures the sheet's
 * BottomSheetBehavior. It then passes the behavior to onBottomSheetBehaviorReady and attaches a
 * BottomSheetStateListener. An InputMethodPopup created in onCreate reports keyboard height to
 * this fragment only between onResume and onPause, and is released in onDestroy.
 */
package com.tellador.customer.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.helper.InputMethodPopup
import com.tellador.customer.helper.KeyboardHeightListener

/**
 *
 * 底部沿滑动控件的子类---BottomSheetDialogFragment的基类。主要处理页面拉起键后，可以正常滑动到布局contentView底部。
 * 通过设置setSkipCollapsed来跳过折叠状态，使dialog可以展开至contentView底部。
 *
 * 可以设置添加addBottomSheetCallback回调状态，在onStateChange方法中纪录recyclerView的状态
 *
 * @param layoutId Int
 * @property dismissCallback Function0<Unit>?
 * @property recyclerView RecyclerView?
 */
open class BaseBottomSheetDialogFragment(private val layoutId: Int) : BottomSheetDialogFragment(),KeyboardHeightListener {

    var dismissCallback: (() -> Unit)? = null

    /**
     * Set by subclasses so the state listener can decide, during a drag, whether the sheet stays
     * draggable. When this is null, sheet dragging stays enabled.
     */
    var recyclerView: RecyclerView? = null

    private fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        val dialog = dialog as BottomSheetDialog
        // Besides returning the behavior, this forces the sheet view to MATCH_PARENT height.
        // Together with isFitToContents = false, this lets the expanded state fill the screen.
        val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            setFullHeight(bottomSheet)
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        return bottomSheetBehavior
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private var sheetHelper:InputMethodPopup? = null

    /**
     * Re-attaches this fragment as the keyboard listener and shows the popup again, after onPause
     * has cleared the listener.
     */
    fun resetSheetHelper() {
        sheetHelper?.setKeyboardHeightListener(this)
        sheetHelper?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        sheetHelper = InputMethodPopup(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroy() {
        sheetHelper?.release()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The lifecycle state is read before super.onDismiss, so the check reflects the fragment
        // as it was when dismissal started.
        val isDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        //页面已经销毁时不再回调
        if (!isDestroyed) dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        sheetHelper?.setKeyboardHeightListener(null)
    }

    override fun onResume() {
        super.onResume()
        sheetHelper?.setKeyboardHeightListener(this)
    }

    override fun onHeightChanged(sensitiveHeight: Int, realHeight: Int) {
    }

    /**
     * Hiding the sheet dismisses the fragment. When a drag starts, the listener sets the sheet's
     * draggability from the fragment's recyclerView.
     */
    class BottomSheetStateListener(private val behavior: BottomSheetBehavior<View>, private val fragment: BaseBottomSheetDialogFragment) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            println("xxxx addBottomSheetCallback onStateChanged newState = ${newState}")
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                fragment.dismiss()
            }
            // 用户正在拖动
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                fragment.recyclerView?.apply {
                    println("xxxx a ${BottomSheetStateListener::class.java.simpleName}")
                    if (canScrollVertically(RecyclerView.VERTICAL)) {
                        println(
                            "xxxx b ${BottomSheetStateListener::class.java.simpleName} rv.scrollX = ${scrollX}"
                        )
                        // While the list can still scroll vertically, the sheet stays draggable
                        // only when scrollX is 0. Otherwise dragging is switched off and the sheet
                        // is set back to expanded.
                        if (scrollX == 0) {
                            behavior.isDraggable = true
                        } else {
                            behavior.isDraggable = false
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else {
                        canScrollVertically(-1)
                    }
                } ?: run {
                    behavior.isDraggable = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            // Below API 30 the window is told not to resize for the keyboard. The changed
            // attributes are assigned back so the window applies them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            }
            dialog?.window?.attributes = this
        }
        getBottomSheetBehavior()?.apply {
            // Skipping the collapsed state lets the sheet go straight to the expanded state set
            // below.
            skipCollapsed = true
            isFitToContents = false
            state = BottomSheetBehavior.STATE_EXPANDED
            // Subclasses receive the behavior after these defaults are set, so they can change
            // them before the state listener is attached.
            onBottomSheetBehaviorReady(this)
            val listener = BottomSheetStateListener(this, this@BaseBottomSheetDialogFragment)
            addBottomSheetCallback(listener)
        }
    }

    open fun onBottomSheetBehaviorReady(bottomBehavior: BottomSheetBehavior<View>) {}

}
