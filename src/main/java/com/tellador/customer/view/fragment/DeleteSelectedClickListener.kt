/*
 * Deletes the selected notifications when clicked. It collects the ids and positions of selected
 * rows, sends the ids in one batch request, and on success hands cleanup to
 * ClearSelectionAfterDelete.
 */
package com.tellador.customer.view.fragment

import android.view.View
import com.tellador.customer.model.VideoSameIndustryModel

internal class DeleteSelectedClickListener(val fragment: NoticeListMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = fragment.adapter
        // Nothing happens without an adapter, with an empty list or with no row selected.
        if (adapter == null || adapter.itemCount <= 0 || adapter.getSelectedCount() < 1) return
        val pendingDeleteIdList = ArrayList<Int>()
        val itemPosList = ArrayList<Int>()
        val i = adapter.itemCount
        for (position in 0..i) {
            if (adapter.isSelected(position)) {
                try {
                    // Only ids above zero are sent; a null item, a null id or a thrown error skips
                    // the row. The id and the position are added together, so selected rows 0 and
                    // 2 with ids 15 and 0 give ids [15] and positions [0].
                    adapter.getItem(position)!!.id?.takeIf { it > 0 }?.let { id ->
                        pendingDeleteIdList.add(id)
                        itemPosList.add(position)
                    }
                } catch (_: Throwable) {
                }
            }
        }

        // No request is sent if no selected row had a usable id.
        if (pendingDeleteIdList.size <= 0) {
            return
        }

        // Failures go to IgnoredResultHandler, so a failed delete leaves the selection unchanged.
        VideoSameIndustryModel.batchDeleteNotificationById(pendingDeleteIdList, ClearSelectionAfterDelete(adapter, itemPosList,this), IgnoredResultHandler)

    }
}
