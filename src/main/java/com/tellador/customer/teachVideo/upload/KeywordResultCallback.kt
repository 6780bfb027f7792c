/*
 * Fills an input layout from the keyword list returned by an activity result.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tellador.customer.view.widget.CustomInputLayout

/**
 * 获取到关键词列表数据的回调
 */
class KeywordResultCallback(private val layout: CustomInputLayout) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed result leaves the field unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val keyWordList = result.data?.getStringArrayListExtra("keyWordList")
        // Null data, a missing extra and an empty list all clear the field.
        if (keyWordList.isNullOrEmpty()) {
            layout.setText("")
        } else {
            // For example, ["a", "b"] becomes "a、b".
            layout.setText(keyWordList.joinToString("、"))
        }
    }

}
