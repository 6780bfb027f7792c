/*
 * Reuses the life-video upload screen to edit an existing lesson passed in as currentLessonModel.
 * The lesson is read before the base onCreate and the form is prefilled from it afterwards. On
 * submit, interceptSubmit copies the lesson's id and vid into the parameters and either calls
 * VideoModel.editVideo at once or saves a local pending record and hands it to
 * ObsVideoUploadService in edit mode.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.tellador.customer.databinding.ActivityMyVideoLifeUploadLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class LifeVideoEditActivity: LifeVideoUploadActivity() {
    /**
     * Binds to the existing root view rather than inflating one; it is first touched in
     * fillFromLesson, after super.onCreate.
     */
    private val rootBinding: ActivityMyVideoLifeUploadLayoutBinding by lazy {
        ActivityMyVideoLifeUploadLayoutBinding.bind(
            AppCompatActivityEt.getRootView(this))
    }

    private var lessonContent: LessonContentModel? = null

    private fun fillFromLesson(lessonContentModel: LessonContentModel) {
        // A lesson with type id 0 whose course type passes isLift gets the lift type value,
        // written back into the model.
        if (lessonContentModel.courseTypeId == 0 && CourseType.CREATOR.isLift(lessonContentModel.courseType)) {
            lessonContentModel.courseTypeId = StaticDataObtain.instance.liftTypeValue
        }
        setCourseType(lessonContentModel.courseTypeId)
        setStage(lessonContentModel.stageId)
        setCourseName(lessonContentModel.courseName ?: "")
        rootBinding.infoText.setText(lessonContentModel.courseIntro ?: "")
    }

    override fun onItemReady(item: UploadItem) {
        super.onItemReady(item)
        lessonContent?.let {
            item.description = it.url ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the lesson is already set if the base class calls
        // onItemReady or interceptSubmit during its setup.
        lessonContent = intent?.getParcelableExtra("currentLessonModel")
        super.onCreate(savedInstanceState)
        // Without a lesson the screen closes and the title and prefill are skipped.
        if (lessonContent == null) {
            onBackPressed()
            return
        }
        ViewUtils.setCommonTitle(this, "编辑课程")
        fillFromLesson(lessonContent!!)
    }

    /**
     * Returns true in every case; with no lesson nothing is submitted.
     */
    override fun interceptSubmit(submitParam: UploadVideoParam): Boolean {
        lessonContent?.apply {
            val isVideoNotUpdated = this.url == submitParam.url
            submitParam.id = this.id
            submitParam.vid = this.vid
            if (isVideoNotUpdated) {
                // the video is the old one: its thumbnail and duration stay, as the course edit keeps them
                submitParam.img = this.img ?: ""
                submitParam.videoTime = this.videoTime.toString()
            }
            // Sent directly unless a new video is pending upload; pending keys are released only
            // after a successful edit.
            if (isPendingUploadMode().not() || isVideoNotUpdated) {
                VideoModel.editVideo(this@LifeVideoEditActivity,
                    submitData = submitParam,
                    success = {
                        ToastUtil.show("编辑成功")
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                        getUploadHelper().releasePendingKeys()
                              },
                    failed = {
                        ToastUtil.show(it)
                    })
            } else {
                // The record is built from the pending item and submit parameters on an IO thread,
                // and its id becomes the inserted row id.
                ThreadUtils.runOnIo {
                    val localPendingUploadVideo = LocalPendingUploadVideo.convert(pendingUploadVideoItem.getData(), submitParam)
                    localPendingUploadVideo.source = 2
                    localPendingUploadVideo.id = LocalPendingVideoDbMgr.insertRecord(localPendingUploadVideo).toInt()
                    val intent = ObsVideoUploadService.createIntent(
                        this@LifeVideoEditActivity,
                        localPendingUploadVideo
                    )
                    // Pending keys go to the service as JSON instead of being released here.
                    intent.putExtra("isEditMode", true)
                    intent.putExtra("lessonId", this@apply.id)
                    intent.putExtra("lessonVid", this@apply.vid)
                    intent.putExtra("willRemoveKeys", GsonModel.getInstanceLazy().toJson(getUploadHelper().getPendingKeys()))
                    startService(intent)
                }
                // Closes at once, without waiting for the IO work.
                onBackPressed()
            }
        }
        return true
    }
}
