/*
 * A message dialog with two buttons, each of which invokes a stored callback with the dialog and
 * then dismisses while allowing state loss. The message travels in arguments, is read in onCreate
 * and is shown in onViewCreated on a white background with 12 dp corners. onStart makes the window
 * transparent and insets it 16 dp on the left and right. All callbacks are cleared in onDestroy.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogSmBaseBinding
import com.ixsatix.bclient.stores.enhance.ResourceHelper

class SmBaseDialog: DialogFragment(R.layout.dialog_sm_base)
{
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var binding:DialogSmBaseBinding

    private var message:String? = null

    private fun onPositiveClick(view:View)
    {
        // dialog can be null here, which is why the callbacks take a nullable DialogInterface.
        positiveCallback?.invoke(dialog)
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onNegativeClick(view:View)
    {
        negativeCallback?.invoke(dialog)
        dismissAllowingStateLoss()
    }


    var positiveCallback: ((dialog: DialogInterface?)->Unit)? = null
    var negativeCallback: ((dialog: DialogInterface?)->Unit)? = null
    private var onDismissCallback:(()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // message stays null when no arguments were set.
        arguments?.let { message = it.getString("message") }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        positiveCallback = null
        negativeCallback =  null
        onDismissCallback = null
    }


    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        // Runs after super for every dismissal, including those caused by the buttons.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val margin = ResourceHelper.dpToPx(16f)
        // The inset leaves 16 dp of transparent space on each horizontal side, so the content is
        // 32 dp narrower than the window.
        dialog?.window?.setBackgroundDrawable(InsetDrawable(ResourceHelper.colorDrawable(Color.TRANSPARENT), margin, 0, margin, 0))

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogSmBaseBinding.bind(view)

        val bg = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = ResourceHelper.dpToFloat(12f)
        }
        binding.root.background = bg

        binding.messageTv.text = message

        binding.cancelBtn.setOnClickListener {  onPositiveClick(it) }
        binding.okBtn.setOnClickListener {  onNegativeClick(it) }
    }

    companion object
    {
        // Storing the message in arguments lets it be read again in onCreate when the fragment is
        // recreated.
        fun newInstance(message: String): SmBaseDialog
        {
            val args = bundleOf("message" to message)
            return SmBaseDialog().apply {
                arguments = args
            }
        }
    }
}
