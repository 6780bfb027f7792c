/*
 * Reuses the upload screen to edit an existing lesson passed in through the intent. onCreate reads
 * the LessonContentModel, fills the form from it and reloads static data when course types are
 * missing. When the base screen binds a pending item, the old video URL is stored on it. On
 * submit, the lesson's id and vid are copied onto the parameters. The edit then goes straight to
 * VideoModel.educationEditVideo or, in local upload mode with a changed video, a pending record is
 * stored and ObsVideoUploadService is started in edit mode.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.tellador.customer.databinding.ActivityUploadLessonPage3Binding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

/**
 * 课程编辑
 */
class TechVideoEditActivity : TechVideoUploadActivity() {

    /**
     * Lazy, so the binding is made on first use, which happens in bindLessonContent after
     * super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityUploadLessonPage3Binding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Null when the intent carries no lesson, in which case onCreate leaves the screen.
     */
    private var currentLesson: LessonContentModel? = null

    private fun bindLessonContent(add: LessonContentModel) {
        // A zero id is resolved from the course type name through the static data before the
        // selector is set.
        if (add.courseTypeId == 0) {
            add.courseTypeId =
                StaticDataObtain.instance.getCourseTypeValue(add.courseType)
        }
        setCourseType(add.courseTypeId)
        setStage(add.stageId)
        rootBinding.inputNameLayout.setText(add.teacherName)
        if (!add.teacherIntro.isNullOrEmpty()) {
            rootBinding.inputMyIntroLayout.setText(add.teacherIntro)
        }
        // The title field shows whatever firstNonEmpty picks from title and courseName.
        val courseTitle = DirectionTextUtils.firstNonEmpty(add.title, add.courseName)
        rootBinding.inputCourseTitleLayout.setText(courseTitle)
        rootBinding.inputCourseNameLayout.setText(add.courseName)
        rootBinding.inputCourseDescLayout.setText(add.courseIntro)
        rootBinding.inputCourseTypeLayout.setText(add.courseType)
        updateCourseTypeViews()
    }

    override fun onPendingItemBound(item: UploadFormData) {
        super.onPendingItemBound(item)
        currentLesson?.also {
            //url字段用来存放修改前的视频的地址（旧视频）
            item.description = it.url ?: ""
        }
    }

    override fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        // Without a lesson nothing is sent, but true is still returned.
        val lesson = currentLesson ?: return true
        var shouldCheckImg = false
        if (lesson.url == submitParam.url) {
            // 旧视频地址和提交的视频地址相同说明视频没有修改，沿用旧的缩略图和视频时长
            submitParam.img = lesson.img ?: ""
            submitParam.videoTime = lesson.videoTime.toString()
            // An unchanged video also forces the direct edit path below, even in local upload
            // mode.
            shouldCheckImg = true
        }
        submitParam.id = lesson.id
        submitParam.vid = lesson.vid
        if (!isLocalUploadMode() || shouldCheckImg) {
            //不是本地保存上传模式或者视频没有被修改过，直接上传
            VideoModel.educationEditVideo(this, submitParam, {
                ToastUtil.show("编辑成功")
                setResult(Activity.RESULT_OK)
                onBackPressed()
                // Pending keys are released only after the server confirms; on failure only the
                // message is shown and the screen stays open.
                uploadHelper.releasePendingKeys()
            }, ToastUtil::show)
        } else {
            // The database insert and service start run off the main thread, and the screen closes
            // at once without waiting for them.
            ThreadUtils.runOnIo {
                val localPendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(
                    pendingUploadVideoItem.getLocalVideo(),
                    submitParam
                )
                val inedrtId = LocalPendingVideoDbMgr.insertRecord(
                    localPendingUploadVideo
                )
                // source and the returned row id are set on the object after the insert call, so
                // they reach the service through the intent.
                localPendingUploadVideo.source = lesson.source
                localPendingUploadVideo.id = inedrtId.toInt()
                startService(
                    ObsVideoUploadService.createIntent(
                        this,
                        localPendingUploadVideo
                    ).apply {
                        putExtra("isEditMode", true)
                        putExtra("lessonId", lesson.id)
                        putExtra("lessonVid", lesson.vid)
                        // Pending keys travel to the service as JSON instead of being released
                        // here as in the direct path.
                        putExtra(
                            "willRemoveKeys",
                            GsonModel.instance.toJson(uploadHelper.getPendingKeys())
                        )
                    }
                )
            }
            onBackPressed()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so it is already set if the base class calls overridden
        // hooks such as onPendingItemBound during its own setup.
        currentLesson =
            intent?.getParcelableExtra(KEY_CURRENT_LESSON_MODEL)
        super.onCreate(savedInstanceState)
        if (currentLesson == null) {
            onBackPressed()
            return
        }
        ViewUtils.setCommonTitle(this, "编辑课程")
        bindLessonContent(currentLesson!!)
        val staticDataObtain = StaticDataObtain.instance
        if (!staticDataObtain.hasCourseTypes()) {
            staticDataObtain.resetLastLoadTime()
            staticDataObtain.loadStaticData(this)
        }
    }

    companion object {
        /**
         * Intent extra key under which callers put the parcelable lesson to edit.
         */
        const val KEY_CURRENT_LESSON_MODEL: String = "currentLessonModel"
    }
}
