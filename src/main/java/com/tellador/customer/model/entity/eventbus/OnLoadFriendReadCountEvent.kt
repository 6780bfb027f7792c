package com.tellador.customer.model.entity.eventbus

/***
 * 加载好友未读消息数后触发的event
 */
class OnLoadFriendReadCountEvent
