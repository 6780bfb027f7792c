/*
 * Factory lambda that creates a fresh grid adapter helper typed to friend entries each time it is
 * called.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.entity.res.MineFriendListResult
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper

private val commonFriendHelperFactory = { RecyclerViewGridAdapterHelper<MineFriendListResult.FriendContent>() }
