/*
 * Reopens a stored lesson video for editing on the upload screen. After the parent's setup,
 * onCreate reads a LessonContentModel from the intent extras, first under the class's simple name
 * and then under "currentLessonModel". The overridden properties then hand the parent the lesson's
 * URL, image and video id.
 */
package com.tellador.customer.teachVideo.upload

import android.os.Bundle
import android.text.TextUtils

import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.model.entity.res.LessonContentModel

class DamagedGoodsVideoUploadEditActivity : DamagedGoodsVideoUploadActivity() {
    private var lessonContentModel: LessonContentModel? = null
    private var lessonUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundleHelper = ParcelBundleHelper
        lessonContentModel =
            intent.extras?.getParcelable(LessonContentModel::class.java.simpleName)
        // Only when the model comes from the "currentLessonModel" fallback key is goodsType taken
        // from it.
        if (lessonContentModel == null) {
            lessonContentModel = intent.extras?.getParcelable("currentLessonModel")
            lessonContentModel?.goodsType?.let {
                // The digit check keeps toInt from throwing on text: "3" sets goodsType to 3,
                // while "3a" or "" leaves the parent's value.
                if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                    goodsType = it.toInt()
                }
            }
        }
        // A null model or any completeFlag other than 2 gives false.
        isWriteMode = lessonContentModel?.completeFlag == 2
        bindLessonContent(lessonContentModel)
        lessonUrl = lessonContentModel?.url ?: ""
    }

    override val existingUrl: String
        get() {
            return lessonUrl
        }
    override val existingImg: String
        get() = lessonContentModel?.img ?: ""
    override val hasExistingVideoId: Boolean
        get() = true
    /**
     * Falls back to -1 when no lesson was passed.
     */
    override val existingVideoId: Int
        get() {
            return lessonContentModel?.vid ?: -1
        }
}
