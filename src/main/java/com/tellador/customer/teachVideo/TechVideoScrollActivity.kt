/*
 * Shows a vertically paged video list opened from a lesson. onContentInflated reads the lesson and
 * course id from the launching intent, passes the lesson to the play adapter helper, and then
 * fills the header labels from it. initSubViews loads the list either by course id or, when there
 * is no positive id, by a lesson-count lookup on a title. Both paths clear the loading state on
 * success and on failure.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.databinding.ActivityTechVideoScrollListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

/**
 * Description: 点击列表中的某个条目播放的页面，以纵滑翻页的形式上下滑动视频切换
 */
class TechVideoScrollActivity : BaseVideoVerticalScrollActivity() {
    /**
     * A value of -1 means no course; initSubViews only queries by id when this is above zero.
     */
    private var courseId: Int = -1
    private val rootBinding: ActivityTechVideoScrollListBinding by lazy {
        // The activity's root is BaseLoadingActivity's loading frame; the list layout is the
        // content the base inflated into it and bound as subBinding.
        subBinding
    }
    private var lessonModel: LessonContentModel? = null
    override fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        lessonModel = intent?.getParcelableExtra("lessonModel")
        // If the extra is absent, the current value (-1 at first) is kept as the default.
        courseId = intent?.getIntExtra("courseId", courseId) ?: courseId
        // initPlayer is called before super.onContentInflated, so the helper already holds the
        // lesson when the base class's handling runs.
        lessonListPlayAdapterHelper.initPlayer(lessonModel)
        super.onContentInflated(view, savedInstanceState)
        rootBinding.headNameLabel.text = lessonModel?.name ?: ""
        rootBinding.headDescLabel.text = (lessonModel?.intro ?: "")
    }

    override fun initSubViews() {
        // The same callback serves both queries: the loaded lessons go to skipDefault, and then
        // the loading view is hidden.
        val success: (List<LessonContentModel>) -> Unit = {
            lessonListPlayAdapterHelper.skipDefault(it)
            hideLoading()
        }
        if (courseId > 0) {
            VideoModel.chooseCourseListById(
                this,
                courseId,
                success
            ) { hideLoading() }
        } else {
            // Without a lesson, this fixed grade title is used as the lookup key.
            val title = lessonModel?.name ?: "初中一年级(上)"
            VideoModel.getVideoLessonCount(this, title, success) { hideLoading() }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
