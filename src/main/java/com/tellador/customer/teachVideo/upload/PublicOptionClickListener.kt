/*
 * Selects the public option: checkImg becomes checked and visible, and checkImgNext becomes
 * unchecked and hidden. SubmitClickListener reads checkImg to choose the public type.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.databinding.FragmentWhoWillSeeBinding

/**
 * 点击公开的可视范围
 */
class PublicOptionClickListener(private val binding: FragmentWhoWillSeeBinding) : View.OnClickListener{
    override fun onClick(v: View?) {
        binding.checkImgNext.isChecked = false
        binding.checkImgNext.visibility = View.INVISIBLE
        binding.checkImg.isChecked = true
        binding.checkImg.visibility = View.VISIBLE
    }
}
