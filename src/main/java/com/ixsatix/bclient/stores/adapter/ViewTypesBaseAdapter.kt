/*
 * Adapter for several view types. For each position, viewTypeProvider picks the type, and for each
 * type, layoutIdProvider picks the layout inflated in onCreateViewHolder. Items come from the
 * AsyncListDiffer when one is set, otherwise from the list given to the constructor, and
 * getItemCount, getItem and binding all read that same source. Creation, binding and clicks go to
 * optional listeners, and attach and detach events go to windowListener with true or false.
 */
package com.ixsatix.bclient.stores.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.base.ViewHolder

class ViewTypesBaseAdapter<T>(
    data: ArrayList<T>,
    layoutIdWithViewTypeUnit : (Int) -> Int,
    itemViewTypeGet: (Int) -> Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Same list object the caller passed in, so changes on either side are seen by both.
     */
    private val dataList = data

    private var itemClickListener: ((Int, T) -> Unit)? = null

    private var windowListener: ((ViewHolder, Boolean) -> Unit)? = null

    private var itemBindListener: ((ViewHolder, T) -> Unit)? = null
    private var itemCreateListener: ((ViewHolder, Int) -> Unit)? = null
    private var layoutIdProvider = layoutIdWithViewTypeUnit
    private var viewTypeProvider = itemViewTypeGet
    private var selection = SparseBooleanArray(5)
    private var listDiffer: AsyncListDiffer<T>? = null

    /**
     * 获取当前项目列表
     */
    fun getCurrentItems(): MutableList<T> {
        // Once a differ is set, its current list takes precedence and dataList is no longer what
        // the adapter shows.
        if (listDiffer != null) {
            return listDiffer!!.currentList as MutableList<T>
        }
        return dataList
    }

    fun getItemClickListener() = itemClickListener

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        itemBindListener?.invoke(holder, item)
        // The click listener is looked up at click time and reports the position and item from
        // this bind.
        holder.itemView.setOnClickListener { getItemClickListener()?.invoke(position, item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val vh = ViewHolder(LayoutInflater.from(parent.context)
                .inflate(layoutIdProvider(viewType), parent, false))
            // Exceptions from the create listener are printed and swallowed, so the inflated
            // holder is still returned.
            try {
            itemCreateListener?.invoke(vh, viewType)
            } catch (t: Throwable) {
            t.printStackTrace()
        }
        return vh
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        windowListener?.invoke(holder, true)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        windowListener?.invoke(holder, false)
    }

    /**
     * 清除所有数据
     */
    fun clearData() {
        // Clears the constructor list in place, then refreshes every row.
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取指定位置的项目
     */
    fun getItem(position: Int): T {
        return getCurrentItems()[position]
    }

    override fun getItemCount(): Int {
        return getCurrentItems().size
    }

    override fun getItemViewType(position: Int): Int {
        // The position goes straight to the provider, whose result must be a type that
        // layoutIdProvider can turn into a layout.
        return viewTypeProvider(position)
    }

    /**
     * 设置项目点击监听器
     */
    fun setItemClickListener(listener: ((Int, T) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * 设置项目绑定监听器
     */
    fun setItemBindListener(listener: ((ViewHolder, T) -> Unit)?) {
        itemBindListener = listener
    }

    /**
     * 设置项目创建监听器
     */
    fun setItemCreateListener(listener: ((ViewHolder, Int) -> Unit)?) {
        itemCreateListener = listener
    }

}
