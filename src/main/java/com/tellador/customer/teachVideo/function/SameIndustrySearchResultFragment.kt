/*
 * Shows same-industry lesson video search results in a refreshable list run by
 * LessonListPlayAdapterHelper. A search starts in showToast, which picks one of two
 * VideoSameIndustryModel queries by the searchType argument. Non-empty results go to the helper,
 * and the callback stored by setOnToggleListener is told whether anything was found;
 * pull-to-refresh repeats the last search text. onCreate must run first because it creates the
 * helper, and onViewCreated wires row binding, the list and a result launcher that copies focus
 * and praise state back from the detail screen. Friend requests change the row's model and redraw
 * that row, and EventBus subscriptions, registered from onCreate to onDestroy, keep playback and
 * counts in sync.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SpanUtils
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SameIndustrySearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result),
    ToggleAndToastListener {
    /**
     * Set by setOnToggleListener and invoked after each successful search with true when the
     * result list is non-empty; failed searches never invoke it. Cleared in onDestroy so it does
     * not outlive the fragment.
     */
    private var blockingCallback: ((Boolean) -> Unit)? = null
    /**
     * Created in onCreate; every lifecycle hook, event handler and search callback uses it, so
     * none of them may run before onCreate.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Filled lazily by the first createDynamicLayout call; contentWidth stays 0 until then.
     */
    private var textPaint: TextPaint? = null
    private var contentWidth: Int = 0

    /**
     * Fixed values, so searches of type 1 and 2 always ask for the first page of 20 items.
     */
    private val pageIndex = 1
    private val pageSize = 20


    /**
     * Bound from requireView() on each access, so it must not be touched before onViewCreated or
     * after the view is destroyed.
     */
    private val rootBinding: FramgentSameIndustrySearchResultBinding
        get() = FramgentSameIndustrySearchResultBinding.bind(requireView())
    /**
     * Text of the most recent search, stored as soon as showToast sends the request, even if that
     * request later fails; pull-to-refresh reruns it only when it is non-empty.
     */
    private var lastSearchText = ""


    /**
     * Replaced in onCreate by the "searchType" argument. Types 1 and 2 use videoSearch, type 3
     * uses industryVideoSearch, and any other value makes showToast send no request.
     */
    private var searchType = 1


    private fun hideRefreshing() {
        // Search responses can arrive after the view is gone, and rootBinding would then throw
        // from requireView, so return early.
        view ?: return
        rootBinding.searchRefreshLayout.isRefreshing = false
    }

    /**
     * The dialog receives the same model instance both in its arguments and through
     * FocusCollectCallback, so focus and collect changes made there land on the object this row
     * displays.
     */
    private fun showMoreDialog(holder: ViewHolder, model: LessonContentModel) {
        val fragment = SameIndustryMoreOprDialog()
        fragment.arguments = bundleOf(
            "LessonContentModel" to model
        )
        fragment.listener = FocusCollectCallback(model)
        fragment.show(childFragmentManager, null)
    }


    @SuppressLint("SetTextI18n")
    private fun initLessonListAdapter() {
        // One IndustryInfoUiHelper with 13f text size is shared by every row. The rebind path only
        // refreshes content, while the first bind also attaches the avatar and friend-button click
        // listeners.
        lessonListPlayAdapterHelper.layoutRes = R.layout.recyclerview_item_same_industry
        //binding value into layout
        val iih = IndustryInfoUiHelper(resources).apply {
            setTextSize(13f)
        }
        lessonListPlayAdapterHelper.setOnRebindItem { holder, model, _ ->
            if (holder != null && model != null) {
                bindItem(holder, RecyclerviewItemSameIndustryBinding.bind(holder.itemView), model, iih)
            }
        }
        lessonListPlayAdapterHelper.setOnBindItem { holder, model, _ ->
            if (holder != null && model != null) {
                val binding = RecyclerviewItemSameIndustryBinding.bind(holder.itemView)
                bindItem(holder, binding, model, iih)
                binding.headImgIv.setOnClickListener {
                    // own videos open the manager page, others open the publisher's video page
                    if (model.userId == PersistKeys.userId) {
                        val fragment = this
                        // The launch is wrapped in safeRun and re-checks isFragmentAlive, because
                        // fragment.activity!! would throw once the fragment is detached.
                        SafeUtils.safeRun(Runnable {
                            if (isFragmentAlive(fragment)) {
                                ActivityLauncher.startActivity(
                                    fragment.activity!!,
                                    SameIndustryManagerActivity::class.java,
                                    null,
                                    true
                                )
                            }
                        })
                    } else {
                        val fragment = this
                        val bundle = bundleOf("LessonContentModel" to model)
                        SafeUtils.safeRun(Runnable {
                            if (isFragmentAlive(fragment)) {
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
                // Does nothing once the users are already friends; otherwise it sends a request
                // or, if one is pending, cancels it. bindingAdapterPosition is read at click time,
                // so the redraw later targets the row's current position.
                binding.addFriendActionTv.setOnClickListener {
                    if (!model.isAlreadyBeFriend()) {
                        if (!model.isRequestAddFriend()) {
                            sendFriendRequest(holder.bindingAdapterPosition, model)
                        } else {
                            cancelFriendRequest(holder.bindingAdapterPosition, model)
                        }
                    }
                }
            }
        }
        // Item and video clicks both open IndustryVideoDetailActivity through
        // activityResultLauncher, so the model returned from it can update this list. The click is
        // skipped if the launcher is not registered yet.
        lessonListPlayAdapterHelper.setOnItemClick { _, model ->
            val launcher = activityResultLauncher ?: return@setOnItemClick
            val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
            intent.putExtras(bundleOf("LessonContentModel" to model))
            launcher.launch(intent)
        }

        lessonListPlayAdapterHelper.setOnVideoClick { _, model ->
            val launcher = activityResultLauncher ?: return@setOnVideoClick
            val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
            intent.putExtras(bundleOf("LessonContentModel" to model))
            launcher.launch(intent)
        }
    }

    private fun bindItem(
        holder: ViewHolder,
        binding: RecyclerviewItemSameIndustryBinding,
        model: LessonContentModel,
        uiHelper: IndustryInfoUiHelper
    ) {
        binding.bindLessonItem(holder,model, uiHelper)
    }

    /**
     * Expanding flips bottomLayout between visible and gone and then relabels the toggle. The
     * extra updateExpandText call at bind time makes a recycled row's label match that row's
     * current bottomLayout visibility.
     */
    private fun RecyclerviewItemSameIndustryBinding.bindLessonItem(
        holder: ViewHolder,
        model: LessonContentModel,
        uiHelper: IndustryInfoUiHelper
    ) {
        teacherNameTv.text = model.name
        //展开详情布局
        supplyDemandExpandTv.setOnClickListener {
            val flag = bottomLayout.visibility == View.VISIBLE
            bottomLayout.visibility = if (!flag) View.VISIBLE else View.GONE
            updateExpandText()
        }
        updateExpandText()
        //无数据也隐藏供需查看
        val emptyTotal = model.total.isNullOrEmpty()
        val emptyWeek = emptyTotal && model.weekSupply.isNullOrEmpty()
        val emptyDay = emptyTotal && emptyWeek && model.daySupply.isNullOrEmpty()

        // Because && binds tighter than ||, type "0" hides the panel whatever its data. Otherwise
        // the panel hides when every field is empty, or when bindSameIndustryItem reports a count
        // of zero or less.
        if (emptyTotal && emptyDay && emptyWeek && model.price.isNullOrEmpty() || model.type == 0.toString()) {
            supplyDemandInfoLayout.visibility = View.GONE
        } else {
            val count = uiHelper.bindSameIndustryItem(this, model)
            supplyDemandInfoLayout.visibility = if (count <= 0) View.GONE else View.VISIBLE
        }
        moreOprBtn.setOnClickListener {
            showMoreDialog(holder, model)
        }
        bindTitle(model)
        //好友关系判断
        updateAddFriendButton(model)

    }

    /**
     * Types "1" and "2" each get their own leading image badge; other types get none. The title
     * falls back to courseIntro, with a null intro treated as an empty string.
     */
    private fun RecyclerviewItemSameIndustryBinding.bindTitle(
        model: LessonContentModel,
    ) {
        val span = SpanUtils.with(newLessonTitleTv)
        var hasType = false
        when (model.type) {
            "1" -> {
                hasType = true
                span.appendImage(R.mipmap.ic_supplier_text, 1)
            }
            "2" -> {
                hasType = true
                span.appendImage(R.mipmap.ic_purchaser_text, 1)
            }
            else -> {}
        }
        var title = DirectionTextUtils.firstNonEmpty(
            model.title,
            model.courseIntro ?: ""
        )
        if (title.isNotEmpty()) {
            // For a title that wraps, the loop finds the first laid-out line that is neither empty
            // nor just "\n" and cuts the title to start there. Example: "\n\nHello" lays out as
            // lines "\n", "\n" and "Hello", so start becomes 2 and the title becomes "Hello". If
            // no line qualifies, start stays 0 and the title is unchanged.
            val layout = createDynamicLayout(title)
            if (layout.lineCount > 1) {
                var start = 0
                for (lineNumber in 0 until layout.lineCount) {
                    if (title.subSequence(
                            layout.getLineStart(lineNumber),
                            layout.getLineEnd(lineNumber)
                        )
                            .isNotEmpty() && title.subSequence(
                            layout.getLineStart(lineNumber),
                            layout.getLineEnd(lineNumber)
                        ) != "\n"
                    ) {
                        start = layout.getLineStart(lineNumber)
                        break
                    }
                }
                title = title.substring(start)
            }
        }
        // The two spaces are always added; the tab pair only when both a badge and a title are
        // present.
        span.appendSpace(2)
        if (hasType && title.isNotEmpty()) {
            span.append("\t\t")
        }
        span.append(title)
        newLessonTitleTv.text = span.create()
    }

    /**
     * The label depends only on bottomLayout visibility: one text while expanded, the other while
     * collapsed.
     */
    private fun RecyclerviewItemSameIndustryBinding.updateExpandText() {
        if (bottomLayout.visibility == View.VISIBLE) {
            supplyDemandExpandTv.text = "收起更多"
        } else {
            supplyDemandExpandTv.text = "展开更多"
        }
    }

    /**
     * The imgResourceId tag records which start icon the button holds. So when no request is
     * pending and the tag shows the cancel icon, as on a recycled row, the add icon is put back
     * once instead of on every bind.
     */
    private fun RecyclerviewItemSameIndustryBinding.updateAddFriendButton(
            model: LessonContentModel,
    ) {
        if (!model.isRequestAddFriend()) {
            if ((addFriendActionTv.getTag(R.id.imgResourceId) as? Int
                    ?: 0) == R.mipmap.ic_cancel_request_add_friend
            ) {
                ViewUtils.setStartDrawableRes(
                    addFriendActionTv,
                    R.mipmap.ic_add_friend,
                    0,
                    0
                )
                addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        // Priority order: the user's own item (non-zero userId equal to the logged-in one) hides
        // the button. Friends get a disabled grey label, and a pending request gets the cancel
        // icon and stays enabled. Anything else gets the selected add state.
        if (model.userId != 0 && model.userId == PersistKeys.userId) {
            addFriendActionTv.visibility = View.GONE
        } else if (model.isAlreadyBeFriend()) {
            addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            addFriendActionTv.isEnabled = false
            addFriendActionTv.isSelected = false
            addFriendActionTv.text = "已添加"
            addFriendActionTv.visibility = View.VISIBLE

        } else if (model.isRequestAddFriend()) {
            ViewUtils.setStartDrawableRes(
                addFriendActionTv,
                R.mipmap.ic_cancel_request_add_friend,
                0,
                0
            )
            addFriendActionTv.setTag(
                R.id.imgResourceId,
                R.mipmap.ic_cancel_request_add_friend
            )

            addFriendActionTv.text = "取消申请"
            addFriendActionTv.isEnabled = true
            addFriendActionTv.isSelected = false
            addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            addFriendActionTv.visibility = View.VISIBLE
        } else {
            addFriendActionTv.text = "加好友"
            addFriendActionTv.isEnabled = true
            addFriendActionTv.isSelected = true
            addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            addFriendActionTv.visibility = View.VISIBLE
        }
    }


    override fun setOnToggleListener(blockingCallback: (Boolean) -> Unit) {
        this.blockingCallback = blockingCallback
    }

    /**
     * Autoplay is off, so rows play only when the helper is told to. EventBus registration here
     * pairs with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        lessonListPlayAdapterHelper.setAutoPlay(false)
        EventBusUtils.register(this)
        // Keeps the default of 1 when there are no arguments or the key is missing.
        searchType = arguments?.getInt("searchType", searchType) ?: searchType
    }

    override fun onDestroy() {
        // The callback is dropped and the helper's players released before the fragment itself is
        // torn down.
        blockingCallback = null
        lessonListPlayAdapterHelper.onDestroy()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses playback and lets the helper check its player; showing again resumes and
        // restores it, as onPause and onResume do.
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


    /**
     * Delivered on the main thread, so the helper can change players directly; the event's keepPos
     * is passed through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.updatePlayers(false, event.keepPos)
    }


    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }

    /**
     * Runs a search for text. In both branches a response stops the refresh indicator and replaces
     * the list via skipDefault only when results exist, so an empty result leaves the earlier rows
     * visible. A response also notifies the callback and saves non-empty keywords to
     * SameIndustrySearchCache. A failure shows its message and stops refreshing, but does not
     * notify the callback.
     */
    override fun showToast(
        text: String
    ) {
        when (searchType) {
            1, 2 -> {
                VideoSameIndustryModel.instance.videoSearch(
                    requireContext(),
                    keyWord = text,
                    page = pageIndex,
                    pageSize = pageSize,
                    consumer = {
                        hideRefreshing()
                        it?.list.orEmpty().let { list ->
                            if (list.isNotEmpty()) {
                                lessonListPlayAdapterHelper.skipDefault(list)
                            }
                            blockingCallback?.invoke(list.isNotEmpty())
                        }
                        if (text.isNotEmpty()) {
                            SameIndustrySearchCache.saveSearchKeyword(text)
                        }
                    },
                    failed = {
                        ToastUtil.show(it)
                        hideRefreshing()
                    }
                )
            }
            3 -> {
                VideoSameIndustryModel.instance.industryVideoSearch(
                    requireContext(),
                    keyWord = text,
                    consumer = {
                        hideRefreshing()
                        it.orEmpty().map { mapper ->
                            if (mapper.source <= 0) {
                                mapper.source = 3
                            }
                            mapper
                        }.let { list ->
                            if (list.isNotEmpty()) {
                                lessonListPlayAdapterHelper.skipDefault(list)
                            }
                            blockingCallback?.invoke(list.isNotEmpty())
                        }
                        if (text.isNotEmpty()) {
                            SameIndustrySearchCache.saveSearchKeyword(text)
                        }
                    },
                    failed = {
                        ToastUtil.show(it)
                        hideRefreshing()
                    }
                )
            }
        }

        // Set right after the request is sent, before any response, so a refresh during a slow
        // search repeats this text.
        lastSearchText = text
    }

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The player helper and the bind callbacks are installed before the RecyclerView is attached,
     * so the first binds use them. registerForActivityResult must be called before the fragment is
     * started, which this point meets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lessonListPlayAdapterHelper.setHeaderView(null)
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        initLessonListAdapter()
        lessonListPlayAdapterHelper.attachRecyclerView(rootBinding.lessonListRv)
        ViewUtils.setDefaultColorScheme(rootBinding.searchRefreshLayout)
        rootBinding.searchRefreshLayout.setOnRefreshListener {
            if (lastSearchText.isNotEmpty()) {
                showToast(lastSearchText)
            }
        }
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    if (data.hasExtra("LessonContentModel")) {
                        data.getParcelableExtra<LessonContentModel>("LessonContentModel")
                            ?.let { model ->
                                if (lessonListPlayAdapterHelper.getDataCount() > 0) {
                                    val dataList = lessonListPlayAdapterHelper.adapter.getDataList()
                                    dataList.firstOrNull { it.id == model.id }?.apply {
                                        markFocusState(model.isHasFocus())
                                        markPraiseState(model.isHasPraise())
                                    }
                                    val modelList =
                                        dataList.filter { it.userId == model.userId }
                                    if (modelList.isNotEmpty()) {
                                        modelList.forEach {
                                            it.markFocusState(model.isHasFocus())
                                        }
                                    }

                                }
                            }
                    }
                }
            }
        }
    }


    /**
     * Sends the cancel for model.outId. A "success" message sets hasAdd to 0 and redraws the row
     * at the position read on click. Any other non-empty message, or a failure, is shown as a
     * toast.
     */
    private fun cancelFriendRequest(holderPos: Int, model: LessonContentModel) {
        val id = model.outId
        VideoSameIndustryModel.instance.cancelFriendRequest(
            requireContext(),
            id,
            consumer = { message, _ ->
                val state = message == "success"
                if (state) {
                    ToastUtil.show("已取消好友申请")
                    model.hasAdd = 0
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(holderPos)
                } else if (message.isNotEmpty()) {
                    ToastUtil.show(message)
                }
            },
            failed = {
                ToastUtil.show(it)
            }
        )
    }

    /**
     * A "success" message sets hasAdd to 1 and redraws the row. A failure whose message contains
     * the duplicate-request text is treated as already pending and marks the row the same way
     * without a toast; other failures are silent.
     */
    private fun sendFriendRequest(holderPos: Int, model: LessonContentModel) {
        val id = model.outId
        VideoSameIndustryModel.instance.requestAddFriend(
            requireContext(),
            id, consumer = { message, _ ->
                val state = message == "success"
                if (state) {
                    ToastUtil.show("已向对方发送好友申请")
                    model.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(holderPos)
                } else if (message.isNotEmpty()) {
                    ToastUtil.show(message)
                }
            },
            failed = {
                if (it.contains("不可重复申请", false)) {
                    model.hasAdd = 1
                    lessonListPlayAdapterHelper.adapter.notifyItemChanged(holderPos)
                }
            }
        )
    }

    /**
     * The TextPaint is 15sp and cached with the screen width on the first call. Layout width is
     * screen width minus 15dp, e.g. 1080 px at density 3 gives 1080 − 45 = 1035 px. API 28 and
     * later use the builder; older versions use the constructor with normal alignment, spacing
     * 1f/0f and no padding.
     */
    private fun createDynamicLayout(text: CharSequence): DynamicLayout {
        if (textPaint == null) {
            val displayMetrics = requireContext().resources.displayMetrics
            val tp = TextPaint()
            tp.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15f,
                displayMetrics
            )
            textPaint = tp
            contentWidth = displayMetrics.widthPixels
        }
        val lengthSub15 = contentWidth - DensityUtil.dp2px(15f)
        val textPaint = checkNotNull(textPaint) { "textPaint" }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(text, textPaint, lengthSub15)
                .build()
        } else {
            DynamicLayout(
                text,
                textPaint,
                lengthSub15,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    /**
     * The event applies its own change to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * A row must match both id and vid. It is changed only when praiseCount differs, so a
     * hasPraise change with an equal count is ignored. Only that position is notified, with a
     * payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.adapter
        val dataList = adapter.getDataList()
        val pos = dataList.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (pos != -1) {
            if (dataList[pos].praiseCount != event.praiseCount) {
                dataList[pos].apply {
                    praiseCount = event.praiseCount
                    hasPraise = event.hasPraise
                }
                adapter.notifyItemChanged(pos, 222)
            }
        }
    }

}
