/*
 * Shows the native sign-up screen for the video contest and switches its content by the activity
 * state that VideoModel reports. Each resume runs checkActState, which fills in the date range and
 * then either keeps the intro scroll view, with a button whose label depends on whether the user
 * has applied, or hides that view and shows a SignUpActCourseListFragment added under
 * courseListTag. The button label doubles as its state: the click handler compares the text to
 * decide whether to open SignUpCourseEventActivity.
 */
package com.tellador.customer.teachVideo.h5

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutLikeH5ActivitySignUpBinding
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SignUpVideoGameNativeActivity :
    BaseLifeCycleActivity(R.layout.layout_like_h5_activity_sign_up) {

    /**
     * Assigned in onCreate before the resume observer is added, so the failure callback in
     * checkActState can always use it.
     */
    private lateinit var dialogUtil: AlertDialogUtil

    private val rootBinding: LayoutLikeH5ActivitySignUpBinding by lazy {
        LayoutLikeH5ActivitySignUpBinding.bind(AppCompatActivityEt.contentRootView(this))
    }

    /**
     * Cached so that later state checks reuse one fragment; it is looked up by courseListTag
     * first, so a fragment the system restored is reused instead of a second one being added.
     */
    private var courseListFragment: SignUpActCourseListFragment? = null

    private val dateFormat: DateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    private lateinit var actStartTimeResult: ActStartTimeResult

    /**
     * Set while a state request is in flight, so resumes that arrive before it answers start no
     * duplicate request; both the success and the failure callbacks clear it.
     */
    private var actStateChecking = false

    private val courseListTag = "tagForCourseList"

    /**
     * Calls run in a fixed order: actIsStart first, then actIsApply only from inside its success
     * callback.
     */
    private fun checkActState() {
        if(actStateChecking){
            return
        }
        // Only built here; it runs just when startOrEnd is 0, and its labels must match the
        // strings the click handler at onCreate compares.
        val checkActApplyCallback = {
            VideoModel.actIsApply(ctx = this, success = {
                if (it.isActApply) {
                    rootBinding.startSubmitTv.text = "立即上传"
                } else {
                    rootBinding.startSubmitTv.text = "立即报名"
                }
            }, failed = { errorStr ->
                dialogUtil
                    .setWidth(0.55f, DensityUtil.dp2px(50f))
                    .setShowPositive(false)
                    .setShowNegative(false)
                    .show(this, errorStr)
                ToastUtil.showToast(errorStr)
            })
        }
        actStateChecking = true
        VideoModel.actIsStart(ctx = this, success = {
            actStartTimeResult = it
            val timeStr =
                "${dateFormat.format(actStartTimeResult.activityTimeStart)}-${dateFormat.format(
                    actStartTimeResult.activityTimeEnd
                )}"
            rootBinding.signGameTimeTv.text = "参赛日期：$timeStr"
            when (it.startOrEnd) {
                0 -> {
                    checkActApplyCallback()
                }

                3 -> {
                    rootBinding.startSubmitTv.text = "活动已结束"
                }
            }
            if (it.startOrEnd >= 1) {
                rootBinding.firstNestedScrollView.visibility = View.GONE
                if (courseListFragment == null) {
                    courseListFragment = supportFragmentManager.findFragmentByTag(courseListTag)
                        as? SignUpActCourseListFragment ?: SignUpActCourseListFragment()
                }
                // The time range is passed before the fragment is added or shown, so it has the
                // current range when it becomes visible.
                courseListFragment?.updateActivityTime(actStartTimeResult)
                courseListFragment!!.let { fragment ->
                    supportFragmentManager.beginTransaction().also { ft ->
                        if (supportFragmentManager.findFragmentByTag(courseListTag) == null) {
                            ft.add(R.id.frameContainer, fragment, courseListTag)
                        } else {
                            ft.show(fragment)
                        }
                        // Skips committing a transaction with no operations, or after state is saved
                        // (the check runs again on the next resume).
                        if (!ft.isEmpty && !supportFragmentManager.isStateSaved) {
                            ft.commit()
                        }
                    }
                }
            }
            if (it.startOrEnd == 0) {
                rootBinding.firstNestedScrollView.visibility = View.VISIBLE
                if (courseListFragment != null) {
                    courseListFragment!!.let { fragment ->
                        // Not after state is saved; the next resume checks again.
                        if (!supportFragmentManager.isStateSaved) {
                            supportFragmentManager.beginTransaction().also { ft ->
                                ft.hide(fragment).commit()
                            }
                        }
                    }
                }
            }
            actStateChecking = false
        }, failed = {
            actStateChecking = false
        })
    }

    /**
     * Gives the button a top-to-bottom gradient with rounded corners and a shadow; the colours are
     * fixed ARGB values.
     */
    private fun initButtonView() {
        RoundedBackgroundHelper.applyRoundedBackground(
            rootBinding.startSubmitTv,
            radius = AppContextHolder.dpToPxFloat(22f),
            colors = intArrayOf(Color.parseColor("#ffffda7a"), Color.parseColor("#fff7b651")),
            shadowColor = Color.parseColor("#baffe6a8")
        ) {
            it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        // Pins the toolbar to the top of the parent and pushes it down by the inset the listener
        // reports, so it stays clear of the status bar.
        ViewUtils.setActivityTopInsetListener(this) { topMargin ->
            rootBinding.toolbarIn.root.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    this.topMargin = topMargin
                }
            }
        }
        ViewUtils.setCommonTitle(this, "")
        initButtonView()
        // Compares the displayed text, so any change to the labels set in checkActState must be
        // made here too; for any other text, such as the ended label, a click does nothing.
        rootBinding.startSubmitTv.setOnClickListener {
            if (rootBinding.startSubmitTv.text == "立即报名") {
                SafeUtils.runSafely {
                    ActivityLauncher.startActivityWithOptions(
                        this@SignUpVideoGameNativeActivity,
                        SignUpCourseEventActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
            } else if (rootBinding.startSubmitTv.text == "立即上传") {

            }
        }
        dialogUtil = AlertDialogUtil()
        // Runs checkActState on each ON_RESUME, so the state and button label are fetched again
        // after the user returns from the sign-up screen.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                checkActState()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
