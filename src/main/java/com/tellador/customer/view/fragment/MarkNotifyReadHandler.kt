/*
 * Posts a new LoadNotifyEvent on the event bus whenever an EmptyResult arrives; the result's
 * content is never read.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.util.EventBusUtils

internal object MarkNotifyReadHandler : (EmptyResult) -> Unit {
    override fun invoke(result: EmptyResult) {
        EventBusUtils.post(LoadNotifyEvent())
    }
}
