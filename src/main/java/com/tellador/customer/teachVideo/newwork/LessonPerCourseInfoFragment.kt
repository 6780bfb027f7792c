/*
 * Shows a horizontal list of one course's lessons and loads them by course name, or by a positive
 * course id when no name is given. onCreate reads the arguments, then onActivityCreated binds the
 * view, builds the list, starts the load and stores the results in both the adapter and lessons. A
 * tap moves the highlight to the tapped row, calls itemClickCallback, posts a
 * ShowLessonDetailEvent for that lesson and then calls itemSelectedCallback. updateSelection lets
 * the host move the highlight without the callbacks or the event.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLessonPerCourseInfoBinding
import com.tellador.customer.databinding.LayoutPerCourseInfoItemBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.QuickHolderHelper.value
import com.ixsatix.bclient.stores.enhance.AppContextHolder

class LessonPerCourseInfoFragment : Fragment(R.layout.fragment_lesson_per_course_info) {
    /**
     * Bound to each new view in onActivityCreated, so a view made again is the one wired up.
     */
    private lateinit var rootBinding: FragmentLessonPerCourseInfoBinding

    private var listAdapter: ListSimpleAdapter<LessonContentModel>? = null

    /**
     * 课程名称
     */
    private var courseName = ""
    /**
     * -1 means no id: loading by id needs a value above zero and an empty courseName.
     */
    private var courseId = -1
    /**
     * 课时列表
     */
    private val lessons = ArrayList<LessonContentModel>()
    /**
     * Receives the tapped position before the detail event is posted; set to null in onDestroy.
     */
    var itemClickCallback: ((Int) -> Unit)? = null

    var lessonsLoadedCallback:((List<LessonContentModel>)-> Unit)? = null

    /**
     * Invoked last on a tap, with the same position given to itemClickCallback.
     */
    var itemSelectedCallback:((Int)-> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument keeps the empty default, which skips loading by name.
        courseName = arguments?.getString("courseName") ?: courseName

        courseId = arguments?.getInt("courseId", courseId) ?: courseId
    }

    /**
     * Appends to the adapter's current items instead of replacing them.
     */
    private fun appendLessons(objs: List<LessonContentModel>) {
        listAdapter?.appendItems(objs)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootBinding = FragmentLessonPerCourseInfoBinding.bind(requireView())
        val context = requireContext()
        val helper: RecyclerViewAdapterHelper<LessonContentModel> = RecyclerViewAdapterHelper()
        helper.setDividerEnabled(false)
        helper.setBindListener { holder, item ->
            val itemBinding = LayoutPerCourseInfoItemBinding.bind(holder.itemView)
            val width = AppContextHolder.dpToPx(135f)
            val imgUrl = item.img ?: ""
            itemBinding.imgView.value =
                HuaweiImageUrl.instance.buildThumbUrlByWidth(imgUrl, width)
            itemBinding.titleTv.value = item.intro
            // Reads the adapter's selection set, so a row is bold only while its position is
            // marked selected.
            val isSelected = helper.getListAdapter()?.isSelected(holder.bindingAdapterPosition) ?: false
            itemBinding.titleTv.isSelected = isSelected
            if (isSelected) {
                itemBinding.titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                itemBinding.titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        with(helper) {
            setOrientation(RecyclerView.HORIZONTAL)
            bind(context, R.layout.layout_per_course_info_item, rootBinding.lessonListRv)
            addDivider(10)
            // Stays null until this point, so updateSelection called earlier does nothing.
            listAdapter = helper.getListAdapter()
            setItemClickListener { pos, _ ->
                listAdapter?.clearSelection()
                listAdapter?.setItemSelected(pos, true)
                // A full refresh is needed so the previously bold row is redrawn as normal.
                listAdapter?.notifyDataSetChanged()
                selectLesson(pos)
                itemSelectedCallback?.invoke(pos)
            }
        }
        // The name wins when both are set; with no name and an id of zero or less, nothing loads
        // and the list stays empty.
        if (courseName.isNotEmpty()) {
            VideoModel.getVideoLessonCount(context, courseName, {
                appendLessons(it)
                lessons.clear()
                lessons.addAll(it)
                // Hands over the fragment's own list, so the receiver sees it change if a later
                // load clears it.
                lessonsLoadedCallback?.invoke(lessons)
            })
        } else if (courseId > 0) {
            VideoModel.chooseCourseListById(context, courseId, {
                appendLessons(it)
                lessons.clear()
                lessons.addAll(it)
                lessonsLoadedCallback?.invoke(lessons)
            })
        }
        // Drops the helper's listeners when this fragment's lifecycle reaches destroy.
        lifecycle.addObserver(OnDestroyLifeObserver{ helper.clearListeners() })
    }

    fun updateSelection(position: Int){
        listAdapter?.clearSelection()
        listAdapter?.setItemSelected(position,true)
        listAdapter?.notifyDataSetChanged()
    }

    private fun selectLesson(position: Int) {
        itemClickCallback?.invoke(position)
        // The tapped position indexes lessons, which matches the adapter's rows once a load has
        // filled both.
        val item = lessons[position]
        EventBusUtils.post(ShowLessonDetailEvent(item))
    }

    override fun onDestroy() {
        super.onDestroy()
        itemClickCallback = null
        lessonsLoadedCallback = null
    }

}
