/*
 * Presents a bottom-sheet list where the user picks one row, and reports that pick to a callback
 * after a short delay. A caller builds the dialog through create, which stores the title in the
 * arguments and then runs an optional block for setup such as setModeStage or setOnStageSelected.
 * onCreate reads the title back, onCreateView inflates the layout, and onActivityCreated styles
 * the sheet, wires the adapter for single selection and calls requestStaticData. The mode field
 * decides whether a click indexes courseResults or stageItems by the clicked adapter position, so
 * whichever list is in use has to line up with the adapter rows.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.SimpleListItemSelectdBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.android.xselector.XSelector

class TechUploadVideoSelectStageDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The block runs after the arguments are set and before the instance is returned, so
         * anything it configures is already in place before the fragment's lifecycle begins.
         */
        fun create(title : String, block : ((TechUploadVideoSelectStageDialog) -> Unit)?) : TechUploadVideoSelectStageDialog {
            val dialog = TechUploadVideoSelectStageDialog()
            dialog.arguments = bundleOf("title" to title)
            block?.invoke(dialog)
            return dialog
        }
    }
    private var title : String = ""
    private var onVideoSelected: ((TechCourseResult) -> Unit)? = null
    private var onStageSelected: ((StageItem) -> Unit)? = null
    /**
     * The binding is taken from the view that has already been inflated, so the first access must
     * come after onCreateView; requireView throws while no view exists.
     */
    private val rootBinding by lazy {
        FragmentDialogUpvideoSelectStageBinding.bind(requireView())
    }
    //选择的位置
    private var selectedPosition : Int = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)
    }
    private var adapter : ListSimpleAdapter<String>? = null
    private val courseResults : MutableList<TechCourseResult> = mutableListOf()
    private val courseContents : MutableList<TechCourseContentDataResult> = mutableListOf()
    private val modeCourse = 1
    private val modeMiddle = 2
    private val modeStage = 3
    private val stageItems : MutableList<StageItem> = mutableListOf()
    /**
     * Course mode is the default; mode picks the list that a click reads from and decides whether
     * requestStaticData loads anything.
     */
    private var mode = modeCourse
    private val pendingActions = ArrayList<() -> Unit>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All the setup below runs only when the fragment has a view.
        view?.let {rootView->
            XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(16f).trRadius(16f).into(rootView)
            val context = rootView.context
            rootBinding.titleTv.apply {
                text = title
            }
            adapter = ListSimpleAdapter<String>(context, mutableListOf(),
                R.layout.simple_list_item_selectd)
            adapter?.apply {
                // Runs once for each new view holder: the check image gets a selector that shows
                // the checked icon only in the selected state, and the text gets a color list that
                // uses #FF6363 when selected and the main text color otherwise.
                setCreateCallback {holder, vidx ->
                    holder?:return@setCreateCallback
                    val itemDataBinding = SimpleListItemSelectdBinding.bind(holder.itemView)
                    val stateDrawable = DrawableHelper.instance.createSelectorDrawable(
                        AppContextHolder.colorDrawable(
                            AppContextHolder.getColor(R.color.transparent)
                        ),
                        AppContextHolder.getDrawable(
                            R.mipmap.ic_single_checked
                        )
                    )
                    val textColorStateList = DrawableHelper.createColorStateList(
                        Color.parseColor("#FF6363"),
                        AppContextHolder.getColor(R.color.main_text_color)
                    )
                    holder.findView<TextView>(android.R.id.text1).setTextColor(textColorStateList)
                    itemDataBinding.checkImgV.setImageDrawable(stateDrawable)
                }
                setBindCallback {holder, itemData,position->
                    holder?:return@setBindCallback
                    val rootView = holder.itemView
                    val tv1 = holder.findView<TextView>(android.R.id.text1)
                    val dataBinding = SimpleListItemSelectdBinding.bind(holder.itemView)

                    // The row's look is read from the adapter's own selection state, so each
                    // notifyItemChanged call redraws it to match.
                    val selected = adapter?.isSelected(position) ?: false
                    tv1.text = itemData ?: ""
                    tv1.isSelected = selected
                    dataBinding.checkImgV.isSelected = selected
                    rootView.setOnClickListener {
                        // Finds the first position whose flag is true in the selected-items array,
                        // clears it and redraws that row, then marks the clicked row. Example:
                        // with row 2 selected, tapping row 5 unselects and rebinds row 2 and then
                        // selects row 5. Tapping the row that is already selected skips the
                        // clearing step.
                        var oldSelectPositon = -1
                        if (adapter?.getSelectedItems()?.size()?:0 > 0) {
                            val selectedArray = adapter?.getSelectedItems()!!
                            for (index in 0 until selectedArray.size()) {
                                if (selectedArray.valueAt(index)) {
                                    oldSelectPositon = selectedArray.keyAt(index)
                                    break
                                }
                            }
                        }
                        if (oldSelectPositon>=0) {
                            if (oldSelectPositon!=position) {
                                adapter?.setItemSelected(oldSelectPositon, false)
                                adapter?.notifyItemChanged(oldSelectPositon)
                            }
                        }
                        adapter?.setItemSelected(position, true)
                        adapter?.notifyItemChanged(position)
                        // The pick is reported 150 ms after the tap, using the position captured
                        // by this bind; in middle mode neither callback runs.
                        SafeUtils.runSafely {
                            RxUtils.scheduleDelayed(150L) {
                                if(mode == modeCourse){
                                    onVideoSelected?.invoke(courseResults[position])
                                }else if (mode == modeStage){
                                    onStageSelected?.invoke(stageItems[position])
                                }
                            }
                        }
                    }

                }
                rootBinding.recyclerView.adapter = this
            }
            rootBinding.exitButton.setOnClickListener {
                dismiss()
            }
            requestStaticData()
        }
    }

    /**
     * Returns at once when the fragment has no context, and only stage mode sends a request.
     */
    private fun requestStaticData() {
        context?:return
        if(mode == modeStage){
            VideoModel.getVideoStageCourseTypeStaticData(context!!){
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // Uses the same "title" key that create writes, and falls back to an empty title.
        title = arguments?.getString("title","")?:""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the video callback when the fragment is destroyed.
        this.onVideoSelected = null
    }
    override fun onStart() {
        super.onStart()
        // Makes the window background transparent, so the rounded top corners drawn onto the root
        // view stay visible.
        dialog?.window?.let {window->
            window.setBackgroundDrawable(AppContextHolder.colorDrawable(Color.TRANSPARENT))
            StatusBarUtils.setStatusBar(window, false)
        }
    }

    fun setOnStageSelected(onStageSelected: ((StageItem) -> Unit)?) {
        this.onStageSelected = onStageSelected
    }

    /**
     * Has effect on loading only if called before onActivityCreated, for example from create's
     * block, because requestStaticData runs only there.
     */
    fun setModeStage() {
        mode = modeStage
    }
}
