/*
 * Shows a bottom sheet with one tab and one ViewPager2 page per course type, and each page lists
 * that type's second-level courses for single selection. Data loads in two steps:
 * loadCourseTypeData gets the course-type dictionary from StaticDataObtain, waiting for a one-shot
 * listener if the cache is empty, and then obtainCourseStageType requests the grouped courses. On
 * success the shared courseTypeDataList is refilled in place and refreshTabs rebuilds the tabs.
 * Pages read their group from that list through typeDataProvider on every resume, and a tapped
 * course is forwarded to onCourseSelected.
 */
package com.tellador.customer.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpSelectCourseTypeBinding
import com.tellador.customer.databinding.FragmentSingleSelectCourseTypeBinding
import com.tellador.customer.databinding.SimpleListItemSelectdBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.android.xselector.XSelector

/**
 * 描述：上传视频课程类型选择
 */
class UploadSelectCourseTypeDialog : BottomSheetDialogFragment() {

    /**
     * 课程类型数据列表
     */
    lateinit var courseTypeDataList: MutableList<TechCourseTypeDataResult>

    /**
     * Dictionary entries used only to turn each group's ditValue into a tab label; cleared and
     * refilled on each load.
     */
    private val courseTypeList = ArrayList<CourseType>()

    /**
     * Invoked for every tap on a course row in any page, including a second tap on the row that is
     * already selected.
     */
    var onCourseSelected: ((TechCourseResult)->Unit)? = null

    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // Falls back to an empty title when there are no arguments or no "title" key.
        title = arguments?.getString("title","") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_up_select_course_type, container, false)
    }

    /**
     * Kept so that onDestroyView can unregister a static-data listener that has not fired yet.
     */
    private var staticDataListener: Function0<Unit>? = null

    override fun onDestroyView() {
        // Without this removal, data arriving after the view is gone would still start a request
        // and try to rebuild tabs.
        staticDataListener?.let { StaticDataObtain.removeListener(it) }
        staticDataListener = null
        super.onDestroyView()
    }

    /**
     * Bound on first use and cached after that, so it must not be touched before onCreateView has
     * returned a view, because requireView throws until then.
     */
    private val rootBinding:FragmentDialogUpSelectCourseTypeBinding by lazy { FragmentDialogUpSelectCourseTypeBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // White background with the top two corners rounded by 16.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f)
            .into(view)
        rootBinding.titleTv.text = title
        rootBinding.exitButton.setOnClickListener {
            dismiss()
        }
        val tabIndicator = GradientDrawable()
        val indicatorColor = AppContextHolder.getColor(R.color.color_grade_category_bg)
        tabIndicator.setColor(indicatorColor)
        // The corner radius comes from a 1dp value and the height is 2dp; a width of -1 gives the
        // drawable no intrinsic width, so TabLayout decides it.
        val tabIndicatorHeight = AppContextHolder.dpToPx(1f)
        tabIndicator.cornerRadius = tabIndicatorHeight.toFloat()
        tabIndicator.setSize(-1,AppContextHolder.dpToPx(2f))
        rootBinding.tabLayout.run {
            // The indicator spans the tab's content rather than the whole tab.
            isTabIndicatorFullWidth = false
            setSelectedTabIndicator(tabIndicator)
            setSelectedTabIndicatorColor(indicatorColor)
            // Tab selection and page changes drive each other: selecting a tab moves the pager,
            // and a page change selects the tab. Selecting the tab that is already selected only
            // reaches onTabReselected, which does nothing, so the loop stops.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.let {
                        it.typeface = Typeface.DEFAULT_BOLD
                        val position = tab?.position
                        val viewPager = rootBinding.viewPager2
                        // A tab that is not attached to a TabLayout reports position -1.
                        if (position != -1) {
                            viewPager.currentItem = position!!
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.let {
                        it.typeface = Typeface.DEFAULT
                        tab?.position
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        rootBinding.viewPager2.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The range check keeps getTabAt from returning null, for example right after
                    // refreshTabs has removed all tabs.
                    if (position in 0 until rootBinding.tabLayout.tabCount) {
                        rootBinding.tabLayout.selectTab(rootBinding.tabLayout.getTabAt(position))
                    }
                }
            })
        }
        // The adapter reports 0 pages until courseTypeDataList has been assigned by the first
        // successful response.
        rootBinding.viewPager2.adapter = CourseTypePagerAdapter(childFragmentManager, lifecycle)
        loadCourseTypeData()
    }

    /**
     * 刷新tab
     */
    private fun refreshTabs() {
        // requireView and the lazy binding both throw once the view is gone, and the catch below
        // absorbs that when a response arrives late.
        try {
            // throws (caught below) once the view is gone
            requireView()
            rootBinding.run {
                tabLayout.removeAllTabs()
                if (courseTypeDataList.isNotEmpty()) {
                    // Each group gets as its label the dictLabel of the dictionary entry whose
                    // dictValue equals its ditValue as a string; for example, ditValue 3 matches
                    // dictValue "3", and a group with no match gets an empty label.
                    courseTypeDataList.map {
                        courseTypeList.firstOrNull { c ->
                            c.dictValue == it.ditValue.toString()
                        }?.dictLabel ?: ""
                    }.forEach {
                        tabLayout.addTab(
                            tabLayout.newTab().setText(it)
                        )
                    }
                    // After removeAllTabs, adding tabs selects the first one, so this normally
                    // bolds tab 0 in the same way onTabSelected does.
                    val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                    (tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.typeface =
                        Typeface.DEFAULT_BOLD
                }
                // Makes the pager count its pages again from the refilled list and then follow the
                // selected tab.
                viewPager2.adapter?.notifyDataSetChanged()
                viewPager2.setCurrentItem(tabLayout.selectedTabPosition)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun loadCourseTypeData() {
        // When the cache is empty, a one-shot listener waits for loadStaticData, removes itself
        // and then runs the same fill-and-request steps. When the cache has entries,
        // loadStaticData is still called, but the cached list is used straight away.
        var list = StaticDataObtain.loadCourseTypes()
        if (list.isEmpty()) {
            StaticDataObtain.loadStaticData(requireContext())
            StaticDataObtain.addListener(object:Function0<Unit>{
                override fun invoke() {
                    list = StaticDataObtain.loadCourseTypes()
                    StaticDataObtain.removeListener(this)
                    staticDataListener = null
                    courseTypeList.clear()
                    if (list.isNotEmpty()) {
                        courseTypeList.addAll(list)
                        obtainCourseStageType()
                    }
                }
            }.also { staticDataListener = it })
        } else {
            StaticDataObtain.loadStaticData(requireContext())
        }
        // This runs in both branches; with an empty list it only clears, and the listener does the
        // rest later.
        courseTypeList.clear()
        if (list.isNotEmpty()) {
            courseTypeList.addAll(list)
            obtainCourseStageType()
        }
    }

    /**
     * 获取课程类型二级类型
     */
    private fun obtainCourseStageType() {
        // On success the list is refilled in place rather than replaced, so pages created earlier
        // see the new groups through typeDataProvider. On failure the error value is shown as a
        // toast and the tabs stay unchanged.
        VideoModel.actTechCourse(requireContext(), success = {
            if (!this::courseTypeDataList.isInitialized) {
                // lateinit, so the list is created on the first response; getItemCount relies on
                // this same check.
                courseTypeDataList = ArrayList()
            }
            courseTypeDataList.clear()
            courseTypeDataList.addAll(it)
            refreshTabs()
        }) {
            ToastUtil.showToast(it)
        }
    }

    /**
     * 描述：课程类型选择的页面适配器
     */
    inner class CourseTypePagerAdapter(fm: FragmentManager, l: Lifecycle) :
        FragmentStateAdapter(fm, l) {
        override fun createFragment(position: Int): Fragment {
            // Both callbacks are attached only when the adapter creates the page. The provider
            // indexes courseTypeDataList when it is called, so a page reads the current data at
            // resume time.
            return SelectCourseTypeFragment(position).apply {
                onItemSelected = {
                    this@UploadSelectCourseTypeDialog.onCourseSelected?.invoke(it)
                }
                typeDataProvider = {
                    courseTypeDataList[it]
                }
            }
        }

        override fun getItemCount(): Int {
            if (!this@UploadSelectCourseTypeDialog::courseTypeDataList.isInitialized) {
                return 0
            }
            return courseTypeDataList.size
        }

    }

    /**
     * 描述：课程二级类型选择页面
     */
    class SelectCourseTypeFragment(private val position: Int = 0) :
        Fragment(R.layout.fragment_single_select_course_type) {
        /**
         * Created in onCreate so that it already exists when onViewCreated and onResume use it.
         */
        lateinit var adapterHelper: RecyclerViewAdapterHelper<TechCourseResult>

        var typeDataProvider: ( (Int) -> TechCourseTypeDataResult )? = null

        private val rootBinding: FragmentSingleSelectCourseTypeBinding by lazy {
            FragmentSingleSelectCourseTypeBinding.bind(
                requireView()
            )
        }

        var onItemSelected: ((TechCourseResult) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            adapterHelper = RecyclerViewAdapterHelper<TechCourseResult>()
        }

        override fun onResume() {
            super.onResume()
            // Without a provider the list is left as it is.
            val techDataList = typeDataProvider?.invoke(position) ?: return
            // The rows are rebuilt on every resume; content that is null or empty leaves the list
            // empty.
            adapterHelper.clearData()
            val courseTypeList = techDataList.content
            if (!courseTypeList.isNullOrEmpty()) {
                adapterHelper.getListAdapter()?.appendItems(techDataList.content!!)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)


            adapterHelper.setBindListener { vh, item ->
                val view = vh.itemView
                // Each row shows item.name, and both the text and the check image take their
                // selected state from the adapter's selection for this row's position.
                val textView = vh.getView(android.R.id.text1) as TextView
                val binding = SimpleListItemSelectdBinding.bind(view)

                textView.text = item.name
                val listAdapter = adapterHelper.getListAdapter()
                val index = vh.bindingAdapterPosition
                textView.isSelected = listAdapter?.isSelected(index) == true
                binding.checkImgV.isSelected = listAdapter?.isSelected(index) == true
                binding.root.setOnClickListener(null)
                // Binding a recycled row replaces its click handler, so each tap refers to this
                // row's item and index.
                binding.root.setOnClickListener {
                    // dialog的，使用单选
                    //S找到已经选择的
                    val selectedIndex = listAdapter?.let {
                        return@let if ((it.getSelectedItems()?.size() ?: 0) > 0) {
                            val seObj = it.getSelectedItems()!!
                            for (index in 0 until seObj.size()) {
                                if (seObj.valueAt(index)) {
                                    return@let seObj.keyAt(index)
                                }
                            }
                            return@let -1
                        } else {
                            return@let -1
                        }
                    } ?: -1
                    // Keeps the selection single. For example, if row 2 is selected and row 5 is
                    // tapped, row 2 is cleared, row 5 is set and both are redrawn. Tapping row 2
                    // again leaves it selected and still fires the callback.
                    if (selectedIndex >= 0 && selectedIndex != index) {
                        listAdapter?.setItemSelected(selectedIndex, false)
                        listAdapter?.notifyItemChanged(selectedIndex)
                    }
                    listAdapter?.setItemSelected(index, true)
                    listAdapter?.notifyItemChanged(index)
                    onItemSelected?.invoke(item)
                }
            }
            // The bind listener has to be set before this call, which attaches the adapter to the
            // RecyclerView using the simple_list_item_selectd row layout.
            adapterHelper.bind(
                requireContext(),
                R.layout.simple_list_item_selectd,
                rootBinding.recyclerView
            )
            // Stores the helper on the RecyclerView under the adapterHelper id so that it can be
            // read back from the view.
            rootBinding.recyclerView.setTag(R.id.adapterHelper, adapterHelper)
        }
    }
}
