/*
 * Selects the private option: checkImgNext becomes checked and visible, and checkImg becomes
 * unchecked and hidden, so only one visibility choice shows as selected.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.databinding.FragmentWhoWillSeeBinding

/**
 * 点击私有的可视范围
 */
class PrivateOptionClickListener(private val binding: FragmentWhoWillSeeBinding) : View.OnClickListener{
    override fun onClick(v: View?) {
        binding.checkImgNext.isChecked = true
        binding.checkImgNext.visibility = View.VISIBLE
        binding.checkImg.isChecked = false
        binding.checkImg.visibility = View.INVISIBLE
    }
}
