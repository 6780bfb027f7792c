package com.tellador.customer.model.entity.res

class StrangerUserInfoCache {
    var nickName: String = ""
    /** The id of the user this entry is about. */
    var userId: String = ""
    /**
     * Integer flags default to 0, meaning not added and not blocked.
     */
    var hasAdd: Int = 0 //0没有，1有
    var hasBlack: Int = 0 //0没有, 1有
}
