/*
 * A bottom sheet that lets the user pick one course from lists grouped by course type, with one
 * tab and one pager page per group. onViewCreated styles the sheet, keeps the TabLayout and
 * ViewPager2 in step with each other, installs the page adapter and then calls loadCourseData.
 * That call gets the type labels from StaticDataObtain, then VideoModel fetches the groups into
 * courseTypeDataList, and rebuildTabs adds one tab per group. Each SelectCourseTypeFragment page
 * reads its group from courseTypeDataList through dataProvider and reports a tapped course through
 * onCourseSelected.
 */
package com.tellador.customer.view.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.xselector.XSelector
import com.blankj.utilcode.util.ToastUtils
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
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.asColor
import com.ixsatix.bclient.stores.enhance.doOnDestroy
import com.ixsatix.bclient.stores.enhance.dp2px

class UploadSelectCourseTypeDialog : BottomSheetDialogFragment() {

    /**
     * Dictionary entries, used only to turn each group's ditValue into a tab label.
     */
    private val courseTypes = arrayListOf<CourseType>()
    /**
     * The adapter and every page read this list, so loadCourseTypes refills the same instance in
     * place. getItemCount guards the uninitialised case.
     */
    lateinit var courseTypeDataList: MutableList<TechCourseTypeDataResult>

    /**
     * Called with the course tapped on any page, each time it is tapped.
     */
    var onCourseSelected: ((TechCourseResult) -> Unit)? = null

    private val rootBinding by lazy { FragmentDialogUpSelectCourseTypeBinding.bind(requireView()) }

    /**
     * Filled from the "title" argument in onCreate and shown in titleView.
     */
    private var title = ""

    /**
     * requireView throws when there is no view, and the catch turns that into a printed stack
     * trace, so a load result that arrives without a view changes nothing.
     */
    private fun rebuildTabs() {
        try {
            requireView()
            rootBinding.tabLayout.removeAllTabs()
            if (courseTypeDataList.isNotEmpty()) {
                // A group with ditValue 3 takes the label of the CourseType whose dictValue is
                // "3". With no match the tab gets an empty label, so the tab count still equals
                // the list size.
                val tabContent =
                    courseTypeDataList.map { e -> courseTypes.find { it.dictValue == "${e.ditValue}" }?.dictLabel ?: "" }
                tabContent.forEach {
                    val tab = rootBinding.tabLayout.newTab().setText(it)
                    rootBinding.tabLayout.addTab(tab)
                }
                // Bolds the label of the selected tab to match the style that onTabSelected
                // applies.
                rootBinding.tabLayout.getTabAt(rootBinding.tabLayout.selectedTabPosition)?.view?.children?.firstOrNull { it is TextView }
                    ?.let {
                        it as TextView
                        it.setTypeface(Typeface.DEFAULT_BOLD)
                    }
            }
            // Makes ViewPager2 take the new item count, then lines the page up with the selected
            // tab.
            rootBinding.viewPager.adapter?.notifyDataSetChanged()
            rootBinding.viewPager.currentItem = rootBinding.tabLayout.selectedTabPosition
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun loadCourseTypes() {
        // On success the list is created if needed and its contents replaced. On failure the
        // message is shown in a toast.
        VideoModel.getCourseStageTypeList(requireContext(), {
            if (!::courseTypeDataList.isInitialized) {
                courseTypeDataList = ArrayList()
            }
            courseTypeDataList.clear()
            courseTypeDataList.addAll(it)
            rebuildTabs()
        }, { ToastUtils.u(it) })
    }

    /**
     * When the labels are not cached yet, a cleanup-tracked listener waits for them. If they are
     * cached, they are used at once and no listener is added. If the listener later finds the list
     * still empty, it clears courseTypes and stops there.
     */
    private fun loadCourseData() {
        var temCourseTypeList = StaticDataObtain.getCourseTypeList()
        if (temCourseTypeList.isEmpty()) {
            StaticDataObtain.addDataLoadedListener(wrapDataLoadedCallback {
                temCourseTypeList = StaticDataObtain.getCourseTypeList()
                this.courseTypes.clear()
                if (temCourseTypeList.isNotEmpty()) {
                    this.courseTypes.addAll(temCourseTypeList)
                    loadCourseTypes()
                }
            })
        }
        // Runs in both cases, cached or not.
        StaticDataObtain.loadStaticData(requireContext())
        this.courseTypes.clear()
        if (temCourseTypeList.isNotEmpty()) {
            this.courseTypes.addAll(temCourseTypeList)
            loadCourseTypes()
        }
    }

    /**
     * The listeners registered with StaticDataObtain. This is null until the first wrap and set
     * back to null on destroy.
     */
    private var pendingCallbacks: MutableList<(() -> Unit)>? = null

    /**
     * Only the first call registers the doOnDestroy hook, which removes every pending listener
     * from StaticDataObtain.
     */
    private fun wrapDataLoadedCallback(blocking: () -> Unit): () -> Unit {
        if (pendingCallbacks == null) {
            pendingCallbacks = arrayListOf()
            // unregister every pending listener once this fragment goes away
            doOnDestroy {
                pendingCallbacks?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            StaticDataObtain.removeDataLoadedListener(it)
                        }
                        it.clear()
                    }
                }
                pendingCallbacks = null
            }
        }
        // A new lambda instance is stored and returned, and removeDataLoadedListener gets that
        // same object at destroy time.
        return {
            blocking()
        }.also { pendingCallbacks?.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a no-title style with the sheet theme.
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_up_select_course_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // White background with the top-left and top-right corners rounded by 16.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16.0f)
            .trRadius(16.0f)
            .into(view)
        rootBinding.titleView.text = title
        rootBinding.closeView.setOnClickListener {
            onCloseClick(it)
        }
        // The indicator is 2dp high with 1dp corners. With tabIndicatorFullWidth false it spans
        // the label, not the whole tab.
        val indicator = GradientDrawable().also {
            it.setColor(R.color.color_grade_category_bg.asColor())
            it.cornerRadius = 1.0f.dp2px().toFloat()
            it.setSize(-1, 2.0f.dp2px())
        }
        rootBinding.tabLayout.apply {
            tabIndicatorFullWidth = false
            selectedTabIndicator = indicator
            selectedTabIndicatorColor = R.color.color_grade_category_bg.asColor()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Bolds the label and moves the pager. The pager's callback then calls selectTab
                // on this same tab, which ends in the empty onTabReselected, so the two never
                // loop.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        it.view.children.firstOrNull { e -> e is TextView }?.apply {
                            this as TextView?
                            setTypeface(Typeface.DEFAULT_BOLD)
                            it.position.also { pos ->
                                if (pos != TabLayout.Tab.INVALID_POSITION) {
                                    rootBinding.viewPager.currentItem = pos
                                }
                            }
                        }
                    }
                }

                // Puts the label back to normal weight.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        it.view.children.firstOrNull { e -> e is TextView }?.apply {
                            this as TextView
                            setTypeface(Typeface.DEFAULT)
                            it.position
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }
        rootBinding.viewPager.apply {
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The range check skips pages whose tab does not exist yet, for example
                        // before rebuildTabs has run.
                        if (position in 0 until rootBinding.tabLayout.tabCount) {
                            rootBinding.tabLayout.selectTab(rootBinding.tabLayout.getTabAt(position))
                        }
                    }
                })
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                // Each page gets its index, a callback into onCourseSelected, and a provider that
                // indexes courseTypeDataList directly.
                override fun createFragment(position: Int): Fragment {
                    return SelectCourseTypeFragment(position).also {
                        it.onItemSelected = { t ->
                            this@UploadSelectCourseTypeDialog.onCourseSelected?.invoke(t)
                        }
                        it.dataProvider = { position ->
                            courseTypeDataList[position]
                        }
                    }
                }

                // Reports zero pages until the first load creates the list.
                override fun getItemCount(): Int {
                    if (!::courseTypeDataList.isInitialized) {
                        return 0
                    }
                    return courseTypeDataList.size
                }
            }
        }
        loadCourseData()
    }

    /**
     * One page that shows the courses of one group as a single-choice list. position selects its
     * group through dataProvider.
     */
    class SelectCourseTypeFragment(private val position: Int = 0) :
        Fragment(R.layout.fragment_single_select_course_type) {
        private val rootBinding by lazy {
            FragmentSingleSelectCourseTypeBinding.bind(requireView())
        }
        lateinit var adapterHelper: RecyclerViewAdapterHelper<TechCourseResult>
        var onItemSelected: ((item: TechCourseResult) -> Unit)? = null
        /**
         * When this is unset or returns null, onResume leaves the list as it is.
         */
        var dataProvider: ((position: Int) -> TechCourseTypeDataResult?)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            adapterHelper = RecyclerViewAdapterHelper()
        }

        /**
         * Refills on every resume after clearing, so rows never duplicate. A null or empty content
         * leaves the list empty.
         */
        override fun onResume() {
            super.onResume()
            val s = dataProvider?.invoke(position)
            s?.let { t ->
                adapterHelper.clearData()
                t.content?.also {
                    if (it.isNotEmpty()) {
                        adapterHelper.getAdapter()?.addData(it)
                    }
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Binds each row. The label is the course name, and the selected state of the row text
            // and of the mark both come from the adapter's checked flags.
            adapterHelper.bindItemView { holder, t ->
                val itemView = holder.itemView
                val view = holder.getView<TextView>(android.R.id.text1)
                val selectdBinding = SimpleListItemSelectdBinding.bind(itemView)
                view.text = t.name
                val position: Int = holder.bindingAdapterPosition
                val ss = adapterHelper.getAdapter()?.isItemChecked(position) ?: false
                view.isSelected = ss
                selectdBinding.selectedMark.isSelected = ss
                // Rows are recycled, so the old click listener is cleared before the new one is
                // set.
                selectdBinding.root.setOnClickListener(null)
                selectdBinding.root.setOnClickListener {
                    val adapter = adapterHelper.getAdapter()
                    // single choice: find the currently checked position, or -1
                    val number = adapter?.getCheckedItemPositions()?.run {
                        if (this.size() <= 0) return@run -1
                        for (i in 0 until this.size()) {
                            val value = this.valueAt(i)
                            if (!value) {
                                continue
                            }
                            return@run this.keyAt(i)
                        }
                        return@run -1
                    } ?: -1
                    // The old row is unchecked only when it is a different row, so tapping the
                    // checked row again keeps it checked.
                    if (number >= 0 && number != position) {
                        adapter?.setItemChecked(number, false)
                        adapter?.notifyItemChanged(number)
                    }
                    adapter?.setItemChecked(position, true)
                    adapter?.notifyItemChanged(position)
                    // Reports on every tap, repeats included.
                    onItemSelected?.invoke(t)
                }
            }
            // Called after bindItemView, so the binder is in place before the RecyclerView gets
            // its adapter.
            adapterHelper.setup(
                requireContext(),
                R.layout.simple_list_item_selectd,
                rootBinding.recyclerView,
            )
            // Stores the helper on the RecyclerView under the adapterHelper id.
            rootBinding.recyclerView.setTag(R.id.adapterHelper, adapterHelper)
        }
    }


    /**
     * The close button only dismisses the sheet and reports no course.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
