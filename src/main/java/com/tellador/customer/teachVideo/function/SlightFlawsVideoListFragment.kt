/*
 * Shows one paged feed of short videos, chosen by the httpType argument, with pull-to-refresh,
 * load-more, an empty-state view, add-friend buttons and deserve/no-deserve counters on each row.
 * onCreate builds the LessonListPlayAdapterHelper, registers for EventBus and reads httpType.
 * onViewCreated then wires the refresh layout, configures and attaches the helper, builds the
 * empty layout, and defers the first load to resume. requestVideoList sends every request using
 * the shared pageNumber, pageSize and goodsType: loadVideoList replaces the list from page 1, and
 * loadMoreVideoList appends. EventBus handlers for deletion, praise, comment and pause events edit
 * the helper's adapter data in place.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.example.videoplaymodule.ListPlayHelper
import com.google.gson.JsonElement
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.tellador.customer.teachVideo.upload.InputKeyWordFragment
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryPendingBinding
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.doInOnResume
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微瑕视频列表界面
 */
class SlightFlawsVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {
    /**
     * The value goes into arguments under "httpType" so it survives recreation; onCreate reads it
     * back and falls back to 2 when the key is missing.
     */
    companion object {
        fun newInstance(httpType: Int): SlightFlawsVideoListFragment {
            val fragment = SlightFlawsVideoListFragment()
            fragment.arguments = bundleOf("httpType" to httpType)
            return fragment
        }
    }

    /**
     * Created in onCreate and released in onDestroy, so it outlives the view and exists before any
     * EventBus event arrives. Almost every method reads its adapter's data list. changeGoodType
     * checks isInitialized because a parent may call it before onCreate.
     */
    internal lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Assigned only at the end of initEmptyLayout, which runs in onViewCreated. updateEmptyLayout
     * and the delayed resume check read it, so they must not run before the view is created.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder

    /**
     * Registered in onViewCreated. Its callback copies the focus and praise state from a returned
     * LessonContentModel onto the row with the same id.
     */
    private var addFriendResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registered in initOther with KeyWordResultCallback. It is nullable, so a launch through ?.
     * before registration does nothing.
     */
    internal var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 刷新超时任务
     */
    private var requestDisposable: Disposable? = null

    /**
     * Each access binds a fresh binding to requireView(), so reading it before onViewCreated or
     * after the view is destroyed throws IllegalStateException.
     */
    internal val rootBinding: FragmentVideoSameIndustryBinding
        get() = FragmentVideoSameIndustryBinding.bind(requireView())

    /**
     * 页码
     */
    private var pageNumber = 1

    /**
     * 分页大小
     */
    private val pageSize = 20

    /**
     * 请求的类型
     */
    internal var httpType = 2

    /**
     * Passed to every list request and to the full-screen page. It is changed through
     * changeGoodType. While it is 1 and the user is not logged in, the resume path skips loading
     * and only checks the empty view.
     */
    private var goodsType = 1

    /**
     * 列表请求
     */
    private var listRequestDisposable: Disposable? = null

    /**
     * A reply of exactly "success" sets hasAdd to 1 and rebinds the row, so updateAddFriendUi
     * switches the button to its cancel state. Any other non-empty message is shown as a toast.
     */
    internal fun addFriendAction(position: Int, model: LessonContentModel) {
        VideoSameIndustryModel.addFriendRequest(requireContext(),
            model.outId,
            { msg, _ ->
                if (msg == "success") {
                    ToastUtil.show("已向对方发送好友申请")
                    model.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                } else {
                    if (msg.isNotEmpty()) {
                        ToastUtil.show(msg)
                    }
                }
            }, { msg ->
                if (msg.contains("不可重复申请")) {
                    model.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                }
            })
    }

    /**
     * Mirrors addFriendAction: on "success" it sets hasAdd back to 0 and rebinds the row. Other
     * non-empty messages are toasted, and the failure callback does nothing.
     */
    internal fun cancelAddFriendAction(position: Int, model: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(requireContext(),
            model.outId,
            { msg, _ ->
                if (msg == "success") {
                    ToastUtil.show("已取消好友申请")
                    model.hasAdd = 0
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
                } else {
                    if (msg.isNotEmpty()) {
                        ToastUtil.show(msg)
                    }
                }
            }, {
            })
    }

    /**
     * For type 3 the empty view depends on whether PersistKeys.industryPeerTrade is set. If it is,
     * the view shows plain "no data" without the settings button. If not, it prompts for keywords
     * and shows the button. For every type, the empty view is then shown exactly when the adapter
     * holds no data.
     */
    internal fun updateEmptyLayout() {
        if (httpType == 3) {
            if (PersistKeys.industryPeerTrade.isNotEmpty()) {
                emptyLayoutHelper.hideViewById(R.id.toSettingBtn)
                emptyLayoutHelper.updateEmptyText("暂无数据")
                emptyLayoutHelper.updateEmptyIcon(R.mipmap.ic_empty_has_no_data)
            } else {
                emptyLayoutHelper.showViewById(R.id.toSettingBtn)
                emptyLayoutHelper.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                emptyLayoutHelper.setEmptyText("请先设置微瑕商品关键词")
            }
        }
        // Called after both success and failure of loadVideoList, so a failed first load still
        // shows the empty view rather than a blank list.
        if (lessonListPlayAdapterHelper.isDataEmpty()) {
            emptyLayoutHelper.showEmpty()
        } else {
            emptyLayoutHelper.hideEmpty()
        }
    }

    /**
     * initOther registers the keyword launcher here, during onViewCreated. The Activity Result API
     * requires registration before the fragment reaches STARTED.
     */
    private fun initEmptyLayout() {
        initOther()
        // Types 1 to 3 share one empty layout and type 4 uses the one with a subtitle. Any other
        // type passes 0 as the layout resource.
        val layoutId = when (httpType) {
            1, 2, 3 -> R.layout.layout_empty_industry_like
            4 -> {
                R.layout.layout_video_empty_has_sub_title
            }
            else -> 0
        }
        // "No data" and its icon are the defaults; types 4 and 3 override them below. The
        // emptiness check counts adapter rows, so a list holding only pending-upload rows is not
        // empty.
        val builder = EmptyLayoutHelper.Builder().setContext(requireView().context).setEmptyIconRes(R.mipmap.ic_empty_has_no_data).setEmptyText("暂无数据")
            .setLayoutRes(layoutId)
            .setTextSize(16f)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.getDataCount() <= 0 }.apply {
                if (httpType == 4) {
                    setEmptyIconRes(R.mipmap.ic_empty_no_friend)
                    setEmptyText("尚未添加/关注好友")
                } else if (httpType == 3) {
                    setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                    setEmptyText("请先设置微瑕商品关键词")
                }
            }
        // The result-launcher path of the empty buttons; the bind callback below wires the plain one.
        val onEmptyAction: (Int) -> Unit = {
            when (it) {
                R.id.emptyBtn -> {
                    activityResultLauncher?.launch(
                        SimpleFragmentActivity.createIntent(
                            requireContext(),
                            getString(R.string.mine_slight_flows),
                            InputKeyWordFragment::class.java
                        )
                    )
                }
                R.id.toSettingBtn -> {
                    activityResultLauncher?.launch(
                        SimpleFragmentActivity.createIntent(
                            requireContext(),
                            getString(R.string.mine_slight_flows),
                            InputKeyWordFragment::class.java
                        )
                    )
                }
            }
        }
        // When the empty view appears, the refresh layout becomes INVISIBLE rather than GONE, so
        // it keeps its place in the layout.
        builder.setEmptyVisibleChange {
            rootBinding.smartRefreshLayout.isInvisible = it
        }.inflateEmptyView(rootBinding.emptyLayoutContainer).setViewBindCallBack { root -> arrayOf(R.id.emptyBtn, R.id.toSettingBtn).forEach { root.findViewById<View>(it)?.setOnClickListener { v ->
            when (v.id) {
                // Both buttons open the keyword screen with a plain startActivity, wrapped in
                // SafeUtils.runSafely. No result comes back through this route.
                R.id.emptyBtn -> {
                    SafeUtils.runSafely {
                        v.context.startActivity(
                            SimpleFragmentActivity.createIntent(
                                v.context,
                                v.context.getString(R.string.mine_slight_flows),
                                InputKeyWordFragment::class.java
                            )
                        )
                    }
                }
                R.id.toSettingBtn -> {
                    SafeUtils.runSafely {
                        v.context.startActivity(
                            SimpleFragmentActivity.createIntent(
                                v.context,
                                v.context.getString(R.string.mine_slight_flows),
                                InputKeyWordFragment::class.java
                            )
                        )
                    }
                }
            }
        } }
            // pull-to-refresh on the empty view, and the type-3 settings button with its reload
            EmptyLayoutConfigurer(this).invoke(root) }.setAdapter(lessonListPlayAdapterHelper.adapter)
            .attachToParent(rootBinding.emptyLayoutContainer)
        // Stored only after attachToParent, so the field never refers to a builder whose view has
        // not been attached.
        emptyLayoutHelper = builder
    }

    /**
     * Called from initEmptyLayout, so it runs once per onViewCreated.
     */
    private fun initOther() {
        // the keyword screen hands back its keyWordList: KeyWordResultCallback saves it and reloads
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KeyWordResultCallback(this))

    }

    /**
     * Dispatches on httpType with the current pageNumber, pageSize and goodsType and forwards both
     * callbacks unchanged. The returned Disposable is kept in listRequestDisposable.
     */
    private fun requestVideoList(
        onSuccess: ((PageInfoResult<LessonContentModel>) -> Unit),
        onError: (String) -> Unit
    ) {
        val requestDisposable = when (httpType) {
            1 -> {
                // Uses the city selected in the parent tab fragment. It falls back to
                // PersistKeys.city when this fragment is not hosted there or the parent returns
                // null.
                val parent = parentFragment as? SlightFlawsTabMainFragment
                val codeString = parent?.getSelectedCity() ?: PersistKeys.city
                VideoModel.requestLocalVideoList(requireActivity(),
                    codeString,
                    goodsType,
                    pageNumber,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            2 -> {
                VideoModel.requestIndustryVideoList(requireActivity(),
                    goodsType,
                    pageNumber,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            3 -> {
                VideoModel.requestMatchedVideoList(requireActivity(),
                    goodsType,
                    pageNumber,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            4 -> {
                VideoModel.requestFriendVideoList(requireActivity(),
                    goodsType,
                    pageNumber,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            else -> {
                // Unknown httpType values load the industry feed, the same request as type 2.
                VideoModel.requestIndustryVideoList(requireActivity(),
                    goodsType,
                    pageNumber,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
        }
        // Overwrites any earlier handle, so only the newest request can be cancelled from here.
        listRequestDisposable = requestDisposable
    }

    /**
     * 加载更多
     */
    private fun loadMoreVideoList() {
        // Appends the next page. On failure pageNumber is stepped back and the footer is finished
        // as failed.
        requestVideoList(onSuccess = {
            lessonListPlayAdapterHelper.addList(it.list)
            val lastPage = !it.isHasNextPage
            rootBinding.smartRefreshLayout.finishLoadMore(
                0,
                true,
                lastPage
            )
        }, onError = {
            Log.w("SlightFlawsVideoList", "加载更多视频失败，原因:${it}")
            pageNumber--
            rootBinding.smartRefreshLayout.finishLoadMore(false)
        })
    }

    /**
     * 请求视频列表
     */
    internal fun loadVideoList() {
        // Resetting to 1 means the result replaces the list. On success playback is stopped before
        // setList, so the player is not left on a replaced row. finishRefresh's third argument
        // marks "no more data" when the reply has no next page.
        pageNumber = 1
        requestVideoList(onSuccess = {
            lessonListPlayAdapterHelper.stopPlay()
            lessonListPlayAdapterHelper.setList(it.list)
            val lastPage = !it.isHasNextPage
            rootBinding.smartRefreshLayout.finishRefresh(0, true, lastPage)
            rootBinding.industryProgressBar.visibility = View.GONE
            updateEmptyLayout()
        }, onError = {
            rootBinding.industryProgressBar.visibility = View.GONE
            updateEmptyLayout()
            ToastUtil.show(it)
        })
    }

    /**
     * Loads page 1 and hands the raw result to the caller without touching the adapter. The error
     * lambda is empty, so on failure the callback is simply never invoked. pageNumber is still
     * reset to 1.
     */
    internal fun refreshHttpData(onSuccess: (PageInfoResult<LessonContentModel>) -> Unit) {
        pageNumber = 1
        requestVideoList(onSuccess = {
            onSuccess(it)
        }, onError = {
        })
    }

    /**
     * The model travels in the dialog's arguments, and LessonStateListener receives the chosen
     * operation for that same model.
     */
    internal fun openMoreDialog(holder: ViewHolder, model: LessonContentModel) {
        val dialog = SameIndustryMoreOprDialog()
        dialog.arguments = bundleOf("LessonContentModel" to model)
        dialog.setOperationListener(LessonStateListener(model))
        dialog.show(childFragmentManager, null)
    }

    /**
     * The helper is built here rather than with the view, so EventBus handlers registered on the
     * next line always find it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonListPlayAdapterHelper =
            LessonListPlayAdapterHelper(requireActivity())
        lessonListPlayAdapterHelper.setAutoPlayEnabled(true)
        EventBusUtils.register(this)
        // Read after registration. An event arriving in between would see the default type 2,
        // which no handler here reads.
        httpType = arguments?.getInt("httpType", 2) ?: 2
    }

    @SuppressLint("SetTextI18n")
    private fun onConfigLessonListPlayAdapterHelper() {
        // Row divider colour for the list.
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        // 按条目类型选择布局：1 为普通视频，2 为待上传视频
        lessonListPlayAdapterHelper.setItemLayoutProvider { viewType ->
            if (viewType == 2) {
                R.layout.recyclerview_item_same_industry_pending
            } else {
                R.layout.recyclerview_item_slight_flows
            }
        }
        // Rows whose model has isLocalVideoContent get view type 2, the pending-upload layout; all
        // others get 1. If the data list is null, the row becomes type 1. These values must match
        // the layout provider and both bind callbacks.
        lessonListPlayAdapterHelper.setItemViewTypeProvider { pos ->
            if (lessonListPlayAdapterHelper.adapter.getDataList()
                    ?.get(pos)?.isLocalVideoContent == true
            ) {
                2
            } else {
                1
            }
        }

        // Builds an IndustryInfoUiHelper on the fragment's resources with 12f text size.
        val imgApi = IndustryInfoUiHelper(resources).apply {
            this.setTextSize(12f)
        }
        // Default item layout, the same one the provider returns for type 1.
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recyclerview_item_slight_flows)
        // Type 1 rows show the deserve and no-deserve counts and the play count. Type 2 rows
        // switch on uploadFlag: 0 shows the progress group and hides the pause group; any other
        // value does the reverse. INVISIBLE keeps both groups' space reserved.
        lessonListPlayAdapterHelper.setOnBindViewData { holder, model, _ ->
            if (holder != null && model != null) {
                when (holder.itemViewType) {
                    1 -> {
                        val bind = RecyclerviewItemSlightFlowsBinding.bind(holder.itemView)
                        bind.deserverCountTv.text = model.deserveCount.toString()
                        bind.noDerserverCountTv.text = model.noDeserveCount.toString()
                        lessonListPlayAdapterHelper.setPlayCountText(bind.playCountTv, model)
                    }
                    2 -> {
                        val bind = RecyclerviewItemSameIndustryPendingBinding.bind(holder.itemView)
                        if (model.uploadFlag == 0) {
                            bind.uploadPauseGroup.visibility = View.INVISIBLE
                            bind.uploadProgressGroup.visibility = View.VISIBLE
                        } else {
                            bind.uploadPauseGroup.visibility = View.VISIBLE
                            bind.uploadProgressGroup.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        //全屏播放
        lessonListPlayAdapterHelper.setOnFullScreenClickListener { _, currentContentModel ->
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
            // The feed type goes in as loadDataType along with goodsType, so the full-screen page
            // can request the same list the row came from.
            val intent = VideoFullPageActivity.newIntent(
                VideoFullRequestVideoListMethod(11),
                requireContext(),
                currentContentModel
            )
            intent.putExtra("loadDataType", httpType)
            intent.putExtra("goodsType", goodsType)
            // Started with a scene-transition options bundle built from the hosting activity.
            startActivity(intent, bundle)
        }

        // Delegates to the helper's default item action. If the helper has none, the ?. call skips
        // it.
        lessonListPlayAdapterHelper.setOnItemActionListener { position, model ->
            val originEvent = lessonListPlayAdapterHelper.getDefaultItemActionListener()
            originEvent?.invoke(position, model)
        }
        val ownerActivity = activity as AppCompatActivity
        // The teacher name comes from shared preferences, falling back to PersistKeys.goodsWord
        // and then to an empty string.
        var teacherName = SharedPrefsHelper.get("industry_video_teacher_name", String::class.java) as String
        if (teacherName.isEmpty()) {
            teacherName = PersistKeys.goodsWord ?: ""
        }
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        // The notifier receives the fragment's lifecycle and the helper, along with the avatar URL
        // and teacher name resolved above.
        val pendingUploadNotifier = PendingUploadNotifier(
            5,
            ownerActivity,
            avatarUrl,
            teacherName,
            lifecycle,
            lessonListPlayAdapterHelper
        )
        // Only type 1 rows get the add-friend button and deserve selection. The click handler
        // checks isRequestAddFriend at click time to choose cancel or add, and passes the position
        // captured at bind time.
        lessonListPlayAdapterHelper.setOnBindViewListener { holder, model, position ->
            if (holder != null && model != null && holder.itemViewType == 1) {
                val bind = RecyclerviewItemSlightFlowsBinding.bind(holder.itemView)
                updateAddFriendUi(bind, model)
                updateDeserveSelection(bind, model)
                bind.addFriendActionTv.setOnClickListener {
                    if (model.isRequestAddFriend()) {
                        cancelAddFriendAction(position, model)
                    } else {
                        addFriendAction(position, model)
                    }
                }
            }
        }

        // The notifier loads through refreshHttpData, so it receives the page-1 list without
        // replacing the adapter's data itself.
        pendingUploadNotifier.setDataLoader { callback ->
            refreshHttpData {
                callback(it.list)
            }
        }
        // A retry from the notifier reloads the whole list from page 1 and updates the empty view.
        pendingUploadNotifier.setOnRetry {
            loadVideoList()
        }
        // The notifier is registered as its own EventBus subscriber, separately from this
        // fragment.
        EventBusUtils.register(pendingUploadNotifier)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On RESULT_OK with a LessonContentModel extra, the first row with the same id takes the
        // returned focus and praise states. Nothing happens when the list is empty or no row
        // matches.
        addFriendResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.run {
                        if (this.hasExtra("LessonContentModel")) {
                            val model = getParcelableExtra<LessonContentModel>("LessonContentModel")
                            if (model != null && lessonListPlayAdapterHelper.getDataCount() > 0) {
                                val localModel =
                                    lessonListPlayAdapterHelper.adapter.getDataList()
                                        .firstOrNull { t -> t.id == model.id }
                                localModel?.apply {
                                    markFocusState(model.isHasFocus())
                                    markPraiseState(model.isHasPraise())
                                }
                            }
                        }
                    }
                }
            }
        // Material header for pull-to-refresh and classic footer for load-more.
        rootBinding.smartRefreshLayout.run {
            val context = view.context
            setRefreshHeader(MaterialHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            // Each pull reloads page 1 and restarts the 20-second fallback, disposing the previous
            // timer first so only one is pending.
            setOnRefreshListener { refreshLayout ->
                loadVideoList()
                DisposableHelper.dispose(requestDisposable)
                requestDisposable =
                    RxUtils.scheduleDelayed(20000) {
                        refreshLayout.finishRefresh()
                    }
            }
            // The page is incremented before the request; loadMoreVideoList steps it back if the
            // request fails.
            setOnLoadMoreListener {
                pageNumber++
                loadMoreVideoList()
            }
        }

        // The order matters: the play helper and item callbacks are set before the RecyclerView is
        // attached. The empty layout is built last because it registers the helper's adapter.
        lessonListPlayAdapterHelper.setHeaderView(null)
        val supportHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(supportHelper)
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.attachRecyclerView(rootBinding.videoListRecyclerView)
        initEmptyLayout()

        // Loading waits for resume. When goodsType is 1 and nobody is logged in, no request is
        // sent; after 200 ms the empty view is shown if isEmptyFunc reports no rows.
        doInOnResume {
            if (goodsType != 1 || QuickAccessRegistry.isLoggedIn()) {
                loadVideoList()
            } else {
                RxUtils.scheduleDelayed(200) {
                    val emptyChecker = emptyLayoutHelper.isEmptyFunc
                    if (emptyChecker != null && emptyChecker()) {
                        emptyLayoutHelper.showEmpty()
                    }
                }
            }
        }
    }

    /**
     * Does nothing before onCreate. It stores the type and cancels the pending list request. It
     * scrolls to the top only when the type actually changed, and reloads in either case. For
     * example, going from 1 to 2 scrolls and reloads, while calling it with 2 again only reloads.
     * If the fragment is not resumed, the load waits for resume.
     */
    fun changeGoodType(goodType: Int) {
        if (!this::lessonListPlayAdapterHelper.isInitialized) return
        val changeType = this.goodsType != goodType
        this.goodsType = goodType
        DisposableHelper.dispose(listRequestDisposable)
        if (activity != null && !isDetached) {
            if (changeType) {
                lessonListPlayAdapterHelper.scrollToPosition(0)
            }
            if (isResumed) {
                loadVideoList()
            } else {
                doInOnResume {
                    loadVideoList()
                }
            }
        }
    }

    /**
     * The helper is released first, then the refresh timer is disposed and the fragment leaves the
     * EventBus.
     */
    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        DisposableHelper.dispose(requestDisposable)
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding pauses and then stops playback; showing again only resumes it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.pausePlay()
            lessonListPlayAdapterHelper.stopPlay()
        } else {
            lessonListPlayAdapterHelper.resumePlay()
        }
    }

    /**
     * Uses the default POSTING thread mode, so it runs on the poster's thread. That is why setList
     * is posted to the list view. Only server rows matching both id and vid are removed; for
     * example, an event with id 5 and vid 0 removes rows whose id is 5 and vid is 0. If both ids
     * are 0 or less, nothing is removed.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (!isAdded || isDetached) return
        if (event.videoId <= 0 && event.videoVid <= 0) return
        val list = lessonListPlayAdapterHelper.adapter.getDataList()
        if (list == null || list.isEmpty()) return
        val removed = list.filter { !it.isLocalVideoContent && it.id == event.videoId && it.vid == event.videoVid }
        if (removed.isNotEmpty()) {
            val remaining = list.toMutableList()
            remaining.removeAll(removed)
            lessonListPlayAdapterHelper.getListView()?.post {
                lessonListPlayAdapterHelper.setList(remaining)
            }
        }
    }

    /**
     * Playback pauses with the fragment and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.pausePlay()
    }

    /**
     * Delegates to pauseAll, passing event.keepPos as the position argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.pauseAll(false, event.keepPos)
    }

    /**
     * loadVideoList touches rootBinding, so the event is ignored while no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(event: RefreshIndustryVideoListEvent) {
        if (viewLifecycleOwnerLiveData.value == null) return
        loadVideoList()
    }

    /**
     * Reapplies the parent's initial goods type on every resume, which also triggers a reload
     * through changeGoodType.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? SlightFlawsTabMainFragment)?.getInitialGoodsType()?.apply {
            this@SlightFlawsVideoListFragment.changeGoodType(this)
        }
        lessonListPlayAdapterHelper.resumePlay()
    }

    /**
     * Gson returns null for a missing key and asInt throws on a non-numeric value. These reads run
     * inside SafeUtils.runSafely.
     */
    internal fun setDeserveCountUI(
        holder: RecyclerviewItemSlightFlowsBinding,
        element: JsonElement
    ) {
        SafeUtils.runSafely {
            val jsonObject = element.asJsonObject
            holder.deserverCountTv.text = jsonObject["deserveCount"].asInt.toString()
            holder.noDerserverCountTv.text = jsonObject["noDeserveCount"].asInt.toString()
        }
    }

    /**
     * The event applies its own change to the helper's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the first row matching both id and vid. It writes the new count and praise flag only
     * when the count differs, then notifies that row with a payload instead of a full rebind. If
     * the count is unchanged, hasPraise is not updated either.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val helper = lessonListPlayAdapterHelper
        val adapter: ListSimpleAdapter<LessonContentModel> = helper.adapter
        val data: List<LessonContentModel>? = adapter.getDataList()
        if (data == null || data.isEmpty()) {
            return
        }

        val targetIndex = data.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (targetIndex != -1) {
            val itemData = data[targetIndex]
            if (itemData.praiseCount != event.praiseCount) {
                itemData.praiseCount = event.praiseCount
                itemData.hasPraise = event.hasPraise
                adapter.notifyItemChanged(
                    targetIndex, 222
                )
            }
        }
    }

    /**
     * The tag under R.id.imgResourceId records the drawable last set on the button. A row that is
     * not requested gets the add icon back only when the tag shows the cancel icon, so recycled
     * views lose a stale cancel icon.
     */
    internal fun updateAddFriendUi(
        bind: RecyclerviewItemSlightFlowsBinding,
        model: LessonContentModel
    ) {
        if (!model.isRequestAddFriend()) {
            if ((bind.addFriendActionTv.getTag(R.id.imgResourceId) as? Int ?: 0) == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtils.setStartDrawableRes(
                    bind.addFriendActionTv,
                    R.mipmap.ic_add_friend,
                    0, 0
                )
                bind.addFriendActionTv.setTag(
                    R.id.imgResourceId,
                    R.mipmap.ic_add_friend
                )
            }
        }
        // The user's own videos hide the button. Otherwise one of three states applies: already
        // friends shows it disabled and greyed, a pending request shows cancel, and anything else
        // shows the selected add state.
        if (model.userId == PersistKeys.userId) {
            bind.addFriendActionTv.visibility = View.GONE
        } else {
            if (model.isAlreadyBeFriend()) {
                bind.addFriendActionTv.text = "已添加"
                bind.addFriendActionTv.setTextColor(
                    Color.parseColor(
                        "#5e65676B"
                    )
                )
                bind.addFriendActionTv.isEnabled =
                    false
                bind.addFriendActionTv.isSelected = false
                bind.addFriendActionTv.visibility =
                    View.VISIBLE
            } else if (model.isRequestAddFriend()) {
                ViewUtils.setStartDrawableRes(
                    bind.addFriendActionTv,
                    R.mipmap.ic_cancel_request_add_friend,
                    0, 0
                )
                bind.addFriendActionTv.setTag(
                    R.id.imgResourceId,
                    R.mipmap.ic_cancel_request_add_friend
                )
                bind.addFriendActionTv.text = "取消申请"
                bind.addFriendActionTv.isEnabled =
                    true
                bind.addFriendActionTv.isSelected = false
                bind.addFriendActionTv.setTextColor(
                    Color.parseColor(
                        "#FF65676B"
                    )
                )
                bind.addFriendActionTv.visibility =
                    View.VISIBLE
            } else {
                bind.addFriendActionTv.text = "加好友"
                bind.addFriendActionTv.isEnabled =
                    true
                bind.addFriendActionTv.isSelected =
                    true
                bind.addFriendActionTv.setTextColor(
                    Color.parseColor(
                        "#FFFF2B6D"
                    )
                )
                bind.addFriendActionTv.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Each side is selected exactly when its flag equals 1. The two sides are set independently,
     * so both, one or neither can be selected.
     */
    fun updateDeserveSelection(
        binding: RecyclerviewItemSlightFlowsBinding,
        t: LessonContentModel
    ) {
        val isDeserveSelection = t.hasDeserve == 1
        binding.boundLeft.isSelected = isDeserveSelection
        binding.deserverLabel.isSelected = isDeserveSelection
        binding.deserverCountTv.isSelected = isDeserveSelection

        val isNoDeserveSelection = t.hasNoDeserve == 1
        binding.boundRight.isSelected = isNoDeserveSelection
        binding.noDerserverLabel.isSelected = isNoDeserveSelection
        binding.noDerserverCountTv.isSelected = isNoDeserveSelection
    }
}
