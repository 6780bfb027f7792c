/*
 * Shows a bottom sheet, 62% of the screen tall, for picking a province, then a city, then a
 * district. Provinces from CityListLoader go into pV. Choosing one fills pV2 with its cities.
 * Choosing a city queries DistrictSearcher and fills pV3 with the first match's sub-districts.
 * Each pick is written into its tab text before selectTab moves to the next list. province, city,
 * district and currentTab carry the choice between these handlers, and confirm shows the joined
 * text and dismisses.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutBottomUserSelectRegionBinding
import com.tellador.customer.model.net.CityListLoader
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import app.map.search.DistrictSearcher
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 选择地区
 */
class UserSelectRegionDialog :DialogFragment(){
    /**
     * 布局根View
     */
    private val rootBinding by lazy {
        LayoutBottomUserSelectRegionBinding.bind(requireView())
    }

    /**
     * 对话框高度
     */
    private var dialogHeight :Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * 搜索地区信息
     */
    private fun searchDistricts(s: String) {
        // Only the first returned district is used; with no result pV3 keeps what it held, and an
        // empty sub-district list leaves it cleared.
        DistrictSearcher.searchDistrict(s) {
            val districts = it.district
            if (districts.isNotEmpty()) {
                val subDistrictList = districts[0].subDistrict
                val contentList = ArrayList<String>()
                subDistrictList.forEach {
                    contentList.add(it.name)
                }
                rootBinding.pV3.clearItems()
                if (contentList.isNotEmpty()) {
                    rootBinding.pV3.addItems(contentList)
                }
            }
        }
    }

    /**
     * 省市区TextView
     */
    private val tabTextViews = arrayOfNulls<TextView>(3)

    /**
     * 省市区TextView对应的ListView
     */
    private val tabListViews = arrayOfNulls<RecyclerView>(3)

    private var province = ""
    private var city = ""
    private var district = ""

    private fun applyUnderlineToTabs() {
        drawUnderline(rootBinding.selTextTv1)
        drawUnderline(rootBinding.selTextTv2)
        drawUnderline(rootBinding.selTextTv3)
    }

    private fun drawUnderline(view :TextView){
        // measuredWidth is 0 before layout, so w is negative and nothing is drawn; that is why the
        // call is posted in onActivityCreated. Example: at 200px wide, with dp2px(4f) equal to 12,
        // the underline is 176px by 12px.
        val vW = view.measuredWidth
        val w = vW - DensityUtils.dp2px(4f) * 2
        if (w <= 0) {
            return
        }
        val selectedDrawable = DrawableHelper.selector(
            ColorDrawable(Color.TRANSPARENT), DrawableHelper.solid(
                Color.parseColor("#ffff2b6d"),
                DensityUtils.dp2px(2f)
            )
        )
        selectedDrawable.setBounds(0, 0, w, DensityUtils.dp2px(4f))
        // setCompoundDrawables uses the drawable's current bounds, so setBounds must come first;
        // the drawable sits below the text.
        view.setCompoundDrawables(null, null, null, selectedDrawable)
    }

    //当前选中的编号
    var currentTab = 0

    /**
     * Shows the list for tab and hides the others through tabListViews; those entries stay null,
     * and are skipped, when the city list did not load.
     */
    private fun selectTab(tab: Int) {
        highlightTab(tab)
        when (tab) {
            0 -> rootBinding.pV.visibility = View.VISIBLE
            1 -> rootBinding.pV2.visibility = View.VISIBLE
            2 -> rootBinding.pV3.visibility = View.VISIBLE
            else -> {
            }
        }
        tabListViews.forEachIndexed { index, recyclerView ->
            if (index != tab) {
                recyclerView?.visibility = View.GONE
            }
        }
        currentTab = tab
    }

    private fun setupActionButtons() {
        // One listener serves both buttons, told apart by view identity.
        val click = View.OnClickListener { v ->
            if (v == rootBinding.confirmTv) {
                // When this check fails, a toast asks for an address and the dialog stays open.
                if ( "" == province || "" == province || "" == district) {
                    ToastUtils.s(R.string.please_select_address)
                    return@OnClickListener
                }
                // Joins the parts with no separator, e.g. "A" + "B" + "C" shows "ABC".
                ToastUtils.u(province + city + district)
                dismissAllowingStateLoss()
            } else if (v == rootBinding.cancelTv) {
                dismissAllowingStateLoss()
            }
        }
        rootBinding.confirmTv.setOnClickListener(click)
        rootBinding.cancelTv.setOnClickListener(click)
    }

    /**
     * 取消选择
     */
    private fun deselectTabsExcept(currentTabPosition: Int) {
        for (j in 0 until tabTextViews.size) {
            if (j != currentTabPosition) {
                tabTextViews.getOrNull(j)?.let { tab ->
                    tab.isSelected = false
                }
            }
        }
    }

    /**
     * 高亮选择tab
     */
    private fun highlightTab(currentTabPosition: Int) {
        // Marks the chosen tab selected and visible, then clears the selected flag on every other
        // tab.
        tabTextViews[currentTabPosition]?.let {
            it.isSelected = true
            it.visibility = View.VISIBLE
        }
        deselectTabsExcept(currentTabPosition)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tab taps only report the tapped position, which is -1 if the view is not in
        // tabTextViews.
        val tabClick = View.OnClickListener { v ->
            val index = tabTextViews.indexOf(v)
            ToastUtils.u("index = $index")
        }
        val cityRet = CityListLoader.loadCityList()
        // If the loader returns null, pV stays empty and both tab arrays stay unfilled.
        cityRet?.let { cityListResult ->
            rootBinding.pV.addItems(cityListResult.provinceList)
            tabListViews[0] = rootBinding.pV
            tabListViews[1] = rootBinding.pV2
            tabListViews[2] = rootBinding.pV3
            tabTextViews[0] = rootBinding.selTextTv1
            tabTextViews[1] = rootBinding.selTextTv2
            tabTextViews[2] = rootBinding.selTextTv3
            tabTextViews.forEach {
                it?.setOnClickListener(tabClick)
            }
        }
        rootBinding.selTextTv1.post{
            applyUnderlineToTabs()
        }

        rootBinding.pV.initAdapter()
        rootBinding.pV.setOnTextSelectedUnit { text, position ->
            currentTab = 0
            province = text
            city = ""
            district = ""
            tabTextViews[0]?.text = text
            tabTextViews[1]?.text = ""
            tabTextViews[2]?.text = ""
            selectTab(currentTab + 1)
            rootBinding.pV2.clearItems()
            rootBinding.pV3.clearItems()
            cityRet?.let { cityListResult ->
                rootBinding.pV2.addItems(cityListResult.getCityList(text))
            }
        }
        rootBinding.pV2.initAdapter()
        rootBinding.pV2.setOnTextSelectedUnit { text, position ->
            city = text
            // After a province pick currentTab is 1, so the city lands in the second tab and
            // selectTab(2) opens pV3.
            tabTextViews[currentTab]?.text = text
            selectTab(currentTab + 1)
            searchDistricts(text)
        }

        // pV3 is set to single selection with its own item layout before initAdapter. Each tap
        // marks that row through setSingleSelected and stores it as district without moving to
        // another tab.
        rootBinding.pV3.setSinlgeCheckEnable(true)
        rootBinding.pV3.setItemLayoutId(R.layout.simple_list_item_selectd)
        rootBinding.pV3.initAdapter()
        rootBinding.pV3.setOnTextSelectedUnit { text, position ->
            district = text
            tabTextViews[currentTab]?.text = text
            rootBinding.pV3.setSingleSelected(position)
        }
        setupActionButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = ViewUtils.inflateLayout(context, R.layout.layout_bottom_user_select_region,  (activity?.window?.findViewById(Window.ID_ANDROID_CONTENT) as? ViewGroup) ?: container)
        val inflateH = rootView.layoutParams.height
        if (inflateH > 0) {
            dialogHeight = inflateH
        }
        //弹框高度固定为屏幕高度的62%
        dialogHeight = (ScreenUtil.getScreenHeight(context) * 0.62f).toInt()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window->
            //设置窗口的背景色为透明色
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置窗口的大小
            val lp = window.attributes
            //底部
            lp.gravity = Gravity.BOTTOM or Gravity.START
            // Bottom gravity with full screen width pins the sheet to the bottom edge at the
            // height set in onCreateView.
            lp.height = dialogHeight
            lp.width = ScreenUtil.getScreenWidth(window.context)
            window.attributes = lp
        }
    }
}
