/*
 * Shows a vertical list of session names and keeps at most one row highlighted, reporting each
 * pick to itemDispatcher paired with childIndex. onViewCreated builds the adapter, its callbacks
 * and an AsyncListDiffer, and attaches them to the RecyclerView. loadData supplies the strings
 * later, deferring the work until the fragment is resumed. Every click updates the shared
 * selectedPosition and refreshes only the affected rows with payload 1, and the payload callback
 * redraws just the check image from that field.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutItemSelectCourseTwoSessionBinding
import com.tellador.customer.databinding.SelectCourseBaseSessionBinding
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.loadDrawable
import com.ixsatix.bclient.stores.util.DrawableHelper

class SelectCourseTwoSessionFragment : Fragment(R.layout.select_course_base_session) {

    /**
     * Must be assigned before any row is clicked or loadData re-reports a selection, or accessing
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher
    /**
     * Bound lazily because requireView only works once the view exists, so the first access must
     * come at or after onViewCreated.
     */
    private val rootBinding by lazy { SelectCourseBaseSessionBinding.bind(requireView()) }
    /**
     * Sent as the index of every IndexedValue this fragment reports; it stays -1 when the argument
     * is absent.
     */
    private var childIndex = -1
    /**
     * Adapter position of the highlighted row; -1 means no row is selected yet.
     */
    private var selectedPosition = -1
    private var lastIndex = -1
    private var pendingIndex = -1
    private var courseContents: MutableList<TechCourseContentDataResult> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childIndex = arguments?.getInt("childIndex", -1) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        this.adapter = ListSimpleAdapter(
            context, ArrayList(),
            R.layout.layout_item_select_course_two_session
        )
        // Recomputes only the check image's selected state against selectedPosition, so a row's
        // highlight follows the shared field without rebinding its text.
        adapter?.setPayloadBindCallback { holder, _, _, _ ->
            holder?.let {
                LayoutItemSelectCourseTwoSessionBinding.bind(it.itemView).apply {
                    checkImgParentV.isSelected =
                        (selectedPosition == it.adapterPosition)
                }
            }

        }
        adapter?.setBindCallback { holder, want, _ ->
            holder?.let {
                LayoutItemSelectCourseTwoSessionBinding.bind(it.itemView).apply {
                    titleNameTv.text = want ?: ""
                    // Reports the choice, then moves the selection; the old row is refreshed only
                    // if it differs, e.g. going from 0 to 2 refreshes rows 0 and 2, while clicking
                    // 2 again refreshes row 2 alone.
                    root.setOnClickListener {
                        itemDispatcher.onItemSelected(IndexedValue(childIndex, want ?: ""))
                        val lastPosition = selectedPosition
                        selectedPosition = holder.bindingAdapterPosition
                        if (lastPosition >= 0 && lastPosition != selectedPosition) {
                            this@SelectCourseTwoSessionFragment.adapter?.notifyItemChanged(
                                lastPosition,
                                1
                            )
                        }
                        this@SelectCourseTwoSessionFragment.adapter?.notifyItemChanged(
                            holder.bindingAdapterPosition,
                            1
                        )

                    }
                    // Same reporting and selection move as a row click, except the previous row is
                    // refreshed even when it equals the new one.
                    checkImgParentV.setOnClickListener { itemV ->
                        itemV.isSelected = true
                        if (itemV.isSelected) {
                            itemDispatcher.onItemSelected(IndexedValue(childIndex, want ?: ""))
                            val lastPosition = selectedPosition
                            selectedPosition = holder.bindingAdapterPosition
                            if (lastPosition >= 0) {
                                this@SelectCourseTwoSessionFragment.adapter?.notifyItemChanged(
                                    lastPosition,
                                    1
                                )
                            }
                            this@SelectCourseTwoSessionFragment.adapter?.notifyItemChanged(
                                holder.bindingAdapterPosition,
                                1
                            )

                        }
                    }
                }
            }
        }
        // Each new holder gets its own selector built from the normal and selected images, so
        // toggling isSelected swaps the picture.
        adapter?.setCreateCallback { holder, _ ->
            val selectDrawable = DrawableHelper.instance.createSelectorDrawable(
                loadDrawable(R.mipmap.item_course_text_normal),
                loadDrawable(R.mipmap.item_course_text_selected)
            )
            val itemV =
                if (holder == null) {
                    null
                } else LayoutItemSelectCourseTwoSessionBinding.bind(holder.itemView)
            itemV?.checkImgParentV?.setImageDrawable(selectDrawable)
        }
        // The non-null assertion holds because the adapter was assigned at the top of this method.
        val changedListUpdate = AdapterListUpdateCallback(this.adapter!!)

        // Items are compared by string equality, so two rows with the same name count as the same
        // item during diffing.
        val asyncDifferConfig = AsyncDifferConfig.Builder(stringDiffCallback).build()
        val believedAsyncListDiffer = AsyncListDiffer(changedListUpdate, asyncDifferConfig)
        adapter?.setListDiffer(believedAsyncListDiffer)
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.VERTICAL

        }
        rootBinding.recyclerView.adapter = adapter
        checkContext()

    }

    private val stringDiffCallback = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem

        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Stays null until onViewCreated, so every use goes through a safe call.
     */
    private var adapter: ListSimpleAdapter<String>? = null
    fun loadData(reqList: List<String>) {
        // Submits the list, hides the progress bar only for a non-empty list, and re-reports the
        // current selection if it is still in range; for example, selectedPosition 3 with two
        // items reports nothing.
        val want = {
            adapter?.differ?.submitList(reqList)
            if (reqList.isNotEmpty()) {
                rootBinding.progressBar.visibility = View.GONE
                if (selectedPosition in reqList.indices) {
                    itemDispatcher.onItemSelected(IndexedValue(childIndex, reqList[selectedPosition]))
                }
            }
        }
        // Runs the block at once when resumed, otherwise hands it to an OnResumeLifeObserver added
        // to this fragment's lifecycle.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) want()
        else lifecycle.addObserver(OnResumeLifeObserver(want))

    }

    private fun checkContext() {
        context ?: return
    }
}
