/*
 * Sets up the full-page video fragment's views when invoked with a View. It styles the collect
 * button, builds the floating comment panel, wires the exit, full-screen and teacher-avatar
 * clicks, and binds the player's time bar. It then fills in the lesson's teacher text and finally
 * asks the fragment to refresh from its model. All state lives on the fragment: this callback
 * reads its lesson model and player and writes to rootBinding views and
 * floatingCommentListAdapter. The adapter is assigned before initFloating receives the panel
 * binding.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.image.loader.ImageLoaderProxy
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.widget.DensityUtil
import tv.danmaku.ijk.media.exo2.TimeBarConfig

internal class InitUiCallback(val fragment: VideoFullFullPageFragmentNewStyle) :
    (View) -> Unit {

    /**
     * Works entirely through fragment.rootBinding rather than the passed view.
     */
    private fun initViews(view: View) {
        //设置收藏的按钮样式
        XSelector
            .shapeSelector()
            .defaultBgColor(R.color.transparent)
            .defaultStrokeColor("#70ffffff")
            .pressedBgColor(R.color.white)
            .selectedBgColor(R.color.transparent)
            .radius(14.0f)
            .into(fragment.rootBinding.collectVideoView)
        // A second selector on the same view sets its text colour, white normally and black while
        // pressed; the shape selector above supplies the rounded, translucent-stroked background.
        XSelector
            .colorSelector()
            .defaultColor(R.color.white)
            .pressedColor(R.color.blackColor)
            .into(fragment.rootBinding.collectVideoView)
        // Icon choice follows the lesson's collect flag, and a missing lesson model counts as not
        // collected.
        val collectIcon =
            VideoIconResources.collectIcon(fragment.getLessonModel()?.isHasCollect() ?: false)
        ViewUtils.setStartDrawableRes(
            fragment.rootBinding.collectVideoView, collectIcon,
            DensityUtil.dpToPx(12.0f), DensityUtil.dpToPx(12.0f)
        )
        fragment.applyImmersive(false)
        fragment.floatingCommentListAdapter = fragment.initFloatingCommentListPanel()
        // Binds the already inflated floatingCommentList view, and initFloating runs only when
        // bind returns a non-null binding.
        DataBindingUtil.bind<FloatingCommentListLayoutBinding>(
            fragment.rootBinding.root.findViewById(R.id.floatingCommentList)
        )?.let {
            fragment.initFloating(it)
        }
        fragment.rootBinding.exitPage.setOnClickListener {
            fragment.requireActivity().finish()
        }
        val timeBarConfig = TimeBarConfig()
        timeBarConfig.configTimeBar(
            fragment.lifecycle,
            fragment.getPlayer(), fragment.rootBinding.playController.currentTime,
            fragment.rootBinding.playController.progressBar
        )
        //初始化讲师数据
        val subTitle = fragment.rootBinding.subTitleLayout
       // Teacher details are filled only when a lesson model exists; candidates go to
       // firstNonEmpty in priority order, name before teacherName and title before courseIntro,
       // teacherIntro and courseName.
       fragment.getLessonModel()?.let { lessonModel ->
            subTitle.exTechNameTv.text =
                DirectionTextUtils.firstNonEmpty(lessonModel.name, lessonModel.teacherName)
            subTitle.exTeachIntroTv.text = DirectionTextUtils.firstNonEmpty(
                lessonModel.title,
                lessonModel.courseIntro,
                lessonModel.teacherIntro, lessonModel.courseName
            ).trim()
            subTitle.exUpTimeTv.text = VideoCreateTimeConvert.formatTimeAgo(lessonModel.createTime)
            ImageLoaderProxy.loadCircleImage(
                subTitle.teacherHeadImgIv, lessonModel.avatarUrl.orEmpty()
            )
            // Logged-out users only get a toast; otherwise FamousTeacherDetailActivity is opened
            // by explicit package and class name, with the lesson's teacherId as the extra.
            subTitle.teacherHeadImgIv.setOnClickListener {
                if (!QuickAccessRegistry.isLoggedIn()) {
                    ToastUtil.show("请先登录")
                } else {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setClassName(
                            "com.tellador.customer",
                            FamousTeacherDetailActivity::class.java.name
                        )
                        putExtra("teacherId", lessonModel.teacherId)
                    }
                    fragment.startActivity(intent)
                }
            }
        }
        // The full-screen button only makes exitPage visible, and nothing here hides it again.
        fragment.rootBinding.playController.fullScreenButton
            .setOnClickListener {
                //显示退出按钮
                fragment.rootBinding.exitPage.isVisible = true
            }
        //刷新UI数据
        fragment.refreshUiByModel()
    }

    override fun invoke(view: View) {
        initViews(view)
    }
}
