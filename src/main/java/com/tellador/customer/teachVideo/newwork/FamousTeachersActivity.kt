/*
 * Shows a swipeable pager of teacher cards, one fragment per loaded teacher, with a row of dot
 * indicators and an empty layout. onCreate reads the course and stage type extras and installs an
 * adapter that reads the shared teachers list live. It also adds an observer that shows either the
 * empty layout or the dots depending on the adapter count, and a page listener that moves the
 * selected dot. It then starts the load. The load callback replaces the list, rebuilds the dots
 * and sets up the card transformer once the pager has been measured.
 */
package com.tellador.customer.teachVideo.newwork

import android.database.DataSetObserver
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aohanyao.transformer.library.CardPageTransformer
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityFamousTeacherLlistBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtil

class FamousTeachersActivity : BaseLifeCycleActivity(R.layout.activity_famous_teacher_llist) {

    /**
     * Bound lazily from the activity root view, so it is first touched in onCreate after
     * super.onCreate has set the content layout.
     */
    private val rootBinding: ActivityFamousTeacherLlistBinding by lazy {
        ActivityFamousTeacherLlistBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    private var courseType = 0
    private var stageType = 0
    /**
     * Backing list of the pager adapter; it must be changed before each notifyDataSetChanged so
     * getCount and getItem see the new contents.
     */
    private val teachers = mutableListOf<TeacherInfoResult>()
    private var dataObserver: DataSetObserver? = null

    /**
     * 设置ViewPager的滚动显示效果
     */
    private fun setupPageTransformer() {
        // Posted so the pager has been measured; otherwise measuredWidth and measuredHeight could
        // be 0 and the offsets would be meaningless.
        rootBinding.viewPager.post {
            val xMarginOfDp = 20f
            val pageWidth = rootBinding.viewPager.measuredWidth - DensityUtil.dp(xMarginOfDp)
            val cardRaduisY = pageWidth / rootBinding.viewPager.measuredWidth.toFloat()
            val pageH = rootBinding.viewPager.measuredHeight * cardRaduisY
            // The vertical offset comes from the height a page would lose if scaled by
            // pageWidth/width. For example, width 1080px, height 1500px and dp(20)=60px give
            // pageWidth 1020, ratio 0.944, pageH 1416.7, so keyY = (41.7 + 24) / 1.5 ≈ 43.8.
            val keyY = ((rootBinding.viewPager.measuredHeight - pageH) / 2.0f + DensityUtil.dp(8f)) / 1.5f
            val pageMargin = DensityUtil.dp(20f)
            val transformer = CardPageTransformer.getBuild().setOrientation(-1).addAnimationType(0x61).setViewType(2)
                .setTranslationOffset(if (keyY < 0) 40 else keyY.toInt())
                .setScaleOffset(pageMargin).create(rootBinding.viewPager)
            rootBinding.viewPager.setPageTransformer(true, transformer)
            // Pages already laid out are transformed once by hand at positions 1 and 2, so the
            // neighbouring cards get their offset look before any scroll happens.
            SafeUtils.runSafely {
                if (rootBinding.viewPager.childCount >= 2) {
                    transformer.transformPage(rootBinding.viewPager.getChildAt(1), 1f)
                }
                if (rootBinding.viewPager.childCount >= 3) {
                    transformer.transformPage(rootBinding.viewPager.getChildAt(2), 2f)
                }
            }
        }
    }

    /**
     * Rebuilds one 6dp dot per page and marks only showIndex as selected.
     */
    private fun buildIndicators(pageCount: Int, showIndex: Int) {
        rootBinding.bottomIndicatorLL.removeAllViews()
        for (i in 0 until pageCount) {
            val dot = View(this)
            val lp = LinearLayout.LayoutParams(DensityUtil.dp(6f), DensityUtil.dp(6f))
            dot.layoutParams = lp
            // Every dot except the last gets a 5dp end margin; with 3 pages, dots 0 and 1 get it.
            if (i + 1 < pageCount) {
                lp.marginEnd = DensityUtil.dp(5f)
            }
            if (showIndex == i) {
                dot.isSelected = true
            }
            dot.setBackgroundResource(R.drawable.dr_samll_points_indicator)
            rootBinding.bottomIndicatorLL.addView(dot)
        }
    }

    /**
     * Only the child at index ends up selected; an index outside the row clears every dot.
     */
    private fun selectIndicator(index: Int) {
        for (i in 0 until rootBinding.bottomIndicatorLL.childCount) {
            rootBinding.bottomIndicatorLL.getChildAt(i)?.apply {
                isSelected = i == index
            }
        }
    }

    private fun loadTeachers() {
        VideoModel.obtainMoreTeacher(this, courseType, stageType) {
            //先清空
            if (teachers.size > 0) {
                teachers.clear()
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
            }
            if (it.size > 0) {
                buildIndicators(it.size, 0)
                teachers.addAll(it)
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
                setupPageTransformer()
            } else {
                rootBinding.emptyLayout.visibility = View.VISIBLE
                rootBinding.bottomIndicatorLL.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "名师讲堂")
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = DensityUtil.getColor(R.color.color_FF6E4A42)
        }
        intent?.apply {
            // Missing extras default to 0.
            courseType = getIntExtra("courseTypeInt", 0)
            stageType = getIntExtra("stageTypeInt", 0)
        }
        // Up to 3 pages on each side stay attached, which gives the transformer neighbour views to
        // draw.
        rootBinding.viewPager.offscreenPageLimit = 3
        rootBinding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return teachers.size
            }

            override fun getItem(position: Int): Fragment {
                val teacherInfo = teachers[position]
                return FamousTeacherInfoFragment().apply {
                    // Each page gets its own fragment, with the teacher passed under the "Teacher"
                    // argument key.
                    arguments = bundleOf("Teacher" to teacherInfo)
                }
            }
        }
        val adapter = rootBinding.viewPager.adapter as FragmentStatePagerAdapter
        val dataObserver = object : DataSetObserver() {
            override fun onChanged() {
                if (adapter.count > 0) {
                    rootBinding.emptyLayout.visibility = View.GONE
                    rootBinding.bottomIndicatorLL.visibility = View.VISIBLE
                } else {
                    rootBinding.emptyLayout.visibility = View.VISIBLE
                    rootBinding.bottomIndicatorLL.visibility = View.INVISIBLE
                }
            }

            override fun onInvalidated() {

            }
        }
        // Kept in a field so onDestroy can unregister this same instance.
        this.dataObserver = dataObserver
        adapter.registerDataSetObserver(dataObserver)
        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectIndicator(position)
            }
        })
        // Runs last, after the adapter, the observer and the listener exist, so the callback's
        // notifications reach all of them.
        loadTeachers()
    }

    override fun onDestroy() {
        dataObserver?.let {
            // Unregistered before super.onDestroy while the binding and adapter are still
            // reachable.
            rootBinding.viewPager.adapter?.unregisterDataSetObserver(it)
        }
        super.onDestroy()
    }
}
