/*
 * Binds one notification entity to a recycled row. It runs the fragment's shared bind helper
 * first, then wraps the row view in the view binding for its view type and shades the background
 * by read state. It hands checkbox and button wiring to a new BindUnit and installs a click
 * listener that routes through NewNotificationRvBinder.
 */
package com.tellador.customer.view.fragment

import android.graphics.Color
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.databinding.ItemLayoutNotifyForOrderBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import kotlin.jvm.internal.Ref

internal class NewNotificationBinder(
    val fragment: NoticeListMainFragment,
    val typeOrder: Int,
    val adapterGet: Ref.ObjectRef<(() -> ListSimpleTypesAdapter<BaseNotifyEntity>?)?>,
    val typeVideo: Int,
    val typeFriend: Int,
    val typeOrderActShip: Int) : (ViewHolder, BaseNotifyEntity) -> Unit {

    private fun bindViewHolder(h: ViewHolder, t: BaseNotifyEntity) {
        val view = h.itemView
        val itemViewType: Int = h.itemViewType
        // The position is captured at bind time; the listeners created below keep this value for
        // selection lookups.
        val i = h.bindingAdapterPosition

        fragment.bindHelper.bindViewHolder(h,t)
        // The binding class must match the layout LayoutIdResolver chose, since both decide by
        // comparing with typeOrder.
        val binding = when (itemViewType) {
            typeOrder -> ItemLayoutNotifyForOrderBinding.bind(view)
            else -> ItemLayoutNotifyAllBinding.bind(view)
        }

        val unreadBgColor: Int = DensityUtil.getColor(R.color.msg_unread_bg_color)
        // The background is set on every bind, read or unread, so a recycled view does not keep
        // its previous item's shading.
        if (t.msgIsRead()){
            view.background = AppContextHolder.colorDrawable(Color.TRANSPARENT)
        }else{
            view.background = AppContextHolder.colorDrawable(unreadBgColor)
        }

        BindUnit(this, i, t, view).invoke(binding, itemViewType)

        // A new listener is created on each bind, replacing the one left from the view's previous
        // item.
        view.setOnClickListener(NotifyItemClickListener(NewNotificationRvBinder(fragment, typeVideo, typeOrder, typeFriend, typeOrderActShip), itemViewType, t))
    }

    override fun invoke(holder: ViewHolder, entity: BaseNotifyEntity) = bindViewHolder(holder, entity)
}
