/*
 * Holds a mutable id, vid, praise flag and praise count, all integers that default to 0.
 */
package com.tellador.customer.model.entity.eventbus

class VideoPraiseCountChangeEvent {
    var id = 0
    var vid = 0
    var hasPraise = 0
    var praiseCount = 0
}
