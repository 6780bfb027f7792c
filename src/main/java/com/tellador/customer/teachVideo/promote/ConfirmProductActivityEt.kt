/*
 * Shows the promotion products passed in the "orderInfos" intent extra, lets the user pick a
 * delivery address and a time slot in popups, prices each item with the first-order discount, adds
 * freight and submits the order before opening PayActivity. initViews reads the products, starts
 * the first-order query and builds the list; initData asks the presenter for addresses, whose
 * callbacks fill the address header and request freight. Each item bind writes its subtotal into
 * showPriceList. The total is shown only once freightLoaded and allItemsBound are both true,
 * whichever happens last. isFirstOrder and numberList feed getDiscountedCount, which both the item
 * binding and createOrder use.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.tellador.customer.R
import com.tellador.customer.addressrelated.AddressEditActivity
import com.tellador.customer.callback.CartView
import com.tellador.customer.databinding.ActivityConfirmProductPromptBinding
import com.tellador.customer.databinding.ItemProductConfirmActivityLayoutBinding
import com.tellador.customer.model.AddressRepository
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.AddressListResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.entity.table.ConfirmProductDate
import com.tellador.customer.presenter.ShoppingCartPresenter
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.addRippleForView
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.activity.ShopPriceActivity
import com.tellador.customer.view.activity.base.BaseActivity
import com.tellador.customer.view.adapter.ConfirmProductAddressAdapter
import com.tellador.customer.view.adapter.ConfirmProductDateAdapter
import com.tellador.customer.view.adapter.ConfirmProductTimeAdapter
import com.tellador.customer.view.adapter.ProductShoppingCartAdapter
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import app.image.loader.ImageLoaderProxy
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 活动的商品确认界面
 */
class ConfirmProductActivityEt : BaseActivity(), CartView, ProductShoppingCartAdapter.OnCartChangeListener,
    ConfirmProductAddressAdapter.OnAddressActionListener,
    ConfirmProductDateAdapter.OnDateSelectedListener, ConfirmProductTimeAdapter.OnTimeSelectedListener {

    /**
     * Created in initViews from the content root; other methods either force-unwrap it or return
     * early when it is null.
     */
    private var binding: ActivityConfirmProductPromptBinding? = null

    /**
     * Presenter that calls back into this activity through the CartView methods below.
     */
    private lateinit var presenter: ShoppingCartPresenter

    /**
     * 确认之前选择的收货地址
     */
    private var selectedAddress: AddressListResult? = null
    /**
     * Time slot currently highlighted in the time popup; it is sent to the presenter only when
     * that popup is confirmed.
     */
    private var selectedDate: Date? = null
    /**
     * 确认过的收货地址
     */
    private var orderAddress: AddressListResult? = null
    /**
     * 已确认之前选择的日期
     */
    private var confirmedDate: Date? = null

    /**
     * Kept only so onDestroy can unregister it from AddressRepository if it has not already
     * removed itself.
     */
    private var addressObserver: Observer? = null

    /**
     * Freight returned for the current address; createOrder sets delivery to 0 when this is
     * positive and to 1 otherwise.
     */
    private var freight: Double = 0.0
    /**
     * Set by every freight callback; createOrder refuses to submit and refreshTotalPrice shows
     * nothing until it is true.
     */
    private var freightLoaded: Boolean = false
    /**
     * Becomes true once every adapter position has written a subtotal into showPriceList.
     */
    private var allItemsBound: Boolean = false
    /**
     * Handle of the latest freight request, passed to DisposableHelper before a new request
     * starts.
     */
    private var freightDisposable: Disposable? = null
    /**
     * Starts as true, may be overridden by the "isFirstActivityOrder" extra, then by the server's
     * answer; when false, getDiscountedCount always returns 0.
     */
    private var isFirstOrder = true
    /**
     * 首单信息是否已返回的标志位
     */
    private val submitFlag = AtomicBoolean(false)
    /**
     * 界面展示商品列表
     */
    private var productList: ArrayList<CreateOrderParam.FullOrderInfo> = ArrayList()
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 54.7 gives "54.7", 10.0 gives "10"
     * and 3.456 gives "3.46".
     */
    private val niceNumFormat = DecimalFormat("#.##")

    /**
     * Adapter position mapped to that item's bound subtotal, excluding freight; refreshTotalPrice
     * sums these values.
     */
    private val showPriceList: ArrayMap<Int, Double> = ArrayMap()

    /**
     * 0: 20
     * 1: 20
     * 类似以上
     */
    private val numberList: ArrayMap<Int, Int> = ArrayMap()

    /**
     * Inflated here; initViews later binds the data-binding object to this same root view.
     */
    override fun setContentLayout() {
        setContentView(R.layout.activity_confirm_product_prompt)
    }

    /**
     * Must run before initListeners and initData, which both rely on binding and presenter being
     * set.
     */
    override fun initViews() {
        binding = ActivityConfirmProductPromptBinding.bind(
            AppCompatActivityEt.getRootView(this)
        )
        presenter = ShoppingCartPresenter(this)
        val title = findViewById<TextView>(R.id.commonTitle)
        val list =
            intent.getParcelableArrayListExtra<CreateOrderParam.FullOrderInfo>("orderInfos")
        // A missing or empty extra leaves productList empty, so the confirm button later shows the
        // "add products" dialog.
        if(!list.isNullOrEmpty()) {
            productList.clear()
            productList.addAll(list)
        }
        title.text = "确认商品"
        ViewUtils.acceptViewById(this, R.id.toolbarIn) {
            it.setBackgroundColor(resolveContextColor(R.color.color_FF2B6D))
        }
        binding!!.showAddress.activityConfirmProductAddressPopRv.layoutManager = LinearLayoutManager(getContext())
        binding!!.showTime.activityConfirmProductSubscribePopDateRv.layoutManager = LinearLayoutManager(getContext())
        binding!!.showTime.activityConfirmProductSubscribePopTimeRv.layoutManager = LinearLayoutManager(getContext())

        // Starts the first-order query before the adapter exists; its callback uses safe calls, so
        // it is harmless if it returns first.
        checkPreIsAddOrder()
        initAddedProductAdapter()
    }

    /**
     * The address observer registered at the end only reacts to the repository's next change and
     * then removes itself.
     */
    override fun initListeners() {
        binding!!.toolbar.commonBackIv.setOnClickListener { this.finish() }
        addRippleForView(
            binding!!.confirmProductButton, 0xFF000000.toInt(),
            0f
        )
        // Checks run in order: a missing confirmed address shows one dialog, an empty product list
        // shows another, and only then is createOrder tried.
        binding!!.confirmProductButton.setOnClickListener {
            if(orderAddress == null) {
                val builder = DialogBuilder(getContext())
                builder.setCancelable(true)
                    .setLayout(com.tellador.customer.R.layout.dialog_base)
                    .setText(com.tellador.customer.R.id.dialog_base_title, "提示")
                    .setText(com.tellador.customer.R.id.dialog_base_content, "请选择收货地址！").setText(
                    com.tellador.customer.R.id.dialog_base_confirm,
                    "确定"
                ).create()
                    .setOnClickListener(
                        com.tellador.customer.R.id.dialog_base_confirm
                    ) { builder.dismiss() }
                    .setOnClickListener(
                        com.tellador.customer.R.id.dialog_base_close
                    ) { builder.dismiss() }.show()
                return@setOnClickListener
            }
            if(productList.isEmpty()) {
                val builder = DialogBuilder(getContext())
                builder.setCancelable(true)
                    .setLayout(com.tellador.customer.R.layout.dialog_base)
                    .setText(com.tellador.customer.R.id.dialog_base_title, "提示")
                    .setText(com.tellador.customer.R.id.dialog_base_content, "请添加商品！").setText(
                    com.tellador.customer.R.id.dialog_base_confirm,
                    "确定"
                ).create()
                    .setOnClickListener(
                        com.tellador.customer.R.id.dialog_base_confirm
                    ) { builder.dismiss() }
                    .setOnClickListener(
                        com.tellador.customer.R.id.dialog_base_close
                    ) { builder.dismiss() }.show()
                return@setOnClickListener
            }
            // createOrder disables the button only when the request is actually sent; if it exits
            // early (freight not loaded, no items) the button stays enabled.
            createOrder()
        }
        // 显示地址列表界面
        binding!!.addressLayout.setOnClickListener {
            binding!!.showAddress.root.visibility = View.VISIBLE
        }
        // A tap on the dimmed popup background closes it without applying the selection.
        binding!!.showAddress.root.setOnClickListener {
            binding!!.showAddress.root.visibility = View.GONE
        }
        // Closes the popup and, only when an address is selected, asks the presenter to use its
        // id; the header updates in a later presenter callback.
        binding!!.showAddress.activityConfirmProductAddressPopConfirm.setOnClickListener {
            binding!!.showAddress.root.visibility = View.GONE
            presenter.updateCartAddress(selectedAddress?.id ?: return@setOnClickListener)
        }
        binding!!.showAddress.activityConfirmProductAddressPopCancel.setOnClickListener {
            binding!!.showAddress.root.visibility = View.GONE
        }
        // Request code 1 is shared with onEditAddress so onActivityResult reloads the list after
        // either screen.
        binding!!.showAddress.activityConfirmProductAddressPopAdd.setOnClickListener {
            val intent = Intent(this, AddressEditActivity::class.java)
            intent.putExtra("type", "add")
            startActivityForResult(intent, 1)
        }
        binding!!.showTime.root.setOnClickListener {
            binding!!.showTime.root.visibility = View.GONE
        }
        // A missing selection sends 0 as the time.
        binding!!.showTime.activityConfirmProductSubscribePopConfirm.setOnClickListener {
            presenter.updateSubscribeTime(selectedDate?.time ?: 0L)
            binding!!.showTime.root.visibility = View.GONE
        }
        binding!!.showTime.activityConfirmProductSubscribePopCancel.setOnClickListener {
            binding!!.showTime.root.visibility = View.GONE
        }
        val addressRepository = AddressRepository.getInstance()
        // One-shot listener: on the first repository notification it selects the default address
        // if it is checked, then deregisters itself whether or not it did.
        val addressChangeListener = object : Observer {
            override fun update(o: Observable, arg: Any) {
                val address = addressRepository.getDefaultAddress()
                if (address != null && address.isChecked) {
                    // Wrapped so a failure while updating the popup or presenter is contained
                    // inside SafeUtils.runSafely.
                    SafeUtils.runSafely {
                        onAddressSelected(address)
                        presenter.updateCartAddress(selectedAddress?.id ?: return@runSafely)
                    }
                }
                o.deleteObserver(this)
            }
        }
        this.addressObserver = addressChangeListener
        addressRepository.addObserver(addressChangeListener)
    }

    override fun initData() {
        presenter.loadAddresses()
    }

    /**
     * Removes the observer in case the repository never notified it; after a notification it has
     * already removed itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        addressObserver?.run {
            AddressRepository.getInstance().removeObserver(this)
        }
    }

    /**
     * Runs the first-order query again each time the screen comes back, so the discount reflects
     * the latest server answer.
     */
    override fun onResume() {
        super.onResume()
        checkPreIsAddOrder()
    }

    /**
     * Recomputes the payable total independently of the displayed total and passes it to
     * PayActivity as "price".
     */
    private fun createOrder() {
        val rootBind = binding ?: return
        // Submitting without freight would give a wrong delivery flag and total, so the user is
        // told instead.
        if(!freightLoaded) {
            ToastUtils.showShort("未获取到运费数据")
            return
        }
        val createOrderParam = CreateOrderParam()
        createOrderParam.addressId = orderAddress?.id ?: 0
        createOrderParam.videoOrderInfos = productList
        createOrderParam.delivery = if (freight > 0) 0 else 1

        var totalPrice = 0.0
        var productCount = 0
        val productCountMap = ArrayMap<Int, Int>()
        for ((index, fullOrderInfo) in productList.withIndex()) {
            productCountMap[index] = fullOrderInfo.number
            productCount += fullOrderInfo.number
        }
        // Per item, discounted units use finalPrice and the rest use originPrice; e.g. number 3,
        // disCountNumber 1, first order, finalPrice 9.9, originPrice 19.9 gives 9.9 + 2×19.9 =
        // 49.7, and with freight 5 the total is 54.7.
        for ((index, fullOrderInfo) in productList.withIndex()) {
            val countDiscount = getDiscountedCount(index, fullOrderInfo.disCountNumber)
            totalPrice += countDiscount * fullOrderInfo.finalPrice
            var countPrice = fullOrderInfo.number - countDiscount
            if (countPrice < 0)
                countPrice = 0
            totalPrice += countPrice * fullOrderInfo.originPrice
        }
        totalPrice += freight
        if (productCount <= 0) {
            ToastUtils.showShort("商品数量为空")
            return
        }
        // Disabled only once all checks pass, so an early return above leaves the button usable.
        rootBind.confirmProductButton.isEnabled = false
        NewActivityHttpModel.instance.newCreateOrder(this, createOrderParam, {
            // Both callbacks re-enable the button that was disabled just before the request, so a
            // second submit is blocked until the request ends.
            rootBind.confirmProductButton.isEnabled = true
            if (it.isJsonObject) {
                val jsonObject = it.asJsonObject
                var orderId = 0
                if (jsonObject.has("id")) {
                    orderId = jsonObject.get("id").asInt
                }
                // Only a positive "id" in the response opens payment; otherwise the screen stays
                // as it is.
                if (orderId > 0) {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("isPromote", true)
                    intent.putExtra("price", totalPrice)
                    startActivity(intent)
                }
            }
        }, {
            rootBind.confirmProductButton.isEnabled = true
            ToastUtils.showShort(it)
        })
    }

    /**
     * Opens the editor with the chosen address; a result code of 1 reloads the list through
     * onActivityResult.
     */
    override fun onEditAddress(result: AddressListResult) {
        val intent = Intent(this, AddressEditActivity::class.java)
        intent.putExtra("type", "update")
        intent.putExtra("data", result)
        startActivityForResult(intent, 1)
    }

    /**
     * The popup's confirm button is greyed out and disabled while no address is selected, so
     * confirming always has an id to send.
     */
    override fun onAddressSelected(address: AddressListResult?) {
        selectedAddress = address
        if (address == null) {
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(resolveResColor(R.color.gray_99))
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.isEnabled = false
        } else {
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(resolveResColor(R.color.colorAccent))
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.isEnabled = true
        }
    }

    /**
     * Copies the selected address into orderAddress and the header, or clears both when nothing is
     * selected, then requests freight for the current selection.
     */
    override fun showEmptyCart() {
        if (selectedAddress != null) {
            binding!!.addressNoneLayout.visibility = View.GONE
            binding!!.addressFullLayout.visibility = View.VISIBLE
            binding!!.addressFullTagImage.visibility = View.VISIBLE
            // Only these three tag values have icons; any other tag hides the icon.
            if (selectedAddress!!.tag == "公司") {
                binding!!.addressFullTagImage.setImageResource(R.mipmap.address_tag_company)
            } else if (selectedAddress!!.tag == "家") {
                binding!!.addressFullTagImage.setImageResource(R.mipmap.address_tag_home)
            } else if (selectedAddress!!.tag == "学校") {
                binding!!.addressFullTagImage.setImageResource(R.mipmap.address_tag_school)
            } else {
                binding!!.addressFullTagImage.visibility = View.GONE
            }
            binding!!.addressFullDetailText.text =
                selectedAddress!!.address + selectedAddress!!.addressDetail
            binding!!.addressFullNameText.text = selectedAddress!!.receiver
            binding!!.addressFullTelText.text = selectedAddress!!.tel
            orderAddress = selectedAddress
        } else {
            binding!!.addressNoneLayout.visibility = View.VISIBLE
            binding!!.addressFullLayout.visibility = View.GONE
            binding!!.addressFullTagImage.visibility = View.GONE
            orderAddress = null
        }
        // Each call replaces freight with the latest value and tries to refresh the total.
        getOrderShipInfo {
            freight = it
            freightLoaded = true
            binding?.shipPriceText?.text = it.toString()
            refreshTotalPrice()
        }
    }

    /**
     * Marks the first address as checked and every other one unchecked, so the adapter opens with
     * the first entry highlighted.
     */
    override fun showAddressList(addressList: List<AddressListResult>) {
        if(CollectionUtils.isNotEmptyCollection(addressList))
            addressList.forEachIndexed { index, addressListResult -> addressListResult.isChecked = index == 0 }
        val addressAdapter =
            ConfirmProductAddressAdapter(binding!!.showAddress.activityConfirmProductAddressPopRv, getContext(), addressList)
        addressAdapter.setOnAddressActionListener(this)
        binding!!.showAddress.activityConfirmProductAddressPopRv.adapter = addressAdapter
        // Freight is requested here with the current selectedAddress, or id 0 if none is selected
        // yet, so a total can appear before an address is confirmed.
        getOrderShipInfo {
            freight = it
            freightLoaded = true
            binding?.shipPriceText?.text = it.toString()
            refreshTotalPrice()
        }
    }

    override fun showCartCount() {
        binding!!.confirmProductButton.isEnabled = true
    }

    /**
     * Re-enables the button and opens ShopPriceActivity, passing the confirmed address only when
     * there is one.
     */
    override fun onCartCleared() {
        binding!!.confirmProductButton.isEnabled = true
        val intent = Intent(this, ShopPriceActivity::class.java)
        if (orderAddress != null) {
            intent.putExtra("selectAddress", orderAddress)
        }
        startActivity(intent)
    }

    /**
     * The picked time becomes the confirmed one when the presenter reports the cart refreshed.
     */
    override fun refreshCart() {
        confirmedDate = selectedDate
    }

    /**
     * Draws under a transparent status bar, then offsets content by the real inset height once it
     * is known.
     */
    override fun setupStatusBar() {
        super.setupStatusBar()
        StatusBarUtils.setTransparentStatusBar(window)
        val rootView =
            (window.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        rootView.setOnApplyWindowInsetsListener { _, insets ->
            val statusHeight: Int = insets.systemWindowInsetTop
            val toolBar = findViewById<View>(R.id.toolbarIn)
            toolBar.setBackgroundColor(Color.TRANSPARENT)
            ViewUtils.setTopMargin(
                toolBar,
                statusHeight
            )
            // The scroll view sits 48dp below the status-bar inset, the same offset the toolbar is
            // moved down by.
            val statusBarHeight: Int =
                statusHeight + DensityUtil.dp2px(48f)
            ViewUtils.setTopMargin(
                binding!!.productAllScroll,
                statusBarHeight
            )
            // Consumed so the insets are not applied again further down the view tree.
            insets.consumeSystemWindowInsets()
        }
    }

    override fun onTimeSelected(date: Date?) {
        selectedDate = date
    }

    /**
     * Rebuilds the time slots for the chosen day in 5-minute steps ending at 23:55, then
     * preselects the first slot.
     */
    override fun onDateSelected(date: Date) {
        val dates = ArrayList<ConfirmProductDate>()
        val calendarNow = Calendar.getInstance()
        val calendarSelect = Calendar.getInstance()
        calendarSelect.time = date
        if (calendarSelect[Calendar.YEAR] == calendarNow[Calendar.YEAR]
            && calendarSelect[Calendar.MONTH] == calendarNow[Calendar.MONTH]
            && calendarSelect[Calendar.DAY_OF_MONTH] == calendarNow[Calendar.DAY_OF_MONTH]
        ) {
            calendarNow[Calendar.SECOND] = 0
            calendarNow[Calendar.MILLISECOND] = 0
            // 当前就放进第一个
            val date1 = ConfirmProductDate()
            date1.isChecked = true
            // 无论如何第一个肯定是当前 时间
            dates.add(date1)
            // 先增加10分钟 然后设置其分钟只能是 0 10 20 30 40 50
            val minutes = calendarNow[Calendar.MINUTE]
            var over = false
            var minutesAdd10: Int
            if (minutes < 50) {
                minutesAdd10 = minutes + 10
            } else {
                val hour = calendarNow[Calendar.HOUR_OF_DAY]
                // 如果当前是23点 则不添加任何
                if (hour == 23) {
                    over = true
                }
                minutesAdd10 = minutes + 10
                minutesAdd10 %= 60
                calendarNow[Calendar.HOUR_OF_DAY] = hour + 1
            }
            if (!over) {
                // 这里可以肯定的是日期是当前
                when {
                    minutesAdd10 < 10 -> calendarNow[Calendar.MINUTE] = 10
                    minutesAdd10 < 20 -> calendarNow[Calendar.MINUTE] = 20
                    minutesAdd10 < 30 -> calendarNow[Calendar.MINUTE] = 30
                    minutesAdd10 < 40 -> calendarNow[Calendar.MINUTE] = 40
                    minutesAdd10 < 50 -> calendarNow[Calendar.MINUTE] = 50
                    else -> {
                        calendarNow[Calendar.MINUTE] = 0
                        // At 23:40 to 23:49 the next slot would fall past midnight, so only the
                        // first entry remains.
                        if (calendarNow[Calendar.HOUR_OF_DAY] == 23) {
                            over = true
                        }
                        calendarNow[Calendar.HOUR_OF_DAY] =
                            calendarNow[Calendar.HOUR_OF_DAY] + 1
                    }
                }
                if (!over) {
                    // Slot minutes start at multiples of 10 and step by 5, so 23:55 is always
                    // reached; the lenient Calendar rolls minute 60 into the next hour.
                    while (true) {
                        val d = ConfirmProductDate()
                        d.date = calendarNow.time
                        dates.add(d)
                        if (calendarNow[Calendar.HOUR_OF_DAY] == 23 && calendarNow[Calendar.MINUTE] == 55) {
                            break
                        }
                        calendarNow[Calendar.MINUTE] = calendarNow[Calendar.MINUTE] + 5
                    }
                }
            }
        } else {
            // Another day lists every slot from 00:00 to 23:55, 288 entries.
            calendarSelect[Calendar.SECOND] = 0
            calendarSelect[Calendar.MILLISECOND] = 0
            calendarSelect[Calendar.HOUR_OF_DAY] = 0
            calendarSelect[Calendar.MINUTE] = 0
            while (true) {
                val confirmProductDate = ConfirmProductDate()
                confirmProductDate.date = calendarSelect.time
                dates.add(confirmProductDate)
                if (calendarSelect[Calendar.HOUR_OF_DAY] == 23 && calendarSelect[Calendar.MINUTE] == 55) {
                    break
                }
                calendarSelect[Calendar.MINUTE] = calendarSelect[Calendar.MINUTE] + 5
            }
            // 第一个默认被选择
            dates[0].isChecked = true
        }
        val allTimeAdapter = ConfirmProductTimeAdapter(getContext(), dates)
        allTimeAdapter.setOnTimeSelectedListener(this)
        binding!!.showTime.activityConfirmProductSubscribePopTimeRv.adapter = allTimeAdapter
        // The first slot becomes the selection; for today its date is never set in this method.
        if (dates.size > 0) {
            onTimeSelected(dates[0].date)
        }
    }

    override fun onRequestFailed() {
        LoginActivity.start(this)
    }

    /**
     * Request code 1 comes from both the add and edit address screens; resultCode 1 triggers a
     * reload of the address list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 1) {
            presenter.loadAddresses()
        }
    }

    /**
     * The intent extra sets the initial value; a server reply containing "firstOrder" replaces it
     * and removes the extra, so later resumes keep the server value.
     */
    private fun checkPreIsAddOrder() {
        if (intent.hasExtra("isFirstActivityOrder")) {
            isFirstOrder = intent.getBooleanExtra("isFirstActivityOrder", isFirstOrder)
        }
        NewActivityHttpModel.instance.isActivityFirstOrder(this, {
            submitFlag.compareAndSet(false, true)
            if (it.isJsonObject) {
                val jsonObject = it.asJsonObject
                if (jsonObject.has("firstOrder")) {
                    val firstOrder = jsonObject.get("firstOrder").asInt
                    isFirstOrder = firstOrder == 1
                    // Rebinding every row recomputes the discounted subtotals and, through
                    // checkAllItemsBound, the total.
                    binding?.shoppingCartList?.adapter?.notifyDataSetChanged()
                    intent.removeExtra("isFirstActivityOrder")
                }
            }
        }, {})
    }

    /**
     * The previous request's handle is passed to DisposableHelper before a new request starts, so
     * only the newest request is tracked in freightDisposable.
     */
    private fun getOrderShipWithCity(cityId : Int, block :(Double) -> Unit) {
        DisposableHelper.instance.dispose(freightDisposable)
        val disposable = NewActivityHttpModel.instance.getOrderShipInfoNew(this, cityId, {
            if (it.isJsonObject) {
                val moneyObj = it.asJsonObject
                // A reply without "money" never calls block, leaving freightLoaded unchanged.
                if (moneyObj.has("money")) {
                    block(moneyObj.get("money").asDouble)
                }
            }
        }, {
            // 获取运费错误
            ToastUtils.showShort("获取运费错误")
        })
        freightDisposable = disposable
    }

    /**
     * Uses the selected address id, or 0 when there is none.
     */
    private fun getOrderShipInfo(block :(Double) -> Unit) {
        getOrderShipWithCity(selectedAddress?.id ?: 0, block)
    }

    @SuppressLint("SetTextI18n")
    private fun initAddedProductAdapter() {
        // The adapter starts empty and the products are appended afterwards, so each row's bind
        // computes its subtotal through updateItemPrice.
        val rootBind = binding ?: return
        val adapter = ListSimpleAdapter(this, ArrayList<CreateOrderParam.FullOrderInfo>(), R.layout.item_product_confirm_activity_layout)
        rootBind.shoppingCartList.adapter = adapter
        // Cleared so the bound-item count restarts for this adapter.
        showPriceList.clear()
        adapter.setBindCallback { itemViewHolder, data, index ->
            if(itemViewHolder != null && data != null) {
                val itemBinding = DataBindingUtil.bind<ItemProductConfirmActivityLayoutBinding>(itemViewHolder.itemView)
                if(itemBinding != null) {
                    ImageLoaderProxy.instance.loadImage(itemBinding.productImgIv, data.img)
                    itemBinding.titleTv.text = data.title
                    itemBinding.countTv.text = "数量： ${data.number}件"
                    updateItemPrice(index, itemBinding)
                }
            }
        }
        if(productList.isNotEmpty()) {
            adapter.appendItems(productList)
        }
        val insetDrawable =
            com.tellador.customer.util.ViewUtils.createInsetColorDrawable(
                15f,
                15f,
                0.5f,
                Color.parseColor("#FFEEEEEE")
            )
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(insetDrawable)
        rootBind.shoppingCartList.addItemDecoration(itemDecoration)
    }

    /**
     * Sums the bound subtotals and freight; it returns without changes until both freight and
     * every row's price are known.
     */
    private fun refreshTotalPrice() {
        if(!freightLoaded || !allItemsBound) return
        var totalPrice = 0.0
        for (entry in showPriceList.entries) {
            totalPrice += entry.value
        }
        totalPrice += freight
        binding?.totalPriceText?.text = niceNumFormat.format(totalPrice)
    }

    /**
     * 设置价格显示
     * @param text 价格文本
     * @param tv 要设置的控件
     */
    private fun setPriceText(text: String, tv: TextView) {
        // The first character, the currency sign, is drawn at 12sp and the amount at 20sp, both
        // red and bold; e.g. "￥49.7" gets a small "￥" and a large "49.7".
        val smallIntSize = SizeUtils.sp2px(12f)
        val intSize = SizeUtils.sp2px(20f)
        // set the size and color for the currency sign and the amount
        val spannableString = SpannableStringBuilder(text)
        val resColor: Int = AppContextHolder.getColor(R.color.color_highlight_red)
        spannableString.setSpan(
            AbsoluteSizeSpan(smallIntSize, false),
            0,
            1,
            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resColor),
            0,
            1,
            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            1,
            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val length: Int = spannableString.length
        spannableString.setSpan(
            AbsoluteSizeSpan(intSize, false),
            1,
            length,
            SpannableString.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resColor),
            1,
            length,
            SpannableString.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            1,
            length,
            SpannableString.SPAN_INCLUSIVE_INCLUSIVE
        )
        tv.text = spannableString
    }

    /**
     * 获取打折商品个数（小于0以0计算，大于实际个数，以实际个数计算）。区分首单和非首单
     * @param itemPosition 当前的商品位置
     * @param discountCount 总的打折个数
     */
    fun getDiscountedCount(itemPosition : Int, discountCount : Int) : Int {
        // Quantities come from numberList, which only updateItemPrice fills, so before any row is
        // bound every item counts as 0 discounted units.
        val number = numberList[itemPosition] ?: 0
        val count = if(!isFirstOrder) 0 else discountCount
        return if(count > number) {
            number
        } else if(number <= 0) {
            0
        } else if(count < 0) {
            0
        } else {
            count
        }
    }

    /**
     * All rows count as bound once the number of stored subtotals equals the adapter's item count.
     */
    fun checkAllItemsBound() {
        val rootBind = binding ?: return
        val adapter = rootBind.shoppingCartList.adapter ?: return
        if(showPriceList.size == adapter.itemCount) {
            allItemsBound = true
            if(freightLoaded) {
                refreshTotalPrice()
            }
        }
    }

    /**
     * 设置Item显示的商品价格和总共支付的金额。
     * @param itemPosition 当前Item的位置
     * @param itemBinding 当前Item的binding 设置相应的价格
     */
    private fun updateItemPrice(itemPosition : Int, itemBinding : ItemProductConfirmActivityLayoutBinding) {
        if (binding == null) return
        // 展示数量和价格
        numberList.clear()
        productList.forEachIndexed { index, fullOrderInfo -> numberList[index] = fullOrderInfo.number }
        val fullOrderInfo = productList[itemPosition]
        var totalPriceItem = 0.0
        val countDiscount = getDiscountedCount(itemPosition, fullOrderInfo.disCountNumber)
        totalPriceItem += countDiscount * fullOrderInfo.finalPrice
        var countPrice = fullOrderInfo.number - countDiscount
        if (countPrice < 0)
            countPrice = 0
        totalPriceItem += countPrice * fullOrderInfo.originPrice
        // Stored per position, so binding the same row again overwrites its subtotal instead of
        // adding a duplicate.
        showPriceList[itemPosition] = totalPriceItem
        checkAllItemsBound()
        val priceText = "￥${niceNumFormat.format(totalPriceItem)}"
        setPriceText(priceText, itemBinding.priceTv)
    }

    /**
     * Both quantity changes go to the same presenter call with the new number.
     */
    override fun onNumberDecrease(position: Int, number: Int) {
        presenter.updateCartItemNumber(position, number)
    }

    override fun onNumberIncrease(position: Int, number: Int) {
        presenter.updateCartItemNumber(position, number)
    }

    override fun showCartItems(shoppingCartList: List<ShoppingCartResult>) {
    }

}
