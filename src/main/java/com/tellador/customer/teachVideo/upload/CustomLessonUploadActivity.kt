/*
 * Builds the custom lesson upload screen on top of TechVideoUploadActivity, adding a visibility
 * picker and hiding the course title and session fields. onCreate wires the picker, whose result
 * rewrites the whoWillSeeId label, and onSubmitVideo reads that label to choose the visibility
 * model. In local upload mode, submission saves a pending record, reads video info through the
 * asyncGetVideoInfo cache and starts ObsVideoUploadService.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityCustomLessonUploadBinding
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils

@SuppressLint("SetTextI18n")
open class CustomLessonUploadActivity : TechVideoUploadActivity(R.layout.activity_custom_lesson_upload) {
    /**
     * Bound in onCreate from the parent's root view, so it is usable only after super.onCreate
     * returns in subclasses.
     */
    protected lateinit var rootBinding: ActivityCustomLessonUploadBinding

    override fun onPendingItemBound(item: UploadFormData) {
        super.onPendingItemBound(item)
    }

    override fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        if (isLocalUploadMode()) {
            // The record insert and the video probe run off the main thread, and the activity
            // closes right after scheduling them.
            ThreadUtils.runOnIo {
                //本地上传
                val localPendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(getPendingUploadVideoItem().name, submitParam).apply {
                    source = 4
                    // insertRecord's result is narrowed to Int so the service intent carries the
                    // saved row's id.
                    id = LocalPendingVideoDbMgr.insertRecord(this).toInt()//根据插入的结果回写一下id
                }
                // Only the exact label "公开" gives MODEL_NOT_FRIEND; any other text, such as "部分",
                // gives MODEL_FRIEND.
                val model = if (rootBinding.whoWillSeeId.text.toString() == "公开") {
                    CustomLessonUploadVideoParam.MODEL_NOT_FRIEND
                } else {
                    CustomLessonUploadVideoParam.MODEL_FRIEND
                }
                //启动服务开始上传
                val intent = ObsVideoUploadService.createIntent(this@CustomLessonUploadActivity,localPendingUploadVideo)
                // When videoInfo is null, the lesson extras are skipped and the service starts
                // with only the pending record.
                asyncGetVideoInfo(getPendingUploadVideoItem().name){videoInfo->
                    if(null != videoInfo){
                        submitParam.videoTime = videoInfo.duration.toString()
                        intent.putExtra("videoInfo",videoInfo)
                        val extras = bundleOf()
                        val item = CustomLessonUploadVideoParam().apply {
                            this.courseName = submitParam.courseName
                            this.courseType = submitParam.courseType
                            this.url = submitParam.url
                            this.img = submitParam.img
                            this.videoTime = submitParam.videoTime
                            this.model = model
                        }
                        ParcelBundleHelper.putParcelableByClass(extras,item)
                        intent.putExtras(extras)
                    }
                    startService(intent)
                }
            }
            onBackPressed()
        }
        // Returns true even when local upload mode is off and nothing was done.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityCustomLessonUploadBinding.bind(getLayoutRootView())
        rootBinding.apply {
            whoSeeInputLayout.hideInputText()
            whoSeeInputLayout.showArrow()
            whoWillSeeId.text = "公开"
            inputCourseTitleLayout.visibility = View.GONE//自定义课程 隐藏课程名，课程节次
            inputCourseSessionLayout.visibility = View.GONE
            // Registered inside onCreate because the Activity Result API requires registration
            // before the activity starts.
            val whoCanSeeLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        // A missing data intent gives null and a missing extra gives 1; any value
                        // other than 1 or 2 leaves the label unchanged.
                        when (it.data?.getIntExtra("type", 1)) {
                            1 -> {
                                rootBinding.whoWillSeeId.text = "公开"
                            }
                            2 -> {
                                rootBinding.whoWillSeeId.text = "部分"
                            }
                        }
                    }
                }
            whoSeeInputLayout.setOnClickListener {
                //选择谁可以看
                val intent = SimpleFragmentActivity.createIntent(
                    this@CustomLessonUploadActivity,
                    getString(R.string.who_can_see),
                    WhoCanSeeFragment::class.java
                )
                whoCanSeeLauncher.launch(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Probes a path only on its first request. On a miss, AppUtils.getVideoInfo runs on the IO
     * thread, and its result is cached before blocking is called on that thread. On a hit,
     * blocking is called at once on the caller's thread.
     */
    fun asyncGetVideoInfo(localPath:String,blocking:(VideoInfo?)->Unit){
        if(!videoInfoCache.containsKey(localPath)){
            ThreadUtils.runOnIo {
                val info = AppUtils.getVideoInfo(localPath)
                videoInfoCache[localPath] = info
                blocking(info)
            }
        }else{
            blocking(getCachedVideoInfo(localPath))
        }
    }

    /**
     * Returns null when localPath has no cached entry.
     */
    fun getCachedVideoInfo(localPath:String) = videoInfoCache[localPath]
}
