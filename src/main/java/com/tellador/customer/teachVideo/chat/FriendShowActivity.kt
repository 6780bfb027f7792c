/*
 * Hosts the friend list page in a single-tab screen: onCreate hides the tab bar and title bar and
 * selects tab 0. Each tab's fragment is tagged "conversation#" plus its index, and selectTab uses
 * those tags to hide the other tabs and to show or create the selected one.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityFreindListBinding
import com.tellador.customer.teachVideo.function.MineFriendFragment
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.ResourceUtils

class FriendShowActivity :BaseLifeCycleActivity(){
    private lateinit var rootBinding: ActivityFreindListBinding
    private lateinit var tabTitle:Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding=DataBindingUtil.setContentView(this, R.layout.activity_freind_list)
        tabTitle= arrayOf(ResourceUtils.getString(R.string.friend))
        rootBinding.itemTabLayout.visibility=View.GONE
        rootBinding.titleBarLayout.visibility=View.GONE
        // Tab的内容页
        selectTab(0)
    }

    fun selectTab(position: Int){
        val fragmentManager=supportFragmentManager
        val transaction=supportFragmentManager.beginTransaction()
        // With tabTitle holding one entry, selecting 0 leaves nothing to hide.
        for(index in tabTitle.indices){
            if(index!=position){
                FragmentUtils.findFragment(fragmentManager, "conversation#$index")?.run {
                    transaction.hide(this)
                }
            }
        }
        val tag="conversation#$position"
        val targetFragment= FragmentUtils.findFragment(fragmentManager, tag)
        if(targetFragment!=null){
            transaction.show(targetFragment)
        }else{
            // A new fragment is added through FragmentUtils rather than this transaction, so on
            // first selection the transaction stays empty and is not committed.
            FragmentUtils.add(fragmentManager,createPageFragment(position),R.id.container,tag,false)
        }
        if(!transaction.isEmpty){
            transaction.commitAllowingStateLoss()
        }
    }

    fun createPageFragment(pos:Int):Fragment{
        // Any position other than 0 gets an EmptyFragment.
        return when(pos){
            0->MineFriendFragment()
            else -> EmptyFragment()
        }
    }
}
