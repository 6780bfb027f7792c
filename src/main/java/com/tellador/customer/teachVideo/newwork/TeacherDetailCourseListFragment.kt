/*
 * Shows one teacher's courses in a list with inline playback, driven by a
 * LessonListPlayAdapterHelper. The helper is created in onCreate and lives as long as the
 * fragment, while the view-level wiring runs again in each onViewCreated. Pause, resume and
 * destroy are forwarded to the helper. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so its handlers can run while no view exists. Each new view fetches
 * the list by teacher id, and only a non-empty result is passed on.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentTeacherCourseListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 教练课程列表
 */
class TeacherDetailCourseListFragment : Fragment(R.layout.fragment_teacher_course_list) {

    private var teacherId: Int = 0              // 教练id

    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Bound to each new view in onViewCreated, so a view made again (back stack or pager) is the
     * one wired up.
     */
    private lateinit var rootBinding: FragmentTeacherCourseListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Missing arguments or a missing key both give teacher id 0.
        teacherId = arguments?.getInt("teacherId", 0) ?: 0
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        lessonListPlayAdapterHelper.initPlayer(null)
    }

    /**
     * The player helper is released before the superclass teardown; EventBus is unregistered after
     * it.
     */
    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Passes false together with the event's keepPos, so the helper can leave the player at
        // that position alone.
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper, so this fragment never reads the event's
        // fields.
        event.update(lessonListPlayAdapterHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentTeacherCourseListBinding.bind(view)
        val helper = ListPlayHelper()
        // Set on every view creation, because the helper outlives the view and is pointed at the
        // new RecyclerView here.
        lessonListPlayAdapterHelper.layoutRes = R.layout.item_teacher_course_list_item
        lessonListPlayAdapterHelper.setListPlayHelper(helper)
        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.courseListRv)
        EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_empty_no_lesson)
            .setEmptyText("该老师还没有课程")
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setIsEmptyFunc {
                // The list counts as empty when the helper reports zero or fewer items.
                lessonListPlayAdapterHelper.getItemCount() <= 0
            }
            .setAdapter(lessonListPlayAdapterHelper.adapter)
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .attachToParent(rootBinding.emptyLayoutContainer)
            .hideEmpty()

        // Runs on every view creation, so returning from the back stack fetches the list again.
        VideoModel.obtainVideoListByTeacherId(requireContext(), teacherId) {
            // An empty result is not passed to skipDefault, so the adapter keeps whatever it
            // already held.
            if (it.isNotEmpty()) {
                lessonListPlayAdapterHelper.skipDefault(it)
            }
        }
    }
}
