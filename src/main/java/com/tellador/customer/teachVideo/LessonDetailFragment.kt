/*
 * Shows a lesson's teacher name, teacher intro and course description, with only the description
 * text in grey. A lesson comes from the "contentModel" argument or from a ShowLessonDetailEvent on
 * the EventBus. The fragment is registered in onCreate and unregistered in onDestroy, so events
 * can arrive while it has no view. Such a lesson is stored and drawn in onActivityCreated.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLessonDetailBinding
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LessonDetailFragment : Fragment() {
    /**
     * Holds the latest lesson from the arguments or an event, even while no view exists.
     */
    private var lesson: LessonContentModel? = null
    /**
     * Bound to requireView() on each access, so it must not be touched before onCreateView returns or
     * after the view is gone.
     */
    private val rootBinding: FragmentLessonDetailBinding
        get() = FragmentLessonDetailBinding.bind(requireView())

    @SuppressLint("SetTextI18n")
    private fun showLesson(lesson: LessonContentModel?) {
        // A null lesson leaves the views as they are but still clears the stored lesson at the
        // end.
        lesson?.let {
            rootBinding.nameText.text = "姓名：" + it.techName
            rootBinding.titleText.text = it.teacherIntro
            //详细介绍：
            val builder = SpannableStringBuilder("详细介绍：")
            val span = ForegroundColorSpan(DensityUtil.getColor(R.color.gray_66))
            // The span starts after the label, so only courseIntro is grey. The label has 5
            // characters, so with an intro of "abc" the span covers 5 to 8.
            val start = builder.length
            builder.append(it.courseIntro)
            builder.setSpan(
                span,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            rootBinding.introduceDescText.text = builder
        }
        this.lesson = lesson
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Draws a lesson stored from the arguments or from an event that came before the view
        // existed.
        lesson?.let {
            showLesson(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // A value of another type under "contentModel" makes this cast throw; a missing value
        // gives null.
        lesson = arguments?.get("contentModel") as LessonContentModel?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * An event that arrives before onCreateView or after the view is destroyed only stores the
     * lesson; it is drawn once the view is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun showLessInfo(event: ShowLessonDetailEvent) {
        if (view == null) {
            lesson = event.lessonContentModel
            return
        }
        showLesson(event.lessonContentModel)
    }
}
