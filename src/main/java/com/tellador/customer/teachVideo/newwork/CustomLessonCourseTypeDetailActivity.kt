/*
 * Opens a screen for one course type, taken from an intent extra keyed by the CourseType class's
 * simple name. It styles the toolbar title and edit text in the highlight red at 18sp. On the
 * first create only, it adds CustomLessonWithCourseTypeTabFragment to customLessonLayout, passing
 * the course type in its arguments. The toolbar title then becomes the type's dictLabel when a
 * course type was given.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityCustomLessonCourseTypeDetailBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.function.CustomLessonWithCourseTypeTabFragment
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class CustomLessonCourseTypeDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_custom_lesson_course_type_detail) {

    private var courseType: CourseType? = null

    private val rootBinding: ActivityCustomLessonCourseTypeDetailBinding by lazy {
        ActivityCustomLessonCourseTypeDetailBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is missing; the fragment is still added, with empty arguments.
        courseType = intent.extras?.getParcelable<CourseType>(CourseType::class.java.simpleName)
        rootBinding.toolbar.commonTitle.setTextColor(
            ContextCompat.getColor(this, R.color.color_highlight_red)
        )
        // Sizes in sp follow the user's font scale setting.
        rootBinding.toolbar.commonTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        rootBinding.toolbar.editTv.setTextColor(
            ContextCompat.getColor(this, R.color.color_highlight_red)
        )
        rootBinding.toolbar.editTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        // Runs only on the first create; after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().let {
            val fragment: Fragment = CustomLessonWithCourseTypeTabFragment()
            // The bundle is left empty when courseType is null, so the fragment receives no course
            // type.
            fragment.arguments = bundleOf().apply {
                courseType?.let { type ->
                    with(ParcelBundleHelper) {
                        putParcelableByClass(type)
                    }
                }
            }
            it.add(R.id.customLessonLayout, fragment)
            // Right after the add above the transaction is never empty, so commit always runs
            // here.
            if (!it.isEmpty) {
                it.commit()
            }
        }
        // Without a course type the title stays as set earlier.
        if (courseType != null) {
            ViewUtils.setCommonTitle(this, courseType?.dictLabel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
