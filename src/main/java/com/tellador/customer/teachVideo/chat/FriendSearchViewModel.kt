/*
 * Shows FriendSearchWithPhoneFragment as a full-screen overlay on an activity's content view,
 * below the status bar. attachTo creates a hidden container, adds or re-shows the fragment under
 * fragmentTag, and subscribes the container to visibilityLiveData. setVisible and hide only post a
 * value; the observer then toggles both the container and the fragment. attached turns true only
 * once the add or show transaction has run, and applyFragmentVisibility does nothing before that.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.videoplaymodule.StatusBarHelper
import java.util.concurrent.atomic.AtomicBoolean

class FriendSearchViewModel:ViewModel(){
    private var visibilityLiveData= MutableLiveData<Boolean>(false)

    /**
     * The generated id is kept for the life of the ViewModel, so containers made by later attachTo
     * calls reuse the id the fragment was added with.
     */
    private var containerId=-1
    private var attached=AtomicBoolean(false)
    private var fragmentTag="friendSearchWithPhone"

    /**
     * Calls after the add or show transaction has committed do nothing while the activity still
     * holds the container. Until then, attached stays false.
     */
    fun attachTo(activity: FragmentActivity){
        if(attached.get()&&activity.findViewById<View>(containerId)!=null){
            return
        }
        val root=activity.findViewById<ViewGroup>(android.R.id.content)
        val layoutP=FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        val container=FrameLayout(activity)
        container.isFocusable=true
        container.isClickable=true
        // The overlay container starts below the status bar
        val statusBarHeight=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                root.rootWindowInsets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                root.rootWindowInsets.systemWindowInsetTop
            }
        } else {
            StatusBarHelper.getStatusBarHeight()
        }
        layoutP.topMargin=statusBarHeight
        root.addView(container,layoutP)

        container.visibility=View.GONE
        if(containerId==-1){
            containerId=View.generateViewId()
        }
        container.id=containerId
        val fragmentManager=activity.supportFragmentManager
        val oldFragment=fragmentManager.findFragmentByTag(fragmentTag)
        val transaction=fragmentManager.beginTransaction()
        // A fragment already found by tag is shown rather than added a second time.
        if(oldFragment!=null){
            transaction.show(oldFragment)
        }else{
            transaction.add(containerId,FriendSearchWithPhoneFragment::class.java,null,fragmentTag)
        }
        if(!transaction.isEmpty){
            transaction.runOnCommit {
                attached.compareAndSet(false,true)
            }
            transaction.commit()
        }
        // The activity owns this subscription; the current value, false at first, is delivered
        // once the activity is started.
        visibilityLiveData.observe(activity){
            applyFragmentVisibility(fragmentManager,it)
            container.visibility=if(it) View.VISIBLE else View.GONE
        }
    }

    fun isAttached()=attached.get()

    fun hide(){
      setVisible(false)
    }

    fun setVisible(visible:Boolean){
        // postValue lets any thread change visibility; the value reaches the observer on the main
        // thread, and quick successive posts may collapse into the last one.
        visibilityLiveData.postValue(visible)
    }

    private fun applyFragmentVisibility(fragmentManager: FragmentManager,visible: Boolean){
       if(!isAttached()){
           return
       }
        val fragment=fragmentManager.findFragmentByTag(fragmentTag)
        if(fragment==null){
            return
        }
        val transaction=fragmentManager.beginTransaction()
        // Capping a hidden fragment at STARTED pauses it while hidden; showing it lets it resume
        // again.
        if(visible){
            transaction.show(fragment)
            transaction.setMaxLifecycle(fragment,Lifecycle.State.RESUMED)
        }else{
            transaction.hide(fragment)
            transaction.setMaxLifecycle(fragment,Lifecycle.State.STARTED)
        }
        transaction.commit()
    }
}
