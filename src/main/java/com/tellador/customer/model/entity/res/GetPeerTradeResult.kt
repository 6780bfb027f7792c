/*
 * Pairs an integer type code, default 0, with an optional peerTrade string.
 */
package com.tellador.customer.model.entity.res

class GetPeerTradeResult{
    var type:Int=0

    var peerTrade:String?=null
}
