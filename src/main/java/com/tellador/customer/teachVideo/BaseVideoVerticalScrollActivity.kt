/*
 * Hosts a vertically scrolling list of lesson videos and keeps each list item in step with changes
 * announced elsewhere in the app. The list adapter helper is built in onPostSuperCreate and given
 * the shared ListPlayHelper. It is then bound to the inflated RecyclerView in onContentInflated,
 * so that hook must run first. Updates arrive through EventBus subscriptions and a
 * VideoStatusNotifier observer; while the screen is not resumed, item refreshes and scrolls wait
 * for the next onResume. Subclasses fill in views, configure the helper and load data through open
 * hooks, which are called in a fixed order after the shared wiring.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.BaseLoadingActivity
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTechVideoScrollListBinding
import com.tellador.customer.model.entity.eventbus.OnSelectLessonModelEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses may pass their own layout id; the second layout passed up is always the black loading
 * layout.
 */
abstract class BaseVideoVerticalScrollActivity @JvmOverloads constructor(
    layoutId: Int = R.layout.activity_tech_video_scroll_list
) : BaseLoadingActivity(
    layoutId,
    R.layout.fragment_sm_video_base_loading_layout_black
) {
    /**
     * Kept in a field so the same listener instance can be removed from the app bar in onDestroy.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    lateinit var subBinding: ActivityTechVideoScrollListBinding
    private var observer: Observer? = null
    /**
     * One play helper per activity: it is handed to the list helper on creation, and its session
     * is invalidated in onDestroy.
     */
    private val playHelper = ListPlayHelper()
    protected lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Defaults to true; the result is passed to StatusBarUtils.setStatusBar in onContentInflated.
     */
    open fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * onContentInflated reads lessonListPlayAdapterHelper without an isInitialized check, so this
     * hook has to have run before it.
     */
    override fun onPostSuperCreate(savedInstanceState: Bundle?) {
        super.onPostSuperCreate(savedInstanceState)
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this)
        lessonListPlayAdapterHelper.initPlayer(null)
        lessonListPlayAdapterHelper.setListPlayHelper(playHelper)
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        prepareIntentData()
        EventBusUtils.register(this)
        subBinding = ActivityTechVideoScrollListBinding.bind(view)
        initViews()
        lessonListPlayAdapterHelper.setRecyclerView(subBinding.recyclerView)
        StatusBarUtils.setStatusBar(window, isLightStatusBar())
        // Each reported top inset pads the floating panel, sizes the spacer to the same height and
        // is passed to setToolbarTopInset.
        ViewUtils.setActivityTopInsetListener(this) {
            subBinding.topFloatPanel.updatePadding(top = it)
            subBinding.topInsetSpace.updateLayoutParams {
                height = it
            }
            setToolbarTopInset(it)
        }
        initObservers()
        // Copies the flags and counts from a changed LessonContentModel onto the list item with
        // the same id, in place; models whose id is not in the list are ignored.
        observer = Observer { _, arg ->
            if (arg is LessonContentModel) {
                val adapter = lessonListPlayAdapterHelper.adapter
                val index = adapter.getItems().indexOfFirst {
                    it.id == arg.id
                }
                if (index >= 0) {
                    adapter.getItems()[index].apply {
                        has = arg.has
                        hasOffer =arg.hasOffer
                        hasPraise = arg.hasPraise
                        hasComment =arg.hasComment
                        praiseCount = arg.praiseCount
                        count = arg.count
                    }
                    // While the screen is not resumed, the rebind is deferred: a one-shot
                    // lifecycle observer calls notifyItemChanged on the next onResume and then
                    // removes itself. Each deferred update adds its own observer.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        adapter.notifyItemChanged(index)
                    } else {
                        val position = index
                        // refresh the item once the screen is visible again
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                adapter.notifyItemChanged(position)
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }
            }
        }.also {
            // Registered with the shared notifier here and removed in onDestroy, so the notifier
            // stops calling into this activity once it is destroyed.
            VideoStatusNotifier.instance.addObserver(it)
        }
        // Forwards every app bar scroll offset to the subclass's onAppBarOffsetChanged.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        subBinding.appbarLayout.addOnOffsetChangedListener(
            offsetChangedListener
        )
        subBinding.exitActImage.setOnClickListener {
            onBackPressed()
        }

        // Subclass hooks run in this order, after the list helper has its RecyclerView and all
        // listeners are registered.
        initSubViews()
        onSubViewCreated(view, savedInstanceState)
        onConfigLessonListPlayAdapterHelper()
        obtainData()
    }

    private fun prepareIntentData() {

    }

    open fun initViews() {}

    private fun initObservers() {

    }

    open fun initSubViews() {}

    /** Screens whose own layout holds the list bind their views here; the list helper is then set up and the first page loaded. */
    open fun onSubViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun onConfigLessonListPlayAdapterHelper() {}

    open fun obtainData() {}

    protected val adapterHelper get() = lessonListPlayAdapterHelper

    abstract fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    )

    /**
     * Undoes the registrations made in onContentInflated before calling super.onDestroy.
     */
    override fun onDestroy() {
        offsetChangedListener?.also {
            subBinding.appbarLayout?.removeOnOffsetChangedListener(it)
            offsetChangedListener = null
        }
        EventBusUtils.unregister(this)
        // The helper is only built in onPostSuperCreate, so release is skipped when that hook has
        // not run.
        if (this::lessonListPlayAdapterHelper.isInitialized)
            lessonListPlayAdapterHelper.release()
        playHelper.invalidateSession()
        observer?.also {
            VideoStatusNotifier.instance.removeObserver(it)
        }
        super.onDestroy()
    }

    /**
     * Scrolls the list to the selected lesson, matched by id; an event with no model, or with an
     * id not in the list, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLessonSelectedEvent(event: OnSelectLessonModelEvent?) {
        event?.lessonContentModel?.also { m ->
            val mid = m.id
            val adapter = lessonListPlayAdapterHelper.adapter
            var findIndex = -1
            for (i in adapter.getItems().indices) {
                val item = adapter.getItems()[i]
                if (item.id == mid) {
                    findIndex = i
                    break
                }
            }
            if (findIndex >= 0) {
                // pendingPosition is set first. The scroll is then posted so it runs after any
                // pending layout pass, and offset 0 puts the item's top at the list's top. The
                // cast requires the RecyclerView to use a LinearLayoutManager.
                val unit: () -> Unit = {
                    lessonListPlayAdapterHelper.pendingPosition = findIndex
                    subBinding.recyclerView.post {
                        (subBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            findIndex, 0
                        )
                    }
                }
                // A selection made while the screen is not resumed is replayed once on the next
                // onResume, through a self-removing observer.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    unit()
                } else {
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            unit()
                            lifecycle.removeObserver(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * Intent data is read again when the activity is reused with a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        prepareIntentData()
    }

    /**
     * The helper is paused before the superclass onPause, and onResume restores it before the
     * superclass onResume.
     */
    override fun onPause() {
        if (this::lessonListPlayAdapterHelper.isInitialized)
            lessonListPlayAdapterHelper.onPause()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }

    override fun onResume() {
        if (this::lessonListPlayAdapterHelper.isInitialized)
            lessonListPlayAdapterHelper.onResumeAndRestore()
        super.onResume()
    }

    /**
     * Sets the follow state on every item whose teacherId matches the event. It then rebinds the
     * whole list with payload 111, which RecyclerView forwards to onBindViewHolder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val teacherId = event.teacherId
        lessonListPlayAdapterHelper.adapter.apply {
            // map only walks the items here; the items are changed in place and its result list is
            // discarded.
            getItems().map {
                if (it.teacherId == teacherId) {
                    it.markFocusState(event.isFocus())
                }
                it
            }
            notifyItemRangeChanged(
                0, itemCount, 111
            )
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent){
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the item matching both id and vid. If there is none, or the item already has the
     * event's praiseCount, nothing changes, not even hasPraise. Otherwise the count and flag are
     * copied and only that row is rebound, with payload 222.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent){
        val adapter = lessonListPlayAdapterHelper.adapter
        val items = adapter.getItems()
        items ?: return
        if (items.isEmpty()) return
        items.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }.also {idx ->
            if (idx == -1) return@also
            items[idx].apply {
                if (this.praiseCount == event.praiseCount) return@also
                praiseCount = event.praiseCount
                hasPraise = event.hasPraise
                adapter.notifyItemChanged(
                    idx,222
                )
            }
        }
    }
}
