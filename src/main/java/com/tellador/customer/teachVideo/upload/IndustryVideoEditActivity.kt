/*
 * Edits an already published industry video. onCreate reads the lesson from the intent before the
 * parent builds the screen, binds the form, and fillForm copies the lesson into it. On submit,
 * shouldInterceptSubmit takes over: when no new upload is needed it sends the edit directly
 * through VideoSameIndustryModel.submitIndustryVideo. Otherwise it stores a local pending record
 * and hands it to ObsVideoUploadService in the background. onPendingItemChanged keeps the pending
 * item's description and the demand-type choice aligned with the lesson.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle

import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils

class IndustryVideoEditActivity : IndustryVideoUploadActivity() {
    /**
     * Assigned in onCreate only after super.onCreate returns, so any code reached during the
     * parent's setup must check isInitialized first.
     */
    lateinit var cBinding: ActivitySendMineDemandLayoutBinding

    private var lessonModel: LessonContentModel? = null

    private fun fillForm(lessonModel: LessonContentModel) {
        cBinding.infoEdit.setText(lessonModel.courseIntro ?: "")
        cBinding.inputDemandKeyWordText.setText(lessonModel.keyWord)
        cBinding.demandTitleTv.setText(lessonModel.title)
        cBinding.weekSupplyEt.setText(lessonModel.weekSupply)
        cBinding.daySupplyEt.setText(lessonModel.daySupply)
        cBinding.currentCountEt.setText(lessonModel.total)
        cBinding.priceEt.setText(lessonModel.price)
        // Any type other than 0, 1 or 2 falls back to noWantInputBtn, matching the default branch
        // in buildAddParam.
        val code: Int = when (lessonModel.type.toString()) {
            "0" -> R.id.noWantInputBtn
            "1" -> R.id.supplierBtn
            "2" -> R.id.demandSideBtn
            else -> R.id.noWantInputBtn
        }
        cBinding.selDemandTypeRg.check(code)
    }

    /**
     * The description is set to the lesson URL, or "" when it is null. A sourceType of 2 selects
     * the demand side and 1 selects the supplier; any other value leaves the radio group
     * unchanged.
     */
    override fun onPendingItemChanged(item: UploadFormData) {
        super.onPendingItemChanged(item)
        lessonModel?.apply {
            item.description = this.url ?: ""
            // Skips the radio group when this runs before onCreate has bound cBinding.
            if (this@IndustryVideoEditActivity::cBinding.isInitialized) {
                if (this.sourceType() == 2) {
                    cBinding.selDemandTypeRg.check(R.id.demandSideBtn)
                } else if (this.sourceType() == 1) {
                    cBinding.selDemandTypeRg.check(R.id.supplierBtn)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that hooks run during the parent's setup already see the
        // lesson.
        lessonModel = intent?.getParcelableExtra<LessonContentModel>("currentLessonModel")
        super.onCreate(savedInstanceState)
        cBinding =
            ActivitySendMineDemandLayoutBinding.bind(this.getLayoutRootView())
        // Without a lesson the screen closes and fillForm is skipped, which is why the !! below
        // cannot fail.
        if (null == lessonModel) {
            onBackPressed()
            return
        }
        ViewUtils.setCommonTitle(this, "编辑视频")
        fillForm(lessonModel!!)
    }

    /**
     * Returns true in every case, even when lessonModel is null and nothing is sent.
     */
    override fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        lessonModel?.apply {
            val urlSameWithLesson = this.url == submitParam.url
            // Both submit paths carry the lesson's id and vid taken from here.
            submitParam.id = this.id
            submitParam.vid = this.vid
            // Despite its name, urlChanged is true when no new upload is needed: either uploading
            // is disabled or the submitted URL equals the lesson's.
            val urlChanged = !this@IndustryVideoEditActivity.isUploadEnabled() || urlSameWithLesson
            val addRecordParam = buildAddParam(submitParam)
            if (urlChanged) {
                // Prefers vid when it is positive, else the lesson id: with vid 0 and id 57 the
                // result is 57. Image and duration stay the lesson's because no new video is sent.
                addRecordParam.id = if (this.vid > 0) this.vid else this.id
                addRecordParam.img = this.img ?: ""
                addRecordParam.videoTime = this.videoTime
                VideoSameIndustryModel
                    .submitIndustryVideo(
                        this@IndustryVideoEditActivity,
                        addRecordParam,
                        {
                            // On success the activity sets RESULT_OK, closes, and then releases
                            // the pending keys; on failure it only shows the message.
                            ToastUtil.show("编辑成功")
                            this@IndustryVideoEditActivity.setResult(Activity.RESULT_OK)
                            this@IndustryVideoEditActivity.onBackPressed()
                            this@IndustryVideoEditActivity.uploadHelper.releasePendingKeys()
                        },
                        {
                            ToastUtil.show(it);
                        }
                    )
            } else {//要上传新的视频和信息,后台上传
                // Converts the current video and form into a pending record, saves it to the
                // database, and takes the returned row id as its id.
                ThreadUtils.runOnIo {
                    val localPendingVideo =
                        LocalPendingUploadVideo.CREATOR.convert(
                            this@IndustryVideoEditActivity.pendingItem.currentVideo(),
                            submitParam
                        )
                    localPendingVideo.id =
                        LocalPendingVideoDbMgr.insertRecord(localPendingVideo)
                            .toInt()
                    localPendingVideo.source = 3
                    val obsIntent =
                        ObsVideoUploadService.createIntent(
                            this@IndustryVideoEditActivity,
                            localPendingVideo
                        )
                    // These extras tell the service that this is an edit, which lesson to update,
                    // which pending keys to drop (as JSON), and what update data and target screen
                    // to use.
                    obsIntent.putExtra("isEditMode", true)
                    obsIntent.putExtra("lessonId", this.id)
                    obsIntent.putExtra("lessonVid", this.vid)
                    obsIntent.putExtra(
                        "willRemoveKeys",
                        GsonModel.instance.toJson(
                            this@IndustryVideoEditActivity.uploadHelper.getPendingKeys()
                        )
                    )
                    obsIntent.putExtra("AddIndustryVideoParam", addRecordParam)//更新视频
                    obsIntent.putExtra(
                        "uploadPostTarget",
                        SameIndustryManagerActivity::class.java.simpleName
                    )
                    this@IndustryVideoEditActivity.startService(obsIntent)
                }
                // Runs right away on the calling thread without waiting for the IO block to
                // finish.
                this@IndustryVideoEditActivity.onBackPressed()
            }
        }
        return true
    }

    /**
     * Rebuilds the request from the form's current text. The checked radio button maps supplier to
     * 1, demand side to 2 and anything else to 0, and a null videoTime becomes 0.
     */
    private fun buildAddParam(param: UploadVideoParam): AddIndustryVideoParam {
        val addRecordParam = AddIndustryVideoParam()
        addRecordParam.courseIntro = param.courseIntro ?: ""
        addRecordParam.keyWord = this.cBinding.inputDemandKeyWordText.text.toString()
        addRecordParam.url = param.url ?: ""
        addRecordParam.id = param.id
        addRecordParam.weekSupply = cBinding.weekSupplyEt.text.toString()
        addRecordParam.daySupply = cBinding.daySupplyEt.text.toString()
        addRecordParam.total = cBinding.currentCountEt.text.toString()
        addRecordParam.price = cBinding.priceEt.text.toString()
        when (cBinding.selDemandTypeRg.checkedRadioButtonId) {
            R.id.supplierBtn -> addRecordParam.type = 1
            R.id.demandSideBtn -> addRecordParam.type = 2
            else -> addRecordParam.type = 0
        }
        addRecordParam.title = cBinding.demandTitleTv.text.toString()
        addRecordParam.videoTime = param.videoTime?.toLong() ?: 0
        return addRecordParam
    }
}
