/*
 * Rewrites the item's counter label as count/maxLength on each call, so 12 and 200 give "12/200".
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding

internal class InputCounterUpdater(
    private val binding: LayoutInputAddCertificationImgBinding,
    private val maxLength: Int
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        binding.inputCourseDescCount.text = "$count/$maxLength"
    }
}
