/*
 * A bottom-sheet list with single-choice checking that reports the picked row through a callback
 * after a short delay. onCreate reads the title from arguments. onActivityCreated gives the sheet
 * rounded top corners, builds the adapter and loads data for currentType. A row click moves the
 * checked mark to that row, then after a UI-thread post and a 150 ms delay hands the matching
 * courseList or stageList entry to its callback. switchToStageType must run before
 * onActivityCreated, because both loading and click handling read currentType.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.SimpleListItemSelectdBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.util.WindowUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

class TechUploadVideoSelectStageDialog:BottomSheetDialogFragment() {
    /**
     * Called with the stageList entry of the clicked row when currentType is typeStage;
     * newInstance's callback is one place to set it.
     */
    var stageCallback: ((StageItem)->Unit)? = null
    private var title = ""
    private var adapter: ListSimpleAdapter<String>? = null
    private var selectedPosition = -1
    private var courseCallback: ((TechCourseResult)->Unit)? = null

    private val typeCourse = 1;
    private val typeContent = 2
    private val typeStage = 3

    /**
     * Binds requireView() on first access, so it must not be read before onCreateView has returned
     * a view; onActivityCreated is the first reader.
     */
    private val binding: FragmentDialogUpvideoSelectStageBinding by lazy {
        FragmentDialogUpvideoSelectStageBinding.bind(requireView())
    }

    private var courseList: List<TechCourseResult> = mutableListOf()
    private var contentList: List<TechCourseContentDataResult> = mutableListOf()
    private var stageList: List<StageItem> = mutableListOf()

    /**
     * Selects both what obtainData loads and which list and callback notifySelection uses.
     */
    private var currentType = typeCourse

    private val pendingTasks = ArrayList<() -> Unit>()

    private fun onCloseClick(view: View)
    {
        dismiss()
    }

    private fun obtainData()
    {
        // Returns without loading when the fragment is not attached to a context.
        val context = context?:return
        when(currentType)
        {
            typeCourse->
            {
            }
            typeStage-> VideoModel.loadStaticData(context){}
        }
    }

    /**
     * Call before the dialog is shown so that obtainData and later clicks use the stage list.
     */
    fun switchToStageType()
    {
        currentType = typeStage
    }

    private fun onStageItemClick(position: Int, view: View)
    {
        // Finds the first key in the adapter's checked-item array whose value is true, or keeps -1
        // if none is; for {2:false, 5:true} this gives 5.
        var oldPosition = -1
        adapter?.getCheckedItems()?.let { array ->
            if(array.size() > 0)
            {
                for(index in 0 until array.size())
                {
                    if(array.valueAt(index))
                    {
                        oldPosition = array.keyAt(index)
                        break
                    }
                }
            }
        }

        // Only a different previously checked row is cleared: clicking row 3 while row 5 is
        // checked unchecks 5 and checks 3, while clicking 5 again keeps it checked.
        if(oldPosition >= 0)
        {
            if(oldPosition != position)
            {
                adapter?.setItemChecked(oldPosition,false)
                adapter?.notifyItemChanged(oldPosition)
            }
        }

        adapter?.setItemChecked(position,true)
        adapter?.notifyItemChanged(position)

        // The selection is not delivered inside the click; it waits for this posted task and then
        // a further 150 ms delay.
        UiThreadHelper.post {
            postSelection(position)
        }
    }

    private fun postSelection(position: Int)
    {
        DelayUtil.postDelayed(150){
            notifySelection(position)
        }
    }

    /**
     * Indexes the list for currentType directly, so that list must hold at least position + 1
     * entries or the call throws; other types deliver nothing.
     */
    private fun notifySelection(position:Int)
    {
        when(currentType)
        {
            typeCourse->
            {
                courseCallback?.invoke(courseList[position])
            }
            typeStage->
            {
                stageCallback?.invoke(stageList[position])
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = this.view?:return
        val context = view.context
        // White background with 16 radius on the top-left and top-right corners only.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f)
            .into(view)
        binding.titleTv.text = title

        // Starts with an empty mutable list of strings.
        adapter = ListSimpleAdapter(context,mutableListOf(),R.layout.simple_list_item_selectd)
        // Each row gets a state-list icon (transparent or the checked image) and a color state
        // list pairing #FF6363 with main_text_color, which switch with the selected flags set in
        // the binder.
        adapter?.setItemStyler {holder,  position->
            if(holder == null)return@setItemStyler
            val dataBinding = SimpleListItemSelectdBinding.bind(holder.itemView)
            val checkedDrawable = DrawableHelper.createStateListDrawable(ResourceHelper.colorDrawable(ResourceHelper.getColor(
                R.color.transparent)),
                ResourceHelper.getDrawable(R.mipmap.ic_single_checked))
            val csl = DrawableHelper.createColorStateList(Color.parseColor("#FF6363"), ResourceHelper.getColor(
                R.color.main_text_color))
            (holder.getView(android.R.id.text1) as TextView).setTextColor(csl)
            dataBinding.icon.setImageDrawable(checkedDrawable)
        }
        adapter?.setItemBinder { holder, item, position ->
            holder?:return@setItemBinder
            val itemView = holder.itemView
            val textView = holder.getView(android.R.id.text1) as TextView
            val text = item?:""
            textView.text = text
            // Mirrors the adapter's checked state into isSelected on the text and icon, which
            // drives the state lists from the styler.
            val checked = adapter?.isItemChecked(position)?:false
            textView.isSelected = checked
            val dataBinding = SimpleListItemSelectdBinding.bind(holder.itemView)
            dataBinding.icon.isSelected = checked

            // The listener captures the position at bind time; notifyItemChanged rebinds the row
            // and refreshes it.
            itemView.setOnClickListener{onStageItemClick(position, it)}

        }
        binding.recyclerView.adapter = adapter

        binding.closeBtn.setOnClickListener {onCloseClick(it)}
        obtainData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // Falls back to an empty title when no arguments or no "title" key exist.
        title = arguments?.getString("title","")?:""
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
        dialog?.window?.let {
            // A transparent window background lets the sheet's rounded corners show.
            it.setBackgroundDrawable(ResourceHelper.colorDrawable(Color.TRANSPARENT))
            WindowUtil.setLightStatusBar(it, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        courseCallback = null
    }

    companion object
    {
        // The title goes into arguments so onCreate can read it back; the callback runs right away
        // on the new instance, before it is shown.
        fun newInstance(title:String,callback: ((TechUploadVideoSelectStageDialog)->Unit)? = null) =
             TechUploadVideoSelectStageDialog().apply {
                 arguments = bundleOf("title" to title)
                 callback?.invoke(this)
            }
    }
}
