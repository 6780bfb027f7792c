/*
 * Shows a bottom sheet that loads course content entries for a course and stage, lists each entry
 * as a row with a nested list of text sub-items, and reports the tapped entry and sub-item through
 * a callback. A caller builds it with create(), which stores the title in the arguments and runs a
 * setup block. onCreate reads the arguments back, and onActivityCreated builds the outer adapter
 * and starts loading the data. Each row's nested list keeps its helper in a view tag. Both lists
 * share two selection position fields, and a tap refreshes every outer row with payload 1, which
 * passes the same payload refresh down to each nested list.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xselector.XSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.LayoutItemSelectCourseContentTextBinding
import com.tellador.customer.databinding.LayoutItemSelectCoursePeriodBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

class UploadVideoSelectCoursePeriodDialog:BottomSheetDialogFragment() {

    companion object Creator {
        /**
         * The block runs after the title bundle is set, so a setCourseAndStage call inside it
         * writes into the arguments and onCreate can read those values back.
         */
        fun create(
            title: String,
            block: (UploadVideoSelectCoursePeriodDialog.() -> Unit)?
        ): UploadVideoSelectCoursePeriodDialog {
            val fragment = UploadVideoSelectCoursePeriodDialog()
            fragment.arguments = bundleOf("title" to title)
            block?.invoke(fragment)
            return fragment
        }
    }

    private var title: String = ""
    /**
     * Stays -1 unless setCourseAndStage or the arguments supply a value, and it is passed to
     * VideoModel.actTechCourseData as is.
     */
    private var courseId: Int = -1
    private var stageId: Int = -1
    /**
     * requireView only works after onCreateView has returned a view; the first access is in
     * onActivityCreated, and the lazy value then stays bound to that first view for this instance.
     */
    private val rootBinding by lazy {
        FragmentDialogUpvideoSelectStageBinding.bind(requireView())
    }
    private var adapter: ListSimpleAdapter<TechCourseContentDataResult>? = null

    private val contentList = mutableListOf<TechCourseContentDataResult>()

    /**
     * 父项选中
     */
    private var selectedParentPosition: Int = -1
    /**
     * 子项选中
     */
    private var selectedChildPosition: Int = -1

    // The child list helper is created once and cached in the RecyclerView's tag
    @Suppress("UNCHECKED_CAST")
    private fun getOrCreateChildHelper(view: View): RecyclerViewAdapterHelper<String>? {
        val binding = LayoutItemSelectCoursePeriodBinding.bind(view)
        var helper: RecyclerViewAdapterHelper<*>? =
            binding.contentRv.getTag(R.id.adapterHelper) as? RecyclerViewAdapterHelper<*>
        // The first call for a row view runs setupChildList, which puts the helper in the tag, so
        // reading the tag again returns it; later binds of the same recycled view reuse that
        // helper.
        if (helper == null) {
            setupChildList(binding.contentRv)
            helper = binding.contentRv.getTag(R.id.adapterHelper) as RecyclerViewAdapterHelper<*>
        }
        return helper as? RecyclerViewAdapterHelper<String>
    }

    /**
     * Receives the parent content entry and the tapped sub-item string; it is only invoked from
     * the nested list's click listener.
     */
    private var selectionCallback: ((TechCourseContentDataResult, String) -> Unit)? = null


    fun setCourseAndStage(courseId: Int, stageId: Int) {
        this.courseId = courseId
        this.stageId = stageId
        // When the instance came from create(), the ids go into the arguments bundle; if arguments
        // is null, only the fields change.
        arguments?.putInt("courseId", courseId)
        arguments?.putInt("stageId", stageId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so the destroyed fragment no longer holds it.
        selectionCallback = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = this.view ?: return
        val ctx = view.context
        // Paints a white background with 16f top corner radii onto the root view; the transparent
        // window set in onStart lets the corners show.
        XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(16f).trRadius(16f).into(view)
        rootBinding.titleTv.text = title
        adapter = ListSimpleAdapter(ctx, ArrayList(), R.layout.layout_item_select_course_period)
        adapter?.setPayloadBindCallback { holder, t, position, payloads ->
            if (holder?.itemView == null) return@setPayloadBindCallback
            val binding = LayoutItemSelectCoursePeriodBinding.bind(holder.itemView)
            // True when t is null, its content is null, or content is empty, so the parent check
            // mark can only appear for entries without sub-items.
            val firstData = t?.content?.isEmpty() ?: true
            // Example: an entry with empty content at position 2 shows its check mark only while
            // selectedParentPosition is 2.
            if (firstData && position == selectedParentPosition) {
                binding.checkImgParentV.isSelected = true
                binding.checkImgParentV.visibility = View.VISIBLE
            } else {
                binding.checkImgParentV.isSelected = false
                binding.checkImgParentV.visibility = View.GONE
            }
            val childHelper = getOrCreateChildHelper(holder.itemView)
            // -1 when there is no helper, so the check below skips the nested refresh.
            val childItemCount = childHelper?.getItemCount() ?: -1
            if (childItemCount > 0) {
                childHelper?.getListAdapter()?.notifyItemRangeChanged(0, childItemCount, 1)
            }
        }
        adapter?.setBindCallback { holder, t, position ->
            if (holder?.itemView == null) return@setBindCallback
            val binding = LayoutItemSelectCoursePeriodBinding.bind(holder.itemView)
            binding.titleNameTv.text = t?.name ?: ""
            // A new selector per bind: transparent when not selected and the check icon when
            // selected, so the payload binder only has to toggle isSelected.
            val checkDrawable = DrawableHelper.instance.createSelectorDrawable(
                AppContextHolder.colorDrawable(AppContextHolder.color(R.color.transparent)),
                AppContextHolder.drawable(R.mipmap.ic_single_checked)
            )
            binding.checkImgParentV.setImageDrawable(checkDrawable)
            // Stores this row's adapter position on the nested RecyclerView under the
            // adapterPosition tag, so the position travels with the nested list.
            binding.contentRv.setTag(R.id.adapterPosition, holder.bindingAdapterPosition)
            val childHelper = getOrCreateChildHelper(holder.itemView)
            // Rebinds on every recycle, so the child helper's userTag and rows always come from the
            // course content currently shown in this row.
            childHelper?.setUserTag(t)
            childHelper?.getListAdapter()?.submitList(t?.content)
        }
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        rootBinding.recyclerView.adapter = adapter
        rootBinding.exitButton.setOnClickListener { dismiss() }
        // Runs after the adapter is attached, so the success callback can append straight into it.
        obtainData()
    }

    private fun setupChildList(view: RecyclerView) {
        // Turns off nested scrolling so the inner list does not scroll separately from the outer
        // sheet list.
        view.isNestedScrollingEnabled = false
        val helper = RecyclerViewAdapterHelper<String>()
        helper.setDividerEnabled(false)
        helper.setBindListener { holder, t ->
            val binding =
                LayoutItemSelectCourseContentTextBinding.bind(holder!!.itemView)
            binding.subTitleTv.text = t
            val position = holder.bindingAdapterPosition
            val parentPosition = helper.getAdapterPosition()
            // A sub-item is marked only when both its parent row and its own position match.
            // Example: with selection (1, 0), item 0 of row 1 is marked and item 0 of row 2 is
            // not.
            if (selectedParentPosition == parentPosition && selectedChildPosition == position) {
                binding.checkImgV.isSelected = true
                binding.checkImgV.visibility = View.VISIBLE
                binding.subTitleTv.isSelected = true
            } else {
                binding.checkImgV.isSelected = false
                binding.checkImgV.visibility = View.GONE
                binding.subTitleTv.isSelected = false
            }
        }
        // Applies the same rule as the full bind for the payload 1 refreshes that a tap starts,
        // without resetting the text.
        helper.setPayloadBindListener { holder, t, position, payloads ->
            if (holder?.itemView == null) return@setPayloadBindListener
            val binding =
                LayoutItemSelectCourseContentTextBinding.bind(holder.itemView)
            val parentPosition = helper.getAdapterPosition()
            if (selectedParentPosition == parentPosition && selectedChildPosition == position) {
                binding.checkImgV.isSelected = true
                binding.subTitleTv.isSelected = true
                binding.checkImgV.visibility = View.VISIBLE
            } else {
                binding.checkImgV.isSelected = false
                binding.checkImgV.visibility = View.GONE
                binding.subTitleTv.isSelected = false
            }
        }
        helper.setPositionBindListener { holder, position ->
            val checkDrawable = DrawableHelper.instance.createSelectorDrawable(
                AppContextHolder.colorDrawable(AppContextHolder.color(R.color.transparent)),
                AppContextHolder.drawable(R.mipmap.ic_single_checked)
            )
            // The selected state uses the fixed parsed color and every other state uses
            // main_text_color, driven by subTitleTv.isSelected.
            val colorStateList = DrawableHelper.createColorStateList(
                Color.parseColor("#FF6363"), AppContextHolder.color(R.color.main_text_color)
            )
            val binding =
                LayoutItemSelectCourseContentTextBinding.bind(holder!!.itemView)
            binding.checkImgV.setImageDrawable(checkDrawable)
            binding.subTitleTv.setTextColor(colorStateList)
        }
        // Saves both positions before refreshing every outer row, so a mark left in another row is
        // cleared by the payload binders.
        helper.setItemClickListener { position, t ->
            selectedParentPosition = helper.getAdapterPosition()
            selectedChildPosition = position
            adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, 1) }
            // The callback fires only when the user tag set during the row bind is a
            // TechCourseContentDataResult.
            val itemInfo = helper.getUserTag() as? TechCourseContentDataResult
            if (itemInfo != null) {
                selectionCallback?.invoke(itemInfo, t)
            }
        }
        helper.bind(requireContext(), R.layout.layout_item_select_course_content_text, view)
        // The tag is set after bind, and getOrCreateChildHelper reads it back right after calling
        // this method.
        view.setTag(R.id.adapterHelper, helper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        title = arguments?.getString("title", "") ?: ""
        // The current field value is the default, so a missing key keeps -1 or whatever was set
        // earlier.
        courseId = arguments?.getInt("courseId", courseId) ?: courseId
        stageId = arguments?.getInt("stageId", stageId) ?: stageId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the dialog has a window; the transparent background keeps the rounded
        // root corners visible.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(AppContextHolder.colorDrawable(Color.TRANSPARENT))
            StatusBarUtils.setStatusBar(window, false)
        }
    }

    fun setSelectionCallback(h: ((TechCourseContentDataResult, String) -> Unit)?) {
        selectionCallback = h
    }

    private fun obtainData() {
        // Does nothing if the fragment has no context. On success it hides the progress bar,
        // replaces contentList with the result, and passes contentList to appendItems; on failure
        // it shows the error in a toast.
        context?.let { ctx ->
            VideoModel.actTechCourseData(
                ctx,
                courseId,
                stageId,
                { list->
                    rootBinding.progressBar.visibility = View.GONE
                    contentList.clear()
                    if (list.isNotEmpty()) contentList.addAll(list)
                    adapter?.appendItems(contentList)
                },
                { ToastUtil.show(it) }
            )
        }
    }
}
