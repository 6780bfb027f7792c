/*
 * Subclass of CourseTypesSelectorDialog whose main course is fixed from outside. applySimpleCourse
 * records that course through setSelectedMainCourse and registers an OnResumeLifeObserver that
 * shows the course name as the title and hides the exit icon. getCurrentIndex always points at the
 * main index, and isTabDisabled also disables that tab.
 */
package com.tellador.customer.teachVideo.typeselector

import android.view.View
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.TechCourseResult
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

class SimpleCourseTypeSelectorDialog : CourseTypesSelectorDialog() {
    private val cBinding by lazy {
        BottomsheetdialogCoursetypeSelectorBinding.bind(requireView())
    }

    override fun getCurrentIndex(): Int {
            return getMainIndex()
        }

    override fun isTabDisabled(index: Int): Boolean {
        // The tab at the current index is disabled, whatever the parent would return.
        if (index == getCurrentIndex()) return true
        return super.isTabDisabled(index)
    }

    fun applySimpleCourse(categoryId: Int, courseId: Int, courseName: String) {
        setSelectedMainCourse(TechCourseResult(categoryId, 0, courseId, courseName, 1))
        lifecycle.addObserver(OnResumeLifeObserver {
            cBinding.titleTv.text = courseName
            cBinding.leftExitIv.visibility = View.GONE
        })
    }
}
