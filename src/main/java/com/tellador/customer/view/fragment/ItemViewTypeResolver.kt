/*
 * Maps a list position to a view type by reading the entity's type code through the shared adapter
 * reference, so the adapter can use a separate layout per type.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import kotlin.jvm.internal.Ref

internal class ItemViewTypeResolver(
    private val adapterGet: Ref.ObjectRef<(() -> ListSimpleTypesAdapter<BaseNotifyEntity>?)?>,
    private val typeError: Int,
    private val typeFriend: Int,
    private val typeOrder: Int,
    private val typeVideo: Int,
    private val typeOrderActShip: Int,
) : (Int) -> Int {
    private fun resolveViewType(i: Int): Int {
        // A null reference, a null adapter or no item at that position yields the error type.
        val it = adapterGet.element?.invoke()?.getItem(i)
            ?: return typeError
        // Maps the entity's notification type code to the adapter's view type
        return when (it.type) {
            // For example, an entity with type 2 gets typeOrder, which LayoutIdResolver maps to
            // the order layout; an unknown code such as 7 gets typeError.
            1 -> typeFriend
            2 -> typeOrder
            3 -> typeVideo
            4 -> typeOrderActShip
            else -> typeError
        }
    }

    override fun invoke(position: Int): Int = resolveViewType(position)
}
