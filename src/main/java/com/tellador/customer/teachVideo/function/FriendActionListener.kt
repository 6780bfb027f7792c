/*
 * Declares callbacks for a refreshing flag, a retry action and a selected flag.
 */
package com.tellador.customer.teachVideo.function

interface FriendActionListener{
    fun setRefreshing(isRefreshing:Boolean)

    fun onRetry()

    fun setSelected(isSelected:Boolean)
}
