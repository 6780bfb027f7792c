/*
 * Shows a vertical list of course-content entries that VideoModel fetches for the stored course
 * and category, and reports the user's pick through itemDispatcher. setCourse stores the ids and
 * fetches at once if the fragment is resumed, or else after it resumes. onViewCreated builds the
 * adapter and also fetches. Rows with no sub-content are final choices and show a check image.
 * Rows with sub-content show an arrow and lead to the next level. selectedPosition is shared by
 * the full bind, the payload bind and both click handlers, and payload refreshes keep the check
 * marks in step with it.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutItemSelectCourseMainSessionBinding
import com.tellador.customer.databinding.SelectCourseBaseSessionBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 选择课程类型，主体碎片对话框
 */
class SelectCourseMainSessionFragment : Fragment(R.layout.select_course_base_session) {
    /**
     * Must be assigned before data arrives or a row is clicked, because the fetch callback and the
     * click handlers read it without a check.
     */
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher
    /**
     * requireView throws if this is read before onViewCreated or after the view is destroyed.
     */
    private val rootBinding: SelectCourseBaseSessionBinding by lazy {
        SelectCourseBaseSessionBinding.bind(requireView())
    }
    /**
     * Read from the "childIndex" argument in onCreate and passed to onNextLevel; it is -1 when the
     * argument is absent.
     */
    var childIndex: Int = -1
        private set
    private var courseId: Int = -1
    private var categoryId: Int = -1
    /**
     * Reflects only the first fetched item's content, so it marks this list as the last level.
     */
    var contentEmpty = false
    private var courseTypeName: String = "'"

    private var adapter: ListSimpleAdapter<TechCourseContentDataResult>? = null
    private val contents = ArrayList<TechCourseContentDataResult>()
    /**
     * Starts at 0, so the first row is preselected; -1 means no row is tracked.
     */
    private var selectedPosition = 0

    fun setCourse(courseId: Int, categoryId: Int, name: String) {
        updateCourse(courseId, categoryId)
        courseTypeName = name
    }

    private fun obtainData() {
        // A detached fragment has no context, so nothing is fetched.
        val context = context ?: return
        //课程或分类无效，且不是升降台的类型时，不进行操作
        if (!(courseId > 0 && categoryId >= 0 || StaticDataObtain.instance.isLiftCourseType(
                courseId.toString()
            ))
        ) {
            return
        }
        // The first lambda handles a successful result and the second shows the error as a toast.
        VideoModel.actTechCourseData(context, courseId, categoryId, {
            rootBinding.progressBar?.isVisible = false

            // Both lists are cleared before the new data is appended, so the adapter mirrors
            // contents after each refetch.
            contents.run {
                clear()
                adapter?.clearItems()
                if (it.isNotEmpty()) {
                    addAll(it)
                }
                adapter?.appendItems(this)
                // Only the first element is checked. An empty result leaves the previous
                // contentEmpty value unchanged.
                for (m in this) {
                    contentEmpty = m.content.isEmpty()
                    break
                }
                // On the last level, the submit button is shown and the preselected row is
                // reported at once. The range check skips this when the list is empty or
                // selectedPosition is -1.
                if (CourseType.CREATOR.isLift(courseTypeName) || contentEmpty || categoryId == 0) {
                    itemDispatcher.showSubmitButton()
                    if (selectedPosition in 0 until size) {
                        itemDispatcher.onItemSelected(get(selectedPosition))
                    }
                }
            }
        }, {
            ToastUtil.showError(it)
        })
    }

    private fun updateCourse(courseId: Int, categoryId: Int) {
        this.courseId = courseId
        this.categoryId = categoryId
        // At RESUMED or later the fetch runs now; otherwise it waits for the observer's resume
        // callback.
        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
            obtainData()
        } else {
            lifecycle.addObserver(OnResumeLifeObserver {
                obtainData()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childIndex = arguments?.getInt("childIndex", -1) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListSimpleAdapter<TechCourseContentDataResult>(
            requireContext(), ArrayList(), R.layout.layout_item_select_course_main_session
        ).apply {
            // Handles partial rebinds from notifyItemChanged(position, 1). It refreshes visibility
            // and the check state without attaching listeners again.
            setPayloadBindCallback { holder, res, _, _ ->
                val itemView = holder?.itemView ?: return@setPayloadBindCallback
                val bind = LayoutItemSelectCourseMainSessionBinding.bind(itemView)
                var subListIsEmpty = res?.content.isNullOrEmpty()
                bind.run {
                    titleNameTv.text = res?.name ?: ""
                    // A leaf row shows the check image and a row with sub-content shows the arrow,
                    // never both.
                    checkImgParentV.visibility = if (subListIsEmpty) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    arrowV.visibility = if (subListIsEmpty.not()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (subListIsEmpty) {
                        checkImgParentV.isSelected =
                            selectedPosition == holder.bindingAdapterPosition
                    } else {
                        checkImgParentV.isSelected = false
                    }
                }
            }
            // Full bind, which also attaches the click listeners to the recycled holder.
            setBindCallback { holder, res, position ->
                holder?.let {
                    var subListIsEmpty = res?.content.isNullOrEmpty()
                    LayoutItemSelectCourseMainSessionBinding.bind(it.itemView).run {
                        titleNameTv.text = res?.name ?: ""
                        checkImgParentV.visibility = if (subListIsEmpty) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        arrowV.visibility = if (subListIsEmpty.not()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        if (subListIsEmpty.not()) {
                            selectedPosition = -1
                        } else {
                            checkImgParentV.isSelected =
                                selectedPosition == it.bindingAdapterPosition
                        }
                        // Reports the row, moves the selection, and refreshes the old and new rows
                        // with a payload. It then either shows submit or asks the dispatcher for
                        // the next level.
                        root.setOnClickListener view@{ _ ->
                            itemDispatcher.onItemSelected(res)
                            val oldSelectedPosition = selectedPosition
                            selectedPosition = it.bindingAdapterPosition
                            // Skips the old row when nothing was selected or when the same row is
                            // clicked again, so that row is not notified twice.
                            if (oldSelectedPosition >= 0 && oldSelectedPosition != selectedPosition) {
                                this@SelectCourseMainSessionFragment.adapter?.notifyItemChanged(oldSelectedPosition, 1)
                            }
                            this@SelectCourseMainSessionFragment.adapter?.notifyItemChanged(it.bindingAdapterPosition, 1)
                            // Uses the same last-level test as the fetch callback.
                            if (CourseType.CREATOR.isLift(courseTypeName) || contentEmpty || categoryId == 0) {

                                itemDispatcher.showSubmitButton()
                            } else {
                                itemDispatcher.onNextLevel(childIndex)
                            }
                        }
                        // Holders are recycled, so a row with sub-content must clear any listener
                        // left on the check image by an earlier leaf row.
                        if (checkImgParentV.visibility == View.VISIBLE) {
                            checkImgParentV.setOnClickListener view@{ v ->
                                v.isSelected = true
                                if (!v.isSelected) {
                                    return@view
                                }
                                itemDispatcher.onItemSelected(res)
                                val oldSelectedPosition = selectedPosition
                                selectedPosition = it.bindingAdapterPosition
                                if (oldSelectedPosition >= 0) {
                                    this@SelectCourseMainSessionFragment.adapter?.notifyItemChanged(oldSelectedPosition, 1)
                                }
                                this@SelectCourseMainSessionFragment.adapter?.notifyItemChanged(it.bindingAdapterPosition, 1)
                            }
                        } else {
                            checkImgParentV.setOnClickListener(null)
                        }
                    }
                }
            }
            // Runs once per created holder. The selector drawable switches between the normal and
            // selected images as the image's isSelected state changes.
            setCreateCallback { holder, position ->
                val vb = LayoutItemSelectCourseMainSessionBinding.bind(holder!!.itemView)
                val selectorDrawable = DrawableHelper.instance.createSelectorDrawable(
                    AppContextHolder.getDrawable(R.mipmap.item_course_text_normal),
                    AppContextHolder.getDrawable(R.mipmap.item_course_text_selected)
                )
                vb.checkImgParentV.setImageDrawable(selectorDrawable)
            }
        }
        rootBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@SelectCourseMainSessionFragment.adapter
        }
        // Fetches with whatever ids are stored. If setCourse has not yet supplied valid ids,
        // obtainData returns early.
        obtainData()
    }
}
