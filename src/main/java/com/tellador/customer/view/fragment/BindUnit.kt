/*
 * Wires one notification row's edit-mode controls: checkbox visibility and state, the row button
 * and the long-press handler. It picks the order layout binding or the general one from the item
 * type. Selection is read and written through the adapter that the binder's shared reference
 * yields. NewNotificationBinder creates one per bind and calls it as a function.
 */
package com.tellador.customer.view.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.databinding.ItemLayoutNotifyForOrderBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity

internal class BindUnit(
    val binder: NewNotificationBinder,
    val adapterPosition: Int,
    val entity: BaseNotifyEntity,
    val itemView: View) :
        (ViewBinding, Int) -> Unit{
    fun bindItem(_binding: ViewBinding , itemType:Int) {
        // Order rows use the order binding and OrderItemLongClickListener; every other type uses
        // the general binding, so each cast must match the layout inflated for that type.
        if(itemType == binder.typeOrder) {
            val binding = _binding as ItemLayoutNotifyForOrderBinding
            binding.checkbox.visibility =
                if (binder.fragment.isEditMode) View.VISIBLE else View.GONE
            // Detaching first stops a recycled checkbox's old listener, which holds the previous
            // row's position, from firing when isChecked is restored here.
            binding.checkbox.setOnCheckedChangeListener(null)
            // With no adapter the box starts unchecked.
            binding.checkbox.isChecked = binder.adapterGet.element?.invoke()?.isSelected(adapterPosition) ?: false
            binding.checkbox.setOnCheckedChangeListener(AllItemCheckedChangeListener(this))
            // Writes the shown state back, so the adapter holds an explicit value for this
            // position.
            binder.adapterGet.element?.invoke()?.setItemSelected(
                    adapterPosition,
                    binding.checkbox.isChecked
            )
            binding.moreOprBtn.setOnClickListener(AllItemClickListener(this))
            itemView.setOnLongClickListener(OrderItemLongClickListener(this))
        } else {
            val binding = _binding as ItemLayoutNotifyAllBinding
            binding.checkbox.visibility =
                if (binder.fragment.isEditMode) View.VISIBLE else View.GONE
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = binder.adapterGet.element?.invoke()?.isSelected(adapterPosition) ?: false
            binding.checkbox.setOnCheckedChangeListener(AllItemCheckedChangeListener(this))
            binder.adapterGet.element?.invoke()?.setItemSelected(
                    adapterPosition,
                    binding.checkbox.isChecked
            )
            binding.moreOprBtn.setOnClickListener(AllItemClickListener(this))
            // Non-order rows get the general long-press handler; both handlers enter edit mode the
            // same way.
            itemView.setOnLongClickListener(AllItemLongClickListener(this))
        }
    }

    override fun invoke(binding: ViewBinding, itemType: Int) = bindItem(binding, itemType)
}
