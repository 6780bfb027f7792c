/*
 * Pairs a notification entity with its owning binder so that listeners can reach the fragment.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity

class NewNotificationBindUnit(val outer: NewNotificationRvBinder,
    val t: BaseNotifyEntity) {
}
