/*
 * Turns ViewPager page changes into a single optional Consumer call that carries the selected page
 * index. Scroll and scroll-state events are ignored, and a null callback makes it do nothing.
 */
package com.tellador.customer.view.listener

import androidx.core.util.Consumer
import androidx.viewpager.widget.ViewPager

class SimpleOnPageChangeListener(private var callback: Consumer<Int>? = null) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        callback?.accept(position)
    }
}
