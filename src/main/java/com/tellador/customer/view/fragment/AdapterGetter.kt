/*
 * Wraps one fixed ListSimpleTypesAdapter as a no-argument function, so each call returns that same
 * adapter instance.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter

internal class AdapterGetter(private val adapter:ListSimpleTypesAdapter<BaseNotifyEntity>) : () -> ListSimpleTypesAdapter<BaseNotifyEntity> {
    override fun invoke(): ListSimpleTypesAdapter<BaseNotifyEntity> = adapter
}
