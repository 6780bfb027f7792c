/*
 * Holds a vid and a seq stamp read from the system clock when the object is built.
 */
package com.tellador.customer.model.entity.eventbus

class VideoPraiseEventRequest(var vid: Int = 0) {
    var seq = System.currentTimeMillis()
}
