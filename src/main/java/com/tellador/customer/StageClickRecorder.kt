/*
 * Saves a tapped stage number through SharedPrefsHelper under one fixed key that other screens
 * read.
 */
package com.tellador.customer

import android.os.Bundle
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.entity.res.StageImgResult

/**
 * Records the course stage the user opened from the online-course tab as the stage they watch,
 * under the key the video lists read it back from (as LessonListPlayAdapterHelper saves the stage
 * of what plays).
 */
object StageClickRecorder {
    /** Called on the extras that open the stage's list; a stage that is not a number is not kept. */
    fun Bundle.sendClick(item: StageImgResult) {
        // A null or non-numeric stage leaves the stored value as it was: "3" saves 3, and "A"
        // saves nothing.
        item.stage?.toIntOrNull()?.let { SharedPrefsHelper.put("save_current_player_onlineVideo_stage_int", it) }
    }
}
