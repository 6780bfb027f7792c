/*
 * Hosts a MineFriendFragment in the layout's container on each creation, replacing whatever is
 * there, and commits only when the transaction holds an operation, allowing state loss.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import com.tellador.customer.R
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * 好友列表
 */
class FriendListActivity : BaseLifeCycleActivity(R.layout.activity_freind_list) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.container, MineFriendFragment())

            if (!it.isEmpty) {
                it.commitAllowingStateLoss()
            }
        }
    }
}
