/*
 * Group entry holding its name, translateWord text and pinned flag.
 */
package com.tellador.customer.model.entity.res

class PeerTradeResult {
    var name:String? = null/*群名称*/
    var translateWord:String? = ""
    var top:Int = 1 /*0置顶,1不置顶*/
}
