/*
 * Shows a bottom-sheet dialog that hosts a SelectCourseMainSessionFragment, remembers the lesson
 * the child fragment reports, and on submit passes a SessionSelection to callback and dismisses
 * itself. The child talks back through an ItemDispatcher that writes courseContent and reveals the
 * submit row, which starts hidden. showCourseType has to run before the view is created if the
 * preset course is to be handed to the child fragment.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import shape.drawable.builder.ShapeBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

/**
 * 课程类型选择弹窗
 */
class LiftTypesSelectorDialog : BottomSheetDialogFragment() {
    /**
     * Binds to requireView(), so it may only be touched once the view exists, first in
     * onViewCreated.
     */
    private val rootBinding by lazy {
        BottomsheetdialogCoursetypeSelectorBinding.bind(requireView())
    }
    private var title = ""
    var callback: ((SessionSelection) -> Unit)? = null
    private var listener: CourseTypesSelectorDialog.ItemDispatcher? = null
    private var courseType: TechCourseResult? = null
    private var courseContent: TechCourseContentDataResult? = null

    /**
     * Builds the course with fixed values 0 and 1; the title and icon changes go through a
     * lifecycle observer because rootBinding cannot be used before the view exists.
     */
    fun showCourseType(dictValue: Int, stage: Int, name: String) {
        courseType = TechCourseResult(dictValue, 0, stage, name, 1)
        lifecycle.addObserver(OnResumeLifeObserver {
            requireView().run {
                rootBinding.apply {
                    titleTv.text = name
                    leftExitIv.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // Falls back to an empty title when there are no arguments or no "title" key.
        title = arguments?.getString("title","") ?: ""
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheetdialog_coursetype_selector,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ShapeBuilder.create().solidColorRes(R.color.white).topLeftRadius(8f).topRightRadius(8f).applyTo(view)
        rootBinding.apply {
            titleTv.text = title
            exitDialog.setOnClickListener {
                this@LiftTypesSelectorDialog.dismissAllowingStateLoss()
            }
            submitLayout.visibility = View.GONE
            saveSubmitClickV.setOnClickListener {
                val c = courseType
                if (c == null) {
                    ToastUtil.show("未选择课时")
                    return@setOnClickListener
                }
                // Stages above zero that are not lift courses require a selected lesson
                val courseStage = c.stage ?: -1
                // Example: stage 0 needs no lesson, and stage 2 needs none if isLift accepts the
                // name.
                var noLessonNeeded = courseStage <= 0 || CourseType.CREATOR.isLift(c.name)
                val content = courseContent
                // Lesson data that is present but whose first entry is null or empty also drops
                // the requirement.
                if (!noLessonNeeded && content != null && content.content.firstOrNull().isNullOrEmpty()) {
                    noLessonNeeded = true
                }
                val hasLessons = courseContent?.content.isNullOrEmpty().not()
                // Example: stage 2, not a lift, and nothing selected gives no lessons, so the
                // toast shows and nothing is returned.
                if (!noLessonNeeded && !hasLessons) {
                    ToastUtil.show("未选择课时")
                    return@setOnClickListener
                }
                var selectedStage = courseType?.stage ?: 0
                // Example: a course stage of 0 with a selected content stage of 3 gives a
                // selectedStage of 3.
                if (selectedStage <= 0 && (courseContent?.stage ?: -1) > 0) {
                    courseContent?.let { selectedStage = it.stage }
                }
                // The lesson name is empty when nothing was selected, and the last field is always
                // empty.
                val s = SessionSelection(
                    courseType?.dictValue ?: 0,
                    selectedStage,
                    courseContent?.name ?: "",
                    ""
                )
                callback?.invoke(s)
                this@LiftTypesSelectorDialog.dismissAllowingStateLoss()
            }
            // Only showSubmitButton and onItemSelected act, and the level callbacks do nothing.
            listener = object  : CourseTypesSelectorDialog.ItemDispatcher{
                override fun onPreviousLevel(level: Int) {

                }

                override fun onNextLevel(level: Int) {

                }

                override fun showSubmitButton() {
                    this@LiftTypesSelectorDialog.requireView().run {
                        rootBinding.submitLayout.visibility = View.VISIBLE
                    }
                }

                // Items of other types are ignored, and a later selection replaces an earlier one.
                override fun onItemSelected(item: Any?) {
                    if (item is TechCourseContentDataResult){
                        courseContent = item
                    }
                }

            }
            val fragment = SelectCourseMainSessionFragment().apply {
                // listener was assigned just above, so it is non-null here.
                itemDispatcher = this@LiftTypesSelectorDialog.listener!!
            }
            childFragmentManager.beginTransaction().apply {
                // courseType is set only when showCourseType ran earlier, and then its name
                // replaces the argument title.
                courseType?.let {
                    titleTv.text = it.name
                    fragment.setCourse(it.dictValue,it.stage ?: 0,it.name)
                }
                // The fragment is added each time onViewCreated runs.
                add(R.id.fragmentContainer,fragment,"tag0")
            }.commit()
        }
    }
}
