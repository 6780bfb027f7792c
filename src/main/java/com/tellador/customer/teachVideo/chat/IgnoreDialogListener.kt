/*
 * Singleton dialog callback that accepts the dialog interface and does nothing with it, leaving
 * the dialog as it is.
 */
package com.tellador.customer.teachVideo.chat

import android.content.DialogInterface

private object IgnoreDialogListener : Function1<DialogInterface, Unit> {
    private fun ignoreDialog(dialogInterface: DialogInterface) {
    }

    override fun invoke(dialogInterface: DialogInterface) {
        ignoreDialog(dialogInterface)
    }
}
