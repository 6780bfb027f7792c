/*
 * Base class for full-height bottom-sheet dialogs built from a layout id. onStart stretches the
 * sheet view to match its parent, hands the dialog's container to onContentReady, and then
 * captures the sheet's BottomSheetBehavior and passes it to onBottomSheetBehaviorReady, so
 * subclasses set up content before behavior. hideOrDismiss relies on that captured behavior, and
 * the dismiss callback fires only for dismissals that happen while the fragment is not yet
 * destroyed.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R

open class BaseBottomSheetDialogFragment(private val layoutId:Int):BottomSheetDialogFragment() {
    private var behavior: BottomSheetBehavior<View>? = null
    open fun onContentReady(content:FrameLayout){}
    open fun onBottomSheetBehaviorReady(bottomBehavior:BottomSheetBehavior<View>){}

    /**
     * Until onStart has found a sheet, behavior is null and the dialog is dismissed directly;
     * after that, a hideable sheet is moved to the hidden state instead of being dismissed.
     */
    fun hideOrDismiss(){
        behavior?.let {
            if (it.isHideable){
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            } else{
                this.dismissAllowingStateLoss();
            }
        }?: dismiss()
    }

    private var dismissCallback:(() -> Unit)? = null

    fun setDismissCallback(callback:(() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroy() {
        dismissCallback = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is read before super.onDismiss, so a dismissal caused by destruction skips the
        // callback; onDestroy also clears it.
        val isDestroyState = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!isDestroyState){ dismissCallback?.invoke() }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog ?: return
        val bottomSheetParent = dialog.window ?: return
        val bottomSheet = bottomSheetParent.findViewById<View?>(R.id.design_bottom_sheet)
        val parentView = bottomSheetParent.findViewById<FrameLayout>(R.id.container)
        bottomSheet?.apply {
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        this.onContentReady(parentView)
        bottomSheet?.apply {
            behavior = BottomSheetBehavior.from(this)
            onBottomSheetBehaviorReady(behavior!!)
        }
    }
}
