/*
 * Shows a bottom sheet where the user picks one content line from a course's periods and reports
 * the pick through a listener. The outer list binds each period (a TechCourseContentDataResult) to
 * a row that holds its own nested list of content strings. The nested list's helper is built
 * lazily per row and cached in a view tag. A click in a nested list stores the parent and child
 * positions in two shared fields, then refreshes every row through payload binds so that only the
 * matching pair shows as checked. The course and stage ids can be given through setSelectionIds
 * from the newInstance callback; they are kept in the arguments and read back in onCreate.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xselector.XSelector
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.LayoutItemSelectCourseContentTextBinding
import com.tellador.customer.databinding.LayoutItemSelectCoursePeriodBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.util.WindowUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 上传视频的时候，选择课程阶段
 */
class UploadVideoSelectCoursePeriodDialog : BottomSheetDialogFragment() {
    /**
     * Bound lazily from requireView(), so it must not be read before onCreateView has returned a
     * view.
     */
    private val rootBinding: FragmentDialogUpvideoSelectStageBinding by lazy {
        FragmentDialogUpvideoSelectStageBinding.bind(
            requireView()
        )
    }
    private val contents = mutableListOf<TechCourseContentDataResult>()
    private var title = ""
    private var adapter: ListSimpleAdapter<TechCourseContentDataResult>? = null
    private var periodSelectedListener: ((TechCourseContentDataResult, String) -> Unit)? =
        null
    /**
     * Both ids stay at -1 unless setSelectionIds or the arguments supply them, and they are passed
     * unchanged to the fetch.
     */
    private var courseId: Int = -1
    private var stageId: Int = -1
    /**
     * 父列表选择的positon
     */
    private var selectedParentPosition = -1

    /**
     * 子列表选择的position
     */
    private var selectedChildPosition = -1
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returning early on a null view avoids touching rootBinding, whose lazy init would throw
        // without a view.
        val rootView = view ?: return
        val context = rootView.context
        // Paints the root white with 16-unit top corners; onStart makes the window background
        // transparent so these corners stay visible.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f)
            .into(rootView)
        rootBinding.titleTv.text = title

        val childAdapter: ListSimpleAdapter<TechCourseContentDataResult> =
            ListSimpleAdapter<TechCourseContentDataResult>(
                context,
                mutableListOf(),
                R.layout.layout_item_select_course_period
            )
        adapter = childAdapter
        childAdapter.setOnBindItemPayloads { holder, itemSource, position, payloads ->
            val itemView = holder?.itemView ?: return@setOnBindItemPayloads
            val itemBinding = LayoutItemSelectCoursePeriodBinding.bind(itemView)
            // The parent check mark can appear only for a period with null or empty content whose
            // row position equals selectedParentPosition.
            val isDrawable = itemSource == null || itemSource.content.isNullOrEmpty()
            if (isDrawable && position==selectedParentPosition) {
                itemBinding.checkImgParentV.isSelected = true
                itemBinding.checkImgParentV.visibility = View.VISIBLE
            } else {
                itemBinding.checkImgParentV.isSelected = false
                itemBinding.checkImgParentV.visibility = View.GONE
            }
            // Forwards the refresh to the nested list with a partial-update payload, so its rows
            // recheck their selection without a full rebind.
            val childHelper = resolveChildHelper(itemView)
            val childCount = childHelper?.itemCount() ?: -1
            if (childCount > 0) {
                childHelper?.adapter()?.notifyItemRangeChanged(0, childCount, 1)
            }
        }
        childAdapter.setOnBindItem { holder, itemSource,position ->
            val itemView = holder?.itemView ?: return@setOnBindItem
            val itemBinding = LayoutItemSelectCoursePeriodBinding.bind(itemView)
            itemBinding.nameTv.text = itemSource?.name ?: ""
            // A state list drawable that is transparent normally and shows the checked icon when
            // the view is selected.
            val normalBg = ResourceHelper.colorDrawable(ResourceHelper.color(R.color.transparent))
            itemBinding.checkImgParentV.setImageDrawable(
                DrawableHelper.selectedStateDrawable(
                    normalBg, ResourceHelper.drawable(
                        com.tellador.customer.R.mipmap.ic_single_checked
                    )
                )
            )
            // Stores this row's binding position on the nested list, so the nested list records
            // which parent row it is currently showing.
            itemBinding.contentRv.setTag(R.id.adapterPosition, holder.bindingAdapterPosition)

            // Recycled rows reuse the cached helper and only get a new data source and content
            // list.
            val helper = resolveChildHelper(itemView)
            helper?.setDataSource(itemSource)
            helper?.adapter()?.setData(itemSource?.content ?: emptyList())
        }

        rootBinding.periodRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootBinding.periodRv.adapter = adapter
        rootBinding.cancelBtn.setOnClickListener {
            onCancelClick(it)
        }
        obtainData()
    }

    private fun initChildListContentRv(recyclerView: RecyclerView) {
        // Turning off nested scrolling stops the inner list from scrolling apart from the outer
        // list.
        recyclerView.isNestedScrollingEnabled = false
        val helper = RecyclerViewAdapterHelper<String>()
        helper.setLoadMoreEnabled(false)
        helper.setOnBindItem { holder, itemSource ->
            val itemView = holder.itemView
            val itemBinding = LayoutItemSelectCourseContentTextBinding.bind(itemView)
            itemBinding.contentTv.text = itemSource
            val childBindingPosition = holder.bindingAdapterPosition
            val parentPosition = helper.parentPosition()
            if (selectedParentPosition == parentPosition
                && selectedChildPosition == childBindingPosition
            ) {
                itemBinding.checkImgV.isSelected = true
                itemBinding.checkImgV.visibility = View.VISIBLE
                itemBinding.contentTv.isSelected = true
            } else {
                itemBinding.checkImgV.isSelected = false
                itemBinding.checkImgV.visibility = View.GONE
                itemBinding.contentTv.isSelected = false
            }
        }
        helper.setOnBindItemPayloads { holder, itemSource, position, payloads ->
            val itemView = holder?.itemView ?: return@setOnBindItemPayloads
            val itemBinding = LayoutItemSelectCourseContentTextBinding.bind(itemView)
            val parentPosition = helper.parentPosition()
            if (selectedParentPosition == parentPosition
                && selectedChildPosition == position
            ) {
                itemBinding.checkImgV.isSelected = true
                itemBinding.contentTv.isSelected = true
                itemBinding.checkImgV.visibility = View.VISIBLE
            } else {
                itemBinding.checkImgV.isSelected =false
                itemBinding.checkImgV.visibility = View.GONE
                itemBinding.contentTv.isSelected = false
            }
        }
        // The selected-state drawable and text colors are set once per created view; after that,
        // toggling isSelected is enough to switch the look.
        helper.setOnCreateItem { holder, itemSource ->
            val normalBg = ResourceHelper.colorDrawable(ResourceHelper.color(R.color.transparent))
            val selectedDrawable = DrawableHelper.selectedStateDrawable(
                normalBg, ResourceHelper.drawable(
                    com.tellador.customer.R.mipmap.ic_single_checked
                )
            )
            // Selected text turns red and unselected text uses the main text color.
            val textColor = DrawableHelper.selectedColorStateList(Color.parseColor("#FF6363"),ResourceHelper.color(com.tellador.customer.R.color.main_text_color))
            val itemView = holder.itemView
            val itemBinding = LayoutItemSelectCourseContentTextBinding.bind(itemView)
            itemBinding.checkImgV.setImageDrawable(selectedDrawable)
            itemBinding.contentTv.setTextColor(textColor)
        }
        // Records the new selection, then refreshes every parent row with payload 1, which clears
        // the check in whichever row held the old selection.
        helper.setOnItemClick { datas, itemSource ->
            selectedParentPosition = helper.parentPosition()
            selectedChildPosition = datas
            adapter?.apply {
                notifyItemRangeChanged(0,  itemCount,1)
            }
            val dataSource = helper.dataSource()
            // The listener fires only when the row's data source is a TechCourseContentDataResult,
            // so a row bound with null data reports nothing.
            val result = if (dataSource is TechCourseContentDataResult) {
                dataSource
            } else {
                null
            }
            if (result != null) {
                periodSelectedListener?.invoke(result, itemSource)
            }
        }
        helper.attach(
            requireContext(),
            R.layout.layout_item_select_course_content_text,
            recyclerView
        )
        // Must follow attach; resolveChildHelper looks up this tag to decide whether the nested
        // list was already set up.
        recyclerView.setTag(R.id.adapterHelper,helper)
    }

    private fun obtainData() {
        // Without a context nothing is fetched and the progress bar stays visible.
        val context = context ?: return
        VideoModel.fetchCourseContents(context, courseId, stageId, {
            rootBinding.progressBar.visibility = View.GONE
            // Replaces the earlier results with the new ones; an empty result leaves the list
            // empty.
            contents.clear()
            if (it.isNotEmpty()) {
                contents.addAll(it)
            }
            adapter?.setData(contents)
        }, {
            // On failure the error is shown as a toast and the progress bar is not hidden.
            ToastUtils.u(it)
        })
    }

    fun setPeriodSelectedListener(periodSelectedListener: ((TechCourseContentDataResult, String) -> Unit)?) {
        this.periodSelectedListener = periodSelectedListener
    }

    /**
     * 设置课程和阶段的id
     */
    fun setSelectionIds(courseId: Int, stageId: Int) {
        this.courseId = courseId
        this.stageId = stageId
        // If there are no arguments, only the fields change and the ids are not kept when the
        // fragment is recreated.
        arguments?.putInt("courseId", courseId)
        arguments?.putInt("stageId", stageId)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        arguments?.apply {
            title = getString("title", "") ?: ""
            // The current field values act as defaults, so ids set before onCreate survive when
            // the arguments lack them.
            courseId = getInt("courseId", courseId)
            stageId = getInt("stageId", stageId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener here means no selection can reach the caller after the fragment is
        // destroyed.
        periodSelectedListener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ResourceHelper.colorDrawable(0))
            WindowUtil.applyWindowStyle(this, false)
        }
    }

    private fun resolveChildHelper(itemView: View): RecyclerViewAdapterHelper<String>? {
        val itemBinding = LayoutItemSelectCoursePeriodBinding.bind(itemView)
        // A missing tag means this row's nested list has not been set up yet;
        // initChildListContentRv stores a helper under the tag, which is then read again.
        var childHelper = itemBinding.contentRv.getTag(R.id.adapterHelper)
        val helper = if (childHelper is RecyclerViewAdapterHelper<*>) {
            childHelper
        } else {
            initChildListContentRv(itemBinding.contentRv)
            childHelper = itemBinding.contentRv.getTag(R.id.adapterHelper)
            childHelper as RecyclerViewAdapterHelper<*>
        }
        // Because of type erasure, this cast to a String helper is not checked at runtime.
        return helper as? RecyclerViewAdapterHelper<String>
    }

    companion object {
        fun newInstance(
            title: String,
            callback: ((UploadVideoSelectCoursePeriodDialog) -> Unit)? = null
        ): UploadVideoSelectCoursePeriodDialog {
            return UploadVideoSelectCoursePeriodDialog().also {
                // The arguments are set before the callback runs, so setSelectionIds called inside
                // the callback can write the ids into them.
                it.arguments = bundleOf("title" to title)
                callback?.invoke(it)
            }
        }
    }
}
