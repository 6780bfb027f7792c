/*
 * A tag selection listener that ignores the selected positions, including null.
 */
package com.tellador.customer.teachVideo.upload

import com.zhy.view.flowlayout.TagFlowLayout

object TagSelectionListener : TagFlowLayout.OnSelectListener{
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
    }

}
