/*
 * Shows a paged, auto-playing list of lesson videos fetched through VideoSameIndustryModel, with
 * the loader chosen by the integer passed to newInstance. Full reloads (loadVideoList,
 * refreshHttpData) reset to page 1 and replace or hand back the list, while load-more appends the
 * next page; all of them go through requestVideoList. The LessonListPlayAdapterHelper created in
 * onCreate is shared by every path: it holds the adapter data, drives the players from lifecycle
 * callbacks, and is patched in place by EventBus events for deletions, praise and comment counts.
 * Rows come in two view types: a published video with a friend-request button, and a pending local
 * upload handed to PendingUploadNotifier. An empty layout, chosen per list type, replaces the
 * refresh layout whenever the adapter has no items.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.databinding.LayoutLifeVideoListItemPendingBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.upload.InputMyCustomLessonKeyWordActivity
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.acceptChildView
import com.tellador.customer.util.setDefaultColorScheme
import com.tellador.customer.util.setStartDrawableRes
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.runWhenReady
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomLessonVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {

    /**
     * Created in onCreate, before any view exists, and released in onDestroy; every list, player
     * and row callback in the fragment goes through this one instance.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Bound to each new view at the start of onViewCreated, so it must not be touched before then.
     */
    private lateinit var rootBinding: FragmentVideoSameIndustryBinding
    /**
     * One-based page counter. Full reloads reset it to 1 and load-more increments it before the
     * request goes out, stepping it back when that request fails.
     */
    private var pageIndex = 1
    /**
     * Items requested per page; sent unchanged with every request.
     */
    private var pageSize = 20
    /**
     * Built in initEmptyLayout during onViewCreated; updateEmptyLayout and the failure branch of
     * refreshHttpData read it, so they rely on that having run.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder
    /**
     * Holds only the 20000 ms fallback timer armed by pull-to-refresh, not the request itself; it
     * is disposed before re-arming and again in onDestroy.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Selects the loader in requestVideoList and the empty-layout variant. Read from the arguments
     * in onCreate, falling back to 2 when absent; any value other than 3 or 4 uses the same loader
     * as 2.
     */
    private var httpType = 2
    /**
     * Read from the arguments in onCreate; its dictValue becomes the numeric id sent with every
     * page request, or 0 when it is null, empty or not all digits.
     */
    private var courseType: CourseType? = null
    /**
     * Registered in initEmptyLayout and launched only from the settings button of the type 3 empty
     * view.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {

        /**
         * The bundle carries only the type under the "httpType" key read back in onCreate;
         * onCreate also looks for a CourseType in the same arguments, which this method does not
         * add.
         */
        fun newInstance(rootType: Int): CustomLessonVideoListFragment {
            val args = Bundle()
            args.putInt("httpType", rootType)
            val fragment = CustomLessonVideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Autoplay is enabled here, but the player and ListPlayHelper are attached later in
        // onViewCreated, once a view exists.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity()).apply {
            setAutoPlayEnabled(true)
        }
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while the
        // fragment has no view; onRefreshContentList returns early in that case because
        // loadVideoList writes to rootBinding.
        EventBusUtils.register(this)
        httpType = arguments?.getInt("httpType", 2) ?: 2
        courseType =
            ParcelBundleHelper.instance.getParcelable<CourseType>(arguments, CourseType::class.java)
    }

    override fun onDestroy() {
        // Players are released before super.onDestroy; the refresh fallback timer is disposed and
        // the EventBus subscription dropped after it.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        DisposableHelper.dispose(requestDisposable)
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding or showing a fragment through a transaction does not move it through onPause and
     * onResume, so this mirrors them: it pauses and checks the players when hidden and restores
     * playback when shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.checkPlayerHelper()
        } else {
            lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }

    /**
     * Declared without a thread mode, so it runs on the posting thread; the new list is submitted
     * through a post to the RecyclerView, which runs on the UI thread.
     */
    @Subscribe
    fun onMgrVideoDelete(deleteEvent: OnVideoDeleteEvent) {
        if (!this.isAdded || this.isDetached) {
            return
        }
        // An event where neither id nor vid is positive is ignored.
        if (deleteEvent.videoId <= 0 && deleteEvent.videoVid <= 0) {
            return
        }
        val currentData = lessonListPlayAdapterHelper.adapter.getCurrentList() ?: return
        if (currentData.isEmpty()) {
            return
        }
        // A row is removed only when both id and vid match and it is not local pending content;
        // for example, an event with id 5 and vid 0 removes only rows whose vid is also 0.
        val removedList = arrayListOf<LessonContentModel>()
        currentData.forEach {
            if (!it.isLocalVideoContent && it.id == deleteEvent.videoId && it.vid == deleteEvent.videoVid) {
                removedList.add(it)
            }
        }
        if (removedList.isNotEmpty()) {
            // A copy is edited and submitted as a new list, leaving the adapter's current list
            // untouched until the submit.
            val mutableList = currentData.toMutableList().apply {
                removeAll(removedList)
            }
            // When the helper has no RecyclerView yet, the removal is dropped.
            lessonListPlayAdapterHelper.recyclerView?.post {
                lessonListPlayAdapterHelper.submitList(mutableList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(pauseOtherVideoEvent: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.updatePlayers(false, pauseOtherVideoEvent.keepPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(refreshIndustryVideoListEvent: RefreshIndustryVideoListEvent) {
        // A refresh event that arrives before onViewCreated or after the view is destroyed is
        // dropped, since loadVideoList touches the binding.
        if (this.viewLifecycleOwnerLiveData.value == null) {
            return
        }
        this.loadVideoList()
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(videoCommentChangeEvent: VideoCommentCountChangeEvent) {
        // The event applies the new comment count to the helper's data itself.
        videoCommentChangeEvent.update(lessonListPlayAdapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(videoPraiseChangeEvent: VideoPraiseCountChangeEvent) {
        // Updates the matching row in place and rebinds only that row, instead of reloading the
        // list.
        val dataAdapter = lessonListPlayAdapterHelper.adapter
        val oldData = dataAdapter.getDataList()
        if (oldData.isNullOrEmpty()) {
            return
        }
        val pos = oldData.indexOfFirst {
            it.id == videoPraiseChangeEvent.id && it.vid == videoPraiseChangeEvent.vid
        }
        // Matching needs both id and vid. hasPraise is copied only when the count differs, so an
        // event that changes only hasPraise leaves the row as it is.
        if (pos != -1 && oldData[pos].praiseCount != videoPraiseChangeEvent.praiseCount) {
            oldData[pos].praiseCount = videoPraiseChangeEvent.praiseCount
            oldData[pos].hasPraise = videoPraiseChangeEvent.hasPraise
            // Passing a payload lets the adapter do a partial rebind of the row instead of a full
            // one.
            dataAdapter.notifyItemChanged(pos, 222)
        }
    }

    /**
     * The order matters: refresh listeners first, then the player and ListPlayHelper, then the
     * item callbacks, then the RecyclerView, then the empty layout, which is given the adapter.
     * The first load runs only once runWhenReady lets it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentVideoSameIndustryBinding.bind(view)
        rootBinding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            // A pull-to-refresh reloads page 1. It also arms a 20000 ms timer that stops the
            // refresh header and hides the progress bar in case no response comes back; any
            // earlier timer is disposed first so only one is pending.
            setOnRefreshListener {
                this@CustomLessonVideoListFragment.loadVideoList()
                DisposableHelper.dispose(requestDisposable)
                requestDisposable = RxUtils.scheduleDelayed(20000) {
                    it.finishRefresh()
                    rootBinding.industryProgressBar.visibility = View.GONE
                }
            }
            setOnLoadMoreListener {
                // The page is advanced before the request goes out; loadMoreVideoList steps it
                // back on failure, so the next pull asks for the same page again.
                this@CustomLessonVideoListFragment.pageIndex++
                this@CustomLessonVideoListFragment.loadMoreVideoList()
            }
        }

        lessonListPlayAdapterHelper.run {
            initPlayer(null)
            setListPlayHelper(ListPlayHelper())
        }
        // This registers item layouts, view types and bind and click callbacks before the
        // RecyclerView is set. It also calls registerForActivityResult, which the Activity Result
        // API allows only before the fragment is started; onViewCreated runs early enough.
        this@CustomLessonVideoListFragment.initAdapterHelper()

        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.videoListRecyclerView)
        // Also registers resultLauncher through registerResultLauncher, under the same
        // before-start rule.
        this.initEmptyLayout()
        // The first load waits for runWhenReady instead of starting directly.
        this.runWhenReady {
            this.loadVideoList()
        }
    }

    /**
     * On success, "success" sets hasAdd to 1 and rebinds the row so refreshAddFriendButton redraws
     * it, and any other non-empty message is only shown. On failure, a message containing the
     * duplicate-request text is treated the same as success, so the button still switches state.
     */
    private fun addFriend(addPos: Int, addFriendParam: LessonContentModel) {
        val addFriendId = addFriendParam.outId
        VideoSameIndustryModel.instance.requestAddFriend(requireContext(),
            addFriendId,
            { message, _ ->
                if (message == "success") {
                    ToastUtil.show("已向对方发送好友申请")
                    addFriendParam.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(addPos)
                } else if (message.isNotEmpty()) {
                    ToastUtil.show(message)
                }
            },
            {
                if (it.contains("不可重复申请")) {
                    addFriendParam.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(addPos)
                }
            })
    }

    /**
     * Works like addFriend in reverse: "success" resets hasAdd to 0 and rebinds the row, and every
     * failure message is shown.
     */
    private fun cancelAddFriend(addPos: Int, addFriendParam: LessonContentModel) {
        val addFriendId = addFriendParam.outId
        VideoSameIndustryModel.instance.cancelFriendRequest(requireContext(),
            addFriendId,
            { message, _ ->
                if (message == "success") {
                    ToastUtil.show("已取消好友申请")
                    addFriendParam.hasAdd = 0
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(addPos)
                } else if (message.isNotEmpty()) {
                    ToastUtil.show(message)
                }
            },
            {
                ToastUtil.show(it)
            })
    }

    /**
     * Called from both the internal and the external bind callback for type 1 rows, so it runs
     * twice per bind and has to give the same result each time. It works on recycled views, which
     * may still carry another row's look.
     */
    private fun refreshAddFriendButton(binding: ItemVideoLayoutLiftBinding, itemModel: LessonContentModel) {
        if (!itemModel.isRequestAddFriend()) {
            //恢复到加好友按钮
            if ((binding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int
                    ?: 0) == R.mipmap.ic_cancel_request_add_friend
            ) {
                binding.addFriendActionTv.setStartDrawableRes(R.mipmap.ic_add_friend, 0, 0)
                binding.addFriendActionTv.setTag(
                    R.id.imgResourceId, R.mipmap.ic_add_friend
                )
            }
        }
        //行业信息是自己发布的话， 不能添加为好友
        if (itemModel.teacherId != 0 && itemModel.teacherId == PersistKeys.userId) {
            binding.addFriendActionTv.visibility = View.GONE
            return
        }
        // Priority of states: own content hides the button, then already-friend, then a pending
        // request, and otherwise the add state.
        if (itemModel.isAlreadyBeFriend()) {
            // Colors are ARGB strings; the disabled state uses a translucent form of the grey used
            // for cancel.
            binding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            binding.addFriendActionTv.isEnabled = false
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.text = "已添加"
            binding.addFriendActionTv.visibility = View.VISIBLE
        } else if (itemModel.isRequestAddFriend()) {
            binding.addFriendActionTv.setStartDrawableRes(R.mipmap.ic_cancel_request_add_friend, 0, 0)
            binding.addFriendActionTv.setTag(
                R.id.imgResourceId, R.mipmap.ic_cancel_request_add_friend
            )
            binding.addFriendActionTv.text = "取消申请"
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        } else {
            binding.addFriendActionTv.text = "加好友"
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = true
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        }
    }

    /**
     * Called after each full load, on success and on failure; load-more never calls it.
     */
    private fun updateEmptyLayout() {
        if (lessonListPlayAdapterHelper.isEmpty()) {
            emptyLayoutHelper.showEmpty()
        } else {
            emptyLayoutHelper.hideEmpty()
        }
    }

    private fun initEmptyLayout() {
        this.registerResultLauncher()
        // Types 1 to 3 share one empty layout, type 4 uses a layout with a subtitle, and any other
        // type passes 0 to the builder.
        val emptyLayoutId = when (httpType) {
            1, 2, 3 -> R.layout.layout_empty_industry_like
            4 -> R.layout.layout_video_empty_has_sub_title
            else -> 0
        }
        emptyLayoutHelper = EmptyLayoutHelper.Builder().setContext(requireView().context)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data).setEmptyText("暂无数据")
            .setLayoutRes(emptyLayoutId).setTextSize(16f)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color)).setIsEmptyFunc {
                lessonListPlayAdapterHelper.getItemCount() <= 0
            }.apply {
                // Overrides the icon and text set just above for types 4 and 3; other types keep
                // the defaults.
                if (httpType == 4) {
                    setEmptyIconRes(R.mipmap.ic_empty_no_friend)
                    setEmptyText("尚未添加/关注好友")
                } else if (httpType == 3) {
                    setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                    setEmptyText("请先设置教育关键词")
                }
            }.setViewBindCallBack { emptyView ->
                val swipeRefreshLayout =
                    emptyView.findViewById<SwipeRefreshLayout>(R.id.emptyRefreshLayout)
                        ?: (emptyView as? SwipeRefreshLayout)
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setDefaultColorScheme()
                    swipeRefreshLayout.setOnRefreshListener {
                        // Pulling the empty view reloads page 1 and submits the result directly.
                        // The last finishRefresh argument marks no more data, so a page with no
                        // next page stops load-more on the main list.
                        this.refreshHttpData {
                            swipeRefreshLayout.isRefreshing = false
                            lessonListPlayAdapterHelper.submitList(it.list)
                            rootBinding.smartRefreshLayout.finishRefresh(0, true, !it.isHasNextPage)
                        }
                    }
                }
                if (this.httpType == 3) {
                    val settingButton = emptyView.findViewById<View>(R.id.toSettingBtn)
                    // The settings button opens keyword input pre-filled with the saved keyword,
                    // and the result comes back to the callback built in registerResultLauncher.
                    settingButton.visibility = View.VISIBLE
                    settingButton.setOnClickListener {
                        val inBundle = bundleOf()
                        inBundle.putString(
                            "customKeyWord",
                            PersistKeys.customLessonKeyword
                        )
                        resultLauncher?.launch(Intent(
                            requireContext(), InputMyCustomLessonKeyWordActivity::class.java
                        ).apply {
                            this.putExtras(inBundle)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        })
                    }
                } else if (this.httpType == 4) {
                    // For type 4 the subtitle text is replaced; the safe cast skips this when the
                    // child is not a TextView.
                    emptyView.acceptChildView<View>(R.id.subTitleTextView) {
                        (it as? TextView)?.text = "请先至推荐里添加/关注好友"
                        return@acceptChildView Unit
                    }
                }
            }.setEmptyVisibleChange {
                // The main refresh layout becomes INVISIBLE, not GONE, while the empty view shows,
                // so it keeps its size.
                rootBinding.smartRefreshLayout.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }.inflateEmptyView(rootBinding.emptyLayoutContainer).setFirstInitCallback {
                it.hideEmpty()
            }.setAdapter(lessonListPlayAdapterHelper.adapter)
        emptyLayoutHelper.attachToParent(rootBinding.emptyLayoutContainer)
    }

    private fun registerResultLauncher() {
        // Counts changes. A non-empty keyword list, joined with "、", counts once, and an
        // industryType of 0 or more counts once more. Since that extra falls back to 2 when
        // absent, any RESULT_OK carrying data sends keywordStr to the server, even an empty one,
        // unless the extra is negative.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultData = result.data
                if (result.resultCode == Activity.RESULT_OK) {
                    var hasChange = 0
                    var keywordStr = ""
                    if (resultData != null) {
                        val keywordList =
                            resultData.getStringArrayListExtra("keyWordList")
                        val industryType = resultData.getIntExtra(
                            "industryType", 2
                        )
                        if (!keywordList.isNullOrEmpty()) {
                            keywordStr = keywordList.joinToString("、")
                            hasChange++
                        }
                        if (industryType >= 0) {
                            hasChange++
                        }
                        if (hasChange >= 1) {
                            // On success the keyword is saved locally first and the list is
                            // reloaded from a 20 ms scheduled task; the failure callback does
                            // nothing.
                            VideoSameIndustryModel.instance.updateCustomKeyWordWithUser(requireContext(),
                                keywordStr, {
                                    //更新持久化保存
                                    PersistKeys.setCustomLessonKeyword(keywordStr)
                                    RxUtils.scheduleDelayed(20) {
                                        this.loadVideoList()
                                    }
                                }, {})
                        }
                    }
                }
            }
    }

    private fun requestVideoList(
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        // Worked example: dictValue "12" gives id 12, while "", "12a", "-3" or a null courseType
        // give 0.
        val dictValue = courseType?.dictValue ?: ""
        val localId =
            if (dictValue.isNotEmpty() && TextUtils.isDigitsOnly(dictValue)) dictValue.toInt() else 0
        // Type 2 and any unknown value share loadCustomLessonVideoList, and types 3 and 4 have
        // their own loaders. Every call sends the current pageIndex, so callers set it first.
        when (this.httpType) {
            2 -> {
                VideoSameIndustryModel.instance.loadCustomLessonVideoList(
                    requireActivity(), localId, pageIndex, pageSize, success, failed
                )
            }
            3 -> {
                VideoSameIndustryModel.instance.loadCustomLessonVideoListLike(
                    requireActivity(), localId, pageIndex, pageSize, success, failed
                )
            }
            4 -> {
                VideoSameIndustryModel.instance.loadCustomLessonVideoListFriend(
                    requireActivity(), localId, pageIndex, pageSize, success, failed
                )
            }
            else -> {
                VideoSameIndustryModel.instance.loadCustomLessonVideoList(
                    requireActivity(), localId, pageIndex, pageSize, success, failed
                )
            }
        }
    }

    private fun loadMoreVideoList() {
        // Appends without touching the empty layout. On failure it reverts the page counter, ends
        // the footer as failed and shows the message.
        this.requestVideoList({ data ->
            lessonListPlayAdapterHelper.appendList(data.list)
            // The last finishLoadMore argument marks no more data, so a page that reports no next
            // page turns off further load-more.
            rootBinding.smartRefreshLayout.finishLoadMore(0, true, !data.isHasNextPage)
        }, {
            pageIndex--
            rootBinding.smartRefreshLayout.finishLoadMore(false)
            ToastUtil.show(it)
        })
    }

    private fun loadVideoList() {
        // Paging is reset before the request, so any page reached by load-more is dropped.
        pageIndex = 1
        // Both callbacks hide the progress bar again; after a pull-to-refresh, the fallback timer
        // also hides it after 20000 ms.
        rootBinding.industryProgressBar.visibility = View.VISIBLE
        this.requestVideoList({ data ->
            lessonListPlayAdapterHelper.submitList(data.list)
            this.updateEmptyLayout()
            rootBinding.smartRefreshLayout.finishRefresh(0, true, !data.isHasNextPage)
            rootBinding.industryProgressBar.visibility = View.GONE
        }, {
            this.updateEmptyLayout()
            ToastUtil.show(it)
            rootBinding.smartRefreshLayout.finishRefresh(false)
            rootBinding.industryProgressBar.visibility = View.GONE
        })
    }

    /**
     * Used by the empty view's pull and by PendingUploadNotifier. Unlike loadVideoList it shows no
     * progress bar, leaves the main refresh layout alone and hands the page to the caller instead
     * of submitting it.
     */
    private fun refreshHttpData(success: (PageInfoResult<LessonContentModel>) -> Unit) {
        pageIndex = 1
        this.requestVideoList({
            success(it)
        }, {
            ToastUtil.show(it)
            (emptyLayoutHelper.getEmptyView() as? SwipeRefreshLayout)?.isRefreshing = false
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapterHelper() {
        // Its refresh callback calls autoRefresh on the main refresh layout, which runs the
        // pull-to-refresh listener and so also arms the fallback timer.
        val videoCommonFloatingOprHelper = VideoCommonFloatingOprHelper(requireContext()).apply {
            this.init(this@CustomLessonVideoListFragment)
            this.setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper)
            this.setRecyclerView(rootBinding.videoListRecyclerView)
            this.setRefreshCallback {
                rootBinding.smartRefreshLayout.autoRefresh()
            }
        }
        // Released when the fragment's own lifecycle is destroyed, not when its view is.
        this.lifecycle.addObserver(OnDestroyLifeObserver {
            videoCommonFloatingOprHelper.release()
        })
        lessonListPlayAdapterHelper.setTintColor(Color.parseColor("#FFC9CCD1"))
        // View type 1 gets the published-video row and any other type gets the pending-upload row.
        lessonListPlayAdapterHelper.setItemLayoutProvider {
            if (it == 1) {
                R.layout.item_video_layout_lift
            } else {
                R.layout.layout_life_video_list_item_pending
            }
        }
        lessonListPlayAdapterHelper.setItemViewTypeProvider {
            // Local content waiting for upload is type 2; everything else is type 1, including
            // when there is no current list.
            val itemAt = lessonListPlayAdapterHelper.adapter.getCurrentList()?.get(it)
            //等待上传
            if (itemAt?.isLocalVideoContent == true) 2 else 1
        }
        // When the detail screen returns RESULT_OK, VideoStatusHelper applies the returned status
        // to the adapter's data list in place.
        val videoItemResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    VideoStatusHelper.applyStatusFromIntent(
                        result.data,
                        lessonListPlayAdapterHelper.adapter.getDataList()
                    )
                }
            }
        lessonListPlayAdapterHelper.setLayoutRes(R.layout.recyclerview_item_same_industry)
        // For pending rows, uploadFlag 0 shows the progress group and hides the pause group, and
        // any other value does the reverse; INVISIBLE keeps both groups' space. For type 1 rows it
        // draws the friend button.
        lessonListPlayAdapterHelper.setItemBindCallback { holder, itemModel, position ->
            if (holder != null && itemModel != null) {
                val itemViewType = holder.itemViewType
                if (itemViewType == 2) {
                    //等待上传
                    val pendingUploadBinding =
                        LayoutLifeVideoListItemPendingBinding.bind(holder.itemView)
                    if (itemModel.uploadFlag == 0) {
                        pendingUploadBinding.uploadPauseGroup.visibility = View.INVISIBLE
                        pendingUploadBinding.uploadProgressGroup.visibility = View.VISIBLE
                    } else {
                        pendingUploadBinding.uploadPauseGroup.visibility = View.VISIBLE
                        pendingUploadBinding.uploadProgressGroup.visibility = View.INVISIBLE
                    }
                }
                if (itemViewType == 1) {
                    refreshAddFriendButton(
                        ItemVideoLayoutLiftBinding.bind(holder.itemView),
                        itemModel
                    )
                }
            }
        }
        // Opens full-screen playback with the clicked item and that row player's current position
        // in ms; loadDataType passes along the list type.
        lessonListPlayAdapterHelper.setItemClickListener { clickPos, itemModel ->
            val currentPositionMs =
                lessonListPlayAdapterHelper.getPlayerPositionMs(clickPos)
            val intent = VideoFullPageActivity.launcher.newIntent(
                VideoFullRequestVideoListMethod(10),
                requireContext(),
                itemModel,
                currentPositionMs
            )
            intent.putExtra("loadDataType", httpType)
            SafeUtils.runSafely {
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).let {
                    startActivity(intent, it.toBundle())
                }
            }
        }
        lessonListPlayAdapterHelper.setPlayClickListener { playPos, itemModel ->
            val onPlayClick = lessonListPlayAdapterHelper.onPlayClick
            onPlayClick?.invoke(playPos, itemModel)
        }
        // The host activity is cast to AppCompatActivity, so the fragment must live in one.
        val pendingUploadBindHelper = PendingUploadNotifier(
            4,
            activity as AppCompatActivity,
            PersistKeys.avatarUrl ?: "",
            "",
            this.lifecycle,
            lessonListPlayAdapterHelper
        )
        // Click listeners are set again on every bind, so a recycled view always acts on its
        // current item. Type 1 rows get the detail, more-options and friend actions, and type 2
        // rows are handed to PendingUploadNotifier.
        lessonListPlayAdapterHelper.setExternalItemBindCallback { holder, itemModel, position ->
            if (holder == null || holder.itemView == null || itemModel == null) {
                return@setExternalItemBindCallback
            }
            when (holder.itemViewType) {
                1 -> {
                    val itemBinding = ItemVideoLayoutLiftBinding.bind(holder.itemView)
                    itemBinding.teachDetailRegion.setOnClickListener {
                        val inBundle = bundleOf()
                        inBundle.putParcelable("LessonContentModel", itemModel)
                        videoItemResultLauncher.launch(Intent(
                            requireContext(), ClickSeeUserVideoDetailActivity::class.java
                        ).apply {
                            this.putExtras(inBundle)
                            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        })
                    }
                    itemBinding.moreOprBtn.setOnClickListener {
                        videoCommonFloatingOprHelper.showPopup(it)
                    }
                    refreshAddFriendButton(itemBinding, itemModel)
                    // Add or cancel is chosen at click time from the item's current state, because
                    // the same listener serves both button states.
                    itemBinding.addFriendActionTv.setOnClickListener {
                        if (itemModel.isAlreadyBeFriend()) {
                            return@setOnClickListener
                        }
                        if (itemModel.isRequestAddFriend()) {
                            cancelAddFriend(holder.bindingAdapterPosition, itemModel)
                        } else {
                            addFriend(holder.bindingAdapterPosition, itemModel)
                        }
                    }
                }

                2 -> {
                    pendingUploadBindHelper.bindPendingUploadHolder(holder.itemView, itemModel, position)
                }
            }
        }
        // The notifier can ask for page 1 and gets its items through the list callback.
        pendingUploadBindHelper.setRefreshHttpDataCallback { list ->
            this.refreshHttpData {
                list(it.list)
            }
        }
        // The completion callback triggers a full reload from page 1.
        pendingUploadBindHelper.setCompletionCallback {
            this.loadVideoList()
        }
        // The notifier gets its own EventBus registration, separate from the fragment's.
        EventBusUtils.register(pendingUploadBindHelper)
    }

}
