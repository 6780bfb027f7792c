/*
 * Holds the notification fragment and the four view-type ids that click listeners compare against.
 */
package com.tellador.customer.view.fragment

class NewNotificationRvBinder(val fragment: NoticeListMainFragment,
    // 4个viewType
    val typeVideo: Int, val typeOrder: Int,
    val typeFriend: Int, val typeOrderActShip: Int
) {
}
