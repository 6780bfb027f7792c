/*
 * Runs the action chosen in a message's operation popup: the selected entry's text picks copy,
 * forward, save, delete or recall for the message given at construction, and the popup is
 * dismissed afterwards.
 */
package com.tellador.customer.teachVideo.chat

import androidx.appcompat.app.AppCompatActivity
import com.tellador.customer.R
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import io.rong.imlib.model.Message

internal class MessageOprItemSelectedListener(
    private val fragment: SmConversationFragment,
    private val message: Message,
    private val oprPopUpWindowShower: MsgOprPopUpWindowShower
) :
    Function2<ViewHolder, EditIndustryOprEntity, Unit> {
    private fun onOprItemSelected(holder: ViewHolder, entity: EditIndustryOprEntity) {
        // Entries are matched by their displayed text against localized strings, so an entry whose
        // text matches none of them does nothing and leaves the popup open.
        when (entity.content) {
            ResourceHelper.getString(R.string.copy) -> {
                MsgOprHelper.copyMessageToClipboard(
                    fragment.requireContext(),
                    message
                )
                oprPopUpWindowShower.dismiss()
            }

            ResourceHelper.getString(R.string.forward) -> {
                // The pending list is cleared first so it holds only this one message when
                // forwarding starts.
                fragment.pendingForwardMessages.clear()
                fragment.pendingForwardMessages.add(message)
                MsgOprHelper.forwardMessages(
                    fragment,
                    arrayListOf(message)
                )
                oprPopUpWindowShower.dismiss()
            }

            ResourceHelper.getString(R.string.save) -> {
                // Saving runs only once write-storage permission is granted, but the popup below
                // is dismissed right away whatever the permission outcome.
                fragment.permissonHelper.requestWriteStorage(fragment.requireActivity() as AppCompatActivity) {
                    MsgOprHelper.saveMedia(fragment.requireContext(), message)
                }
                oprPopUpWindowShower.dismiss()
            }

            ResourceHelper.getString(R.string.delete) -> {
                MsgOprHelper.deleteMessage(message)
                oprPopUpWindowShower.dismiss()
            }

            ResourceHelper.getString(R.string.withdraw) -> {
                MsgOprHelper.recallMessage(
                    fragment.requireContext(),
                    message
                )
                oprPopUpWindowShower.dismiss()
            }
        }
    }

    override fun invoke(holder: ViewHolder, entity: EditIndustryOprEntity) {
        onOprItemSelected(holder, entity)
    }
}
