package com.tellador.customer.model.entity.eventbus

/**
 * Asks the friend list of userId to load again.
 */
class FlushFriendListEvent(val userId: Int)
