/*
 * Shows a course's lessons as a four-column grid of selectable titles and reports which one the
 * user taps. onCreate reads the course name from the arguments. onCreateView builds a RecyclerView
 * with side margins, and onActivityCreated, which runs after it, wires the adapter and requests
 * the lesson list. The loaded lessons fill both the title adapter and lessonList in the same
 * order, so a title's index also picks its lesson. A tap marks one title selected, posts a
 * ShowLessonDetailEvent for that lesson and calls the public title callback.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.IncludeLayoutLessonTitleBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.widget.DensityUtil

class LessonTitleListFragment : Fragment() {

    companion object {
        /**
         * Argument key for the course name whose lessons are requested; without it courseName
         * stays empty.
         */
        const val ARG_COURSE_NAME = "courseName"
    }

    /**
     * Created in onCreateView, so it must not be touched before that runs.
     */
    lateinit var listRv:RecyclerView
    private val rootBinding: IncludeLayoutLessonTitleBinding by lazy {
        IncludeLayoutLessonTitleBinding.bind(requireView())
    }
    private var adapter:ListSimpleAdapter<String>?=null

    private var courseName=""

    var titleSelectCallback:((title:String,position:Int)->Unit)?=null
    private var onTitleSelected:((title:String,position:Int)->Unit)?=null
    var dataLoadedCallback:((list:List<LessonContentModel>)->Unit)?=null

    /**
     * Appends rather than replaces, so the adapter keeps any titles it already holds.
     */
    private fun refreshTitles(list:List<String>) {
        adapter?.appendItems(list)
    }

    /**
     * Parallel to the adapter's titles: entry i is the lesson whose type is shown at index i.
     */
    private val lessonList= mutableListOf<LessonContentModel>()

    /**
     * position indexes lessonList directly, so it must lie within the loaded list; until the data
     * arrives the list is empty.
     */
    private fun dispatchTitleSelected(title:String,position: Int) {
        onTitleSelected?.invoke(title,position)
        EventBusUtils.post(ShowLessonDetailEvent(lessonList[position]))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context=requireContext()
        val adapter= ListSimpleAdapter(context, mutableListOf<String>(), R.layout.include_layout_lesson_title)
        this.adapter=adapter
        val gridLayoutManager=GridLayoutManager(context,4, RecyclerView.VERTICAL,false)

        val dividerWidth = DensityUtil.dp2px(15f)
        // screen width minus the list's start and end margins
        val contentWidth = ScreenUtil.getScreenWidth(this.context) - DensityUtil.dp2px(15f) * 2
        val spanCount = gridLayoutManager.spanCount
        // Splits the width left after the three 15dp gaps of a four-span row evenly; for example,
        // if dp2px(15f) is 45 on a 1080-pixel screen, content is 990 and each item is (990 - 135)
        // / 4 = 213 with integer division.
        val itemWidth = (contentWidth - (spanCount - 1) * dividerWidth) / spanCount
        // The decoration gets the same item width so its spacing matches the widths forced in the
        // create callback.
        val decoration = GridDividerItemDecoration(this.context, dividerWidth, dividerWidth, false, true, 0).apply { setItemWidth(itemWidth) }
        adapter.apply {
            setCreateCallback { viewHolder, itemViewType ->
                val rootBinding= IncludeLayoutLessonTitleBinding.bind(viewHolder!!.itemView)
                rootBinding.root.run {
                    val layoutParams=this.layoutParams
                    // A fixed width overrides whatever the item layout declares, keeping four
                    // items per row with the gaps above.
                    layoutParams.width=itemWidth
                    this.layoutParams=layoutParams
                }

                // Selected and pressed states share one colour pair, so a pressed title looks the
                // same as the selected one.
                XSelector.colorSelector().defaultColor(R.color.main_text_color).selectedColor(R.color.white)
                    .pressedColor(R.color.white).into(rootBinding.contentTitleTv)
                XSelector.drawableSelector().defaultDrawable(ColorDrawable(Color.parseColor("#fff5f5f5")))
                    .selectedDrawable(ColorDrawable(Color.parseColor("#ffff6666")))
                    .pressedDrawable(ColorDrawable(Color.parseColor("#ffff6666"))).into(rootBinding.contentTitleTv)

            }

            setBindCallback { viewHolder, item, itemViewType ->
                val rootBinding= IncludeLayoutLessonTitleBinding.bind(viewHolder!!.itemView)
                rootBinding.contentTitleTv.text=item
                // Clears any earlier choice first, so at most one title stays selected, and the
                // full refresh redraws every visible item with its new state; itemViewType is
                // passed as the position to both the event and the callback.
                rootBinding.contentTitleTv.setOnClickListener {
                    this.clearSelection()
                    setItemSelected(itemViewType,true)
                    notifyDataSetChanged()
                    dispatchTitleSelected(item ?: "",itemViewType)
                    titleSelectCallback?.invoke(item ?: "",itemViewType)
                }

                // Set on every bind because holders are reused; without it a recycled view could
                // keep another title's selected state.
                rootBinding.contentTitleTv.isSelected=isSelected(itemViewType)
            }
        }

        listRv.layoutManager=gridLayoutManager
        listRv.adapter=adapter
        listRv.addItemDecoration(decoration)
        // Titles come from each lesson's type, with null shown as an empty string;
        // dataLoadedCallback receives lessonList itself, so later changes to it show through.
        VideoModel.getLessonContentList(context,courseName,{
            refreshTitles(it.map { it.type ?: "" })
            lessonList.clear()
            lessonList.addAll(it.toMutableList())
            dataLoadedCallback?.invoke(lessonList)
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current value, the empty string, when no argument is set.
        courseName = arguments?.getString(ARG_COURSE_NAME)?:courseName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context=requireContext()
        return DensityUtil.createContentView(context) {
            it.layoutParams=FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            listRv=RecyclerView(it.context).apply {
                this.layoutParams= FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // These 15dp margins are the ones subtracted when the item width is computed,
                    // so both must change together.
                    marginStart= DensityUtil.dp2px(15f)
                    marginEnd= DensityUtil.dp2px(15f)
                }
            }

            it.addView(listRv)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops these callbacks so they are no longer referenced once the fragment is destroyed.
        onTitleSelected=null
        dataLoadedCallback=null
    }
}
