/*
 * Records focus changes on lessons and carries them between activities in the
 * "VideoStatusContainer" Intent extra. An instance creates its container lazily on the first
 * updateFocus call. setStatusResult returns the collected items as a RESULT_OK result only once
 * that has happened. On the receiving side, the static applyStatusFromIntent reads the same extra
 * and writes each focus flag back into a lesson list.
 */
package com.tellador.customer.teachVideo.useropr

import android.app.Activity
import android.content.Intent
import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * 处理关于视频私有的状态，如焦点，收藏等问题
 */
class VideoStatusHelper {

    private val containerLazy = lazy { VideoStatusContainer() }

    private val container get() = containerLazy.value

    companion object {
        /**
         * 从[intent]中提取状态内容，并设置给[list]列表
         * [onApplied]列表数据设置完毕后的回调，只会在成功设置了数据后才触发回调
         */
        fun applyStatusFromIntent(
            intent: Intent?,
            list: List<LessonContentModel>?,
            onApplied: (() -> Unit)? = null
        ) {
            if (intent == null || list.isNullOrEmpty()) {
                return
            }
            if (!intent.hasExtra("VideoStatusContainer")) {
                return
            }
            val data =
                intent.getParcelableArrayListExtra<VideoOprStatusItem>("VideoStatusContainer")
            if (data.isNullOrEmpty()) {
                return
            }
            var setDataCount = 0
            data.forEach {
                // The value is the key set by getItems and is compared with lesson ids, so
                // updateFocus must be given the lesson id as its index for a match.
                val id = it.value ?: return@forEach
                // Only the first lesson with a matching id is updated, with the focus state that
                // updateFocus recorded. Ids that are absent from the list do not count toward
                // setDataCount.
                list.firstOrNull { item -> item.id == id }?.apply {
                    setDataCount++
                    markFocusState(it.isEnabled())
                }
            }
            // For example, three items of which one matches a lesson fire onApplied once, and no
            // match fires nothing.
            if (setDataCount > 0) {
                onApplied?.invoke()
            }
        }
    }

    /**
     * 将状态集合作为结果设置给[activity]
     */
    fun setStatusResult(activity: Activity) {
        // With no focus update, the activity result is left untouched.
        if (containerLazy.isInitialized()) {
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putParcelableArrayListExtra("VideoStatusContainer", container.getItems())
            })
        }
    }

    /**
     * 更新视频是否具有焦点
     */
    fun updateFocus(index: Int, lesson: LessonContentModel) {
        container.updateFocus(index, lesson.isHasFocus())
    }
}
