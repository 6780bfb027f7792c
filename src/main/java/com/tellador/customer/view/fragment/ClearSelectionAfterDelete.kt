/*
 * Success callback for a batch delete. It unmarks every position that was submitted, then has the
 * fragment reload the notification list.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter

internal class ClearSelectionAfterDelete(
    private val adapter: ListSimpleTypesAdapter<BaseNotifyEntity>,
    private val itemPosList: ArrayList<Int>,
    private val owner: DeleteSelectedClickListener
) : (EmptyResult) -> Unit {

    private fun clearSelectionAfterDelete(it: EmptyResult) {
        // These are the positions recorded when the request was sent, not looked up again.
        for (i in itemPosList) {
            adapter.setItemSelected(i, false)
        }
        // The reload runs only after all selection flags are cleared.
        owner.fragment.loadUserNotificationList()
    }

    override fun invoke(result: EmptyResult) = clearSelectionAfterDelete(result)
}
