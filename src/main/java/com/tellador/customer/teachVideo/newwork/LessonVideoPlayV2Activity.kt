/*
 * Reuses VideoPlayActivity's player. After the base onCreate it asks VideoModel for the course's
 * videos and plays their urls as one queue; start is the way in.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tellador.customer.model.VideoModel
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.tellador.customer.util.ToastUtil

/** Plays the videos of one course (the contest page's "show course"), in their order. */
class LessonVideoPlayV2Activity : VideoPlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives course id 0.
        val courseId = intent.getIntExtra(EXTRA_COURSE_ID, 0)
        // Null content and null or empty urls are dropped, and the rest keep their order. For
        // example, three videos with one empty url queue two.
        VideoModel.obtainVideoListByLessonId(this, courseId, { result ->
            val urls = result.content.orEmpty().mapNotNull { it.url?.takeIf { url -> url.isNotEmpty() } }
            // With no playable url the player stays idle and a toast says so. The null argument
            // gives the request no error callback.
            if (urls.isEmpty()) ToastUtil.show("该课程暂无视频") else play(urls.map { Uri.parse(it) })
        }, null)
    }

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"

        fun start(context: Context, courseId: Int) {
            context.startActivity(Intent(context, LessonVideoPlayV2Activity::class.java).putExtra(EXTRA_COURSE_ID, courseId))
        }
    }
}
