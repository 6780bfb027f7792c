/*
 * Base for bottom-sheet dialogs that list strings and let the user pick one. onViewCreated binds
 * the layout, shows the title, builds a ListSimpleAdapter that keeps a single selection on click,
 * and then calls the subclass's initContent, which is the first point where setData and
 * showProgress can reach the adapter and binding. A row click updates the selection and reports
 * the chosen text through itemSelectListener, which is cleared in onDestroy.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.SimpleListItemSelectdBinding
import com.tellador.customer.util.UiThreadHelper
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.colorDrawableRef
import com.ixsatix.bclient.stores.enhance.colorRefValue
import com.ixsatix.bclient.stores.enhance.drawableRef
import com.ixsatix.bclient.stores.util.DrawableHelper

abstract class BaseSelectContentDialog : BottomSheetDialogFragment() {
    /**
     * Receives the tapped row's text, or an empty string for a null item.
     */
    var itemSelectListener: ((String) -> Unit)? = null
    lateinit var rootBinding: FragmentDialogUpvideoSelectStageBinding
    private var adapter: ListSimpleAdapter<String>? = null
    private var title: String = ""
    private val callbacks = ArrayList<() -> Unit>()
    private fun setProgressVisible(visible: Boolean) {
        rootBinding.progressBar.isVisible = visible
    }

    abstract fun initContent()

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * The visibility change is routed through UiThreadHelper.runOnUi; rootBinding must already be
     * set by onViewCreated, or the lateinit access throws.
     */
    fun showProgress(visible: Boolean) {
        UiThreadHelper.runOnUi { setProgressVisible(visible) }
    }

    /**
     * Replaces the list contents; before onViewCreated the adapter is null and the call does
     * nothing, so the data is not kept for later.
     */
    fun setData(data: List<String>) {
        adapter?.run {
            clearData()
            if (data.isNotEmpty()) {
                addData(data)
            }
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // A title passed in arguments under the key title wins over one set with setTitle; calling
        // setTitle after onViewCreated does not update the shown text.
        this.title = arguments?.getString("title") ?: this.title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        itemSelectListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentDialogUpvideoSelectStageBinding.bind(view)
        // Gives the sheet a white background with rounded top-left and top-right corners of radius
        // 16.
        XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(16f).trRadius(16f).into(view)
        rootBinding.titleText.text = this.title
        this.adapter = ListSimpleAdapter<String>(requireContext(), arrayListOf(), R.layout.simple_list_item_selectd).apply {
            // The colour and icon state lists are set once per created holder, so binding only
            // needs to flip isSelected on the text and the check icon.
            setOnHolderCreated { holder, _ ->
                val holder0 = (holder ?: return@setOnHolderCreated)
                val itemBind: SimpleListItemSelectdBinding =
                    SimpleListItemSelectdBinding.bind(holder0.itemView)
                val icon = DrawableHelper.createStateListDrawable(
                    R.color.transparent.colorRefValue().colorDrawableRef(),
                    R.mipmap.ic_single_checked.drawableRef()
                )
                val colors = DrawableHelper.createColorStateList(
                    Color.parseColor("#FF6363"), R.color.main_text_color.colorRefValue()
                )
                val tv = holder0.getView<TextView>(android.R.id.text1)
                tv.setTextColor(colors)
                itemBind.checkedIcon.setImageDrawable(icon)
            }
            setOnBindItem { holder, t, index ->
                val holder0 = (holder ?: return@setOnBindItem)
                val context =
                    this@BaseSelectContentDialog.adapter
                val itemBind: SimpleListItemSelectdBinding =
                    SimpleListItemSelectdBinding.bind(holder0.itemView)
                val tv = holder0.getView<TextView>(android.R.id.text1)
                tv.text = t ?: ""
                val isSelected = index.let { context?.isItemSelected(it) == true }
                tv.isSelected = isSelected
                itemBind.checkedIcon.isSelected = isSelected
                holder0.itemView.setOnClickListener {
                    // Finds the first position marked true in the adapter's selected states, or -1
                    // when none is.
                    val selectedPos: Int = run {
                        if ((context?.selectedStates()?.size() ?: 0) > 0) {
                            val states = context?.selectedStates()!!
                            for (i in 0 until states.size()) {
                                if (states.valueAt(i)) return@run states.keyAt(i)
                            }
                        }
                        -1
                    }
                    // For example, with row 2 selected, tapping row 5 clears and redraws row 2,
                    // then selects and redraws row 5; tapping row 2 again keeps it selected and
                    // still reports it.
                    if (selectedPos >= 0 && selectedPos != index) {
                        context?.setItemSelected(selectedPos, false)
                        context?.notifyItemChanged(selectedPos)
                    }
                    context?.setItemSelected(index, true)
                    context?.notifyItemChanged(index)
                    itemSelectListener?.invoke(t ?: "")
                }
            }
        }
        rootBinding.recyclerView.adapter = this.adapter
        rootBinding.closeBtn.setOnClickListener { onCloseClicked(it) }
        initContent()
    }
}
