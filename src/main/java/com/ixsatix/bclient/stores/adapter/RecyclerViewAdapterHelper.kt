/*
 * Connects a RecyclerView to a ListSimpleAdapter and lets callers set it up through one object.
 * bind stores the view, gives it a LinearLayoutManager with the stored orientation, creates the
 * adapter and, if enabled, adds a default inset divider. For this reason, orientation and divider
 * settings must be made before bind. The adapter callbacks read the listener fields each time they
 * run, so listeners can be changed after bind. Data goes through an AsyncListDiffer that
 * setDiffCallback or setListDiffer installs once an adapter exists. submitList and removeItem use
 * that differ, while clearData edits the adapter's list directly.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.res.R
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 列表adapter辅助类
 *
 *
 */

class RecyclerViewAdapterHelper<T> {

    /**
     * Set only by createAdapter and cleared by clearListeners; getListAdapter falls back to the
     * RecyclerView's adapter while this is null.
     */
    private var listAdapter: ListSimpleAdapter<T>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Read only in setupRecyclerView, so changing it after bind has no effect on the layout
     * manager.
     */
    private var orientation = RecyclerView.VERTICAL
    private var itemClickListener: ((idx: Int, item: T) -> Unit)? = null
    private var bindListener: ((holder: ViewHolder, item: T) -> Unit)? = null
    private var payloadBindListener: ((holder: ViewHolder, item: T, pos: Int,payLoads:MutableList<Any>?) -> Unit)? = null
    private var positionBindListener:((holder: ViewHolder, position: Int) -> Unit)?=null
    private var dividerEnabled = true
    private var userTag: Any? = null

    /**
     * Starts the adapter with an empty ArrayList and installs callbacks that point back to this
     * helper's listener fields, so swapping a listener later needs no rebinding.
     */
    private fun createAdapter(context: Context, @LayoutRes layoutRes: Int): ListSimpleAdapter<T> {
        listAdapter = ListSimpleAdapter(context, ArrayList<T>(), layoutRes)
        listAdapter!!.setBindCallback { holder, item, _ ->
            if (holder != null && item != null) {
                // The click listener is set again on every bind and asks for
                // bindingAdapterPosition at click time, so the index stays correct after items
                // move.
                holder.itemView.setOnClickListener {
                    itemClickListener?.invoke(holder.bindingAdapterPosition, item)
                }
                bindListener?.invoke(holder, item)
            }
        }
        listAdapter!!.setBindPositionCallback {holder, pos ->
            positionBindListener?.invoke(holder!!, pos)
        }
        listAdapter!!.setPayloadBindCallback { holder, item, pos,payloadList ->
            if (holder != null && item != null) {
                payloadBindListener?.invoke(holder, item, pos,payloadList)
            }
        }
        return listAdapter!!
    }

    /**
     * 设置AsyncListDiffer
     */
    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        getListAdapter()?.setListDiffer(listDiffer)
    }

    /**
     * 设置DiffUtil.ItemCallback
     */
    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        // Each callback looks up the adapter again through getListAdapter, so the diff results
        // reach whichever adapter is current when they arrive.
        val listDiffer: AsyncListDiffer<T> = AsyncListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                getListAdapter()?.notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                getListAdapter()?.notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                getListAdapter()?.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                getListAdapter()?.notifyItemRangeChanged(position, count, payload)
            }
        }, AsyncDifferConfig.Builder(diffCallback).build())
        // If neither an adapter nor a bound view exists yet, this does nothing, so call it after
        // bind.
        setListDiffer(listDiffer)
    }

    /**
     * 设置项目点击监听器
     *
     * @param itemClickListener 点击监听器
     */
    fun setItemClickListener(itemClickListener: ((idx: Int, item: T) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * 设置支持局部更新的绑定监听
     *
     * @param payloadBindListener 监听参数
     */
    fun setPayloadBindListener(payloadBindListener: ((holder: ViewHolder, item: T, pos: Int, payloadList: MutableList<Any>?) -> Unit)?) {
        this.payloadBindListener = payloadBindListener
    }

    /**
     * 设置布局方向
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * 设置绑定监听
     */
    fun setBindListener(bindListener: ((holder: ViewHolder, item: T) -> Unit)?) {
        this.bindListener = bindListener
    }

    /**
     * 设置positon绑定监听
     */
    fun setPositionBindListener(listener: ((holder: ViewHolder, position: Int) -> Unit)?) {
        this.positionBindListener = listener
    }

    /**
     * 设置LayoutManager的方向
     *
     * @param orientation 方向
     */
    fun setLayoutOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * 是否启用分割线，默认启用
     *
     * @param dividerEnabled 是否启用分割线
     */
    fun setDividerEnabled(dividerEnabled: Boolean) {
        this.dividerEnabled = dividerEnabled
    }

    fun getListAdapter(): ListSimpleAdapter<T>? {
        // The unchecked cast gives null when the view's adapter is some other type.
        return listAdapter ?: this.recyclerView?.adapter as? ListSimpleAdapter<T>
    }

    /**
     * 设置数据，供异步diff使用
     */
    fun submitList(list: List<T>, commitCallback: java.lang.Runnable? = null) {
        // Does nothing unless a differ was installed through setListDiffer or setDiffCallback.
        // commitCallback is passed to AsyncListDiffer.submitList.
        getListAdapter()?.getListDiffer()?.submitList(list, commitCallback)
    }

    /**
     * Does nothing before bind. With the defaults it adds a size 8, transparent horizontal
     * divider.
     */
    fun addDivider(size: Int = 8, color: Int = Color.TRANSPARENT) {
        if (this.recyclerView == null) {
            return
        }
        recyclerView!!.addItemDecoration(
            ViewUtils.createHorizontalDivider(
                recyclerView!!.context, size,
                ColorDrawableFunction(color)
            )
        )
    }

    fun addPaddedDivider(
        heightDp: Float,
        paddingStartDp: Float,
        paddingEndDp: Float,
        @ColorInt dividerColor: Int,
        showLastDivider: Boolean
    ) {
        this.recyclerView?.let {
            val gradientDrawable = GradientDrawable().apply {
                // A width of -1 leaves the drawable with no intrinsic width, so only the divider's
                // height is fixed.
                setSize(-1, AppContextHolder.dp2px(heightDp))
                setColor(dividerColor)
            }
            var drawable: Drawable = gradientDrawable
            val paddingStart =
                DensityUtil.dp2px(paddingStartDp)
            val paddingEnd =
                DensityUtil.dp2px(paddingEndDp)
            // Same API 29 split as in ColorInsetDrawableFunction: padding on newer devices, an
            // InsetDrawable wrapper on older ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                gradientDrawable.setPadding(paddingStart, 0, paddingEnd, 0)
            } else {
                drawable = InsetDrawable(gradientDrawable, paddingStart, 0, paddingEnd, 0)
            }
            val itemDecoration =
                FlexibleItemItemDecoration(recyclerView!!.context, RecyclerView.VERTICAL)
            itemDecoration.setShowLastDivider(showLastDivider)
            itemDecoration.setDrawable(drawable)
            recyclerView!!.addItemDecoration(itemDecoration)
        }
    }

    fun addSymmetricPaddedDivider(
        heightDp: Float,
        paddingStartDp: Float,
        @ColorInt dividerColor: Int,
        showLastDivider: Boolean
    ) {
        this.recyclerView?.let {
            val gradientDrawable =
                GradientDrawable().apply { setSize(-1, AppContextHolder.dp2px(heightDp)); setColor(dividerColor) }
            var drawable: Drawable = gradientDrawable
            // The one padding value is used on both sides. For example, 16dp gives the same pixel
            // inset on the start and end edges.
            val padding = DensityUtil.dp2px(paddingStartDp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                gradientDrawable.setPadding(padding, 0, padding, 0)
            } else {
                drawable = InsetDrawable(gradientDrawable, padding, 0, padding, 0)
            }
            val itemDecoration =
                FlexibleItemItemDecoration(recyclerView!!.context, RecyclerView.VERTICAL)
            itemDecoration.setShowLastDivider(showLastDivider)
            itemDecoration.setDrawable(drawable)
            recyclerView!!.addItemDecoration(itemDecoration)
        }
    }

    /**
     * 添加列表分割线
     *
     * @param sizeDp      分割线尺寸
     * @param paddingDp   分割线内边距
     * @param drawableInt 分割线颜色
     */
    fun addInsetDivider(
        sizeDp: Int,
        paddingDp: Int,
        @ColorInt drawableInt: Int
    ) {
        if (this.recyclerView == null) {
            return
        }
        // Each call adds another decoration. If the default divider is still enabled, calling this
        // after bind stacks a second divider.
        recyclerView!!.addItemDecoration(
            ViewUtils.createVerticalDivider(
                recyclerView!!.context, sizeDp,
                ColorInsetDrawableFunction(drawableInt, paddingDp)
            )
        )
    }

    /**
     * 清理原有数据
     */
    fun clearData() {
        // Changes the adapter's list in place and redraws everything, without going through the
        // differ.
        getDataList()?.clear()
        getListAdapter()?.notifyDataSetChanged()
    }

    /**
     * 绑定到对应列表
     *
     * @param context      上下文
     * @param layoutId     项目布局
     * @param recyclerView 列表视图
     */
    fun bind(
        context: Context,
        @LayoutRes layoutId: Int,
        recyclerView: RecyclerView
    ) {
        // Must be stored before setupRecyclerView, because that method and addInsetDivider read
        // this field.
        this.recyclerView = recyclerView
        setupRecyclerView(context, layoutId)
    }

    fun getRecyclerView() = recyclerView

    fun getUserTag() = userTag

    fun getDataList(): ArrayList<T>? {
        return try {
            // Returns null when the adapter's list is not an ArrayList; any thrown error is
            // printed and also gives null.
            getListAdapter()?.getDataList() as? ArrayList<T>
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getCurrentList() = getListAdapter()?.getListDiffer()?.currentList

    fun getItemClickListener() = itemClickListener

    fun getPayloadBindListener() = payloadBindListener

    fun getBindListener() = bindListener

    fun getPositionBindListener()=positionBindListener

    /**
     * The value comes from a view tag; -1 means no tag is set or the tag is not an Int.
     */
    fun getAdapterPosition() = (recyclerView?.getTag(app.ui.res.ViewIds.adapterPosition) as? Int) ?: -1

    /**
     * 是否有条目？
     */
    fun hasItems() = getItemCount() > 0

    fun getItemCount() = getListAdapter()?.itemCount ?: 0

    private fun setupRecyclerView(context: Context, @LayoutRes layoutId: Int) {
        // The layout is never reversed; the orientation is whatever was set before bind and
        // defaults to vertical.
        this.recyclerView?.layoutManager =
            LinearLayoutManager(context, this.orientation, false)
        recyclerView?.adapter = createAdapter(context, layoutId)

        if (dividerEnabled) {
            // The default divider is 1dp thick with a 15dp inset on each side, in the
            // color_window_bg color.
            addInsetDivider(
                sizeDp = 1, paddingDp = 15,
                drawableInt = DensityUtil.getColor(R.color.color_window_bg)
            )
        }
    }

    /**
     * Dropping listAdapter makes getListAdapter use the RecyclerView's adapter instead. The
     * installed callbacks stay in place but find null listeners, so they do nothing.
     */
    fun clearListeners() {
        itemClickListener = null
        positionBindListener = null
        bindListener = null
        listAdapter = null
    }

    /**
     * Both observer methods do nothing while no adapter can be found.
     */
    fun registerDataObserver(observer: RecyclerView.AdapterDataObserver) {
        getListAdapter()?.registerAdapterDataObserver(observer)
    }

    fun unregisterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        getListAdapter()?.unregisterAdapterDataObserver(observer)
    }

    fun removeItem(item: T?) {
        item ?: return
        // Works on a copy so the differ can compare the old and new lists; it stops early if there
        // is no adapter or the list is empty.
        val list = getListAdapter()?.getItems()?.toMutableList() ?: return
        if (list.isEmpty()) {
            return
        }
        try {
            // remove takes out only the first equal element: with [a, b, a], removing a leaves [b,
            // a].
            list.remove(item)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Goes through the differ, so it has no effect unless a differ was installed.
        submitList(list)
    }

    fun setUserTag(tag: Any?) {
        userTag = tag
    }
}
