/*
 * Completes the visibility screen by returning the chosen type as the "type" extra with RESULT_OK,
 * then going back.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tellador.customer.databinding.FragmentWhoWillSeeBinding
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity

/**
 * 完成按钮的点击监听器
 */
class SubmitClickListener(private val activity: SimpleFragmentActivity, private val fragment: WhoCanSeeFragment, private val binding: FragmentWhoWillSeeBinding) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "type",
                    if (binding.checkImg.isChecked) fragment.publicType else fragment.privateType
                )
            })
        // The result is set first so that it is already in place if going back ends the activity.
        activity.onBackPressed()
    }
}
