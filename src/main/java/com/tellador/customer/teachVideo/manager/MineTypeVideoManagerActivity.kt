/*
 * Hosts one child fragment picked by the int extra "startType": 1 shows
 * SelectMineLiftCoursesFragment, 2 shows SelectMineUploadCourseListFragment, and any other value
 * shows EmptyFragment. The companion functions start the activity with that extra set. onCreate
 * reads the extra, sets an empty common title, then adds the fragment or re-shows an existing one.
 */
package com.tellador.customer.teachVideo.manager

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.teachVideo.newwork.SelectMineLiftCoursesFragment
import com.tellador.customer.teachVideo.newwork.SelectMineUploadCourseListFragment
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * 我的视频管理
 */
class MineTypeVideoManagerActivity : BaseLifeCycleActivity(R.layout.activity_my_video_lift_mgr) {
    // 1 显示课程列表，2 显示上传课程列表，其他为空页面
    private var startType = 1

    /**
     * 创建一个子Fragment
     */
    private fun createChildFragment(): Fragment {
        // A value such as 3 falls through to EmptyFragment; a missing extra never reaches here
        // because onCreate defaults it to 1.
        return when (startType) {
            1 -> SelectMineLiftCoursesFragment()
            2 -> SelectMineUploadCourseListFragment()
            else -> EmptyFragment()
        }
    }

    /**
     * 显示一个子Fragment
     */
    private fun showChildFragment() {
        val transaction = supportFragmentManager
            .beginTransaction()
        // The tag is always "childFragment_0", so a fragment the FragmentManager restored on
        // recreation is found here and not added a second time.
        val fragment = supportFragmentManager
            .findFragmentByTag("childFragment_${0}")
        if (fragment == null) {
            val newFragment = createChildFragment()
            transaction.add(
                R.id.fragmentContainer,
                newFragment,
                "childFragment_${0}"
            )
            // Caps the new fragment at RESUMED, so it can reach the activity's full lifecycle
            // state.
            transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED)
        } else {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            transaction.show(fragment)
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before showChildFragment, because createChildFragment reads startType to choose
        // the fragment.
        startType = intent.getIntExtra("startType", 1)
        ViewUtils.setCommonTitle(this, "")
        showChildFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * 启动上传课程列表
         */
        fun startUploadCourseList(context: Context){
            // Passing 2 makes the activity show the upload course list.
            ActivityLauncher.startActivityWithOptions(
                context,
                MineTypeVideoManagerActivity::class.java,
                bundleOf("startType" to 2)
            )
        }
        /**
         * 启动课程列表
         */
        fun startLiftCourses(context: Context){
            ActivityLauncher.startActivityWithOptions(
                context,
                MineTypeVideoManagerActivity::class.java,
                bundleOf("startType" to 1)
            )
        }
    }
}
