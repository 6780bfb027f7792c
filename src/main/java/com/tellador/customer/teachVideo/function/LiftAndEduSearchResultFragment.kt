/*
 * Shows a list of video search results in one of three modes, chosen by the "searchType" argument;
 * the mode decides both the search request and the row layout. A search runs in showToast, called
 * either by the host through ToggleAndToastListener or by pull-to-refresh repeating the last text.
 * Results go to LessonListPlayAdapterHelper, which holds the RecyclerView adapter and the players,
 * and the fragment forwards lifecycle, visibility and EventBus changes to it. Rows in mode 5 get
 * extra bindings for friend requests, good/bad ratings, prices and product details, and each
 * action updates that row's LessonContentModel in place.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.JsonElement
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.common.StaticDataObtainWithTeacher
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ImagePickerUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.hideView
import com.tellador.customer.util.showIfNotEmpty
import com.tellador.customer.util.showView
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//生活搜索和成长搜索 都使用此类
class LiftAndEduSearchResultFragment:Fragment(R.layout.framgent_same_industry_search_result),ToggleAndToastListener {
    /**
     * Neither value ever changes, so every search asks for page 1 with pageSize 20 and no later
     * page is requested.
     */
    private val pageIndex: Int = 1
    private val pageSize: Int = 20

    /**
     * 搜索类型 1：生活搜索 2：成长搜索 5：闪流
     */
    private var searchType = 1

    /**
     * Created in onCreate and released in onDestroy; view setup, the lifecycle callbacks and the
     * EventBus handlers all go through it, so it must not be read before onCreate.
     */
    private lateinit var adapterHelper: LessonListPlayAdapterHelper

    /**
     * Holds the text of the latest showToast call; pull-to-refresh repeats the search only when
     * this is non-empty.
     */
    private var searchText: String = ""

    /**
     * Host callback that gets true when a search returned a non-empty list and false otherwise; it
     * is not called on request errors.
     */
    private var blockingCallback :((Boolean)->Unit)? =null

    /**
     * 设置拦截的回调
     */
    override fun setOnToggleListener(blocking: (Boolean) -> Unit) {
        // Replaces any earlier callback, so only the last caller is notified.
        blockingCallback = blocking
    }

    /**
     * 搜索
     */
    override fun showToast(text: String) {
        // Runs the search for the current mode. The three branches differ only in which
        // VideoSameIndustryModel method they call. Success stops the spinner, submits the list
        // only when it is non-empty, reports the outcome to the host, hides the keyboard and saves
        // a non-empty keyword. An empty result therefore leaves the previous list on screen. An
        // error shows a toast and stops the spinner. Any other searchType sends no request.
        when(searchType){
            //生活
            1-> VideoSameIndustryModel.lifeVideoSearch(requireContext(),text,pageIndex,pageSize,{
                stopRefreshing()
                if (it?.list.orEmpty().isNotEmpty()){
                    // The non-null assertion holds because the check above is true only when both
                    // the response and its list exist.
                    adapterHelper.submitList(it!!.list)
                }
                blockingCallback?.invoke(it?.list.orEmpty().isNotEmpty())
                // The view is looked up in the host activity, not in this fragment's layout.
                ImagePickerUtils.hideKeyboard(requireContext(),requireActivity().findViewById<View>(R.id.sendMsgBtn))
                if (text.isNotEmpty()){
                    //保存搜索记录
                    SameIndustrySearchCache.saveSearchKeyword(text)
                }
            },{
                ToastUtil.show(it)
                stopRefreshing()
            })
            //成长
            2-> VideoSameIndustryModel.videoSearch(requireContext(),text,pageIndex,pageSize,{
                stopRefreshing()
                if (it?.list.orEmpty().isNotEmpty()){
                    adapterHelper.submitList(it!!.list)
                }
                blockingCallback?.invoke(it?.list.orEmpty().isNotEmpty())
                ImagePickerUtils.hideKeyboard(requireContext(),requireActivity().findViewById<View>(R.id.sendMsgBtn))
                if (text.isNotEmpty()){
                    //保存搜索记录
                    SameIndustrySearchCache.saveSearchKeyword(text)
                }
            },{
                ToastUtil.show(it)
                stopRefreshing()
            })
            //闪流
            5-> VideoSameIndustryModel.slightFlowsVideoSearch(requireContext(),text,pageIndex,pageSize,{
                stopRefreshing()
                if (it?.list.orEmpty().isNotEmpty()){
                    adapterHelper.submitList(it!!.list)
                }
                blockingCallback?.invoke(it?.list.orEmpty().isNotEmpty())
                ImagePickerUtils.hideKeyboard(requireContext(),requireActivity().findViewById<View>(R.id.sendMsgBtn))
                if (text.isNotEmpty()){
                    //保存搜索记录
                    SameIndustrySearchCache.saveSearchKeyword(text)
                }
            },{
                ToastUtil.show(it)
                stopRefreshing()
            })
        }
        // Set right after the request is sent, before its outcome is known and whether or not a
        // branch matched.
        searchText = text
    }

    private fun stopRefreshing() {
        // Goes through rootBinding, so it needs the fragment view to exist.
        rootBinding.searchRefreshLayout.isRefreshing = false
    }

    /**
     * Binds to the inflated root, and onViewCreated binds it again for each new view. It must not be
     * read before onViewCreated, because requireView() throws while no view exists.
     */
    private var boundBinding: FramgentSameIndustrySearchResultBinding? = null
    private val rootBinding: FramgentSameIndustrySearchResultBinding
        get() = boundBinding ?: FramgentSameIndustrySearchResultBinding.bind(requireView()).also { boundBinding = it }

    /**
     * Set up in onConfigLessonListPlayAdapterHelper with 12f text, and used only when binding
     * mode-5 price text.
     */
    private lateinit var industryInfoUiHelper: IndustryInfoUiHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is obtained for the host activity. EventBus registration happens here and is
        // undone in onDestroy, so events can arrive while no view exists. The handlers below go
        // only through adapterHelper.
        adapterHelper = LessonListPlayAdapterHelper.instance(requireActivity())
        adapterHelper.tintColor = Color.parseColor("#FFC9CCD1")
        EventBusUtils.register(this)
        // Falls back to 1 when there are no arguments or no "searchType" key. It has to be read
        // before onViewCreated, because the row layout and the bind callback depend on it.
        searchType = arguments?.getInt("searchType",searchType) ?: searchType
    }

    /**
     * The host callback is cleared and the players released before super.onDestroy; EventBus is
     * unregistered after it.
     */
    override fun onDestroy() {
        blockingCallback = null
        adapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding through a FragmentManager show/hide triggers no onPause or onResume, so playback is
     * paused here when hidden and restored when shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden){
            adapterHelper.onPause()
            adapterHelper.checkPlayerHelper()
        } else {
            adapterHelper.onResumeAndRestore()
        }
    }

    override fun onPause() {
        super.onPause()
        adapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent){
        // Stops this list's players and passes the event's keepPos through unchanged.
        adapterHelper.updatePlayers(false,event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        adapterHelper.onResumeAndRestore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent){
        // The event does the update itself through the helper it is given.
        event.update(adapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent){
        // Edits the adapter's own model objects, so later binds show the new values too.
        val adapter = adapterHelper.adapter
        val data :List<LessonContentModel>? = adapter.getDataList()
        if (data.isNullOrEmpty()) return
        // A row matches only when both id and vid equal the event's values; the first match wins.
        var index = data.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (index == -1) return
        // Only a changed count triggers an update. Example: a row with praiseCount 10 gets count
        // 11 and the event's hasPraise, then a rebind with payload 222. An event with count 10 and
        // a different hasPraise is ignored.
        if (data[index].praiseCount != event.praiseCount) {
            data[index].praiseCount = event.praiseCount
            data[index].hasPraise = event.hasPraise
            adapter.notifyItemChanged(index, 222)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new view's binding is stored first, so rootBinding below reads this view and not a
        // previous one.
        boundBinding = FramgentSameIndustrySearchResultBinding.bind(view)
        ViewUtils.setDefaultColorScheme(rootBinding.searchRefreshLayout)
        rootBinding.searchRefreshLayout.setOnRefreshListener {
            // With no earlier search there is nothing to repeat, so no request is sent.
            if (searchText.isNotEmpty()) {
                showToast(searchText)
            }
        }
        // Players, layout and bind callback are configured before setRecyclerView attaches the
        // list.
        adapterHelper.initPlayer(null)
        adapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        adapterHelper.setRecyclerView(rootBinding.lessonListRv)
        // Item clicks go straight back to the helper's own dispatch.
        adapterHelper.setOnItemClick lb@{ pos, data ->
            adapterHelper.dispatchItemClick(pos, data)
        }
        adapterHelper.setOnPlayClickListener lb@{ pos, model ->
            if(model == null) return@lb
            // courseTypeId is resolved in a fixed order. A creator life type gets the life value;
            // a digits-only courseType is parsed; otherwise source 1 or 0 picks a lookup table;
            // any other source keeps the model's value. Example: courseType "12" that is not a
            // life type gives 12.
            val source = model.source
            var courseType = model.courseType ?: ""
            var courseTypeId = model.courseTypeId
            if (CourseType.CREATOR.isLift(courseType)) {
                //个人生活视频
                courseTypeId = StaticDataObtain.getLiftTypeValue()
            } else if (courseType.isNotEmpty() && TextUtils.isDigitsOnly(courseType)) {
                courseTypeId = courseType.toInt()
            } else if (source == 1) {
                courseTypeId = StaticDataObtain.getCourseTypeValue(courseType)
            } else if (source == 0) {
                courseTypeId =
                    StaticDataObtainWithTeacher.getCourseTypeId(courseType)
            }
            // There are three destinations: life course types open the full page with method 0,
            // source 5 opens it with method 12, and anything else opens the lesson list with
            // courseTypeId and stageId.
            if (StaticDataObtain.isLiftCourseType(courseType)) {
                //生活课程
                val b = Bundle()
                // Only a zero courseTypeId is filled in, and the change is written into the shared
                // row model.
                if (model.courseTypeId == 0) {
                    model.courseTypeId = courseTypeId
                }
                b.putParcelable("LessonContentModel", model)
                rootBinding.lessonListRv.findViewHolderForAdapterPosition(pos)?.let {
                    val helper: SimpleExoPlayer? =
                        adapterHelper.getPlayerOfHolder(it as ViewHolder)
                    val seekOnStart: Long = helper?.currentPosition ?: 0
                    if (seekOnStart > 0) {
                        b.putLong("seekOnStart", seekOnStart)
                    }
                }
                // The transition options come from the host activity without shared elements.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity()
                ).toBundle()
                startActivity(
                    VideoFullPageActivity.newIntent(
                        VideoFullRequestVideoListMethod(0),
                        requireContext(),
                        model
                    ), options
                )
            } else if (source == 5) {
                //闪流
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity()
                ).toBundle()
                startActivity(
                    VideoFullPageActivity.newIntent(
                        VideoFullRequestVideoListMethod(12),
                        requireContext(),
                        model
                    ).apply {
                        // Passes the current search text to the full page.
                        putExtra("searchWord", searchText)
                    }, options
                )
            } else {
                val stageId = model.stageId
                ObtainVideoListByLessonIdActivity.start(
                    requireActivity(),
                    courseTypeId,
                    stageId,
                    model
                )
            }
        }
    }

    private fun onConfigLessonListPlayAdapterHelper(){
        // A new floating-operation helper is built on each onViewCreated and wired to this
        // fragment, the adapter helper and the list.
        val videoCommonFloatingOprHelper = VideoCommonFloatingOprHelper(requireContext())
        videoCommonFloatingOprHelper.init(this)
        videoCommonFloatingOprHelper.setLessonListPlayAdapterHelper(adapterHelper)
        videoCommonFloatingOprHelper.setRecyclerView(rootBinding.lessonListRv)

        // The observer is on the fragment lifecycle, not the view lifecycle, so each helper is
        // released only when the fragment is destroyed.
        lifecycle.addObserver(OnDestroyLifeObserver{
            videoCommonFloatingOprHelper.release()
        })

        // Mode 5 uses the slight-flows row layout and every other mode uses the shared full-width
        // layout.
        when(searchType){
            5 -> adapterHelper.setLayoutRes(R.layout.recyclerview_item_slight_flows)
            else -> adapterHelper.setLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        }
        adapterHelper.setAutoPlayEnabled(true)

        industryInfoUiHelper = IndustryInfoUiHelper(resources)
        industryInfoUiHelper.setTextSize(12f)
        // Runs on every row bind and stops if data, holder or itemView is null. Each bind uses the
        // binding class that matches the layout chosen above, and both choices are decided by the
        // same searchType == 5 test.
        adapterHelper.externalOnItemBindCallback { holder, data, position ->
            val t = data ?: return@externalOnItemBindCallback
            val h = holder ?: return@externalOnItemBindCallback
            val itemView = h.itemView ?: return@externalOnItemBindCallback
            if (searchType == 5){
                //闪流
                val binding = RecyclerviewItemSlightFlowsBinding.bind(itemView)
                onBindSlightFlowsUI(binding,h,t)
                binding.teachDetailRegion.setOnClickListener {
                    startDetailPage(bundleOf("LessonContentModel" to t))
                }
                binding.moreOprBtn.setOnClickListener { videoCommonFloatingOprHelper.showPopup(it) }
            } else {
                //生活或者成长视频都是使用通用的
                val binding = ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
                binding.teachDetailRegion.setOnClickListener {
                    startDetailPage(bundleOf("LessonContentModel" to t))
                }
                binding.moreOprBtn.setOnClickListener { videoCommonFloatingOprHelper.showPopup(it) }
            }
        }
    }

    /**
     * Called on every bind of a recycled row, so each view state is set in both directions. Click
     * handlers capture this row's model and read the adapter position only when clicked.
     */
    private fun onBindSlightFlowsUI(binding: RecyclerviewItemSlightFlowsBinding, holder:ViewHolder, t:LessonContentModel){
        //添加好友
        binding.addFriendActionTv.setOnClickListener {
            // Clicks do nothing once the users are friends. Otherwise they toggle between sending
            // a request and withdrawing it, based on the model's current state.
            if (!t.isAlreadyBeFriend()){
                if (!t.isRequestAddFriend()){
                    //请求添加好友
                    addFriendAction(holder.bindingAdapterPosition,t)
                } else {
                    //撤回好友请求
                    cancelAddFriendAction(holder.bindingAdapterPosition,t)
                }
            }
        }

        binding.teachDetailRegion.setOnClickListener {
            //跳转视频详情页
            startDetailPage(bundleOf("LessonContentModel" to t))
        }
        // Null title or courseIntro is turned into an empty string before the helper chooses
        // between them.
        binding.lessonTitleTv.text = DirectionTextUtils.firstNonEmpty(t.title ?: "",t.courseIntro ?: "")
        binding.lessonTitleTv.showIfNotEmpty()
        binding.subTitleTv.setOnClickListener {
            if (binding.subTitleTv.isExpanded)binding.subTitleTv.collapse() else binding.subTitleTv.expand()
        }
        // The button label follows the state it switches to: "收起" after expanding, "展开" after
        // collapsing.
        binding.expandDescLayout.setOnClickListener {
            if (binding.subTitleTv.isExpanded){
                binding.subTitleTv.collapse()
                binding.expandDescLayout.text = "展开"
            }else {
                binding.subTitleTv.expand()
                binding.expandDescLayout.text = "收起"
            }
        }
        // The expand control shows while the text is cut off, and also while it is expanded, so it
        // can be collapsed again.
        binding.subTitleTv.onEllipsizedChangedCallback = {
            binding.expandDescLayout.visibility = if (it || binding.subTitleTv.isExpanded) View.VISIBLE else View.GONE
        }
        binding.brandTv.text = t.brand
        binding.unitTv.text = t.unit
        binding.countTv.text = t.number
        // Each label is hidden when its value text is empty, so no bare caption is shown.
        if (binding.brandTv.text.isEmpty()) binding.brandLabelTv.hideView() else binding.brandLabelTv.showView()
        if (binding.unitTv.text.isEmpty()) binding.unitLabelTv.hideView() else binding.unitLabelTv.showView()
        if (binding.countTv.text.isEmpty()) binding.countLabelTv.hideView() else binding.countLabelTv.showView()
        binding.expandProductDetailBtn.setOnClickListener {
            // The new state is the opposite of the current visibility; the button label is set to
            // match.
            val newState = binding.productDetailContentCL.visibility != View.VISIBLE
            binding.productDetailContentCL.visibility = if (newState) View.VISIBLE else View.GONE
            if (newState) {
                binding.expandProductDetailBtn.text = "收起"
            } else {
                binding.expandProductDetailBtn.text = "展开"
            }
        }
        binding.subTitleTv.text = t.courseIntro ?: ""
        binding.deserverCountTv.text = t.deserveCount.toString()
        binding.noDerserverCountTv.text = t.noDeserveCount.toString()
        // Selection comes only from the flags equal to 1, using the same mapping as
        // updateDeserveState.
        var selected = t.hasDeserve == 1
        binding.boundLeft.isSelected = selected
        binding.deserverLabel.isSelected = selected
        binding.deserverCountTv.isSelected = selected
        selected = t.hasNoDeserve == 1
        binding.boundRight.isSelected = selected
        binding.noDerserverLabel.isSelected = selected
        binding.noDerserverCountTv.isSelected = selected
        // The price is shown as a span at size 35f, and an empty price hides the view through
        // showIfNotEmpty.
        binding.currentPriceTv.text =
            industryInfoUiHelper.buildPriceSpan(t.price ?: "", 35f)
        binding.oldPriceTv.text = DensityUtil.formatString(
            R.string.old_price_format,
            t.total ?: ""
        )
        // The old price shows only when total is non-empty.
        if (t.total.isNullOrEmpty())binding.oldPriceTv.hideView() else binding.oldPriceTv.showView()
        binding.currentPriceTv.showIfNotEmpty()
        binding.teachDetailRegion.setOnClickListener {
            //跳转详情
            startActivity(
                Intent(
                    requireContext(),
                    ClickSeeUserVideoDetailActivity::class.java
                ).apply {
                    this.putExtras(bundleOf("LessonContentModel" to t))
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
        }
        if (!t.total.isNullOrEmpty()) {
            // Assigning flags replaces all earlier paint flags with strike-through plus
            // anti-alias. This runs only when there is an old price.
            binding.oldPriceTv.paint.apply {
                color = DensityUtil.getColor(R.color.color_highlight_red)
                flags = Paint.STRIKE_THRU_TEXT_FLAG.or(Paint.ANTI_ALIAS_FLAG)
                isAntiAlias = true
            }
        }
        //点击好评
        binding.clickLeftPanel.setOnClickListener {
            // Sends rating 1 for good. Only a JSON object response updates counts and flags, and
            // the two flags are set exclusively. Example: {"deserveCount":5,"noDeserveCount":2}
            // shows 5 and 2 and selects the left group. Errors are ignored.
            VideoModel.deserve(it.context,
                t.vid,
                1,
                {
                    if (it.isJsonObject) {
                        setDeserveCountUI(binding, it)
                        t.hasDeserve = 1
                        t.hasNoDeserve = 0
                        updateDeserveState(binding,t)
                    }
                },
                {
                })
        }
        //点击差评
        binding.clickRightPanel.setOnClickListener {
            // Same as the good rating, with 0, and it selects the right group instead.
            VideoModel.deserve(
                it.context,
                t.vid,
                0,
                {
                    if (it.isJsonObject) {
                        setDeserveCountUI(binding, it)
                        t.hasDeserve = 0
                        t.hasNoDeserve = 1
                        updateDeserveState(binding,t)
                    }
                },
                {
                })
        }
        binding.moreOprBtn.setOnClickListener {
            showMoreOprDialog(holder,t)
        }
        // Runs last, after all other row state is bound.
        updateFriendButton(binding, t)
    }

    /**
     * 点好评 点差评
     **/
    private fun setDeserveCountUI(
        binding: RecyclerviewItemSlightFlowsBinding,
        ele: JsonElement
    ) {
        // Both counts are read before either text changes, so a failed read leaves both displayed
        // counts as they were.
        SafeUtils.runSafely {
            val noDeserveCount = ele.asJsonObject.get("noDeserveCount").asInt
            val deserveCount = ele.asJsonObject.get("deserveCount").asInt
            binding.deserverCountTv.text = deserveCount.toString()
            binding.noDerserverCountTv.text = noDeserveCount.toString()
        }
    }

    /**
     * Sets the friend button to one of four states: hidden for the user's own video, disabled
     * "已添加", cancelable request, or "加好友". The R.id.imgResourceId tag records which start drawable
     * was last set, because the view cannot report it.
     */
    private fun updateFriendButton(sameIndustryBinding: RecyclerviewItemSlightFlowsBinding, data: LessonContentModel) {
        //修正好友按钮状态
        if (!data.isRequestAddFriend()) {
            // 没有申请的状态下,需要主动获取一次图标资源id,用于在ui上区分当前状态(确保能从数据中准确反映出当前状态，和UI的状态一致)
            val id = (sameIndustryBinding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int) ?: 0
            // A recycled row may still show the cancel icon. Example: after a successful cancel,
            // the rebind finds the cancel icon in the tag and puts the add icon back.
            if (id == R.mipmap.ic_cancel_request_add_friend) {
                // 取消请求的UI恢复加好友的状态
                ViewUtils.setStartDrawableRes(sameIndustryBinding.addFriendActionTv, R.mipmap.ic_add_friend, 0, 0)
                sameIndustryBinding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        // The own-video check comes before the friend checks, so it wins even if friend flags are
        // set.
        if (data.userId == PersistKeys.userId) {
            sameIndustryBinding.addFriendActionTv.visibility = View.GONE
        } else if (data.isAlreadyBeFriend()) {
            sameIndustryBinding.addFriendActionTv.text = "已添加"
            sameIndustryBinding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            sameIndustryBinding.addFriendActionTv.isEnabled = false
            sameIndustryBinding.addFriendActionTv.isSelected = false
            sameIndustryBinding.addFriendActionTv.visibility = View.VISIBLE
        } else if (data.isRequestAddFriend()) {
            ViewUtils.setStartDrawableRes(sameIndustryBinding.addFriendActionTv, R.mipmap.ic_cancel_request_add_friend, 0, 0)
            sameIndustryBinding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_cancel_request_add_friend)
            sameIndustryBinding.addFriendActionTv.text = "取消申请"
            sameIndustryBinding.addFriendActionTv.isEnabled = true
            sameIndustryBinding.addFriendActionTv.isSelected = false
            sameIndustryBinding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            sameIndustryBinding.addFriendActionTv.visibility = View.VISIBLE
        } else {
            sameIndustryBinding.addFriendActionTv.text = "加好友"
            sameIndustryBinding.addFriendActionTv.isEnabled = true
            sameIndustryBinding.addFriendActionTv.isSelected = true
            sameIndustryBinding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            sameIndustryBinding.addFriendActionTv.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the model's rating flags to both button groups. The rating callbacks call it after
     * changing those flags.
     */
    fun updateDeserveState(binding: RecyclerviewItemSlightFlowsBinding,t:LessonContentModel){
        var selected = t.hasDeserve == 1
        binding.boundLeft.isSelected = selected
        binding.deserverLabel.isSelected = selected
        binding.deserverCountTv.isSelected = selected
        selected = t.hasNoDeserve == 1
        binding.boundRight.isSelected = selected
        binding.noDerserverLabel.isSelected = selected
        binding.noDerserverCountTv.isSelected = selected
    }

    /**
     * 添加好友
     */
    private fun addFriendAction(holderPos:Int,t: LessonContentModel) {
        // The identifier sent with the friend request is the outId returned with the video.
        val outId :Int = t.outId//视频返回的outId
        // 请求添加好友
        VideoSameIndustryModel.requestAddFriend(requireContext(),outId,{message,_->
            if (message == "success") {
                ToastUtil.show("已向对方发送好友申请")
                t.hasAdd = 1
                adapterHelper.adapter.notifyItemChanged(holderPos)
            } else if (message.isNotEmpty()) {
                ToastUtil.show(message)
            }
        },{ msg ->
            if (msg.contains("不可重复申请")) {
                t.hasAdd = 1
                adapterHelper.adapter.notifyItemChanged(holderPos)
            }
        })
    }

    /**
     * 取消添加好友
     */
    private fun cancelAddFriendAction(holderPos: Int,t: LessonContentModel) {
        // Mirrors addFriendAction: "success" resets hasAdd to 0 and rebinds the row, and errors
        // are shown as toasts.
        val outId :Int = t.outId
        //撤回好友请求
        VideoSameIndustryModel.cancelFriendRequest(requireContext(),outId,{message,_->
            if (message == "success") {
                ToastUtil.show("已取消好友申请")
                t.hasAdd = 0
                adapterHelper.adapter.notifyItemChanged(holderPos)
            } else if (message.isNotEmpty()) {
                ToastUtil.show(message)
            }
        },{
            ToastUtil.show(it)
        })
    }

    private fun showMoreOprDialog(holder:ViewHolder,t:LessonContentModel) {
        // The dialog gets the row model as an argument. Its callbacks write focus and collect
        // state straight into that model.
        val dialog = SameIndustryMoreOprDialog()
        dialog.arguments = bundleOf("LessonContentModel" to t)
        dialog.setOperationListener(
            object : FriendActionListener {
                override fun setRefreshing(refreshing: Boolean) {
                    t.markFocusState(refreshing)
                }

                override fun setSelected(selected: Boolean) {
                    t.markCollect(selected)
                }

                override fun onRetry() {

                }
            }
        )
        // Shown through the child FragmentManager, so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, null)
    }

    /**
     * 跳转详情页
     */
    private fun startDetailPage(b:Bundle) {
        // Starts nothing unless isAlive() is true, and the launch runs inside SafeUtils.runSafely.
        SafeUtils.runSafely {
            if (isAlive()){
                ActivityLauncher.startActivityWithOptions(
                    activity!!,
                    ClickSeeUserVideoDetailActivity::class.java,
                    b,
                    true
                )
            }
        }
    }

}
