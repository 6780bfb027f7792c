/*
 * On click, posts the fragment's current lesson model on the event bus, then closes the screen
 * with a back press.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.tellador.customer.model.entity.eventbus.OnSelectLessonModelEvent
import com.tellador.customer.util.EventBusUtils

/**
 * 返回到课程列表
 */
internal class BackToLessonClickListener(private val uiCallback: InitUiCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBusUtils.post(
            OnSelectLessonModelEvent(
                lessonContentModel = uiCallback.fragment.getLessonModel()
            )
        )
        // The event goes out first, so listeners see the lesson before the back press; nothing is
        // pressed if the activity is gone or finishing.
        uiCallback.fragment.activity?.also { a ->
            if (!a.isFinishing) {
                a.onBackPressed()
            }
        }
    }
}
