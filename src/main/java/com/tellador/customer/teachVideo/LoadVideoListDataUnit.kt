/*
 * Reloads the video list from page 1, using the course sort id saved in shared preferences, with
 * handlers that apply the data or hide the loading view.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.helper.SharedPrefsHelper

class LoadVideoListDataUnit(val fragment: LifeVideoListFragment) : () -> Unit {
    override fun invoke() {
        fragment.pageNo = 1
        val sortId = SharedPrefsHelper.instance.get("save_current_lift_video_course_name",
            String::class.java) as String
        fragment.loadVideoPage(
            sortId,
            LoadVideoSuccessHandler(this),
            LoadVideoFailureHandler(this)
        )
    }
}
