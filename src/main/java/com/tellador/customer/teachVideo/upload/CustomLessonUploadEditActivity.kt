/*
 * Reuses the custom lesson upload screen to edit the lesson passed in the "currentLessonModel"
 * extra. onCreate stores that lesson and its url, then fills the visibility label and the course
 * name. onSubmitVideo compares the submitted url with the stored one to choose between a full
 * upload through the parent and a metadata-only update through
 * VideoSameIndustryModel.addCustomLessonVideo.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.util.ToastUtil

@SuppressLint("SetTextI18n")
class CustomLessonUploadEditActivity : CustomLessonUploadActivity() {
    /**
     * Null when the intent lacks the extra, in which case the parent's defaults stay.
     */
    private var lessonModel: LessonContentModel? = null
    private var originalUrl = ""

    override fun onPendingItemBound(item: UploadFormData) {
        super.onPendingItemBound(item)
        // Prefills the bound form item from the edited lesson.
        lessonModel?.let { editItem ->
            item.description = editItem.url.orEmpty()
            item.remark = editItem.courseName.orEmpty()
        }
    }

    override fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        // A differing url means a new video was picked; for example, an originalUrl of "" with any
        // non-empty url takes the parent's upload path.
        if (submitParam.url != originalUrl)
            return super.onSubmitVideo(submitParam)
        val item = CustomLessonUploadVideoParam().apply {
            val model = rootBinding.whoWillSeeId.text.toString().let {
                if (it == "公开")
                    CustomLessonUploadVideoParam.MODEL_NOT_FRIEND
                else
                    CustomLessonUploadVideoParam.MODEL_FRIEND
            }
            lessonModel?.let {
                this.courseName = submitParam.courseName
                this.url = submitParam.url
                // Keeps the lesson's stored cover and duration, and uses the submitted image only
                // when the lesson has none.
                this.img = it.img ?: submitParam.img
                this.videoTime = it.videoTime.toString()
                this.model = model
                this.vid = it.vid
                // vid is not serialized; the server finds the lesson to edit by id
                this.id = it.id
            }
        }
        // On success, the activity returns RESULT_OK, closes and releases the pending keys; on
        // failure, only the message is shown.
        VideoSameIndustryModel.addCustomLessonVideo(this, item, { _ ->
            ToastUtil.showToast("编辑成功")
            setResult(Activity.RESULT_OK)
            onBackPressed()
            uploadHelper.releasePendingKeys()
        }, { msg ->
            ToastUtil.showToast(msg)
        })
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        lessonModel = intent.getParcelableExtra("currentLessonModel")
        super.onCreate(savedInstanceState)
        lessonModel?.let {
            originalUrl = it.url.orEmpty()
            // A null model counts as MODEL_NOT_FRIEND; other values leave the parent's label.
            val model = lessonModel?.model ?: CustomLessonUploadVideoParam.MODEL_NOT_FRIEND
            if (model == CustomLessonUploadVideoParam.MODEL_NOT_FRIEND) {
                rootBinding.whoWillSeeId.text = "公开"
            } else if (model == CustomLessonUploadVideoParam.MODEL_FRIEND) {
                rootBinding.whoWillSeeId.text = "部分"
            }
            rootBinding.courseNameLayout.setText(it.courseName)
        }
    }
}
