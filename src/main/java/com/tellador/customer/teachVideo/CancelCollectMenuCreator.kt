/*
 * Builds the swipe menu for every row of the collected-video list, whatever its view type: one
 * full-height, 70 dp wide item with white 14-size text and the cancel-collection label, added only
 * to the right menu. The fragment's menu listener acts only on direction -1, which is this
 * right-side menu.
 */
package com.tellador.customer.teachVideo

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

internal class CancelCollectMenuCreator(private val context: Context) : SwipeMenuCreator {
    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
        //     取消收藏
        val cancelItem = SwipeMenuItem(context)
        cancelItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        cancelItem.setWidth(DensityUtil.dip2px(70f))
        cancelItem.setTextColor(Color.WHITE)
        cancelItem.setTextSize(14)
        cancelItem.setBackgroundColor(Color.parseColor("#FFFF1860"))
        cancelItem.setText("取消\n收藏")
        rightMenu.addMenuItem(cancelItem) // 添加到右侧。
    }
}
