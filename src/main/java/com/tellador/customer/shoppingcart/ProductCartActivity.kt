/*
 * Shows the shopping cart as a list of groups, where each group row holds a nested list of cart
 * entries, and handles selection, quantity changes, deletion, collecting and checkout for them.
 * Cart data is fetched through ShoppingCartModel, submitted to the parent adapter's differ and
 * also stored back in the model. Each group row builds or refills its own child adapter when it is
 * bound. Selection is tracked in three places that must stay in step: selectedCartIds for cart
 * entry ids, selectedProductStates for product ids, and categoryCheckStates for each group
 * position's checkbox. onCreate must configure parentAdapter before initData loads data and wires
 * the bottom bar, because most methods read parentAdapter.dataList.
 */
package com.tellador.customer.shoppingcart

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.core.util.Consumer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import com.google.gson.JsonElement
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutItemProductCartBinding
import com.tellador.customer.databinding.RvCartProductListItemBinding
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ShoppingCartListResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.RoundTextView
import java.util.ArrayList

/**
 * 购物车
 */
class ProductCartActivity : BaseLifeCycleActivity() {
    private var recyclerView: RecyclerView? = null
    private var editTextView: TextView? = null
    private lateinit var parentAdapter: ListSimpleAdapter<ShoppingCartListResult>
    private var bottomCheckBox: CheckBox? = null
    private var ensureButton: RoundTextView? = null
    /**
     * Created only at the end of initBottomOprUi; until then every ?. call on it does nothing.
     */
    private var loadingHelper: LoadingHelper? = null
    private var contentContainer: FrameLayout? = null
    /**
     * Set to true after a partial delete succeeds and back to false after a full clear. onDestroy
     * reloads the cart silently only while it is still true, so the model's cached list follows
     * the deletion.
     */
    private var pendingRefresh = false

    private val shoppingCartModel = ShoppingCartModel.getInstance()

    /**
     * 记录每个分类checkbox的选中状态
     */
    private val categoryCheckStates = SparseBooleanArray()

    /**
     * 记录每个商品的选中状态
     */
    private val selectedProductStates = SparseBooleanArray()

    /**
     * 记录用户选中的购物车id
     */
    private val selectedCartIds = arrayListOf<Int>()

    /**
     * 标记对应的商品ID被选中
     */
    private fun markSelected(cartItemId: Int, cartId: Int) {
        // The first argument is the product id chosen in childItemBinder and is the key for
        // selectedProductStates; the second is the cart entry id. A product id of -1 returns
        // early, so that entry's cart id is not recorded either.
        if (cartItemId == -1) return
        selectedProductStates.put(cartItemId, true)
        // The contains check keeps selectedCartIds free of duplicates, which isAllCartSelected
        // relies on when it compares sizes with the total entry count.
        if (!selectedCartIds.contains(cartId)) {
            selectedCartIds.add(cartId)
        }
        // Every selection change re-evaluates the bottom checkbox and the checkout button.
        refreshBottomButtons()
    }

    /**
     * 取消标记对应的商品ID被选中
     */
    private fun markUnselected(cartItemId: Int, cartId: Int) {
        if (cartItemId == -1) return
        // The key is deleted rather than set to false, so selectedProductStates only ever holds
        // true values.
        selectedProductStates.delete(cartItemId)
        // This is Kotlin's MutableCollection.remove, so it removes the element equal to cartId,
        // not the entry at that index.
        selectedCartIds.remove(cartId)
        refreshBottomButtons()
    }

    /**
     * 选完商品之后更新购物车状态
     */
    private fun updateShopCartStatus() {
        // Checkout needs at least one selected entry and a loaded list; otherwise no request is
        // sent.
        if (selectedCartIds.isEmpty()) return
        val items = parentAdapter.dataList
        if (items.isEmpty()) return
        loadingHelper?.hide() //隐藏一次
        loadingHelper?.showDelayed(5000)
        //统计未选中的购物车项
        val statusValues = arrayListOf<Int>()
        // The request carries every cart entry: selected ids come first with status 1, then each
        // unselected id is added with status 0. Example: selected [5, 7] and a group holding 5, 6,
        // 7, 8 gives ids [5, 7, 6, 8] and statuses [1, 1, 0, 0].
        val needSelectIds = ArrayList(selectedCartIds) //需要选中的也需要带上
        // map { 1 } produces one status of 1 per selected id, in the same order as the ids copied
        // on the line above.
        statusValues.addAll(selectedCartIds.map { 1 })

        // Each cart id that is not selected is appended to needSelectIds with status 0, so the two
        // lists keep growing in step.
        items.forEach {
            val shoppingCarts = it.shoppingCarts
            val checkQuery = shoppingCarts.filterNot { cartItem ->
                selectedCartIds.contains(cartItem.id)
            }
            if (checkQuery.isNotEmpty()) {
                checkQuery.forEach { cartItem ->
                    val cartItemId = cartItem.id
                    needSelectIds.add(cartItemId)
                    statusValues.add(0)
                }
            }
        }
        // The request is sent only when both lists have the same length, so each id lines up with
        // its status by index.
        if (statusValues.size == needSelectIds.size) {
            // The confirm screen is opened only after the server has accepted the status update,
            // and the launch is wrapped in SafeUtils.runSafely.
            val callback = object : RequestCallback<EmptyResult>(this) {
                override fun onSuccess(message: String?, result: EmptyResult) {
                    super.onSuccess(message, result)
                    SafeUtils.runSafely {
                        ActivityLauncher.startActivityWithOptions(
                            this@ProductCartActivity,
                            ConfirmProductActivity::class.java,
                            null,
                            true,
                            null
                        )
                    }
                    loadingHelper?.show()
                }
            }
            shoppingCartModel.updateCartStatus(
                needSelectIds,
                statusValues,
                callback,
                lifeCycleSubject
            )
        }
    }

    /**
     * 移除单个购物车项目
     */
    private fun removeCartItem(cartItemId: Int) {
        // Removes a cart entry locally after the server has already dropped it. The first group
        // that contains the id loses its matching entries, and that group row is then either
        // removed or rebound.
        val items = parentAdapter.dataList
        if (items.isEmpty()) return
        //确定删除哪一项
        var removeIndex = -1
        for ((index, item) in items.withIndex()) {
            val removeQuery = arrayListOf<Int>()
            // shoppingCarts is read with ?. here, so a null list gives a null checkQuery. The size
            // test then falls back to -1, and the group is skipped.
            val checkQuery = item.shoppingCarts?.filter {
                it.id == cartItemId
            }?.apply {
                removeQuery.addAll(
                    this.map {
                        it.id
                    }
                )
            }
            if ((checkQuery?.size ?: -1) > 0) {
                removeIndex = index
                // removeIf exists from API level 24 (N). Older devices remove through the
                // iterator, which avoids a ConcurrentModificationException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    item.shoppingCarts.removeIf {
                        removeQuery.contains(it.id)
                    }
                } else {
                    val cartList = item.shoppingCarts
                    val iterator = cartList.iterator()
                    while (iterator.hasNext()){
                        if(removeQuery.contains(iterator.next().id)) iterator.remove()
                    }
                }
                // Only the first group that holds the id is handled.
                break
            }
        }
        if (removeIndex < 0) return
        SafeUtils.runSafely {
            // A group left with no entries is dropped from dataList directly and notified by
            // position. Otherwise only its row is rebound, which refills its nested list.
            if (items[removeIndex].shoppingCarts.isNullOrEmpty()) {
                items.removeAt(removeIndex)
                parentAdapter.notifyItemRemoved(removeIndex)
            } else {
                parentAdapter.notifyItemChanged(removeIndex)
            }
        }
    }


    /**
     * 设置底部完成和加入收藏的ui状态
     */
    private fun refreshBottomButtons() {
        // Both results come from selectedCartIds alone: the bottom checkbox shows whether every
        // entry is selected, and the checkout button is enabled only when at least one entry is
        // selected.
        val allSelected = isAllCartSelected
        setBottomCheckBoxChecked(allSelected)
        //如果当前购物车没有选中要结算的商品
        if (selectedCartIds.isEmpty()) {
            ensureButton?.isEnabled = false
            ensureButton?.setDisableBackGround(0xffdcdee4.toInt())
        } else {
            //可能上个状态是不是，重新要恢复启用
            if (ensureButton?.isEnabled == false) {
                ensureButton?.isEnabled = true
                ensureButton?.refreshBackground()
            }
        }
    }


    /**
     * Compares the number of entries across all groups with the number of selected cart ids. For
     * example, groups of 2 and 3 entries with 5 selected ids gives true. With no groups loaded and
     * nothing selected, 0 equals 0 and the result is also true.
     */
    private val isAllCartSelected: Boolean
        get() {
            val count = countCartItems()
            return count == selectedCartIds.size
        }

    /**
     * 勾选的全部商品购物车项
     */
    private fun setBottomCheckBoxChecked(checked: Boolean) {
        bottomCheckBox?.isChecked = checked
    }

    /**
     * 设置空商品的布局
     */
    private fun setupEmptyLayout() {
        // The container is looked up once and then reused. attachToParent uses !!, so
        // R.id.contentFrameContainer must exist in the layout.
        if (contentContainer == null) {
            contentContainer = findViewById<FrameLayout>(R.id.contentFrameContainer)
        }
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_shop_cart)
            .setEmptyText("购物车空空如也～")
            .inflateEmptyView(contentContainer)
            .setIsEmptyFunc { parentAdapter.itemCount == 0 }
            .setAdapter(parentAdapter)
            .attachToParent(contentContainer!!)
    }

    /**
     * 刷新一个购物车项的单个商品数量标签
     */
    private fun updateCartNumber(cartItemId: Int, number: Int) {
        // Searches the groups in order and stops at the first one that holds the cart id; only
        // that group's row is rebound.
        for ((groupIndex, group) in parentAdapter.dataList.withIndex()) {
            val query = CollectionUtils.indexOfFirst(group.shoppingCarts) { cartItem ->
                cartItem.id == cartItemId
            }
            if (query == -1) continue
            val singleCartItem = group.shoppingCarts[query]
            // The entry object is changed in place. Child adapters are filled by addAll with these
            // same entry objects, so the rebound row shows the new number.
            singleCartItem.number=number
            parentAdapter.notifyItemChanged(groupIndex)
            break
        }
        // The model is notified even when no group matched the id.
        shoppingCartModel.notifyCartChanged()
    }

    /**
     * 重新加载购物车列表
     */
    private fun loadCartList(isSilence: Boolean) {
        // A successful load is submitted to the parent differ only while the activity is not
        // finishing, but it is always stored in the model. This is how onDestroy's silent reload
        // updates the cached cart.
        shoppingCartModel.getCartList(object : HttpResultObserver<List<ShoppingCartListResult>>() {
            override fun onSuccess(
                message: String?,
                result: List<ShoppingCartListResult>
            ) {
                if (!isFinishing) {
                    submitAdapterList(result)
                }
                shoppingCartModel.setCartItems(result)
            }

            override fun onSessionExpired(errorNo: Int?, errorMsg: String?) {
                // Silent loads, used after clearing the cart and on destroy, ignore session expiry
                // and failures instead of opening the login screen or showing a toast.
                if (isSilence) return
                LoginActivity.start(this@ProductCartActivity)
            }

            override fun onFailure(errorNo: Int?, errorMsg: String?) {
                if (isSilence) return
                ToastUtils2.show(errorMsg)
            }

        }, lifeCycleSubject)
    }

    /**
     * 统计一共可用购物车数量项
     */
    private fun countCartItems(): Int {
        // Sums the entry counts of all groups; for example, groups with 2, 1 and 4 entries give 7,
        // and an empty list gives 0.
        return parentAdapter.dataList.fold(0) { acc, item ->
            acc + item.shoppingCarts.size
        }
    }

    /**
     * @param isSelected 是否选中全部分类
     */
    private fun setAllItemsChecked(isSelected: Boolean) {
        // Records the same checked value for every group position and then rebinds all rows. The
        // bind callback restores categoryCheckStates while its listener is detached, so this
        // changes the group checkboxes without calling selectAll or clearSelection on the child
        // adapters.
        val adapter = recyclerView?.adapter
        if (adapter != null) {
            for (position in 0 until adapter.itemCount) {
                categoryCheckStates.put(position, isSelected)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 提交adapter的数据变更
     */
    private fun submitAdapterList(result: List<ShoppingCartListResult>?) {
        // A null or empty result is submitted as an empty list, so the empty layout check can
        // become true. When getListDiffer returns null, nothing is submitted.
        val differ = parentAdapter.getListDiffer()
        if (result.isNullOrEmpty()) {
            differ?.submitList(emptyList())
        } else {
            differ?.submitList(result)
        }
    }

    /**
     * 初始化底部操作UI
     */
    private fun initBottomOprUi() {
        ensureButton = findViewById<RoundTextView>(R.id.ensureBtn)
        val delBtn = findViewById<TextView>(R.id.delBtn)
        val addCollectBtn = findViewById<TextView>(R.id.addCollectBtn)
        val bottomCheckboxText = findViewById<View>(R.id.bottomCheckboxText)
        bottomCheckBox = findViewById<CheckBox>(R.id.bottomCheckbox)

        // One listener serves three views and branches on which view was clicked.
        val base = View.OnClickListener {
            when (it) {
                delBtn -> {
                    // needClear is true only when the bottom checkbox exists and is checked, which
                    // is the select-all state.
                    val needClear = bottomCheckBox?.takeIf { checkBox ->
                        checkBox.isChecked
                    } != null
                    //直接判断是不是全选为true，则使用接口一次性删除完所有的
                    if (needClear) {
                        val callback = object : RequestCallback<EmptyResult>(this) {
                            override fun onSuccess(message: String?, result: EmptyResult) {
                                super.onSuccess(message, result)
                                // pendingRefresh is cleared because the silent reload just below
                                // already refreshes the model before the screen finishes.
                                pendingRefresh=false
                                loadCartList(true)
                                ToastUtils2.show("购物车清空成功！")
                                finish()
                            }
                        }
                        shoppingCartModel.clearCart(callback, lifeCycleSubject)
                    } else {
                        // Passing the ids through an ArraySet drops any duplicates before the
                        // delete request. The set is cleared once its contents are copied into
                        // cartItemIds.
                        val cartItemHashSet = ArraySet<Int>()
                        cartItemHashSet.addAll(selectedCartIds)
                        val cartItemIds = arrayListOf<Int>().apply {
                            addAll(cartItemHashSet)
                        }
                        cartItemHashSet.clear()
                        if (cartItemIds.isEmpty()) {
                            ToastUtils2.show("请选择商品")
                        } else {
                            // The consumer runs after the server deletes the entries, and it
                            // updates local state instead of reloading the list.
                            shoppingCartModel.deleteCartItems(
                                this,
                                cartItemIds,
                                Consumer<EmptyResult> { t ->
                                    selectedCartIds.removeAll(cartItemIds)
                                    //各个id从各个goodListItem删除，并通知adapter刷新相应item
                                    val currentList = parentAdapter.dataList
                                    // The goodId of every group left empty by the removal is
                                    // collected, so the whole group can be dropped.
                                    val needRemoveParentIds = arrayListOf<Int>()
                                    currentList.forEach {
                                        val singleItem = it.shoppingCarts
                                        // Matches are gathered first and removed afterwards, so
                                        // the list is not changed while it is being iterated.
                                        val toRemoveItems = singleItem.iterator()
                                        val removeTemp = arrayListOf<ShoppingCartResult>()
                                        while (toRemoveItems.hasNext()) {
                                            val shoppingCartItem = toRemoveItems.next()
                                            if (cartItemIds.contains(shoppingCartItem.id)) {
                                                removeTemp.add(shoppingCartItem)
                                            }
                                        }
                                        if (removeTemp.isNotEmpty()) {
                                            it.shoppingCarts.removeAll(removeTemp)
                                        }
                                        if (it.shoppingCarts.size == 0) {
                                            needRemoveParentIds.add(it.goodId)
                                        }
                                    }
                                    if (needRemoveParentIds.isNotEmpty()) {
                                        // Groups left empty are removed from a copy of the list,
                                        // and the copy is submitted to the differ. The removeAll
                                        // result guards the submit, so nothing is submitted when
                                        // no group matched.
                                        val copy = currentList.toMutableList()
                                        if (copy
                                                .removeAll {
                                                    needRemoveParentIds.contains(it.goodId)
                                                }
                                        ) {
                                            parentAdapter.getListDiffer()?.submitList(copy)
                                        }
                                    }
                                    // A full rebind follows, so groups that lost only some of
                                    // their entries redraw their nested lists.
                                    parentAdapter.notifyDataSetChanged()
                                    // Marks the model's cached cart as out of date; onDestroy then
                                    // reloads it silently.
                                    pendingRefresh = true
                                }, lifeCycleSubject
                            )
                        }
                    }
                }
                addCollectBtn -> {
                    //加入收藏
                    val items = arrayListOf<Int>()
                    val statusValues = arrayListOf<Int>()
                    // Every product id recorded by markSelected is sent with status 1. The value
                    // check skips only keys stored as false, which markUnselected never writes.
                    for (index in 0 until selectedProductStates.size()) {
                        val productId = selectedProductStates.keyAt(index)
                        if (selectedProductStates.valueAt(index)) {
                            items.add(productId)
                            statusValues.add(1)
                        }
                    }
                    CollectModel.getInstance()
                        .getCollectStates(
                            this,
                            items,
                            statusValues,
                            Consumer<JsonElement> { ToastUtils2.show("收藏成功") },
                            null
                        )
                }
                bottomCheckboxText -> {
                    // The click is forwarded only when the RecyclerView is not computing layout,
                    // because the bottom checkbox handler ends in notifyDataSetChanged, which
                    // RecyclerView rejects during layout.
                    if (recyclerView?.isComputingLayout == false) bottomCheckBox?.performClick()
                }
            }
        }
        // The bottom bar starts unchecked, and the checkout button starts disabled a few lines
        // further down; both match an empty selection.
        bottomCheckBox?.isChecked = false
        delBtn.setOnClickListener(base)
        addCollectBtn.setOnClickListener(base)
        bottomCheckboxText.setOnClickListener(base)
        ensureButton?.setOnClickListener {
            SafeUtils.runSafely { updateShopCartStatus() }
        }
        editTextView?.setOnClickListener {
            // Edit mode is kept as a Boolean tag on the edit text view. With no tag yet, the first
            // click enters edit mode.
            val editModeTag = editTextView!!.getTag(R.id.editMode)
            // Edit mode shows the collect and delete buttons and hides the checkout button with
            // INVISIBLE, which keeps its space. The label switches between 完成 and 编辑, and the tag
            // stores the new mode for the next click.
            val toggleEditMode = { editMode: Boolean ->
                val visibility = if (editMode) View.VISIBLE else View.INVISIBLE
                addCollectBtn.visibility = visibility
                delBtn.visibility = visibility
                ensureButton!!.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
                editTextView?.text = if (editMode) "完成" else "编辑"
                editTextView?.setTag(R.id.editMode, editMode)
            }
            if (editModeTag is Boolean) {
                toggleEditMode(!editModeTag)
            } else {
                toggleEditMode(true)
            }
        }
        ensureButton?.isEnabled = false
        ensureButton?.setDisableBackGround(0xffdcdee4.toInt())

        // The checkbox has already toggled when this runs, so isChecked is the new state.
        bottomCheckBox?.setOnClickListener {
            val allSelected = (it as CheckBox).isChecked
            //在前面的选择是不是使用能直接取消掉
            if (!allSelected) {
                // Unchecking clears only the cart id list.
                selectedCartIds.clear()
            } else {
                //如果没有全选，则将所有的购物车id被加入
                if (!isAllCartSelected) {
                    // Checking adds every entry id not yet present, so selectedCartIds ends up
                    // with exactly one copy of each id and isAllCartSelected becomes true.
                    val itemList = parentAdapter.dataList
                    if (itemList.isNotEmpty()) {
                        itemList.forEach { itemResult ->
                            itemResult.shoppingCarts.forEach { itemResultChild ->
                                val cartItemId = itemResultChild.id
                                if (!selectedCartIds.contains(cartItemId)) {
                                    selectedCartIds.add(cartItemId)
                                }
                            }
                        }
                    }
                }
            }
            setAllItemsChecked(allSelected)
        }

        loadingHelper = LoadingHelper(this)
    }

    /**
     * Binds one cart entry row inside a group's nested list. Selection itself lives in the child
     * adapter (isSelected/setItemSelected by position). The checkbox listeners copy each change
     * into markSelected or markUnselected and then sync the group checkbox.
     */
    private val childItemBinder: (ViewHolder?, ShoppingCartResult?, Int) -> Unit =
        binder@{ holder, item, itemPosition ->
            if (holder == null || item == null) return@binder
            val bind = RvCartProductListItemBinding.bind(holder.itemView)
            // The row's refAdapter tag holds the child adapter. When it is not a
            // ListSimpleAdapter, the row shows as unselected and checkbox changes are not
            // recorded.
            val adapter = holder.itemView.getTag(R.id.refAdapter)

            val adapterTemp = adapter as? ListSimpleAdapter<*>
            val itemStatus = adapterTemp?.isSelected(itemPosition) ?: false

            // The overlay forwards taps to the checkbox, so both paths go through the same
            // listeners.
            holder.findView<View>(R.id.checkBoxOverlay)?.setOnClickListener {
                bind.checkBox.performClick()
            }

            // The position is captured at bind time and used later by the checked listener.
            val position = holder.bindingAdapterPosition
            // The old listener is detached first, so reconfiguring a recycled row never reports a
            // change for the previous entry.
            bind.checkBox.setOnCheckedChangeListener(null)
            // CompoundButton.performClick toggles the state before it calls the click listener. By
            // the time updateCategoryCheckBox runs, the checked listener has already updated
            // selectedCartIds.
            bind.checkBox.setOnClickListener {
                //判断分类的checkbox是否要勾选
                updateCategoryCheckBox(item.id, holder)
            }
            bind.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (adapter is ListSimpleAdapter<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (adapter as ListSimpleAdapter<Any>).setItemSelected(position, isChecked)
                    // The nested product's id is used unless it is null or -1; in that case the
                    // entry's productId is used.
                    val actualProduct = item.product?.id?.takeIf { id -> id != -1 }
                        ?: item.productId
                    if (isChecked) {
                        markSelected(actualProduct, item.id)
                    } else {
                        markUnselected(actualProduct, item.id)
                    }
                }
            }
            // The restored state is set with the new listener attached, so any change from the
            // recycled state is reported. The markSelected call below covers the case where the
            // state did not change, and its contains check prevents a duplicate id.
            bind.checkBox.isChecked = itemStatus
            if (itemStatus) {
                val actualProduct=item.product?.id?.takeIf { id -> id != -1 }
                    ?: item.productId
                markSelected(actualProduct, item.id)
            }
            val clickListener = View.OnClickListener {
                when (it.id) {
                    R.id.imgAddIv -> {
                        increaseCartNumber(item)
                    }
                    R.id.imgSubIv -> {
                        decreaseCartNumber(it, item)
                    }
                }
            }
            bind.imgSubIv.setOnClickListener(clickListener)
            bind.imgAddIv.setOnClickListener(clickListener)
            // The minus button is enabled only for quantities above 1, which matches the guard in
            // decreaseCartNumber.
            bind.imgSubIv.isEnabled = item.number > 1
            val product = item.product
            if (product != null) {
                // No image request is made for a null or empty image path.
                if (!product.img.isNullOrEmpty()) {
                    ImageLoaderProxy.instance.loadImage(
                        bind.imgIv,
                        product.img
                    )
                }
                bind.nameTv.text = product.name
                val productParam = product.parameter ?: ""
                bind.paramTv.text = productParam
                // An empty parameter is hidden with INVISIBLE, which keeps its space in the row.
                bind.paramTv.visibility = if (productParam.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
            bind.countTv.text = item.number.toString()
        }

    /**
     * Asks the model for quantity + 1 and writes the new number locally only after success.
     * item.number is read again inside the callback, so it is the value at the time of success.
     */
    private fun increaseCartNumber(item: ShoppingCartResult) {
        val callback = object : RequestCallback<EmptyResult>(this) {
            override fun onSuccess(message: String?, result: EmptyResult) {
                super.onSuccess(message, result)
                updateCartNumber(item.id, item.number + 1)
            }
        }
        shoppingCartModel.updateCartNumber(item.id, item.number + 1, callback, lifeCycleSubject)
    }

    /**
     * 执行数量递减，并刷新相应的ui
     */
    private fun decreaseCartNumber(
        view: View,
        itemResult: ShoppingCartResult
    ) {
        // Quantities of 1 or less are not decreased; for example, 3 is requested as 2, while 1
        // returns at once.
        if (itemResult.number <= 1) return //数量已是最小，不需要递减
        val number = itemResult.number - 1
        val callback = object : RequestCallback<EmptyResult>(this) {
            override fun onSuccess(message: String?, result: EmptyResult) {
                super.onSuccess(message, result)
                // The new number is stored on the entry before the branches, so both branches see
                // it.
                itemResult.number = number
                if (number == 0) {
                    removeCartItem(itemResult.id)
                    shoppingCartModel.removeCartItem(itemResult.id)
                } else {
                    updateCartNumber(itemResult.id, number)
                    // Besides the group list, the matching entry in the model's cached list is
                    // updated, so the model shows the new quantity without a reload.
                    val cartItems = shoppingCartModel.getCartItems()
                    if (cartItems != null) {
                        val matchItem = cartItems.find {
                            it.id == itemResult.id
                        }
                        if (matchItem != null) {
                            matchItem.number = number
                        }
                    }
                    shoppingCartModel.notifyCartChanged()
                }
                // view is the minus button that was tapped. It is disabled once the quantity
                // reaches 1, for example when going from 2 to 1.
                view.isEnabled = number > 1
            }
        }
        shoppingCartModel.updateCartNumber(itemResult.id, number, callback, lifeCycleSubject)
    }

    /**
     * 判断自定义的checkbox是否需要勾选
     */
    private fun updateCategoryCheckBox(
        cartItemId: Int,
        holder: ViewHolder
    ) {
        // Every group that contains the entry is checked. The group checkbox follows only the
        // all-selected and none-selected cases, so a partial selection leaves it as it was.
        parentAdapter.dataList.forEach { parentItem ->
            if (parentItem.shoppingCarts.any {
                    it.id == cartItemId
                }
            ) {
                val checkedList = parentItem.shoppingCarts.filter { item ->
                    selectedCartIds.contains(item.id)
                }
                // The group checkbox is looked up two parent levels above the entry row. If that
                // path finds nothing, the group checkbox is left unchanged.
                val parentCheckBox =
                    (holder.itemView.parent?.parent as? ViewGroup)?.findViewById<CheckBox>(R.id.categoryAllChecked)
                if (parentCheckBox != null) {
                    when {
                        checkedList.size == parentItem.shoppingCarts.size -> {
                            //全部都勾选中，自定义的checkbox勾选
                            if (!parentCheckBox.isChecked) {
                                // The false tag tells the group checkbox listener to record the
                                // new state but skip selectAll/clearSelection, so syncing the
                                // group from its children does not push back down to them.
                                parentCheckBox.setTag(R.id.processCheckChange, false)
                                parentCheckBox.isChecked = true
                            }
                        }
                        checkedList.isEmpty() -> {
                            //没有选中任何一项
                            if (parentCheckBox.isChecked) {
                                parentCheckBox.setTag(R.id.processCheckChange, false)
                                parentCheckBox.isChecked = false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_cart)
        ViewUtils.setCommonTitle(this, "购物车")
        recyclerView = findViewById<RecyclerView>(R.id.myRecyclerView)
        editTextView = findViewById<TextView>(R.id.editTv)
        // The parent adapter starts empty and is filled only through its differ in
        // submitAdapterList or by direct edits to dataList.
        parentAdapter =
            ListSimpleAdapter(this, arrayListOf(), R.layout.layout_item_product_cart)
        parentAdapter.let {
            it.setBindCallback { holder, item, position ->
                if (holder == null || item == null) return@setBindCallback
                //解析holder
                val bind = LayoutItemProductCartBinding.bind(holder.itemView)
                val shoppingCarts = item.shoppingCarts
                bind.labelTv.text = item.goodName ?: ""
                val nestedRecyclerView = bind.productListRv
                val nestedAdapter = nestedRecyclerView.adapter
                // A nested adapter is created once per group row view; a recycled row keeps its
                // adapter and only has its data replaced.
                if (nestedAdapter == null) {
                    // The child adapter gets its own list, filled with the group's entry objects.
                    val cartItems = arrayListOf<ShoppingCartResult>()
                    if (!shoppingCarts.isNullOrEmpty()) {
                        cartItems.addAll(shoppingCarts)
                    }
                    val appContext = getAppContext()
                    val childAdapter = ListSimpleAdapter(
                        appContext,
                        cartItems, R.layout.rv_cart_product_list_item
                    )
                    childAdapter.setBindCallback(childItemBinder)
                    childAdapter.setTag(item.goodName ?: "")
                    bind.productListRv.apply {
                        layoutManager = LinearLayoutManager(appContext)
                        adapter = childAdapter
                        isNestedScrollingEnabled = false
                    }
                    val drawable = ViewUtils.createInsetColorDrawable(
                        41.5f,
                        0f,
                        1f,
                        Color.parseColor("#ffeeeeee")
                    )
                    val itemItem = FlexibleItemItemDecoration(this, RecyclerView.VERTICAL)
                    itemItem.setDrawable(drawable)
                    itemItem.setShowLastDivider(false)
                    bind.productListRv.addItemDecoration(itemItem)
                } else {
                    val recyclerViewAdapter =
                        nestedAdapter as ListSimpleAdapter<ShoppingCartResult>
                    // Replacing the data is posted to the nested RecyclerView, so it runs after
                    // the current bind pass. The list is emptied and notified first, then refilled
                    // and notified again.
                    nestedRecyclerView.post {
                        recyclerViewAdapter.dataList.clear()
                        recyclerViewAdapter.notifyDataSetChanged()
                        if (!shoppingCarts.isNullOrEmpty()) {
                            recyclerViewAdapter.dataList.addAll(shoppingCarts)
                            recyclerViewAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // The listener from a recycled row is cleared before the checked state is set,
                // so restoring the state never cascades to the children.
                bind.categoryAllChecked.setOnCheckedChangeListener(null)
                // The group checkbox state is restored by adapter position from
                // categoryCheckStates, defaulting to unchecked.
                val checkBoxChecked = categoryCheckStates.get(position, false)
                bind.categoryAllChecked.isChecked = checkBoxChecked
                bind.categoryAllChecked.setOnCheckedChangeListener { buttonView, isChecked ->
                    val processChecked: Boolean
                    val cacheTag = buttonView.getTag(R.id.processCheckChange)
                    // A Boolean tag set by updateCategoryCheckBox applies to one change only and
                    // is cleared here. Without a tag, the change came from the user or
                    // labelItemContainer and is pushed down to all children.
                    if (cacheTag is Boolean) {
                        processChecked = cacheTag
                        buttonView.setTag(R.id.processCheckChange, null) //处理一次后恢复
                    } else processChecked = true
                    if (processChecked) {
                        val recyclerViewAdapter =
                            bind.productListRv.adapter as ListSimpleAdapter<ShoppingCartResult>
                        if (isChecked) {
                            recyclerViewAdapter.selectAll()
                        } else {
                            recyclerViewAdapter.clearSelection()
                        }
                    }
                    //记录当前存储状态
                    categoryCheckStates.put(position, isChecked)
                }
                // Tapping anywhere on the label container toggles the group checkbox, which runs
                // the listener above with processing enabled.
                bind.labelItemContainer.setOnClickListener(null)
                bind.labelItemContainer.setOnClickListener {
                    val isChecked = bind.categoryAllChecked.isChecked
                    bind.categoryAllChecked.isChecked = !isChecked
                }
            }
            // Groups are identified by goodId, and their contents are compared with ==, that is,
            // equals.
            it.initDiffer(object : DiffUtil.ItemCallback<ShoppingCartListResult>() {
                override fun areItemsTheSame(
                    oldItem: ShoppingCartListResult,
                    newItem: ShoppingCartListResult
                ): Boolean {
                    return oldItem.goodId == newItem.goodId
                }

                override fun areContentsTheSame(
                    oldItem: ShoppingCartListResult,
                    newItem: ShoppingCartListResult
                ): Boolean {
                    return oldItem == newItem
                }
            })
        }
        val parentDividerDrawable = ViewUtils.createInsetColorDrawable(
            0f,
            0f,
            12f,
            Color.parseColor("#FFF6F6F8")
        )
        val parentItem = FlexibleItemItemDecoration(this, RecyclerView.VERTICAL)
        parentItem.setDrawable(parentDividerDrawable)
        parentItem.setShowLastDivider(false)
        parentItem.setDrawAtTop(true)
        recyclerView?.apply {
            addItemDecoration(parentItem)
            layoutManager = LinearLayoutManager(getAppContext())
            adapter = parentAdapter
        }
        // setupEmptyLayout reads parentAdapter, so it runs after the adapter is configured and
        // assigned.
        setupEmptyLayout()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Group checkbox states are keyed by position and are cleared together with the screen.
        categoryCheckStates.clear()
        // A partial delete leaves the model's cached cart out of date, so a silent reload is
        // started. When the activity is finishing, that reload updates only the model.
        if(pendingRefresh){
            loadCartList(true)
            pendingRefresh=false
        }
    }

    /**
     * Loads the cart visibly, so errors are shown and session expiry opens login, and then wires
     * the bottom bar, which also creates the loading helper.
     */
    fun initData() {
        loadCartList(false)
        initBottomOprUi()
    }

}
