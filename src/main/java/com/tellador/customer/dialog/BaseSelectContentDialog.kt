/*
 * Shows a bottom sheet with a single-choice list of strings and reports the tapped string to a
 * listener. onViewCreated binds the layout, rounds the top corners, builds and attaches the list
 * adapter, and only then calls the subclass hook onContentReady. Until that point replaceData does
 * nothing, because the adapter is still null. Each replaceData call pre-checks the entry equal to
 * selectedValue. A tap moves the single check mark and invokes the listener, which onDestroy
 * clears.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.android.xselector.XSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.SimpleListItemSelectdBinding
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

abstract class BaseSelectContentDialog : BottomSheetDialogFragment() {
    private var title: String = ""
    private var onItemSelectedListener: ((String) -> Unit)? = null
    fun setOnItemSelectedListener(listener: (String) -> Unit) { onItemSelectedListener = listener }

    /** The item shown checked once the list is filled. */
    var selectedValue: String? = null

    fun clearOldListeners() { onItemSelectedListener = null }

    /** Sets the listener and, when an item is already chosen, tells it of that one at once. */
    fun addListenerAndInvokeImmediately(listener: (String) -> Unit) {
        onItemSelectedListener = listener
        // Only a non-null, non-empty selectedValue is reported, so null or "" leaves the listener
        // uncalled.
        selectedValue?.takeIf { it.isNotEmpty() }?.let(listener)
    }

    fun show(manager: FragmentManager) = show(manager, null)
    lateinit var rootBinding: FragmentDialogUpvideoSelectStageBinding

    private var adapter: ListSimpleAdapter<String>? = null
    private val pendingActions: MutableList<() -> Unit> = mutableListOf()

    /**
     * Called as the last step of onViewCreated, after rootBinding and the adapter exist, so
     * subclasses can load data and toggle progress here.
     */
    abstract fun onContentReady()

    fun showProgress(show: Boolean) {
        SafeUtils.runSafely {
            rootBinding.progressBar.isVisible = show
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Always empties the list first, so an empty data list leaves the list blank with nothing
     * newly checked.
     */
    fun replaceData(data: List<String>) {
        adapter?.run {
            clearData()
            if (data.isNotEmpty()) {
                addData(data)
                // For example, with selectedValue "B" and data ["A","B","C"], index 1 is checked;
                // a value not in the list gives -1 and is skipped.
                selectedValue?.let { data.indexOf(it) }?.takeIf { it >= 0 }?.let { setItemSelected(it, true) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // A "title" argument overrides any value passed to setTitle before onCreate; a missing
        // argument keeps the value passed to setTitle.
        title = arguments?.getString("title") ?: title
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
        onItemSelectedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentDialogUpvideoSelectStageBinding.bind(view)
        // Gives the sheet a white background whose top-left and top-right corners are rounded by
        // 16.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f).into(view)
        rootBinding.titleTv.text = title
        // The adapter starts with an empty list and gets its items only through replaceData.
        adapter = ListSimpleAdapter<String>(requireContext(), mutableListOf(), R.layout.simple_list_item_selectd).apply {
            // Runs once per created row: the check image is transparent normally and shows the
            // checked icon when selected, and the text turns #FF6363 while pressed.
            setCreateCallback { childViewFinder, _ ->
                if (childViewFinder == null) return@setCreateCallback
                val binding = SimpleListItemSelectdBinding.bind(childViewFinder.itemView)
                DrawableHelper.createSelectorDrawable(
                    normal = AppContextHolder.colorDrawable(AppContextHolder.getColor(R.color.transparent)),
                    selected = AppContextHolder.getDrawable(R.mipmap.ic_single_checked)
                ).also {
                    binding.checkImgV.setImageDrawable(it)
                }
                DrawableHelper.createColorStateList(
                    pressedColor = Color.parseColor("#FF6363"),
                    normalColor = AppContextHolder.getColor(R.color.main_text_color)
                ).also {
                    childViewFinder.findView<TextView>(android.R.id.text1).setTextColor(it)
                }
            }
            setBindCallback { holder, item, position ->
                if (holder == null) return@setBindCallback
                val binding = SimpleListItemSelectdBinding.bind(holder.itemView)
                val textV = holder.findView<TextView>(android.R.id.text1).apply {
                    text = item ?: ""
                    // The adapter's selection state drives both the text and the check image, so a
                    // notifyItemChanged redraws both.
                    isSelected = adapter?.isSelected(position) == true
                }
                binding.checkImgV.isSelected = textV.isSelected
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Single choice: uncheck the previously checked item first
                        val lastCheck = adapter?.run {
                            if ((getSelectedItems()?.size() ?: 0) > 0) {
                                (0 until getSelectedItems()!!.size()).firstOrNull {
                                    getSelectedItems()!!.valueAt(it)
                                }?.run {
                                    getSelectedItems()!!.keyAt(this)
                                }
                            } else {
                                null
                            }
                        } ?: -1
                        // For example, if row 2 is checked and row 5 is tapped, row 2 is unchecked
                        // and redrawn before row 5 is checked. Tapping row 2 again skips the
                        // uncheck.
                        if (lastCheck >= 0 && lastCheck != position) {
                            adapter?.run {
                                setItemSelected(lastCheck, false)
                            }
                            adapter?.notifyItemChanged(lastCheck)
                        }
                        adapter?.run {
                            setItemSelected(position, true)
                        }
                        adapter?.notifyItemChanged(position)
                        // Fires on every tap, including a tap on the row that is already checked;
                        // a null item is reported as "".
                        onItemSelectedListener?.invoke(item ?: "")
                    }
                })
            }
            rootBinding.recyclerView.adapter = this
        }
        rootBinding.exitButton.setOnClickListener {
            dismiss()
        }
        onContentReady()
    }
}
