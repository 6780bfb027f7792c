/*
 * Shows a dialog with three three-column grids of stage options and reports the tapped option
 * through onSectionSelect before closing. setStageList fills the stage list, which
 * onActivityCreated reads by position 0, 1 and 2 into the pre-school, primary and junior high
 * grids. Each grid's adapter helper is stored as a view tag, and later code fetches it from there.
 * Selection is exclusive across the three grids. onStart sizes the window to full screen width and
 * closes the dialog when a touch is released outside the content bounds.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogSelectLessonStageBinding
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 选择阶段
 */
class SelectLessonStageDialog : DialogFragment() {

    /**
     * 某一阶段的名称与可选项
     */
    class StageGroup {
        var name: String = ""
        var items: List<StageItem> = emptyList()
    }

    /**
     * The binding is made from the current view on each use, so it must be used only after
     * onCreateView has returned.
     */
    private val rootBinding get() = FragmentDialogSelectLessonStageBinding.bind(requireView())

    /**
     * Runs the action on the grid's helper; does nothing when the tag is missing.
     */
    private fun withAdapterHelper(
        view: RecyclerView,
        action: RecyclerViewGridAdapterHelper<StageItem>.() -> Unit
    ) {
        adapterHelperOf(view)?.apply(action)
    }

    /**
     * The tag is set at the end of setupRecyclerView, so this returns null before setup. The
     * generic type is erased, so only the helper class is checked.
     */
    private fun adapterHelperOf(view: RecyclerView): RecyclerViewGridAdapterHelper<StageItem>? {
        @Suppress("UNCHECKED_CAST")
        return view.getTag(R.id.adapterHelper) as? RecyclerViewGridAdapterHelper<StageItem>
    }

    /**
     * Clears the selection of every grid whose helper differs from keepHelper, so at most one grid
     * shows a selected item.
     */
    private fun clearOtherRvSelectState(
        keepHelper: RecyclerViewGridAdapterHelper<StageItem>
    ) {
        fun clearOtherSelection(
            keep: RecyclerViewGridAdapterHelper<StageItem>,
            filer: RecyclerViewGridAdapterHelper<StageItem>
        ) {
            if (keep != filer) {
                filer.clearSelectionExcept(-1)
                // Rows read their selected state in the item binder through isSelected, so a full
                // refresh is needed to redraw them.
                filer.getAdapter()?.notifyDataSetChanged()
            }
        }
        withAdapterHelper(rootBinding.stagePreSchoolV) { clearOtherSelection(keepHelper, this) }
        withAdapterHelper(rootBinding.stagePrimarySchoolV) { clearOtherSelection(keepHelper, this) }
        withAdapterHelper(rootBinding.stageJuniorHighSchoolV) { clearOtherSelection(keepHelper, this) }
    }

    /**
     * 选中的阶段
     */
    private var checkStage: StageItem? = null

    /**
     * 选中阶段回调
     */
    var onSectionSelect: ((StageItem) -> Unit)? = null

    /**
     * Vertical bounds of the window content view in pixels. They are set in onStart and on each
     * layout change, and a touch released above contentTop or below contentBottom dismisses.
     */
    private var contentTop = 0

    private var contentBottom = 0

    /**
     * Stays 0 until onStart sets it to 30dp. The same value insets the background and bounds the
     * touch test.
     */
    private var horizontalInset = 0

    /**
     * Stays WRAP_CONTENT unless the inflated root declares a positive height.
     */
    private var expectHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 阶段列表，依次对应学前、小学与初中
     */
    private val list = ArrayList<Stage>()

    /**
     * Copies the entries; null or empty leaves the list empty. Only onActivityCreated reads it, so
     * it must be called before that to have any effect.
     */
    fun setStageList(list: List<Stage>?) {
        this.list.clear()
        if (!list.isNullOrEmpty()) {
            this.list.addAll(list)
        }
    }

    /**
     * Gives the grid its own helper with binder, click and create listeners, three columns, 10dp
     * spacing, and finally the helper tag.
     */
    private fun RecyclerView.setupRecyclerView(ownedActivity: Context) {
        val rv = this
        val adapterHelper = RecyclerViewGridAdapterHelper<StageItem>()
        adapterHelper.setItemBindListener { h: ViewHolder, t: StageItem ->
            val textView = h.findView<TextView>(android.R.id.text1)
            textView.text = t.dictLabel
            // The selected flag drives both the background state list and the text colour set in
            // the create listener.
            textView.isSelected = adapterHelper.isSelected(h)
            textView.isEnabled = t.isEnable
            println("#${adapterHelper.hashCode()} # itemBinder....")
        }
        // Selects the tapped item, clears the other grids, remembers it in checkStage, reports it,
        // then closes.
        adapterHelper.setItemClickListener { index: Int, t: StageItem ->
            adapterHelper.selectItem(index)
            clearOtherRvSelectState(adapterHelper)
            checkStage = t
            onSectionSelect?.invoke(t)
            dismiss()
        }
        // Runs once per created view holder, so backgrounds and colour lists are built per row
        // rather than on every bind.
        adapterHelper.setItemCreateListener { h: ViewHolder, _: Int ->
            val textView = h.findView<TextView>(android.R.id.text1)
            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(android.R.attr.state_pressed), AppContextHolder.getColorDrawable("#ffffeeee"))
            drawable.addState(intArrayOf(android.R.attr.state_selected), AppContextHolder.getColorDrawable("#ffffeeee"))
            drawable.addState(intArrayOf(), AppContextHolder.getColorDrawable("#fff0f0f0"))
            textView.background = drawable
            val selectedColor = Color.parseColor("#ffff6363")
            val normalColor = AppContextHolder.getColor(R.color.main_text_color)
            val disabledColor = Color.parseColor("#ffbbbbbb")
            // The first matching state set wins, and disabled comes first. For example, an item
            // that is both disabled and selected shows the grey disabled colour, not the selected
            // red.
            textView.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    intArrayOf(disabledColor, selectedColor, selectedColor, normalColor)
                )
            )
        }
        adapterHelper.setSpanCount(3)
        adapterHelper.bindRecyclerView(ownedActivity, R.layout.layout_item_select_stage_text, rv)
        rv.addItemDecoration(
            GridDividerItemDecoration(
                AppContextHolder.getContext(),
                DensityUtil.dpToPx(10F), 0, false, false, 0
            ).apply { useMeasuredWidth = true }
        )
        rv.setTag(R.id.adapterHelper, adapterHelper)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup needs an activity context; without one the grids stay empty.
        val ownedActivity = activity ?: return
        rootBinding.stagePreSchoolV.setupRecyclerView(ownedActivity)
        rootBinding.stagePrimarySchoolV.setupRecyclerView(ownedActivity)
        rootBinding.stageJuniorHighSchoolV.setupRecyclerView(ownedActivity)
        var item0 = StageGroup()
        var item1 = StageGroup()
        var item2 = StageGroup()
        // Groups are filled by fixed position in the order 0, 1, 2. If a short list makes
        // list[index] throw, groups assigned before it keep their data and the rest stay empty
        // StageGroup objects, provided runSafely does not rethrow.
        if (list.isNotEmpty()) {
            SafeUtils.runSafely {
                // Each group gets its own copy of the stage content.
                val addAllFunc: (Int) -> StageGroup = { index ->
                    val items = ArrayList<StageItem>()
                    items.addAll(list[index].content)
                    StageGroup().apply {
                        name = list[index].name
                        this.items = items
                    }
                }
                item0 = addAllFunc(0)
                item1 = addAllFunc(1)
                item2 = addAllFunc(2)
            }
        }
        // Becomes true once the remembered checkStage is found in any grid. It decides whether the
        // default selection below runs.
        var hasCheckIndex = false
        // Matches by both dictValue and dictLabel. A match sets checkStage to null, so later grids
        // cannot match again: an item present in two grids is selected only in the first, in
        // pre-school order. Without a match, the grid is only refreshed to show its new data.
        val refreshCheckAction: (RecyclerViewGridAdapterHelper<StageItem>) -> Unit =
            {
                var checked = false
                if (checkStage != null) {
                    val check = checkStage!!
                    val index = (it.getDataList() ?: emptyList<StageItem>()).indexOfFirst { item ->
                        item.dictValue == check.dictValue && item.dictLabel == check.dictLabel
                    }
                    if (index >= 0) {
                        hasCheckIndex = true
                        checkStage = null
                        it.selectItem(index)
                        checked = true
                    }
                }
                if (!checked) {
                    it.getAdapter()?.notifyDataSetChanged()
                }
            }
        withAdapterHelper(rootBinding.stagePreSchoolV) {
            // If the helper has no data list, the grid stays empty.
            getDataList()?.addAll(item0.items)
            refreshCheckAction(this)
        }
        withAdapterHelper(rootBinding.stagePrimarySchoolV) {
            getDataList()?.addAll(item1.items)
            refreshCheckAction(this)
        }
        withAdapterHelper(rootBinding.stageJuniorHighSchoolV) {
            getDataList()?.addAll(item2.items)
            refreshCheckAction(this)
        }
        // With no remembered item found, each grid falls back to its first enabled item.
        if (!hasCheckIndex) {
            val views = arrayOf(
                rootBinding.stagePreSchoolV,
                rootBinding.stagePrimarySchoolV,
                rootBinding.stageJuniorHighSchoolV
            )
            // Example: items [disabled, enabled, enabled] select index 1. A group with no enabled
            // item is left unchanged. Because this runs for all three grids, each grid can end up
            // with its own selection.
            fun setCheckForView(checkIndex: Int, group: StageGroup) {
                //检查是否有可选的
                val enableItem = group.items.firstOrNull { it.isEnable }
                if (enableItem != null) {
                    val index = group.items.indexOf(enableItem)
                    if (index != -1) {
                        withAdapterHelper(views[checkIndex]) { selectItem(index) }
                    } else {
                        withAdapterHelper(views[checkIndex]) {
                            clearSelectionExcept(-1)
                            getAdapter()?.notifyDataSetChanged()
                        }
                    }
                }
            }
            setCheckForView(0, item0)
            setCheckForView(1, item1)
            setCheckForView(2, item2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme; only the title is removed.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating against the activity content view gives the root layout params from its XML,
        // which are read below.
        return ViewUtils.inflateLayout(
            context,
            R.layout.fragment_dialog_select_lesson_stage,
            (activity?.window?.findViewById<View>(android.R.id.content)?.takeIf { it is ViewGroup }
                ?: container) as ViewGroup?
        ).apply {
            // MATCH_PARENT and WRAP_CONTENT are negative, so only an explicit size counts. For
            // example, a 300px root sets expectHeight to 300.
            if (layoutParams.height > 0) expectHeight = layoutParams.height
            // A clickable root consumes taps inside the card, so they do not reach the decorView
            // listeners set in onStart.
            isClickable = true
        }
    }

    fun setContentTop(top: Int) {
        contentTop = top
    }

    fun setContentBottom(bottom: Int) {
        contentBottom = bottom
    }

    /**
     * Example: with a screen width of 1080 and an inset of 90, x below 90 or above 990 counts as
     * outside, as does y outside contentTop..contentBottom.
     */
    private fun isOutsideContent(x: Float, y: Float): Boolean {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        return x < this.horizontalInset || x > (screenWidth - this.horizontalInset) ||  y < contentTop || y > contentBottom
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            decorView.isClickable = true
            decorView.setOnClickListener { dismissAllowingStateLoss() }
            // Seeds the bounds now and keeps them current as the content view is laid out again.
            decorView.findViewById<View>(android.R.id.content).let {
                contentTop = it.top
                contentBottom = it.bottom
                it.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                    setContentTop(top)
                    setContentBottom(bottom)
                }
            }

            var x = 0F
            var y = 0F
            //判断点击事件坐标是否位于内容区域外，是则关闭对话框，事件总是被消耗
            decorView.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        x = event.getX(0)
                        y = event.getY(0)
                    }
                    // Only the release position decides dismissal; the position recorded on
                    // ACTION_DOWN is overwritten here.
                    MotionEvent.ACTION_UP -> {
                        x = event.getX(0)
                        y = event.getY(0)
                        if (isOutsideContent(x, y)) {
                            dismissAllowingStateLoss()
                        }
                    }
                    // A cancelled gesture resets the stored position and never dismisses.
                    MotionEvent.ACTION_CANCEL -> {
                        x = 0F
                        y = 0F
                    }
                }
                true
            }
            horizontalInset = DensityUtils.dpToPx(30f)
            //透明背景，左右各留出horizontalInset
            setBackgroundDrawable(InsetDrawable(ColorDrawable(0), horizontalInset, 0, horizontalInset, 0))
            // attributes is the window's LayoutParams object, and assigning it back applies the
            // new gravity and size.
            val params = attributes
            attributes.gravity = Gravity.CENTER
            attributes.height = expectHeight
            // The window spans the full screen width, and the InsetDrawable background leaves
            // horizontalInset transparent on each side.
            attributes.width = ScreenUtil.getScreenWidth(context)
            attributes = params
        }
    }
}
