/*
 * Shows a list of promotion products with per-row counters, a video player that floats over the
 * current row, and a bottom panel for choosing quantities of a product's sub-items, then hands the
 * selection to an order-confirmation screen. loadHttpData fills the main list and the video URLs
 * on every resume. Tapping plus on a product that has sub-items copies them into productItems and
 * opens the panel, which is inflated asynchronously the first time. Sub-row edits flow through a
 * TextWatcher or changeSubProductCount into recalculateTotals, which rebuilds selectedItems,
 * selectedCount and selectedTotal. Both submit buttons read live row fields where a view holder
 * exists and the kept maps (productCounts, subCountTexts) for rows scrolled off screen. The
 * first-order flag from checkPreIsAddOrder gates minimum counts and discounted pricing, and
 * recalculateTotals computes nothing until that check has answered.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.loader.ImageLoaderProxy
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.example.videoplaymodule.VideoModuleIniter
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityHotPromoteBinding
import com.tellador.customer.databinding.ItemProductDetailShowBinding
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBinding
import com.tellador.customer.databinding.LayoutFlaotSelectProductBinding
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.addRippleForView
import com.tellador.customer.util.setTopMargin
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lateinit fields are set at different moments: rootBinding and adapter early in onCreate,
 * floatPlayVideoHelper at its end, and floatingLayoutBind only once the panel's async inflation
 * finishes, which is why showFloatProductLayout and resetCounts test isInitialized before touching
 * the panel.
 */
class HotPromoteActivity : BaseLifeCycleActivity(R.layout.activity_hot_promote) {
    private lateinit var rootBinding: ActivityHotPromoteBinding
    private lateinit var adapter: ListSimpleAdapter<ActivityProductResult>
    /**
     * The main-list product whose sub-items are loaded in the panel; the main submit expands this
     * one product into one order line per selected sub-item instead of reading its own row
     * counter.
     */
    private var selectedProduct: ActivityProductResult? = null
    private lateinit var floatingLayoutBind: LayoutFlaotSelectProductBinding
    private lateinit var floatPlayVideoHelper: FloatPlayVideoHelper
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Stays null until the panel has been inflated; bindSelectedProduct refills it each time the
     * panel opens.
     */
    private var subAdapter: ListSimpleAdapter<ActivityProductResult.ProductItem>? = null
    /**
     * Totals from the last recalculateTotals run; the panel submit copies them into main row 0,
     * and the main submit checks the count against the selected product's stock.
     */
    private var selectedCount: Int = 0
    private var selectedTotal: Double = 0.0
    /**
     * Sub-items of selectedProduct, replaced on each plus tap of a product that has them.
     */
    private val productItems = ArrayList<ActivityProductResult.ProductItem>()
    /**
     * At most two decimals and no trailing zeros: 3.0 prints as "3", 12.50 as "12.5", 1.236 as
     * "1.24".
     */
    private val priceFormat = DecimalFormat("#.##")
    /**
     * Rebuilt from scratch by each recalculateTotals run, one entry per panel row in adapter
     * order, zero counts included; the main submit skips entries whose count is 0 or less.
     */
    private val selectedItems = ArrayList<SelectedItem>()
    /**
     * Panel row index to that row's entered count, which limitCountByMax uses as the cap on
     * discounted units.
     */
    private val maxCounts = ArrayMap<Int, Int>()
    // Each sub-item's count text by its position in the panel, kept while its row is off screen.
    private val subCountTexts = ArrayMap<Int, String>()
    // Each product's count in the main list by its position, kept while its row is off screen.
    private val productCounts = ArrayMap<Int, Int>()

    /**
     * Snapshot of one panel row taken by recalculateTotals; discountNumber is copied from the
     * sub-item's count field and is the number of units that may be priced at finalPrice.
     */
    class SelectedItem {
        var count: Int = 0
        var price: Double = 0.0
        var finalPrice: Double = 0.0
        var productId: Int = 0
        var img: String = ""
        var name: String = ""
        var discountNumber: Int = 0
    }

    /**
     * Starts as true and is only changed by a server answer in checkPreIsAddOrder; when false,
     * sub-rows enforce originalCount as a minimum and no units get the discounted price.
     */
    private var isFirstOrder = true

    /**
     * Becomes true on the first successful answer of checkPreIsAddOrder and is never set back to
     * false here.
     */
    private val firstOrderChecked = AtomicBoolean(false)

    /**
     * Returns the binding of the first child of the root's full-screen video container, or null
     * when that container is empty or the child is hidden.
     */
    private fun getFullVideoBinding(): PlayerFullFloatingExternalLayoutBinding? {
        if (rootBinding.externalVideoLayout.childCount <= 0) return null
        return DataBindingUtil.bind<PlayerFullFloatingExternalLayoutBinding>(
            rootBinding.externalVideoLayout.getChildAt(
                0
            )
        )?.run {
            if (root.isVisible) this else null
        }
    }

    /**
     * Stops a second asynchronous inflation from starting while the first is still pending.
     */
    private val layoutInflating = AtomicBoolean(false)

    /**
     * Inflates the sub-item panel off the main thread, pins it to the bottom of the root
     * ConstraintLayout hidden, and wires its back handling, row adapter and submit button. When
     * called from showFloatProductLayout before it has ever run, it only starts the inflation, so
     * that tap does not show the panel.
     */
    private fun initFloatProductLayout() {
        if (layoutInflating.get()) return
        if (::floatingLayoutBind.isInitialized) return
        val container = rootBinding.root as ViewGroup
        layoutInflating.compareAndSet(false, true)
        AsyncLayoutInflater(this@HotPromoteActivity).inflate(
            R.layout.layout_flaot_select_product,
            container,
            object : AsyncLayoutInflater.OnInflateFinishedListener {
                // AsyncLayoutInflater delivers this callback on the main thread, so the view can
                // be added and wired here directly.
                override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                    view.isVisible = false
                    floatingLayoutBind = DataBindingUtil.bind(view)!!
                    (container as ConstraintLayout).addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        // Bottom and start are tied to the parent with full width and wrapped
                        // height, so the panel sits along the bottom edge; the root must be a
                        // ConstraintLayout for the cast above.
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    })
                    // Tapping the empty area hides the panel and disables the back callback so
                    // back presses go to normal handling again; the panel submit reuses this
                    // through performClick.
                    floatingLayoutBind.emptyLayout.setOnClickListener {
                        floatingLayoutBind.root.isVisible = false
                        backCallback?.isEnabled = false
                    }
                    // Registered enabled while the panel is still hidden; when back arrives with
                    // the panel hidden it disables itself and dispatches the press again so it
                    // reaches whatever handles back next.
                    backCallback = object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (floatingLayoutBind.root.isVisible) {
                                floatingLayoutBind.root.isVisible = false
                                isEnabled = false
                            } else {
                                isEnabled = false
                                onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                    // Sets the initial "共0个" line; it has to follow the binding assignment because
                    // setTotalText writes into floatingLayoutBind.
                    setTotalText(0, 0.0)
                    this@HotPromoteActivity.onBackPressedDispatcher.addCallback(
                        this@HotPromoteActivity,
                        backCallback!!
                    )
                    subAdapter = ListSimpleAdapter<ActivityProductResult.ProductItem>(
                        this@HotPromoteActivity,
                        ArrayList(),
                        R.layout.item_show_sub_product_item_layout
                    )
                    floatingLayoutBind.selectProductList.also {
                        it.adapter = subAdapter
                        it.layoutManager = LinearLayoutManager(this@HotPromoteActivity)
                    }
                    // Binds one panel row: labels, stock text, plus/minus buttons, the count
                    // field's watcher and filters, and finally the count kept for this position.
                    subAdapter!!.setBindCallback { holder, item, position ->
                        if (holder == null || item == null) return@setBindCallback
                        val binding =
                            DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(holder.itemView)!!
                        binding.titleTv.text = item.name
                        binding.priceTv.text = item.finalPrice.toString()
                        binding.originPriceTv.text = item.price.toString()
                        binding.infoTextTv.run {
                            val sb = SpannableStringBuilder()
                            // startIdx is 3, the length of the two characters plus the space, so
                            // the spans cover only the stock digits: for a stock of 25 they span 3
                            // to 5. The colour span is INCLUSIVE_INCLUSIVE, so the " 件" appended
                            // afterwards falls inside it and is coloured too, while the
                            // INCLUSIVE_EXCLUSIVE size span stays on the digits.
                            val startIdx = sb.append("剩余").append(" ").length
                            sb.append(item.number.toString())
                            sb.setSpan(
                                AbsoluteSizeSpan(SizeUtils.sp2px(16f)),
                                startIdx,
                                sb.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            sb.setSpan(
                                ForegroundColorSpan(AppContextHolder.getColor(R.color.main_text_color)),
                                startIdx,
                                sb.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            sb.append(" ").append("件")
                            text = sb
                        }
                        // Outside a first order the minimum-purchase line replaces the product
                        // description.
                        if (!isFirstOrder) {
                            binding.productIntroductTv.visibility = View.INVISIBLE
                            binding.startOrderCountTv.visibility = View.VISIBLE
                        }
                        // Both buttons look up the item by the holder's adapter position at click
                        // time, not by the position captured here.
                        binding.productMinusImgIv.setOnClickListener {
                            changeSubProductCount(holder, binding, false)
                        }
                        binding.productAddImgIv.setOnClickListener {
                            changeSubProductCount(holder, binding, true)
                        }
                        val newTextWatcher = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // Stores the raw text under the holder's current adapter position so a
                            // scrolled-off row keeps it, updates the tag only for non-empty
                            // all-digit text, then recalculates; setText calls from code pass
                            // through here as well.
                            override fun afterTextChanged(s: Editable?) {
                                val str = s.toString()
                                subCountTexts[holder.bindingAdapterPosition] = str
                                if (str.isNotEmpty() && TextUtils.isDigitsOnly(str)) {
                                    val countInt = str.toInt()
                                    binding.countTv.setTag(R.id.countTv, countInt)
                                }
                                recalculateTotals()
                            }

                        }
                        // The first watcher added to this field is stored under the
                        // R.id.textWatcher tag; on later binds the stored watcher is removed
                        // before the new one is added.
                        val oldTextWatcher =
                            binding.countTv.getTag(R.id.textWatcher) as? TextWatcher
                        if (oldTextWatcher != null) {
                            binding.countTv.removeTextChangedListener(oldTextWatcher)
                            binding.countTv.addTextChangedListener(newTextWatcher)
                        } else {
                            binding.countTv.setTag(R.id.textWatcher, newTextWatcher)
                            binding.countTv.addTextChangedListener(newTextWatcher)
                        }
                        // The field accepts no more characters than the stock has digits: a stock
                        // of 120 allows 3.
                        val maxLength = item.number.toString().length
                        // Outside a first order the range passed to RangeInputFilter starts at
                        // originalCount; in a first order it starts at 0, and in both cases it
                        // ends at the stock.
                        binding.countTv.filters = if (!isFirstOrder) {
                            arrayOf(
                                RangeInputFilter(
                                    item.originalCount, item.number
                                ), InputFilter.LengthFilter(maxLength)
                            )
                        } else {
                            arrayOf(RangeInputFilter(0, item.number), InputFilter.LengthFilter(maxLength))
                        }
                        binding.startOrderCountTv.text =
                            DensityUtil.formatString(R.string.title_product_start_count_desc, item.originalCount)
                        binding.productIntroductTv.text =
                            DensityUtil.formatString(
                                R.string.title_product_buy_desc,
                                item.name,
                                item.count.toString()
                            )
                        // A recycled row shows the count kept for the sub-item it now holds.
                        val kept = subCountTexts[position].orEmpty()
                        binding.countTv.setTag(R.id.countTv, kept.toIntOrNull())
                        if (binding.countTv.text.toString() != kept) binding.countTv.setText(kept)
                    }
                    addRippleForView(floatingLayoutBind.submitButton, 0xFF000000.toInt(), 0f)
                    // Outside a first order each sub-row is checked: a count below originalCount
                    // records a minimum message, and a count above restrictCount (only when
                    // restrictCount is at least 1) records a maximum message and sets
                    // overRestrictCount. Only the first message found is kept. Example with
                    // originalCount 2 and restrictCount 5: counts 1 and 6 give a total of 7, so
                    // the over-limit branch blocks, but the toast shows the minimum message from
                    // the first row. A row below its minimum blocks only when the total is zero.
                    floatingLayoutBind.submitButton.setOnClickListener {
                        if (!isFirstOrder) {
                            var illegePrompt = ""
                            var totalCount = 0
                            var overRestrictCount = false
                            for (i in 0 until subAdapter!!.itemCount) {
                                val holder =
                                    floatingLayoutBind.selectProductList.findViewHolderForAdapterPosition(
                                        i
                                    )
                                val binding =
                                    holder?.itemView?.let { DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(it) }
                                if (isFirstOrder) continue
                                val item = subAdapter!!.getItem(i)
                                // A row scrolled off screen has no holder; its kept count is checked.
                                val countValue = (if (binding != null) binding.countTv.getTag(R.id.countTv)
                                    else subCountTexts[i]?.toIntOrNull()) as? Int ?: 0
                                // A row without a holder is read from subCountTexts, parsed to
                                // Int, and anything unparsable counts as 0.
                                if (countValue < item.originalCount) {
                                    if (illegePrompt.isEmpty()) {
                                        illegePrompt = "${item.name}最少购买${item.originalCount}个"
                                    }
                                } else if (1 <= item.restrictCount && countValue > item.restrictCount) {
                                    if (illegePrompt.isEmpty()) {
                                        illegePrompt = "${item.name}最多购买${item.restrictCount}个"
                                    }
                                    overRestrictCount = true
                                }
                                totalCount += countValue
                            }
                            if (totalCount <= 0) {
                                if (illegePrompt.isNotEmpty()) {
                                    ToastUtils.showShort(illegePrompt)
                                } else {
                                    ToastUtils.showShort("未选择商品")
                                }
                                return@setOnClickListener
                            }
                            if (overRestrictCount) {
                                ToastUtils.showShort(illegePrompt)
                                return@setOnClickListener
                            }
                        }
                        // After validation, or directly in a first order, the panel's totals are
                        // written into main row 0 if it is laid out: selectedCount into its field
                        // and tag, selectedTotal formatted into its price; the minus icon stays
                        // hidden in both branches.
                        val firstHolder =
                            rootBinding.recyclerView.findViewHolderForAdapterPosition(0)
                        if (firstHolder != null) {
                            DataBindingUtil.bind<ItemProductDetailShowBinding>(firstHolder.itemView)!!
                                .run {
                                    countTv.text = selectedCount.toString()
                                    countTv.setTag(R.id.countTv, selectedCount)
                                    val priceStr = priceFormat.format(selectedTotal)
                                    priceTv.text = priceStr
                                    if (selectedCount <= 0) {
                                        countTv.visibility = View.INVISIBLE
                                        productMinusImgIv.visibility = View.INVISIBLE
                                    } else {
                                        productMinusImgIv.visibility = View.INVISIBLE
                                        countTv.visibility = View.VISIBLE
                                    }

                                }
                        }
                        // Kept so the main bind callback restores the count when row 0 is bound
                        // again; the bind callback ignores values of 0 or less.
                        productCounts[0] = selectedCount
                        floatingLayoutBind.emptyLayout.performClick()
                    }
                    // Cleared last, after every panel member above is set.
                    layoutInflating.compareAndSet(true, false)
                }
            }
        )
    }

    /**
     * Refers to the full-screen video overlay inside rootBinding.externalVideoLayout, not to the
     * product panel.
     */
    private fun isFloatLayoutShowing(): Boolean {
        return getFullVideoBinding()?.root?.isVisible == true
    }

    /**
     * Replaces the main list with the server data, then points selectedProduct at the reloaded
     * product with the same id so the main submit compares it against an item from the current
     * list; if no product matches, the old object stays. Failures are ignored and leave the list
     * unchanged.
     */
    private fun loadHttpData() {
        NewActivityHttpModel.newActivityProductList(
            this,
            { data ->
                adapter.clearItems()
                adapter.appendItems(data)
                selectedProduct?.run {
                    val newProduct = data.firstOrNull { id == it.id }
                    if (newProduct != null) {
                        selectedProduct = newProduct
                    }
                }
                // Products whose url is null are dropped, so the url list is shorter than the
                // product list whenever any url is missing.
                val newUrls = data.mapNotNull {
                    it.url
                }
                floatPlayVideoHelper.setUrls(newUrls)
            },
            {})
    }

    /**
     * Builds "共N个\t\t￥P" with N and P at 16sp, red and bold. Example: 3 items for 25.5 gives
     * "共3个\t\t￥25.5"; the count span covers 1 to 2, and since "个\t\t￥" is 4 characters the price
     * span covers 6 to 10.
     */
    private fun setTotalText(totalCount: Int, totalPrice: Double) {
        floatingLayoutBind.productTotalInfoLayout.text =
            SpannableStringBuilder().apply {
                val valueTextSize = SizeUtils.sp2px(16f)
                val oldLen = length
                val targetTotalCountTxt = "共".also { append(it) }
                val startCountIndex = oldLen + targetTotalCountTxt.length
                val endCountIndex = startCountIndex + totalCount.toString().length
                val redColor = AppContextHolder.getColor(R.color.color_highlight_red)
                append(totalCount.toString())
                setSpan(
                    AbsoluteSizeSpan(valueTextSize, false),
                    startCountIndex,
                    endCountIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(redColor),
                    startCountIndex,
                    endCountIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startCountIndex,
                    endCountIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val oldLen2 = length
                val startTotalIndex = oldLen2 + "个\t\t￥".also { append(it) }.length
                val price = priceFormat.format(totalPrice)
                val endTotalIndex = startTotalIndex + price.length
                append(price)
                setSpan(
                    AbsoluteSizeSpan(valueTextSize, false),
                    startTotalIndex,
                    endTotalIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(redColor),
                    startTotalIndex,
                    endTotalIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startTotalIndex,
                    endTotalIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
    }

    /**
     * Steps a main row's counter by one and clamps it to 0 through the product's stock: with stock
     * 3 and a count of 3, plus gives 4, clamped back to 3. The new count goes into the field, its
     * tag and productCounts so that scrolling and the main submit see it.
     */
    private fun changeProductCount(
        position: Int,
        binding: ItemProductDetailShowBinding,
        isIncrease: Boolean
    ) {
        val oldCount = binding.countTv.getTag(R.id.countTv) as? Int ?: 0
        val item = adapter.getItem(position)
        // A product with no stock ignores taps entirely.
        if (item.number <= 0) return
        val actualCount = (if (isIncrease) oldCount + 1 else oldCount - 1).run {
            if (this < 0) 0 else this
        }.run {
            if (this > item.number) item.number else this
        }
        binding.countTv.text = actualCount.toString()
        binding.countTv.setTag(R.id.countTv, actualCount)
        productCounts[position] = actualCount
        // At zero the counter and minus icon are hidden; otherwise the minus icon shows only for
        // products without sub-items.
        if (actualCount <= 0) {
            binding.productMinusImgIv.visibility = View.INVISIBLE
            binding.countTv.visibility = View.INVISIBLE
        } else {
            binding.productMinusImgIv.visibility =
                if (item.productList.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            binding.countTv.visibility = View.VISIBLE
        }
        // Row 0 and products with sub-items keep their price text; row 0's price is written by the
        // panel submit. Otherwise price is count times finalPrice, so 2 × 9.9 shows "19.8".
        if (position <= 0 || !item.productList.isNullOrEmpty()) return
        binding.priceTv.text = priceFormat.format(actualCount * item.finalPrice);
    }

    /**
     * Steps a panel row's counter. Outside a first order originalCount acts as a minimum: below
     * it, plus jumps straight to originalCount and minus drops to 0. With originalCount 5: 0 plus
     * gives 5, 5 minus gives 4, which is below 5 and becomes 0, and 3 minus gives 0. In a first
     * order it is a plain step of one with a floor of 0; no upper bound is applied in this method.
     */
    private fun changeSubProductCount(
        holder: ViewHolder,
        binding: ItemShowSubProductItemLayoutBinding,
        isIncrease: Boolean,
    ) {
        val oldCount = binding.countTv.getTag(R.id.countTv) as? Int ?: 0
        val item =
            subAdapter!!.getItem(holder.bindingAdapterPosition)
        var step = 1
        if (!isFirstOrder) {
            if (oldCount < item.originalCount) {
                step = if (isIncrease) {
                    item.originalCount - oldCount
                } else {
                    oldCount
                }
            }
        }
        var actualCount = if (isIncrease) oldCount + step else oldCount - step
        if (!isFirstOrder) {
            if (actualCount < item.originalCount) {
                actualCount = if (isIncrease) item.originalCount else 0
            }
        }
        if (actualCount < 0) actualCount = 0
        // setText fires the row's watcher, which stores the text and recalculates before the tag
        // below is written; the explicit recalculateTotals at the end runs again with the tag in
        // place.
        binding.countTv.setText(actualCount.toString())
        SafeUtils.runSafely {
            // Moves the cursor after the last digit of the new value.
            binding.countTv.setSelection(actualCount.toString().length)
        }
        binding.countTv.setTag(R.id.countTv, actualCount)
        if (!isFirstOrder) {
            binding.productIntroductTv.visibility = View.INVISIBLE
            binding.startOrderCountTv.visibility = View.VISIBLE
        }
        recalculateTotals()
    }

    /**
     * Moves the floating player into the container of the row at the helper's current index; it
     * does nothing when that row is not laid out. The player call is posted so it runs on a later
     * main-thread pass, after the container has been made visible.
     */
    fun attachVideoToCurrent() {
        val index = floatPlayVideoHelper.currentIndex
        val holder = rootBinding.recyclerView.findViewHolderForAdapterPosition(index) ?: return
        val b = DataBindingUtil.bind<ItemProductDetailShowBinding>(holder.itemView) ?: return

        b.externalVideoLayout.isVisible = true
        b.root.post {
            floatPlayVideoHelper.showFloatingPlayer(this@HotPromoteActivity, b.externalVideoLayout)
        }
    }


    /**
     * Shows and fills the panel when it already exists and enables its back callback; otherwise it
     * only starts inflation and returns without showing anything.
     */
    private fun showFloatProductLayout() {
        if (::floatingLayoutBind.isInitialized) {
            floatingLayoutBind.root.isVisible = true
            backCallback?.isEnabled = true
        } else {
            initFloatProductLayout()
            return
        }
        bindSelectedProduct()
    }

    /**
     * Until the first-order check has answered it only asks the server and returns, so the totals
     * stay as they were until a later call. Afterwards it reads every panel row, sets each row's
     * cap to its own count, and prices discounted units at finalPrice and the rest at price.
     * Example in a first order with a discount count of 2, an entered count of 5, finalPrice 8 and
     * price 10: freeNum is 2 and the total is 2×8 + 3×10 = 46. With an entered count of 1 it is
     * 1×8 = 8. Outside a first order freeNum is 0, so 5 units cost 50.
     */
    @SuppressLint("SetTextI18n")
    private fun recalculateTotals() {
        if (!firstOrderChecked.get()) {
            checkPreIsAddOrder()
            return
        }
        floatingLayoutBind.selectProductList.also {
            // The layout manager's item count equals the sub-adapter's item count, so i indexes
            // both the views and subAdapter.
            val layoutManager = (it.layoutManager as LinearLayoutManager)
            selectedItems.clear()
            // Rows with a bound view holder are read from their field; a row scrolled off screen
            // is read from the count text kept for its position.
            for (i in 0 until layoutManager.itemCount) {
                val holder = it.findViewHolderForAdapterPosition(i)
                run {
                    val countStr = holder?.let { h ->
                        DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(h.itemView)!!.countTv.text.toString()
                    } ?: subCountTexts[i].orEmpty()
                    // Empty or non-digit text counts as 0.
                    val count =
                        if (countStr.isNotEmpty() && TextUtils.isDigitsOnly(countStr))
                            countStr.toInt() else 0
                    val item = subAdapter!!.getItem(i)
                    selectedItems.add(SelectedItem().apply {
                        this.count = count
                        this.price = item.price
                        this.finalPrice = item.finalPrice
                        this.productId = item.productId
                        this.img = item.img
                        this.discountNumber = item.count
                        this.name = item.name
                    })
                }
            }
            // The cap for each row is that row's own entered count, keyed by the position in
            // selectedItems, which is the row's adapter position.
            maxCounts.clear()
            // Because each cap is the row's own count, discounted units never exceed the units
            // entered.
            selectedItems.forEachIndexed { index, item ->
                maxCounts[index] = item.count
            }
            var totalPrice = 0.0
            var totalCount = 0
            selectedItems.forEachIndexed { index, item ->
                val freeNum = limitCountByMax(index, item.discountNumber)
                val count2Cal = item.count - freeNum
                // 优惠数量按活动价计算，其余按原价计算
                totalPrice += freeNum * item.finalPrice + (if (count2Cal < 0) 0 else count2Cal) * item.price
                totalCount += item.count
            }
            // Stored for the panel submit, which copies them into row 0, and for the main submit's
            // stock check.
            selectedCount = totalCount
            selectedTotal = totalPrice
            setTotalText(totalCount, totalPrice)
        }
    }

    /**
     * Asks the server whether this is a first order. Any successful answer marks the check done,
     * even one that is not an object or lacks the key, in which case isFirstOrder keeps its value.
     * A firstOrder value of 1 means a first order and any other number means not. Panel rows are
     * rebound so their filters and labels follow the flag. Failures are ignored and leave the
     * check undone, so the next recalculateTotals asks again.
     */
    private fun checkPreIsAddOrder() {
        NewActivityHttpModel.isActivityFirstOrder(this, {
            firstOrderChecked.compareAndSet(false, true)
            if (it.isJsonObject) {
                it.asJsonObject.apply {
                    if (has("firstOrder")) {
                        isFirstOrder = get("firstOrder").asInt == 1
                        subAdapter?.also { adapter ->
                            if (adapter.itemCount > 0) adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }, {})
    }

    /**
     * Run after the main submit: clears the panel totals and row 0's kept count and writes 0 into
     * row 0 when it is laid out. Only when row 0 has a holder are the panel's kept texts cleared
     * and "0" written into each on-screen panel field, which fires their watchers and
     * recalculates.
     */
    private fun resetCounts() {
        if (!::rootBinding.isInitialized) return
        selectedCount = 0
        selectedTotal = 0.0
        productCounts.remove(0)
        val firstHolder = rootBinding.recyclerView.findViewHolderForAdapterPosition(0)
        firstHolder?.run {
            DataBindingUtil.bind<ItemProductDetailShowBinding>(firstHolder.itemView)?.let {
                it.countTv.text = selectedCount.toString()
                it.countTv.setTag(R.id.countTv, selectedCount)
            }
            if (::floatingLayoutBind.isInitialized && !isFinishing) {
                floatingLayoutBind.selectProductList.post {
                    subCountTexts.clear()
                    for (i in 0 until subAdapter!!.itemCount) {
                        val itemHolder =
                            floatingLayoutBind.selectProductList.findViewHolderForAdapterPosition(i)
                                ?: continue
                        val binding =
                            DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(itemHolder.itemView)
                                ?: continue
                        binding.countTv.setText("0")
                        binding.countTv.setTag(R.id.countTv, 0)
                    }
                }
            }
        }
    }

    /**
     * Needs sub-items and a selected product. The image comes from the first sub-item and the
     * title from the selected product. The row refill is posted to the panel root. The two price
     * labels are set only when there are at least two sub-items, otherwise they keep their
     * previous text.
     */
    private fun bindSelectedProduct() {
        if (productItems.isEmpty()) return
        val product = productItems.first()
        selectedProduct?.also { innerItem ->
            ImageLoaderProxy.loadImage(
                floatingLayoutBind.imageLoadIv,
                product.img
            )
            floatingLayoutBind.titleTv.text = innerItem.name ?: ""
            floatingLayoutBind.root.post {
                subAdapter!!.also {
                    it.clearItems()
                    it.appendItems(productItems)
                    if (it.itemCount > 1) {
                        floatingLayoutBind.price1Tv.text = it.getItem(0).finalPrice.toString()
                        floatingLayoutBind.price2Tv.text = it.getItem(1).price.toString()
                    }
                }
            }
        }
    }

    /**
     * While the full-screen video overlay is visible, back presses its exit button instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (isFloatLayoutShowing()) {
            getFullVideoBinding()?.exitPageIv?.performClick()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here: the cutout mode is set before super.onCreate, the views are bound, the
     * list and submit handlers are built, the first-order check starts, panel inflation waits for
     * the list's first layout, and the video helper is created last. The list starts empty and
     * only gets items from loadHttpData, first called in onResume, so the helper exists before any
     * row is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 28 the window may lay out into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        rootBinding =
            DataBindingUtil.bind(AppCompatActivityEt.getRootView(this))!!
        // Posted so the root is attached and its window insets are available. From API 29, where
        // boundingRectTop exists, the exit panel's top margin becomes the top cutout's height, for
        // example 80 px for an 80 px notch, or VideoModuleIniter.cornerRadius when that height is
        // 0 or less. With no cutout rects the margin is left alone.
        rootBinding.root.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val top =
                    rootBinding.root.rootWindowInsets?.displayCutout?.run {
                        if (boundingRects.isNullOrEmpty()) null
                        else if (boundingRectTop.height() <= 0) VideoModuleIniter.cornerRadius else boundingRectTop.height()
                    }
                if (top != null) {
                    rootBinding.leftExitPanel.setTopMargin(top)
                }
            } else {
                rootBinding.leftExitPanel.setTopMargin(VideoModuleIniter.cornerRadius)
            }

            ExtSourceLoadHelper.loadNewOrderBigPicture(rootBinding.bgView)
        }
        adapter = ListSimpleAdapter<ActivityProductResult>(
            this, ArrayList(), R.layout.item_product_detail_show
        )
        // Binds one main row: image, stock text, title, price, the count kept for this position,
        // button handlers, and autoplay when this row is the player's current index.
        adapter.setBindCallback { holder, item, position ->
            if (holder == null || item == null) return@setBindCallback
            val binding =
                DataBindingUtil.bind<ItemProductDetailShowBinding>(holder.itemView)
                    ?: return@setBindCallback
            ImageLoaderProxy.loadImage(binding.productImgIv, item.img)
            binding.infoTextTv.run {
                val sb = SpannableStringBuilder()
                val startIdx = sb.append("剩余").append(" ").length
                sb.append(item.number.toString())
                sb.setSpan(
                    AbsoluteSizeSpan(SizeUtils.sp2px(16f)),
                    startIdx,
                    sb.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(
                    ForegroundColorSpan(AppContextHolder.getColor(R.color.main_text_color)),
                    startIdx,
                    sb.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                sb.append(" ").append("件")
                text = sb
            }
            binding.titleTv.text = item.name
            binding.priceTv.text = item.finalPrice.toString()
            // A recycled row shows the count kept for the product it now holds.
            val kept = productCounts[position]?.takeIf { it > 0 }
            binding.countTv.text = kept?.toString().orEmpty()
            // A null tag makes changeProductCount start from 0.
            binding.countTv.setTag(R.id.countTv, kept)
            binding.countTv.visibility = View.VISIBLE
            val countStr = binding.countTv.text.toString()
            // The minus icon shows only for products without sub-items that have a count; products
            // with sub-items are edited through the panel.
            if (item.productList.isNullOrEmpty()) {
                binding.productMinusImgIv.visibility =
                    if (countStr.isEmpty()) View.INVISIBLE else View.VISIBLE
            } else {
                binding.productMinusImgIv.visibility = View.INVISIBLE
            }
            binding.productMinusImgIv.setOnClickListener {
                changeProductCount(position, binding, false)
            }
            // Products without sub-items step their own counter; products with sub-items load them
            // into the panel and open it.
            binding.plusImgIv.setOnClickListener {
                if (item.productList.isNullOrEmpty()) {
                    changeProductCount(position, binding, true)
                } else {
                    productItems.clear()
                    productItems.addAll(item.productList!!)
                    selectedProduct = item
                    showFloatProductLayout()
                }
            }
            // While the full-screen overlay is closed, binding the row at the helper's current
            // index calls playAt(0) and shows the floating player in this row's container.
            if (!isFloatLayoutShowing()) {
                if (position == floatPlayVideoHelper.currentIndex) {
                    floatPlayVideoHelper.playAt(0)
                    floatPlayVideoHelper.showFloatingPlayer(
                        this@HotPromoteActivity,
                        binding.externalVideoLayout
                    )
                }
            }
            // Only the current row's container, and only while it holds the player view, switches
            // playback to the full-screen layout in the root.
            binding.externalVideoLayout.setOnClickListener {
                if (position != floatPlayVideoHelper.currentIndex) return@setOnClickListener
                if (binding.externalVideoLayout.childCount <= 0) {
                    return@setOnClickListener
                }
                floatPlayVideoHelper.releasePlayerView(binding.externalVideoLayout)
                floatPlayVideoHelper.changeToFullFloatMask(
                    this@HotPromoteActivity,
                    rootBinding.externalVideoLayout
                )
            }
        }
        rootBinding.recyclerView.adapter = adapter
        addRippleForView(rootBinding.submitText, 0xFF000000.toInt(), 0f)
        // Builds order lines from every product. The selected product contributes one line per
        // panel row with a positive count, all carrying the parent's id, after its total is
        // checked against the parent's stock. Other rows contribute one line when their count is
        // positive. With no items it shows a toast; otherwise it opens the confirmation screen and
        // resets the counters.
        rootBinding.submitText.setOnClickListener {
            val recyclerView = rootBinding.recyclerView
            val orderInfos = ArrayList<CreateOrderParam.FullOrderInfo>()
            var totalCount = 0
            // Every adapter position is checked. Rows with a laid-out view holder are read from
            // their field; a row scrolled off screen from the count kept for its position.
            for (i in 0 until adapter.itemCount) {
                val binding =
                    recyclerView.findViewHolderForAdapterPosition(i)?.itemView
                        ?.let { DataBindingUtil.bind<ItemProductDetailShowBinding>(it) }
                // Built before the count is known and dropped when the count turns out to be 0 or
                // less.
                val orderInfo = CreateOrderParam.FullOrderInfo()
                val item = adapter.getItem(i)
                if (item == selectedProduct) {
                    // The sum of all sub-item counts is compared with the parent product's stock.
                    if (selectedCount > item.number) {
                        ToastUtils.showShort("商品数量超出范围")
                        return@setOnClickListener
                    }
                    totalCount += selectedCount
                    selectedItems.forEach {
                        CreateOrderParam.FullOrderInfo().apply {
                            this.productId = it.productId
                            this.price = it.finalPrice
                            this.originPrice = it.price
                            this.finalPrice = it.finalPrice
                            this.number = it.count
                            this.img = it.img
                            this.title = it.name
                            this.id = item.id
                            this.disCountNumber = it.discountNumber
                        }.apply {
                            // Sub-items with a count of 0 or less are left out of the order.
                            if (it.count <= 0) return@apply
                            orderInfos.add(this)
                        }
                    }
                    continue
                }
                // The tag holds an Int or null; productCounts covers rows without a laid-out
                // holder.
                val count = (if (binding != null) binding.countTv.getTag(R.id.countTv) else productCounts[i]) as? Int ?: 0
                totalCount += count
                orderInfo.productId = item.productId;
                orderInfo.number = count;
                orderInfo.originPrice = item.price;
                orderInfo.price = item.finalPrice;
                orderInfo.finalPrice = item.finalPrice;
                orderInfo.img = item.img ?: "";
                orderInfo.title = item.name ?: "";
                orderInfo.id = item.id;
                orderInfo.disCountNumber = item.count
                if (count <= 0) {
                    continue
                }
                orderInfos.add(orderInfo)
            }
            if (totalCount <= 0) {
                ToastUtils.showShort("请选择商品")
                return@setOnClickListener
            }
            // The order lines and the first-order flag are passed under these keys.
            val bundle = bundleOf(
                "orderInfos" to orderInfos,
                "isFirstActivityOrder" to isFirstOrder
            )
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this,
                    ConfirmProductActivityEt::class.java,
                    bundle,
                    true,
                    null
                )
            }
            // resetCounts is scheduled with a delay of 133 rather than run at once, after the
            // launch has been requested.
            RxUtils.scheduleDelayed(133) {
                resetCounts()
            }
        }
        rootBinding.seeOrderDetailText.setOnClickListener {
            OrderActivity.startPromote(it.context)
        }
        // Started here so the first-order answer is likely in before the first recalculateTotals,
        // which would otherwise only trigger this check.
        checkPreIsAddOrder()
        // Posted so the panel inflates after the list's first layout pass.
        rootBinding.recyclerView.post {
            initFloatProductLayout()
        }
        // Routed through onBackPressed so an open full-screen video closes first.
        rootBinding.leftExitPanel.setOnClickListener {
            onBackPressed()
        }
        floatPlayVideoHelper = FloatPlayVideoHelper()
        floatPlayVideoHelper.setRecyclerView(rootBinding.recyclerView)
    }

    /**
     * Guarded because the helper is assigned at the very end of onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::floatPlayVideoHelper.isInitialized) floatPlayVideoHelper.release()
    }

    override fun onPause() {
        super.onPause()
        if (::floatPlayVideoHelper.isInitialized) {
            floatPlayVideoHelper.pausePlayback()
        }
    }

    /**
     * Returns how many units of a panel row get the discounted price: min(count, cap) in a first
     * order and 0 otherwise. With a cap of 5 and count 2 it returns 2; with a cap of 1 and count 2
     * it returns 1; a missing index gives a cap of 0 and so returns 0.
     */
    fun limitCountByMax(index: Int, count: Int): Int {
        // 获取该位置的上限
        val max = maxCounts[index] ?: 0
        // 如果不是首次下单，则不计优惠数量
        var newCount = if (isFirstOrder) count else 0
        // 如果输入数量大于上限，则返回上限
        if (newCount > max) return max
        // 如果上限小于等于0，则返回0
        if (max <= 0) newCount = 0
        // 如果数量大于等于0，则返回原数量，否则返回0
        return if (newCount >= 0) newCount else 0
    }

    /**
     * Reloads products and re-checks first-order status on every resume. The player is reattached
     * to the full-screen view if it is showing, otherwise the current row is refreshed. After a
     * delay of 500 the cutout margin is applied again; below API 29 a cornerRadius of 0 or less is
     * first replaced with the status bar height, which changes the shared VideoModuleIniter value.
     */
    override fun onResume() {
        super.onResume()

        loadHttpData()

        checkPreIsAddOrder()
        if (::floatPlayVideoHelper.isInitialized) {
            val fullVideoLayoutBinding = getFullVideoBinding()
            if (fullVideoLayoutBinding != null && fullVideoLayoutBinding.root.isVisible) {
                floatPlayVideoHelper.attachPlayerView(fullVideoLayoutBinding.playerView)
            } else {
                floatPlayVideoHelper.refreshCurrentItem()
            }
        }
        RxUtils.scheduleDelayed(500) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val top =
                    AppCompatActivityEt.getRootView(this)
                        .rootWindowInsets?.displayCutout?.run {
                            if (boundingRects.isNullOrEmpty()) null
                            else if (boundingRectTop.height() <= 0) VideoModuleIniter.cornerRadius else boundingRectTop.height()
                        }
                if (top != null) {
                    rootBinding.leftExitPanel.setTopMargin(top)
                }
            } else {
                if (VideoModuleIniter.cornerRadius <= 0) {
                    VideoModuleIniter.cornerRadius = BarUtils.getStatusBarHeight()
                }
                rootBinding.leftExitPanel.setTopMargin(VideoModuleIniter.cornerRadius)
            }
        }
    }
}
