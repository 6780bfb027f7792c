/*
 * The fragment lists search results as playable video items managed by
 * LessonListPlayAdapterHelper. The helper is created in onCreate, given its layout, binder, click
 * handler and RecyclerView in onViewCreated, and released in onDestroy, and lifecycle and
 * visibility changes pause or resume its players. search runs the callback the host set, hides the
 * keyboard and saves non-empty keywords to SameIndustrySearchCache. EventBus subscriptions,
 * registered for the fragment's whole lifetime, pause other players and push comment and praise
 * count changes into the list.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ImagePickerUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.isContextValid
import com.ixsatix.bclient.stores.util.ActivityLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程视频搜索结果展示页
 * */
class VideoLiftSearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result) {
    /**
     * 课程列表播放帮助
     * */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * 开始查询回调设置
     * */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * The binding is made on first access from requireView(), so it must first be read after the
     * view exists; onViewCreated is the first reader.
     */
    private val rootBinding: FramgentSameIndustrySearchResultBinding by lazy {
        FramgentSameIndustrySearchResultBinding.bind(requireView())
    }

    /**
     * 初始化加载配置
     * */
    private fun configureAdapterHelper() {
        //设置播放item layoutId
        lessonListPlayAdapterHelper.setLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        //item 数据绑定
        lessonListPlayAdapterHelper.setOnBindItem { holder, item, _ ->
            if (holder?.itemView == null || item == null) {
                // A missing holder view or item leaves the row unbound.
                return@setOnBindItem
            }
            val itemBinding = ItemScrollVideoListPlayFullAdapterBinding.bind(holder.itemView)
            itemBinding.apply {
                //跳转用户视频详情
                teachDetailRegion.setOnClickListener {
                    val fragment = this@VideoLiftSearchResultFragment
                    // The clicked item goes to the detail screen under the "LessonContentModel"
                    // key.
                    val bundle = bundleOf(Pair("LessonContentModel", item))
                    SafeUtils.runSafely(Runnable {
                        // The context check comes before activity!!, and runSafely wraps the whole
                        // launch.
                        if (fragment.isContextValid()) {
                            ActivityLauncher.startActivity(
                                fragment.activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    })
                }
            }
        }
        //点击
        lessonListPlayAdapterHelper.setOnItemClick { pos, item ->
            val currentPlayTime = rootBinding
                .lessonListRv.findViewHolderForAdapterPosition(pos)?.let { holder ->
                lessonListPlayAdapterHelper.getPlayerOfHolder(holder as ViewHolder)?.currentPosition?.toInt() ?: 0
            } ?: -1
            // In the play time above, a visible holder gives its player's current position or 0
            // when it has no player, and a holder scrolled out of the RecyclerView gives -1; the
            // scene transition bundle then goes with the full-page intent.
            val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity()
            ).toBundle()
            val newIntent = VideoFullPageActivity.newIntent(
                VideoFullRequestVideoListMethod(
                    4
                ),
                requireContext(),
                item,
                currentPlayTime
            )
            startActivity(newIntent, transitionOptions)
        }
    }

    /**
     * 显示搜索结果
     * */
    fun search(searchKey: String) {
        // The host's callback runs before any other step, so the presenter is marked as searching
        // even when the keyword is empty.
        pendingCallback?.also {
            it()
        }
        ImagePickerUtils.hideKeyboard(requireContext(), view)
        //如果搜索关键字不为空，则保存到记录
        if (searchKey.isNotEmpty()) {
            // Only non-empty keywords reach the history cache.
            SameIndustrySearchCache.instance.saveSearchKeywordCopy(searchKey)
        }
    }

    /**
     * 设置搜索前回调
     * */
    fun setInvokeCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper needs the activity, so it is built in onCreate, before onViewCreated uses it.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        // The players are released before super.onDestroy, and the EventBus subscription is
        // removed last.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The host hides and shows this fragment instead of removing it, so playback is paused
        // when hidden and restored when shown again.
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.checkPlayerHelper()
        } else {
            lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // The other players are stopped, keeping the one at event.keepPos.
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        lessonListPlayAdapterHelper.let { helper ->
            helper.getAdapter().apply {
                getItems()?.also { datas ->
                    if (datas.isNotEmpty()) {
                        // A row matches only when both id and vid match. For example, a row with
                        // praiseCount 5 and an event with 6 gets both count and hasPraise updated
                        // and a payload redraw, while an event with 5 changes nothing, even if
                        // hasPraise differs.
                        val index = datas.indexOfFirst {
                            it.id == event.id && it.vid == event.vid
                        }
                        if (index != -1) {
                            if (datas[index].praiseCount != event.praiseCount) {
                                datas[index].let {
                                    it.praiseCount = event.praiseCount
                                    it.hasPraise = event.hasPraise
                                }
                                notifyItemChanged(index, 222)
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player and ListPlayHelper are set up and the item binder is configured before the
        // RecyclerView is attached last.
        lessonListPlayAdapterHelper.initPlayer(null)
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        configureAdapterHelper()
        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.lessonListRv)
    }
}
