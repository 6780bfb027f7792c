/*
 * Groups a nullable list of PeerTradeResult entries under an integer type.
 */
package com.tellador.customer.model.entity.res

class MyLikePeerTradeResult {
    var type: Int = 0
    var tradeList: MutableList<PeerTradeResult>? = null
}
