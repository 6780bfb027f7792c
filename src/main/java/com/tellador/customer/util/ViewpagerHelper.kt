/*
 * Pager adapter whose pages come from the blocking factory and whose titles fix the page count. It
 * remembers each created fragment so callers can fetch it by position until the adapter destroys
 * it.
 */
package com.tellador.customer.util

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewpagerHelper(private val titles: Array<String>, fm: FragmentManager,
                      private val blocking:(index:Int)-> Fragment):FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    /**
     * 缓存已创建的Fragment，按position取用
     */
    private val fragmentCache=ArrayMap<Int,Fragment?>()

    fun getCachedFragment(position: Int): Fragment? {
        val count = count
        // Out-of-range positions give null, as do positions never created or already destroyed.
        return if (position < 0 || count <= position) {
            null
        } else fragmentCache[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentCache[position] = null
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = blocking(position).apply {
        // Recorded each time the adapter asks for a new page.
        fragmentCache[position] = this
    }
}
