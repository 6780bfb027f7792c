/*
 * Dialog callback that clears the stored messages of the fragment's current conversation through
 * the IM kit.
 */
package com.tellador.customer.teachVideo.chat

import android.content.DialogInterface
import io.rong.imkit.IMCenter

private class ClearConversationListener(private val fragment: SmConversationFragment) :
    Function1<DialogInterface, Unit> {
    fun clearConversationMessages(dialogInterface: DialogInterface) {
        // Passing null as the callback means the success or failure of the clear is not reported
        // back here.
        IMCenter.getInstance()
            .clearMessages(fragment.conversationType, fragment.targetId, null)
    }

    override fun invoke(dialogInterface: DialogInterface) {
        clearConversationMessages(dialogInterface)
    }
}
