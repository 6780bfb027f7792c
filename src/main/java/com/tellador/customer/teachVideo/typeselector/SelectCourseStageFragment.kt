/*
 * Shows course stages as tabs above a ViewPager2 and gives each stage a page with a single-choice
 * list. loadData fills courseTypes from StaticDataObtain, waiting on a listener when nothing is
 * cached yet. It then calls loadCourseStageTypes, whose result feeds courseTypeDataList and
 * updateTabs. Tab selection and page selection keep each other in step. Each page is a
 * SelectCourseTypeFragment that pulls its data through dataProvider and reports clicks to
 * itemDispatcher together with childIndex.
 */
package com.tellador.customer.teachVideo.typeselector

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentSelectCourseStageBinding
import com.tellador.customer.databinding.FragmentSingleSelectCourseTypeBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.dp
import com.ixsatix.bclient.stores.enhance.getColor

/**
 * 选择课程的阶段
 */
class SelectCourseStageFragment : Fragment(R.layout.fragment_select_course_stage) {

    /**
     * Bound on first access through requireView, so it must not be read before onCreateView has
     * returned a view.
     */
    private val rootBinding by lazy {
        FragmentSelectCourseStageBinding.bind(requireView())
    }

    /**
     * Must be assigned by the creator before any list item is clicked; otherwise the click handler
     * in createFragment throws UninitializedPropertyAccessException.
     */
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher

    /**
     * Read from the "childIndex" argument in onCreate, falling back to -1 when it is missing, and
     * passed unchanged to itemDispatcher.onNextLevel.
     */
    var childIndex: Int = -1
        private set

    private val courseTypes = ArrayList<CourseType>()

    /**
     * Holds the pending static-data listener so onDestroyView can unregister it if the data never
     * arrived.
     */
    private var staticDataListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childIndex = arguments?.getInt("childIndex", -1) ?: -1
    }

    /**
     * When the cache is empty, this starts a load and registers a one-shot listener that removes
     * itself, refills courseTypes and fetches the stages. When the cache has data, it still calls
     * loadStaticData and uses the cached list right away in the steps at the end.
     */
    private fun loadData() {
        var localData = StaticDataObtain.loadCourseTypes()
        if (localData.isNullOrEmpty()) {
            StaticDataObtain.loadStaticData(requireContext())
            StaticDataObtain.addListener(object : () -> Unit {
                override fun invoke() {
                    localData = StaticDataObtain.loadCourseTypes()
                    StaticDataObtain.removeListener(this)
                    courseTypes.clear()
                    if (!localData.isNullOrEmpty()) {
                        courseTypes.addAll(localData)
                        loadCourseStageTypes()
                    }
                }
            }.also { staticDataListener = it })
        } else {
            StaticDataObtain.loadStaticData(requireContext())
        }
        // Runs in both branches; with an empty cache nothing is added here and the listener does
        // the work later.
        courseTypes.clear()
        if (!localData.isNullOrEmpty()) {
            courseTypes.addAll(localData)
            loadCourseStageTypes()
        }
    }

    /**
     * Initialised on the first successful fetch; the pager adapter checks isInitialized and
     * reports 0 pages until then.
     */
    lateinit var courseTypeDataList: MutableList<TechCourseTypeDataResult>

    private fun loadCourseStageTypes() {
        // On success the list is replaced in place, so the adapter's reference stays valid. On
        // failure only a toast is shown and the tabs stay unchanged.
        VideoModel.actTechCourse(requireContext(), success = {
            if (!::courseTypeDataList.isInitialized) {
                courseTypeDataList = ArrayList()
            }
            courseTypeDataList.clear()
            courseTypeDataList.addAll(it)
            updateTabs()
        }, failed = {
            ToastUtil.show(it)
        })
    }

    private fun updateTabs() {
        // requireView throws if the fetch completes after the view is gone; the catch turns that
        // into a printed stack trace instead of a crash.
        try {
            requireView()
            rootBinding.tabLayout.removeAllTabs()
            if (courseTypeDataList.isNotEmpty()) {
                // Builds one label per stage, in stage order, by matching dataResult.ditValue as a
                // string against dictValue. For example, ditValue 3 picks the course type whose
                // dictValue is "3". Without a match the tab gets an empty label.
                ArrayList<String>(courseTypeDataList.size).run {
                    for (dataResult in courseTypeDataList) {
                        val courseType =
                            courseTypes.find { it.dictValue == dataResult.ditValue.toString() }
                        add(courseType?.dictLabel ?: "")
                    }
                    this
                }.forEach {
                    val tabItem = rootBinding.tabLayout.newTab().setText(it)
                    rootBinding.tabLayout.addTab(tabItem)
                }
                // Bolds the selected tab's TextView directly after the rebuild, so the current tab
                // is bold without a new tab click.
                val curTab = rootBinding.tabLayout.getTabAt(rootBinding.tabLayout.selectedTabPosition)
                curTab?.view?.children?.find { it is TextView }?.let { it as TextView }
                    ?.setTypeface(Typeface.DEFAULT_BOLD)
            }
            // Makes the pager re-read getItemCount from the refreshed list, then aligns the page
            // with the selected tab.
            rootBinding.viewPager2.adapter?.notifyDataSetChanged()
            rootBinding.viewPager2.setCurrentItem(rootBinding.tabLayout.selectedTabPosition)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregisters the pending listener so a late static-data callback cannot reach this
        // fragment's destroyed view.
        staticDataListener?.let { StaticDataObtain.removeListener(it) }
        staticDataListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indicator drawable with a 2dp height and 1dp corner radius; since it is not full width,
        // it is drawn only under the tab content.
        GradientDrawable().run {
            val color = getColor(R.color.color_grade_category_bg)
            setColor(color)
            cornerRadius = dp(1f).toFloat()
            setSize(-1, dp(2f))
            rootBinding.tabLayout.setTabIndicatorFullWidth(false)
            rootBinding.tabLayout.setSelectedTabIndicator(this)
            rootBinding.tabLayout.setSelectedTabIndicatorColor(color)
        }
        rootBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Bolds the newly selected tab and moves the pager to its position; onTabUnselected
            // restores the normal typeface.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.children?.find { it is TextView }?.let { it as TextView }
                    ?.run {
                        setTypeface(Typeface.DEFAULT_BOLD)
                        val tabIndex = tab?.position ?: -1
                        if (tabIndex != -1) {
                            rootBinding.viewPager2.setCurrentItem(tabIndex)
                        }
                    }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.children?.find { it is TextView }?.let { it as TextView }
                    ?.run {
                        setTypeface(Typeface.DEFAULT)
                        val tabIndex = tab?.position ?: -1
                        if (tabIndex != -1) {
                            //不用作任何处理
                        }
                    }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        rootBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages can report a position before the tabs exist, so only positions within the
                // tab count are forwarded.
                if (position in 0 until rootBinding.tabLayout.tabCount) {
                    rootBinding.tabLayout.selectTab(rootBinding.tabLayout.getTabAt(position))
                }
            }
        })
        rootBinding.viewPager2.adapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return if (!::courseTypeDataList.isInitialized) 0 else courseTypeDataList.size
            }

            // Each page receives its index in the constructor and reads its stage through
            // dataProvider. A click on an item first reports the item, then asks the dispatcher to
            // advance using childIndex.
            override fun createFragment(position: Int): Fragment {
                return SelectCourseTypeFragment(position).apply {
                    onItemClick = {
                        itemDispatcher.onItemSelected(it)
                        itemDispatcher.onNextLevel(childIndex)
                    }
                    dataProvider = { courseTypeDataList[it] }
                }
            }

        }
        loadData()
    }

    /**
     * Page of one stage; its list content comes entirely from dataProvider, and a selection is
     * reported through onItemClick.
     */
    class SelectCourseTypeFragment(private val position: Int = 0) :
        Fragment(R.layout.fragment_single_select_course_type) {

        private val rootBinding by lazy {
            FragmentSingleSelectCourseTypeBinding.bind(requireView())
        }

        /**
         * Created in onCreate and attached to the RecyclerView in onViewCreated, so it exists
         * before any binding happens.
         */
        lateinit var adapterHelper: RecyclerViewAdapterHelper<TechCourseResult>

        var onItemClick: ((TechCourseResult) -> Unit)? = null

        var dataProvider: ((Int) -> TechCourseTypeDataResult)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            adapterHelper = RecyclerViewAdapterHelper()
            adapterHelper.setDividerEnabled(false)
        }

        /**
         * Refills the list on every resume. If dataProvider is unset, the current items stay. If
         * the stage's content is null or empty, the list is cleared and left empty.
         */
        override fun onResume() {
            super.onResume()
            val typeData = dataProvider?.invoke(position)
            if (typeData != null) {
                adapterHelper.clearData()
                if (!typeData.content.isNullOrEmpty()) {
                    adapterHelper.getListAdapter()?.appendItems(typeData.content!!)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Keeps at most one selected row. It finds the first key marked true in the adapter's
            // selection array, deselects that row if it differs from the clicked one, selects the
            // clicked row, refreshes both rows and then reports the item. For example, with row 2
            // selected, a click on row 5 clears row 2, selects row 5 and redraws both.
            adapterHelper.setBindListener { holder, item ->
                val textView = holder.getView(android.R.id.text1) as TextView
                textView.text = item.name
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val listAdapter = adapterHelper.getListAdapter()
                textView.isSelected = listAdapter?.isSelected(bindingAdapterPosition) ?: false
                // Clears the old listener before setting a new one, because recycled holders are
                // bound again for other positions.
                holder.itemView.setOnClickListener(null)
                holder.itemView.setOnClickListener {
                    var lastCheckPosition = -1
                    if ((listAdapter?.getSelectedItems()?.size() ?: 0) > 0) {
                        lastCheckPosition = run {
                            val checkedItems = listAdapter?.getSelectedItems()!!
                            for (index in 0 until checkedItems.size()) {
                                if (checkedItems.valueAt(index)) {
                                    return@run checkedItems.keyAt(index)
                                }
                            }
                            -1
                        }
                    }
                    if (lastCheckPosition >= 0 && lastCheckPosition != bindingAdapterPosition) {
                        listAdapter?.setItemSelected(lastCheckPosition, false)
                        listAdapter?.notifyItemChanged(lastCheckPosition)
                    }
                    listAdapter?.setItemSelected(bindingAdapterPosition, true)
                    listAdapter?.notifyItemChanged(bindingAdapterPosition)
                    onItemClick?.invoke(item)
                }
            }
            adapterHelper.bind(
                requireContext(),
                R.layout.layout_item_select_course_stage,
                rootBinding.recyclerView
            )
            // Stores the helper on the RecyclerView under R.id.adapterHelper so code holding only
            // the view can reach it.
            rootBinding.recyclerView.setTag(R.id.adapterHelper, adapterHelper)
        }

    }
}
