/*
 * Shows a lesson's lecturer name, teacher intro and course intro. The lesson comes either from the
 * "contentModel" argument or from ShowLessonDetailEvent messages received on the main thread.
 * showLessonContent always stores the latest model and draws it only when a view exists;
 * onActivityCreated draws whatever was stored before that point. Bus registration is paired
 * between onCreate and onDestroy.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLessonDetailV2Binding
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LessonDetailV2Fragment : Fragment(R.layout.fragment_lesson_detail_v2) {

    /**
     * Binds the current view again on every access; requireView throws when there is no view,
     * hence the view check before use.
     */
    private val binding get() = FragmentLessonDetailV2Binding.bind(requireView())
    private var contentModel: LessonContentModel? = null

    @SuppressLint("SetTextI18n")
    private fun showLessonContent(lessonContent: LessonContentModel?) {
        if (lessonContent != null && view != null) {
            binding.nameTv.text = "讲师：${lessonContent.techName}"
            binding.titleTv.text = lessonContent.teacherIntro
            binding.introduceDescTv.text = lessonContent.courseIntro
        }
        // Stored even when it cannot be drawn yet, so an argument or an early event is shown later
        // by onActivityCreated.
        this.contentModel = lessonContent
    }

    /**
     * Arguments read in onCreate are drawn here, once the view exists for the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contentModel?.let {
            showLessonContent(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // The nullable cast yields null when the argument is absent.
        contentModel = arguments?.get("contentModel") as LessonContentModel?
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLessInfo(event: ShowLessonDetailEvent) {
        showLessonContent(event.lessonContentModel)
    }
}
