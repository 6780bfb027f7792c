/*
 * Sets up a RecyclerView as a grid backed by a ListSimpleAdapter and sends item creation, binding
 * and clicks to lambdas held by this helper. Span count, orientation and swipe mode are read only
 * when bindRecyclerView builds the GridLayoutManager and adapter, so set them first. After
 * binding, every data, selection and differ call goes through getAdapter, which reads the
 * SwipeRecyclerView's originAdapter in swipe mode. Before binding there is no adapter, so those
 * calls do nothing or return null. The listeners are read when each event fires, so they can be
 * set before or after binding.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.core.util.keyIterator
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class RecyclerViewGridAdapterHelper<T> {

    /**
     * Receives the adapter position at click time and the item bound to that holder.
     */
    private var itemClickListener: ((Int, T) -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    private var itemCreateListener: ((ViewHolder, Int) -> Unit)? = null
    private var itemBindListener: ((ViewHolder, T) -> Unit)? = null
    /**
     * Read only by bindRecyclerView. The default is a two-column vertical grid, and changing it
     * later does not touch a view that is already bound.
     */
    private var spanCount = 2

    private var orientation = RecyclerView.VERTICAL

    private fun createAdapter(context: Context, @LayoutRes layoutId: Int) : ListSimpleAdapter<T> {
        val result = ListSimpleAdapter<T>(context, arrayListOf(), layoutId)
        // Null holders are skipped, so the create listener always gets a non-null ViewHolder and
        // its view type.
        result.setCreateCallback { vh, position ->
            if (vh == null) return@setCreateCallback
            itemCreateListener?.invoke(vh, position)
        }
        result.setBindCallback { vh, item, _ ->
            if (vh != null && item != null) {
                // The click listener is set again on every bind. It reads bindingAdapterPosition
                // when clicked, so it reports the holder's current position but the item captured
                // at this bind.
                vh.itemView.setOnClickListener {
                    itemClickListener?.invoke(vh.bindingAdapterPosition, item)
                }
                itemBindListener?.invoke(vh, item)
            }
        }
        return result
    }

    /**
     * Set by enableSwipe. bindRecyclerView keeps it only when the bound view is a
     * SwipeRecyclerView.
     */
    private var swipeMode = false

    fun getAdapter() : ListSimpleAdapter<T>? {
        if (swipeMode) {
            // In swipe mode the ListSimpleAdapter is read from originAdapter rather than from
            // adapter.
            val sRecyclerView = recyclerView as? SwipeRecyclerView ?: return null
            return sRecyclerView.originAdapter as ListSimpleAdapter<T>?
        }
        return recyclerView?.adapter as? ListSimpleAdapter<T>
    }

    fun addDefaultItemDecoration(horDp: Float) {
        addItemDecoration(horDp, 0, false)
    }

    /**
     * horDp is turned into pixels with DensityUtil.dp2px, the next size argument is fixed at 0,
     * and gridReverse and gridEdge go to GridDividerItemDecoration unchanged.
     */
    fun addItemDecoration(horDp: Float, gridEdge: Int, gridReverse: Boolean = false) {
        val decoration = GridDividerItemDecoration(
            AppContextHolder.getContext(),
            DensityUtil.dp2px(horDp),0,gridReverse, true, gridEdge)
        recyclerView?.addItemDecoration(decoration)
    }

    /**
     * Empties the adapter's backing list in place, then redraws every row.
     */
    fun clearData() {
        getDataList()?.clear()
        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Sets each recorded selection key other than exceptPosition to false. The keys stay in the
     * array; only their values change.
     */
    fun clearSelectionExcept(exceptPosition: Int) {
        val selection = getAdapter()?.getSelectedItems() ?: return
        for (index in selection.keyIterator()) {
            if (index != exceptPosition) {
                selection.put(index, false)
            }
        }
    }

    fun bindRecyclerView(ctx: Context, @LayoutRes layoutId: Int, myRecyclerView: RecyclerView) {
        // Swipe mode survives only when it was requested earlier and this view is a
        // SwipeRecyclerView. Otherwise getAdapter falls back to the plain adapter.
        swipeMode = swipeMode && myRecyclerView is SwipeRecyclerView
        myRecyclerView.layoutManager = GridLayoutManager(ctx, spanCount, orientation, false)
        myRecyclerView.adapter = createAdapter(ctx, layoutId)
        // Stored last. Until this runs, getAdapter and everything built on it see no adapter.
        recyclerView = myRecyclerView
    }

    @Suppress("UNCHECKED_CAST")
    fun getDataList() : ArrayList<T>? {
        // Any failure in the lookup or cast is printed and turns into a null result.
        return try {
            if (swipeMode) {
                return getAdapter()?.getDataList() as ArrayList<T>?
            }
            (recyclerView?.adapter as? ListSimpleAdapter<T>)?.getDataList() as ArrayList<T>?
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun getItemClickListener() = itemClickListener

    fun getItemCreateListener() = itemCreateListener

    fun getListDiffer(): AsyncListDiffer<T>? {
        return getAdapter()?.getListDiffer()
    }

    fun getItemBindListener() = itemBindListener

    fun isSelected(viewHolder: ViewHolder): Boolean {
        // Uses the holder's current adapter position, and gives false when no adapter is bound.
        return getAdapter()?.isSelected(viewHolder.bindingAdapterPosition) ?: false
    }

    fun getItemCount() = getAdapter()?.itemCount ?: 0

    /**
     * Marks position as selected, then clears every other key so that at most this position stays
     * selected, then redraws all rows.
     */
    fun selectItem(position: Int) {
        getAdapter()?.setItemSelected(position, true)
        clearSelectionExcept(position)
        getAdapter()?.notifyDataSetChanged()
    }

    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        getAdapter()?.setListDiffer(listDiffer)
    }

    fun setItemCallback(itemCallback: DiffUtil.ItemCallback<T>) {
        // The differ's updates are passed on as range notifications to whatever adapter getAdapter
        // finds when they are dispatched. It is installed only if an adapter is already bound.
        setListDiffer(AsyncListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                getAdapter()?.notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                getAdapter()?.notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                getAdapter()?.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                getAdapter()?.notifyItemRangeChanged(position, count, payload)
            }
        }, AsyncDifferConfig.Builder(itemCallback).build()))
    }

    fun setItemClickListener(listener: ((Int, T) -> Unit)?) {
        itemClickListener = listener
    }

    fun setItemCreateListener(listener: ((ViewHolder, Int) -> Unit)?) {
        itemCreateListener = listener
    }

    fun setItemBindListener(listener: ((ViewHolder, T) -> Unit)?) {
        itemBindListener = listener
    }

    /**
     * Expects RecyclerView.VERTICAL or HORIZONTAL. It takes effect only at the next
     * bindRecyclerView.
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /**
     * Must be called before bindRecyclerView to take effect.
     */
    fun enableSwipe() {
        swipeMode = true
    }
}
