/*
 * A RecyclerView adapter that inflates one layout per row and leaves the binding to callbacks the
 * caller sets. Rows come from an AsyncListDiffer once one is set, and otherwise from the base
 * adapter's list. getDataList, getItem, getItemCount, submitList, clearData and addData all check
 * for the differ first. Selection is kept in a SparseBooleanArray keyed by position, apart from
 * the data. While a row is being bound, the adapter is stored in the row view's tag under
 * ViewIds.refAdapter and removed afterwards, so callbacks can reach the adapter through the view.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.res.ViewIds
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder

open class ListSimpleAdapter<T>(
    ctx: Context,
    data: List<T>,
    @LayoutRes private val layoutRes: Int
) : RecyclerBaseAdapter<T>(ctx, data) {

    /**
     * A fragment's list: empty at first, on the fragment's context, with a differ that compares
     * rows by equals (a later initDiffer replaces it).
     */
    constructor(fragment: Fragment, @LayoutRes layoutRes: Int) : this(fragment.requireContext(), ArrayList<T>(), layoutRes) {
        initDiffer(object : DiffUtil.ItemCallback<T>() {
            // Because identity is also equals, an item whose fields change counts as one removed
            // and one inserted, not as a changed row.
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
        })
    }

    /**
     * 列表更新差异器
     */
    private var listDiffer: AsyncListDiffer<T>? = null

    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        this.listDiffer = listDiffer
    }
    /**
     * Another way to read or replace listDiffer, the same as setListDiffer and getListDiffer.
     */
    var differ: AsyncListDiffer<T>?
        get() = listDiffer
        set(value) { listDiffer = value }

    /**
     * Each diff result is forwarded to this adapter's notify methods. A new differ starts with an
     * empty currentList, so from here on getItemCount is 0 until submitList, whatever the base
     * list holds.
     */
    fun initDiffer(differCallback: DiffUtil.ItemCallback<T>): Unit {
        setListDiffer(
            AsyncListDiffer(
                object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) {
                        notifyItemRangeInserted(position, count)
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        notifyItemRangeRemoved(position, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        notifyItemMoved(fromPosition, toPosition)
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        notifyItemRangeChanged(position, count, payload)
                    }
                },
                AsyncDifferConfig.Builder(differCallback)
                    .build()
            )
        )
    }

    private var tag: String = ""
    fun setTag(t: String) {
        this.tag = t
    }

    /**
     * Called with true when a row is attached to the window and with false when it is detached.
     */
    private var attachCallback: ((ViewHolder, Boolean) -> Unit)? = null

    /**
     * 创建ViewHolder的时候
     */
    private var createCallback: ((ViewHolder, Int) -> Unit)? = null

    /**
     * 用于设置选中
     */
    private var selectedItems = SparseBooleanArray(5)

    private var bindCallback: ((ViewHolder, T, Int) -> Unit)? = null
    fun setAttachCallback(attachCallback: ((ViewHolder, Boolean) -> Unit)?) {
        this.attachCallback = attachCallback
    }

    /**
     * 当创建ViewHolder的时候
     */
    fun setCreateCallback(createCallback: ((ViewHolder, Int) -> Unit)?) {
        this.createCallback = createCallback
    }

    /**
     * 当子项数据绑定时触发的回调
     */
    fun setBindCallback(bindCallback: ((ViewHolder, T, Int) -> Unit)?) {
        this.bindCallback = bindCallback
    }

    /**
     * 当子项数据带payloads绑定时触发的回调
     */
    private var payloadBindCallback: ((ViewHolder, T, Int, MutableList<Any>) -> Unit)? = null
    fun setPayloadBindCallback(payloadBindCallback: ((ViewHolder, T, Int, MutableList<Any>) -> Unit)?) {
        this.payloadBindCallback = payloadBindCallback
    }

    /**
     * 子项按位置绑定时触发的回调
     */
    private var positionBindCallback: ((ViewHolder, Int) -> Unit)? = null
    fun setBindPositionCallback(positionBindCallback: ((ViewHolder, Int) -> Unit)?) {
        this.positionBindCallback = positionBindCallback
    }

    /** Told of each bind, with the row's views to fill and its view type. */
    interface ListAdapterLifeCallBack {
        fun onBind(result: SimpleBindAdapter.BindViewResult, pos: Int, receiveType: ItemViewType)
    }

    private var lifeCallback: ListAdapterLifeCallBack? = null
    fun setLifeCallback(lifeCallback: ListAdapterLifeCallBack?) {
        this.lifeCallback = lifeCallback
    }

    private var viewRecycledCallback: ((ViewHolder) -> Unit)? = null
    fun setViewRecycledCallback(viewRecycledCallback: ((ViewHolder) -> Unit)?) {
        this.viewRecycledCallback = viewRecycledCallback
    }

    /**
     * 当子项数据绑定时触发的回调
     */
    override fun bindItem(holder: ViewHolder?, t: T, position: Int) {
        // The adapter sits in the row's tag only while bindCallback runs; with a callback set, a
        // null holder throws at the !!.
        holder?.itemView?.setTag(ViewIds.refAdapter, this)
        bindCallback?.invoke(holder!!, t, position)
        holder?.itemView?.apply {
            setTag(ViewIds.refAdapter, null)
        }
    }

    /**
     * 先使用差异器，无差异器使用父类
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDataList(): MutableList<T> {
        if (listDiffer != null) {
            // With a differ, the differ's current list is the data, even when it is empty.
            return listDiffer?.currentList as MutableList<T>
        }
        return super.getDataList()
    }

    override fun getItem(position: Int): T {
        // The differ's list is read only for positions inside it; for example, with 3 items,
        // position 5 goes to super.getItem(5).
        return if (listDiffer != null && position < itemCount) {
            getDataList()[position]
        } else super.getItem(position)
    }

    /**
     * 先使用差异器，无差异器使用父类
     */
    override fun getItemCount(): Int {
        // A differ's size wins even when it is 0; the base count is used only without a differ.
        return listDiffer?.currentList?.size ?: super.getItemCount()
    }

    /**
     * 全选
     */
    fun selectAll() {
        // An empty list returns here without a redraw; otherwise positions 0 to itemCount-1 are
        // set and every row is redrawn.
        if (itemCount <= 0) return
        for (i in 0 until itemCount) {
            selectedItems.put(i, true)
        }
        notifyDataSetChanged()
    }

    /**
     * 清除所有选择
     */
    fun clearSelection() {
        if (itemCount <= 0) return
        // Clearing stores false instead of removing keys, which is why getSelectedCount counts
        // values rather than keys.
        for (i in 0 until itemCount) {
            selectedItems.put(i, false)
        }
        notifyDataSetChanged()
    }

    /**
     * 获取选中个数
     */
    fun getSelectedCount(): Int {
        // Counts only true values; for example, selectAll on 4 rows followed by setItemSelected(2,
        // false) gives 3.
        var count = 0
        val length = selectedItems.size()
        for (i in 0 until length) {
            if (selectedItems.valueAt(i)) {
                count += 1
            }
        }
        return count
    }

    /**
     * 获取选中ArrayItems集合
     */
    fun getSelectedItems(): SparseBooleanArray? {
        // The adapter's own array is returned, so a caller's changes to it change the selection.
        return selectedItems
    }

    fun findItem(pre: (T) -> Boolean): T? {
        if (this.itemCount > 0) {
            // Searches the differ's list when there is one and returns the first match, or null
            // when nothing matches.
            return dataList.find(pre)
        }
        return null
    }

    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the bind callback is dropped, so setBindCallback must be called again if the
        // adapter is attached again.
        bindCallback = null

        attachedRecyclerView = null
    }

    fun getCreateCallback(): ((ViewHolder, Int) -> Unit)? {
        return createCallback
    }

    fun getListDiffer(): AsyncListDiffer<T>? {
        return listDiffer
    }

    fun getCurrentList(): MutableList<T>? {
        // Null when there is no differ, unlike getDataList.
        return listDiffer?.currentList
    }

    /**
     * 根据下标是否选中
     */
    fun isSelected(pos: Int): Boolean {
        return selectedItems.get(
            pos,
            false
        )
    }

    fun setItemSelected(pos: Int, isSelect: Boolean) {
        // Nothing is redrawn; the caller must notify.
        selectedItems.put(pos, isSelect)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        holder.itemView.setTag(ViewIds.refAdapter, this)
        // Row clicks are set before the bind callbacks, so listeners those set win.
        itemClick?.let { click ->
            holder.itemView.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos >= 0) click(holder, getItem(pos), pos, v)
            }
        }
        itemLongClick?.let { click ->
            holder.itemView.setOnLongClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos >= 0) click(holder, getItem(pos), pos, v)
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }
        // The position callback prepares the row before the item is bound into it.
        positionBindCallback?.invoke(holder, position)
        // An empty payload list means a full bind; with payloads, the payload callback is used if
        // it is set, and otherwise the full bind callback is used.
        if (payloads.isEmpty()) {
            bindCallback?.invoke(holder, item, position)
        } else {
            val payloadBindCallback = payloadBindCallback
            if (payloadBindCallback != null) {
                payloadBindCallback.invoke(holder, item, position, payloads)
            } else {
                bindCallback?.invoke(holder, item, position)
            }
        }
        // Runs after the bind callbacks, with the holder wrapped and its view type.
        lifeCallback?.onBind(SimpleBindAdapter.BindViewResult(holder), position, ItemViewType(holder.itemViewType))
        // Removing the tag limits adapter lookup through the view to callbacks that run during
        // this bind.
        holder.itemView.setTag(ViewIds.refAdapter, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(ViewUtils.inflateLayout(parent.context, layoutRes, parent))
        // Runs once per new holder, before any bind, so it suits setup that must not repeat on
        // every bind.
        createCallback?.invoke(viewHolder, viewType)
        return viewHolder
    }

    fun clearCallbacks() {
        // Only the create and bind callbacks are cleared; the click, payload, position, attach,
        // recycle and life callbacks stay set.
        createCallback = null
        bindCallback = null
        detachContext()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachCallback?.invoke(holder, true)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        attachCallback?.invoke(holder, false)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        viewRecycledCallback?.invoke(holder)
    }

    /** Shows a new list (through the differ when there is one), then runs commitCallback. */
    fun submitList(list: List<T>?, commitCallback: Runnable? = null) {
        // With a differ, the diff and the commitCallback happen later, once the list is committed;
        // the return skips the base path.
        listDiffer?.let { it.submitList(list, commitCallback); return }
        // Without a differ, the base list is replaced at once (a null list leaves it empty) and
        // commitCallback runs immediately.
        clearItems()
        list?.let { appendItems(it) }
        commitCallback?.run()
    }

    /** Selects only this position (the others are cleared), redrawing the rows if notify is set. */
    fun selectPosition(pos: Int, notify: Boolean) {
        // Clearing first makes this a single selection; with notify false, rows show the old state
        // until the next redraw.
        selectedItems.clear()
        selectedItems.put(pos, true)
        if (notify) notifyDataSetChanged()
    }

    /** Colours the text with selectedColor while it is selected, else with normalColor. */
    fun bindSelectableTextColor(textView: TextView, @ColorRes normalColor: Int, @ColorRes selectedColor: Int) {
        textView.setTextColor(DrawableHelper.createColorStateList(DensityUtil.getColor(selectedColor), DensityUtil.getColor(normalColor)))
    }

    private var itemClick: ((ViewHolder, T, Int, View) -> Unit)? = null
    private var itemLongClick: ((ViewHolder, T, Int, View) -> Unit)? = null

    /** Told of a tap on a row: its holder, item, position and view. */
    fun setOnItemClick(click: ((ViewHolder, T, Int, View) -> Unit)?) {
        itemClick = click
    }

    /** Told of a long press on a row; the press is consumed. */
    fun setOnItemLongClick(click: ((ViewHolder, T, Int, View) -> Unit)?) {
        itemLongClick = click
    }

    /** Empties the list (through the differ when there is one). */
    fun clearData() {
        listDiffer?.let { it.submitList(null); return }
        // The count is read before clearing so the removal covers the old rows; for example, 5
        // rows give a removal from 0 of 5.
        val count = itemCount
        super.getDataList().clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Goes through addData, so it uses the differ when there is one.
     */
    fun add(item: T) = addData(listOf(item))

    /** Appends data after the items shown (through the differ when there is one). */
    fun addData(data: List<T>) {
        // The + builds a new list, so the differ diffs it against the old one; for example,
        // current [a, b] and data [c] give [a, b, c] and an insert at 2 of 1 item.
        listDiffer?.let { it.submitList(it.currentList + data); return }
        appendItems(data)
    }

}
