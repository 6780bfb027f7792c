/*
 * Lets the user pick a province, city and district in a bottom dialog whose three tab labels each
 * pair with one list. Provinces and their cities come from CityListLoader, while districts are
 * fetched through DistrictSearcher once a city is chosen. Each selection stores the name, writes
 * it to the label at selectedTab and calls showTab to move on, so handlers rely on selectedTab
 * being updated in order. The OK button checks the stored names and shows them joined.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.map.search.DistrictSearcher
import com.amap.api.services.district.DistrictResult
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutBottomUserSelectRegionBinding
import com.tellador.customer.model.net.CityListLoader
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.util.DrawableHelper

class UserSelectRegionDialog : DialogFragment() {

    private val rootBinding by lazy { LayoutBottomUserSelectRegionBinding.bind(requireView()) }

    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    var selectedTab = 0 // 0: 省, 1: 市, 2: 区/县

    /**
     * Indexed by tab number 0 to 2 and filled only when the city list loads; otherwise every entry
     * stays null and the loops over them do nothing.
     */
    private val tabTextViews = arrayOfNulls<TextView>(3)
    private val listViews = arrayOfNulls<RecyclerView>(3)

    // 用于存储最终选择的结果
    private var selectedProvince = ""
    private var selectedCity = ""
    private var selectedDistrict = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = (activity?.window)?.let {
            it.findViewById<View>(Window.ID_ANDROID_CONTENT)
        }.takeUnless { it !is ViewGroup }?.let { it as ViewGroup } ?: container
        val view = ViewUtils.inflateLayout(
            context, R.layout.layout_bottom_user_select_region, rootView
        )
        if (view.layoutParams.height > 0) {
            dialogHeight = view.layoutParams.height
        }
        // Whatever height the layout declares, the window ends up at 62% of the screen height,
        // e.g. 2000 px gives 1240 px.
        dialogHeight = (ScreenUtil.getScreenHeight(context) * 0.62f).toInt()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val selectionAction = View.OnClickListener { v ->
            val index = tabTextViews.indexOf(v)
            ToastUtil.showToast("index = $index")
        }

        // A null result leaves both arrays all-null and the province list unfilled.
        val provinceCity = CityListLoader.loadCityList()?.also {
            rootBinding.pV.addItems(it.provinceList)
            listViews[0] = rootBinding.pV
            listViews[1] = rootBinding.pV2
            listViews[2] = rootBinding.pV3
            tabTextViews[0] = rootBinding.selTextTv1
            tabTextViews[1] = rootBinding.selTextTv2
            tabTextViews[2] = rootBinding.selTextTv3
            tabTextViews.forEach { textView ->
                textView?.setOnClickListener(selectionAction)
            }
        }
        // Measured widths are still 0 at this point; posting waits until after layout so
        // applyUnderline sees real sizes instead of returning early.
        rootBinding.selTextTv1.post {
            applyUnderline(rootBinding.selTextTv1)
            applyUnderline(rootBinding.selTextTv2)
            applyUnderline(rootBinding.selTextTv3)
        }


        rootBinding.pV.initAdapter()
        // Picking a province resets city and district, blanks their labels and lists, then fills
        // the city list for it; selectedTab is forced to 0 first so the name lands on label 0.
        rootBinding.pV.onTextSelectedUnit = { s, _ ->
            selectedTab = 0
            selectedProvince = s
            selectedCity = ""
            selectedDistrict = ""
            tabTextViews[selectedTab]?.text = s
            tabTextViews[1]?.text = ""
            tabTextViews[2]?.text = ""
            showTab(selectedTab + 1) // 显示下一个tab
            rootBinding.pV2.clearItems()
            rootBinding.pV3.clearItems()
            provinceCity?.apply {
                rootBinding.pV2.addItems(this.getCityList(s))
            }
        }

        rootBinding.pV2.initAdapter()
        // selectedTab is 1 here after the province step, so the city lands on label 1 before
        // showTab(2) moves on and the district search starts.
        rootBinding.pV2.onTextSelectedUnit = { s, _ ->
            selectedCity = s
            tabTextViews[selectedTab]?.text = s
            showTab(selectedTab + 1) // 显示下一个tab
            loadDistricts(s)
        }

        // Only the district list uses single selection and its own item layout, set before
        // initAdapter.
        rootBinding.pV3.sinlgeCheckEnable = true
        rootBinding.pV3.itemLayoutId = R.layout.simple_list_item_selectd
        rootBinding.pV3.initAdapter()
        // selectedTab is already 2, so the name goes to label 2 and the tab does not change;
        // setSingleSelected marks the tapped row.
        rootBinding.pV3.onTextSelectedUnit = { item, index ->
            selectedDistrict = item
            tabTextViews[selectedTab]?.text = item
            rootBinding.pV3.setSingleSelected(index)
        }
        bindClickListeners()
    }

    /**
     * For example showTab(1) selects and reveals label 1, deselects labels 0 and 2, shows the
     * second list, hides the other two and sets selectedTab to 1.
     */
    private fun showTab(tabIndex: Int) {
        selectTab(tabIndex)
        when (tabIndex) {
            0 -> rootBinding.pV.visibility = View.VISIBLE
            1 -> rootBinding.pV2.visibility = View.VISIBLE
            2 -> rootBinding.pV3.visibility = View.VISIBLE
        }
        listViews.forEachIndexed { index, view ->
            if (index != tabIndex) view?.isVisible = false
        }
        selectedTab = tabIndex
    }

    private fun clearSelectionExcept(except: Int) {
        tabTextViews.forEachIndexed { index, textView ->
            if (index != except) {
                textView?.isSelected = false
            }
        }
    }

    private fun selectTab(tabIndex: Int) {
        tabTextViews[tabIndex]?.apply {
            isSelected = true
            visibility = View.VISIBLE
        }
        clearSelectionExcept(tabIndex)
    }

    /**
     * Draws a rounded underline below the text using DrawableHelper,
     * 两端各比文字短 4dp
     */
    private fun applyUnderline(textView: TextView) {
        // A 100 px label at a density where 4 dp is 12 px gives a 76 px line, leaving 12 px free
        // at each end.
        val width = textView.measuredWidth - DensityUtils.dp2px(4f) * 2
        if (width <= 0) return

        val transparent = ColorDrawable(Color.TRANSPARENT)

        // Use DrawableHelper to create rounded drawable
        val selectedRounded =
            DrawableHelper.createRoundedRectPx(Color.parseColor("#ffff2b6d"), DensityUtils.dp2px(2f).toFloat())

        // Create selector from the transparent and the colored drawable
        val selector =
            DrawableHelper.createSelectorDrawable(transparent, selectedRounded)

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first; a
        // 4 dp height with a 2 dp radius rounds the ends fully.
        selector.setBounds(0, 0, width, DensityUtils.dp2px(4f))
        textView.setCompoundDrawables(null, null, null, selector)
    }


    private fun bindClickListeners() {
        // One listener serves both buttons and tells them apart by view identity.
        val listener = View.OnClickListener {
            if (it == rootBinding.okTv) {
                // OK stops with a prompt while a checked name is empty; otherwise it shows the
                // joined names and dismisses.
                if (selectedProvince.isEmpty() || selectedProvince.isEmpty() || selectedDistrict.isEmpty()) {
                    ToastUtil.showToast("请选择地址")
                    return@OnClickListener
                }
                ToastUtil.showToast("$selectedProvince$selectedCity$selectedDistrict")
                dismissAllowingStateLoss()
            } else if (it == rootBinding.cancelTv) {
                dismissAllowingStateLoss()
            }
        }
        rootBinding.okTv.setOnClickListener(listener)
        rootBinding.cancelTv.setOnClickListener(listener)
    }

    override fun onStart() {
        super.onStart()
        // Transparent background, bottom-start gravity, full screen width and the height from
        // onCreateView; a missing dialog or window skips this.
        dialog.takeUnless { it == null }?.window.takeUnless { it == null }?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.START or Gravity.BOTTOM
                height = dialogHeight
                // the window's own context
                width = ScreenUtil.getScreenWidth(context)
            }
        }
    }

    private fun loadDistricts(city: String) {
        DistrictSearcher.searchDistrict(city, Consumer<DistrictResult> { r ->
            val districts = r.district
            // An empty result returns without clearing, so the district list keeps its earlier
            // items; otherwise the first result's sub-districts replace them, and none leaves the
            // list cleared.
            if (districts.isEmpty()) return@Consumer
            val list = mutableListOf<String>()
            districts[0].subDistrict.forEach {
                list.add(it.name)
            }
            rootBinding.pV3.clearItems()
            if (list.isNotEmpty()) {
                rootBinding.pV3.addItems(list)
            }
        })
    }
}
