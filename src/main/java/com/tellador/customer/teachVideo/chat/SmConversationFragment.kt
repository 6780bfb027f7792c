/*
 * Hosts a one-to-one or group chat screen built on RongCloud's IMKit message list, with a custom
 * input bar, a toolbar, translation controls and a stranger panel for adding or blocking the other
 * user. The conversation target and type come from the activity intent in onCreate. onViewCreated
 * then binds a MessageViewModel whose page events and message lists are observed forever and
 * pushed into CustomMessageListAdapter; onDestroyView removes those observers. Sending goes
 * straight through IMCenter, and the message view model receives scroll, refresh and back
 * callbacks. Permission and activity results are republished as LiveData so helpers can observe
 * them through the PermissionResultHost methods.
 */
package com.tellador.customer.teachVideo.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.MultiClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentSmConversationBinding
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.RongImClientHelper
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.StrangerUserInfoCache
import com.tellador.customer.teachVideo.chat.messageprovider.SmTextMessageItemProvider
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.view.dialog.SmBaseDialog
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.doOnDestroy
import com.ixsatix.bclient.stores.enhance.stringOf
import com.ixsatix.bclient.stores.enhance.textOf
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageItemLongClickActionManager
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.component.moreaction.MoreInputPanel
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.event.uievent.InputBarEvent
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.event.uievent.ScrollEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent
import io.rong.imkit.event.uievent.SmoothScrollEvent
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imkit.feature.destruct.DestructManager
import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.dialog.OptionsPopupDialog
import io.rong.imkit.widget.refresh.SmartRefreshLayout
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
import io.rong.imkit.widget.refresh.listener.OnRefreshListener
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.FileMessage
import io.rong.message.TextMessage
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 会话界面
 */
class SmConversationFragment : Fragment(R.layout.fragment_sm_conversation),
    IViewProviderListener<UiMessage>, OnRefreshListener, OnLoadMoreListener,
    PermissionResultHost {
    /**
     * Conversation id read from the intent's "targetId" extra; stays empty when the extra is
     * missing, and then no MessageViewModel is bound.
     */
    internal var targetId: String = ""
    /**
     * Parsed from the "ConversationType" extra; null when absent or empty, which also skips
     * binding and makes openImageSender's non-null assertion throw.
     */
    internal var conversationType: Conversation.ConversationType? = null
    /**
     * All intent extras, passed unchanged to MessageViewModel.bindConversation as its arguments
     * bundle.
     */
    internal var conversationBundle: Bundle? = null

    private lateinit var rootBinding: FragmentSmConversationBinding
    /**
     * Inflated asynchronously by triggerTopPanelInflate and added to the root layout; stays null
     * for users whose hasAdd is not 0 or 1.
     */
    internal var topPanelView: View? = null
    private var topPanelBinding: LayoutStrangerTopPanelBinding? = null

    /**
     * Same view as rootBinding.chatListRv, kept nullable so the scroll and refresh code can run as
     * no-ops before the view exists.
     */
    internal var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Receives every list emitted by uiMessageLiveData through refreshList, and is also handed to
     * the translation widget.
     */
    internal var messageListAdapter: CustomMessageListAdapter? = null
    /**
     * Created on the first ShowMoreMenu event and reused after that; the back handler checks it
     * before hiding the attached container.
     */
    private var moreInputPanel: MoreInputPanel? = null

    /**
     * Created only when both targetId and conversationType are known, so every call made through
     * it with ?. does nothing otherwise.
     */
    private var messageViewModel: MessageViewModel? = null
    private lateinit var smConversationModel: SmConversationViewModel

    /**
     * Messages waiting to be forwarded; onActivityResult forwards a copy for request code 104 and
     * then empties the list.
     */
    internal val pendingForwardMessages = mutableListOf<Message>()
    /**
     * True while the soft keyboard is open; the soft-input listener posts to it, and its observer
     * scrolls to the newest message.
     */
    private val showScrollButton = MutableLiveData(false)
    private var isViewReady = false

    /**
     * Stranger relation state (hasAdd, hasBlack, nickName), updated in place after friend-request
     * and blacklist calls and saved again in onPause.
     */
    internal var strangerInfo: StrangerUserInfoCache? = null
    private var friendContent: MineFriendListResult.FriendContent? = null
    private var conversationTitle: String? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var pickFileLauncher: ActivityResultLauncher<Intent>? = null
    private var imageFileSender: ImageFileSenderHelper? = null
    /**
     * Last translation index applied from the language board or from the stored preference.
     */
    private var selectedLanguageIndex = 0

    /**
     * Lazy wrapper from viewModels, so the popup holder is created on the first message long click
     * and survives configuration changes.
     */
    private lateinit var msgOprPopWindow: Lazy<MsgOprPopUpWindowShower>
    /**
     * Reads the intent before any view exists, so the title and binding logic in onViewCreated can
     * rely on targetId, conversationType, friendContent and conversationTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.let {
            targetId = it.getStringExtra("targetId") ?: targetId
            // Enum valueOf needs an exact constant name, so the extra is upper-cased first:
            // "private" becomes PRIVATE. A name that matches no constant throws
            // IllegalArgumentException.
            it.getStringExtra("ConversationType")?.takeIf { it.isNotEmpty() }?.uppercase(Locale.US)
                ?.let { conversationType = Conversation.ConversationType.valueOf(it) }
            conversationBundle = it.extras
            // The friend record is stored under the simple class name of FriendContent, and it is
            // null when the screen was opened without one.
            friendContent = it.extras?.getParcelable<MineFriendListResult.FriendContent>(
                MineFriendListResult.FriendContent::class.java.simpleName
            )
            conversationTitle = it.getStringExtra("conversationTitle")
        }
        val messageListProvider = RongConfigCenter.conversationConfig()
            .messageListProvider
        // Walks every registered message item provider and calls collapseContent on each one that
        // is an SmTextMessageItemProvider; other providers are left alone.
        for (i in 0 until messageListProvider.providerCount) {
            (messageListProvider.getProvider(i) as? SmTextMessageItemProvider)?.run {
                collapseContent()
            }
        }
        msgOprPopWindow = viewModels<MsgOprPopUpWindowShower>()
        initMessageItemClickListener()
    }

    /**
     * Installs a listener on the shared RongConfigCenter conversation config. Because the config
     * is global, onDestroy sets it back to null.
     */
    private fun initMessageItemClickListener() {
        RongConfigCenter.conversationConfig()
            .setConversationClickListener(object : ConversationClickListener {
                override fun onMessageClick(
                    context: Context,
                    view: View,
                    message: Message?
                ): Boolean {
                    // false 执行 rongCloud 自带之操作
                    return false
                }

                override fun onReadReceiptStateClick(context: Context, message: Message): Boolean {
                    return false
                }

                override fun onMessageLinkClick(
                    context: Context,
                    link: String,
                    message: Message?
                ): Boolean {
                    return false
                }

                override fun onMessageLongClick(
                    context: Context,
                    view: View,
                    message: Message,
                ): Boolean {
                    // Builds the operation popup for the pressed message, wires item selection to
                    // MessageOprItemSelectedListener, shows it anchored to the pressed view, and
                    // fills it only after it is shown.
                    msgOprPopWindow.value.run {
                        setOnItemClick(MessageOprItemSelectedListener(this@SmConversationFragment, message, this))
                        val data = buildDefaultData(message)
                        showPopup(requireContext(), view, layoutInflater)
                        setData(data)
                    }
                    // Returning true here means the built-in long-click handling is skipped, in
                    // contrast to the handlers that return false.
                    return true
                }

                override fun onUserPortraitClick(
                    context: Context,
                    conversationType: Conversation.ConversationType?,
                    userInfo: UserInfo?,
                    targetId: String?
                ): Boolean {
                    // The portrait tap opens the user's video detail page. hasAdd and source are
                    // set to -1, and a userId that is missing or not numeric becomes 0.
                    val content = LessonContentModel().apply {
                        hasAdd = -1
                        userId = userInfo?.userId?.toIntOrNull() ?: 0
                        source = -1
                    }
                    val extras = bundleOf("LessonContentModel" to content,
                        "forceSendMsg" to false)
                    // The activity start is routed through UiThreadHelper, so it runs on the main
                    // thread whichever thread delivered the callback.
                    UiThreadHelper.runOnUiThread {
                        startActivity(
                            Intent(requireContext(), ClickSeeUserVideoDetailActivity::class.java).putExtras(extras)
                        )
                    }
                    return true
                }

                override fun onUserPortraitLongClick(
                    context: Context,
                    conversationType: Conversation.ConversationType?,
                    userInfo: UserInfo?,
                    targetId: String?
                ): Boolean {
                    return false
                }

            })
    }

    /**
     * Undoes the work done in onViewCreated and subscribeUi. The observers were added with
     * observeForever, so without the removal the view model would keep calling into the destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RongConfigCenter.conversationConfig().viewProcessors.forEach { it.onDestroy() }
        recyclerView?.removeOnScrollListener(mScrollListener)
        messageViewModel?.run {
            pageEventLiveData.removeObserver(pageEventObserver)
            uiMessageLiveData.removeObserver(uiMessageObserver)
            onDestroy()
        }
        // Drops references to the six toolbar views so the destroyed view hierarchy is not kept
        // alive by the fragment.
        for (i in toolbarViews.indices) {
            toolbarViews[i] = null
        }
    }

    override fun onStop() {
        super.onStop()
        messageViewModel?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global click listener set in initMessageItemClickListener, so it stops
        // calling into this destroyed fragment.
        RongConfigCenter.conversationConfig().setConversationClickListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title precedence: the friend's nickname, else a non-empty conversationTitle extra, else
        // the raw targetId. The let branch returns Unit rather than null, so run only executes
        // when friendContent is null.
        var title = targetId
        friendContent?.let { title = it.nickname }
            ?: run { if (!conversationTitle.isNullOrEmpty()) title = conversationTitle!! }
        ViewUtils.setFragmentTitle(this, title)
        viewLifecycleOwnerLiveData.value?.let {
            // Attaches a MultiClickListener built with a count of 3 to the activity's common title
            // view; it prints targetId and the friend record as JSON.
            requireActivity().window.findViewById<TextView>(R.id.commonTitle)?.setOnClickListener(
                MultiClickListener(3) {
                    println("xxxx current TargetId = $targetId friendContent = " + GsonModel.instance.gson
                        .toJson(friendContent))
                }
            )
        }
        rootBinding = FragmentSmConversationBinding.bind(view)

        recyclerView = rootBinding.chatListRv
        refreshLayout = rootBinding.refreshLayout
        // Any touch on the refresh layout hides the keyboard; returning false lets the touch
        // continue to the list.
        refreshLayout?.setOnTouchListener { _, _ ->
            closeExpand()
            false
        }
        messageListAdapter = CustomMessageListAdapter(this)
        val layoutManagerTmp = LinearLayoutManager(requireContext())
        // stackFromEnd keeps a short conversation anchored to the bottom, next to the input bar,
        // instead of the top.
        layoutManagerTmp.stackFromEnd = true
        layoutManager = layoutManagerTmp
        recyclerView?.layoutManager = layoutManagerTmp
        recyclerView?.run {
            adapter = messageListAdapter
            addOnScrollListener(mScrollListener)
            // With no item animator, adapter updates from setDataCollection redraw in place
            // without animation.
            itemAnimator = null
            val gestureDetector =
                GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        closeExpand()
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }
                })
            // The touch listener only feeds the gesture detector and always returns false, so taps
            // and drags still reach the list items. A detected scroll hides the keyboard.
            this.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    return false
                }
            })
        }
        refreshLayout?.run {
            setNestedScrollingEnabled(false)
            setRefreshHeader(RongRefreshHeader(context))
            setRefreshFooter(RongRefreshHeader(context))
            // Pull-down refresh and pull-up load more both go to this fragment, which forwards
            // them to the message view model; handlePageEvent later ends the matching animation.
            setEnableRefresh(true)
            setOnRefreshListener(this@SmConversationFragment)
            setOnLoadMoreListener(this@SmConversationFragment)
        }
        isViewReady = true
        // Binding happens only with a known target and type; otherwise messageViewModel stays null
        // and the message list stays empty.
        if (targetId.isNotEmpty() && conversationType != null) {
            messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]
            bindConversation(targetId, conversationType, conversationBundle)
        }
        smConversationModel = ViewModelProvider(this)[SmConversationViewModel::class.java]
        // When the translation widget hands back non-empty text, it replaces the input contents
        // and the cursor moves to the end; empty text is ignored.
        smConversationModel.initWidget(this, messageListAdapter, rootBinding.translateComponent) {
            it.getText().takeIf { it.isNotEmpty() }?.let {
                rootBinding.inputMsgEt.setText(it)
                ViewUtils.moveCursorToEnd(rootBinding.inputMsgEt, it)
            }
        }

        initBottomClickListener(smConversationModel)
        // A chosen document is wrapped in a FileMessage and sent on the IO dispatcher. A cancelled
        // pick, or a result without a URI, returns early.
        pickFileLauncher = AppUtils.registerDocumentPicker(this) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data ?: return@registerDocumentPicker
                lifecycleScope.launch(Dispatchers.IO) {
                    val fileMessage = Message.obtain(targetId, conversationType, FileMessage.obtain(uri))
                    IMCenter.getInstance().sendMediaMessage(
                        fileMessage, null, null,
                        null as IRongCallback.ISendMediaMessageCallback?
                    )
                }
            }
        }
        // Registered here because activity-result launchers must exist before the fragment is
        // started. Results are reposted through permissionResults.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                dispatchPermissionResults(it)
            }
        KeyboardUtils.fixAndroidBug5497(requireActivity())
        // The listener receives the keyboard height; any positive height counts as shown.
        val softInputPanelListener = KeyboardUtils.OnSoftInputChangedListener {
            showScrollButton.postValue(it > 0)
        }
        // Unregisters the keyboard listener for the activity window when this fragment is
        // destroyed, matching the registration below.
        doOnDestroy(this) {
            KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        }

        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), softInputPanelListener)
        // Each time the keyboard opens, the list jumps to its last item (only if it has at least
        // one), any running translation stops, and toolbar item 0 is unselected.
        showScrollButton.observe(viewLifecycleOwner) { isShow ->
            if (isShow) {
                if (messageListAdapter != null && (messageListAdapter?.itemCount ?: 0) >= 1 && recyclerView != null) {
                    lifecycleScope.launch {
                        messageListAdapter?.let { adapter ->
                            recyclerView?.scrollToPosition(adapter.itemCount - 1)
                        }
                    }
                }
                smConversationModel.stopTranslate()
                setToolbarItemSelected(0, false)
            }
        }
        // Tied to the view lifecycle. If no panel, processor or view model consumed the back
        // press, the activity finishes with its exit transition.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!this@SmConversationFragment.onBackPressed())
                        activity?.finishAfterTransition()
                }

            })
        // hasAdd 0 or 1 marks a relation that shows the stranger panel, so those users get the
        // panel inflated. The nickname replaces the title only while the title is still the
        // targetId fallback.
        val userInfoBlocking: (StrangerUserInfoCache) -> Unit = {
            if (it.hasAdd == 0 || it.hasAdd == 1) {
                strangerInfo = it
                triggerTopPanelInflate()
            }
            if (it.nickName.isNotEmpty() && title == targetId) {
                ViewUtils.setCommonTitle(requireActivity(), it.nickName)
            }
            lifecycleScope.launchWhenResumed {
                topPanelView?.let { panel -> initStrangerLayout(panel) }
            }
        }
        // The second callback runs only while the fragment is still attached; it fetches the
        // friend list and re-applies the captured title on success. Failures are ignored.
        RongImClientHelper.getUserInfoCached(targetId, userInfoBlocking) {
            if (context != null) {
                VideoSameIndustryModel.getFriendList(requireContext(), {
                    ViewUtils.setFragmentTitle(this, title)
                }, { })
            }
        }
        // Posted so it runs after the first layout pass. A stored language index of 1 or more is
        // applied automatically, while 0 or below leaves translation off.
        rootBinding.chatListRv.post {
            AppUtils.getTranslateLanguageIndex().takeIf { it >= 1 }?.run {
                applyTranslateLanguage(this)
            }
        }
    }

    /**
     * Starts an asynchronous inflate when no panel exists yet or no inflate is in flight. The flag
     * is raised before inflating and lowered in the callback.
     */
    internal fun triggerTopPanelInflate() {
        if (topPanelView == null || !topPanelInflating.get()) {
            topPanelInflating.compareAndSet(false, true)
            val inflater = AsyncLayoutInflater(requireContext())
            inflater.inflate(
                R.layout.layout_stranger_top_panel,
                rootBinding.root
            ) { view, _, _ ->
                topPanelView = view
                // Buttons are wired before the view is attached, so the panel is interactive as
                // soon as it appears.
                initStrangerLayout(view)
                topPanelInflating.compareAndSet(true, false)
                // Uses the layout params the inflater produced from the ConstraintLayout parent
                // when there are any; otherwise it builds full-width, wrap-height params. Either
                // way the panel is pinned to the parent's top and start.
                val params = if (view.layoutParams != null) {
                    view.layoutParams as ConstraintLayout.LayoutParams
                } else {
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                rootBinding.root.addView(view)
            }
        }
    }

    /**
     * Guards triggerTopPanelInflate against starting a second asynchronous inflate while one is
     * running.
     */
    private val topPanelInflating = AtomicBoolean(false)

    /**
     * Binds the panel and sets its labels from strangerInfo. It may run more than once for the
     * same view, which rebinds and replaces the click listeners.
     */
    internal fun initStrangerLayout(view: View) {
        val bind = LayoutStrangerTopPanelBinding.bind(view)
        topPanelBinding = bind
        bind.run {
            shieldBtn.setOnClickListener {
                val cache = strangerInfo
                if (cache != null) {
                    // targetId must be numeric here, since toInt throws otherwise. hasBlack 0
                    // means not blocked, so a tap blocks; any other value unblocks.
                    doRongImBlackFriendProcess(it.context, targetId.toInt(), cache.hasBlack == 0)
                }
            }
            strangerInfo?.let {
                // hasAdd 0 shows the add-friend label and 1 the cancel-request label; other values
                // leave the text unchanged. For hasBlack, only 0 shows the block label.
                when (it.hasAdd) {
                    0 -> addFriendBtn.setText(ResourceHelper.getString(R.string.add_to_friend))
                    1 -> addFriendBtn.setText(ResourceHelper.getString(R.string.cancel_add_request))
                }
                when (it.hasBlack) {
                    0 -> shieldBtn.setText(ResourceHelper.getString(R.string.shield_person))
                    else -> shieldBtn.setText(ResourceHelper.getString(R.string.uncheck_shield_person))
                }
            }
            // Toggles the friend request. On success the cached hasAdd flips between 0 and 1 and
            // the label follows. Failures change nothing, and any value other than 0 or 1,
            // including a missing cache (-1), ignores the tap.
            addFriendBtn.setOnClickListener {
                val hasAdd = strangerInfo?.hasAdd ?: -1
                val targetId = targetId.toInt()
                if (hasAdd == 0) {
                    VideoSameIndustryModel.sendFriendRequest(it.context, targetId, {
                        strangerInfo?.hasAdd = 1
                        bind.addFriendBtn.setText(ResourceHelper.getString(R.string.cancel_add_request))
                    }, { })


                } else if (hasAdd == 1) {

                    VideoSameIndustryModel.cancelFriendRequest(it.context, targetId, {
                        strangerInfo?.hasAdd = 0
                        bind.addFriendBtn.setText(ResourceHelper.getString(R.string.add_to_friend))
                    }, { })
                }
            }
        }

    }

    /**
     * 拉黑或取消拉黑对方
     */
    private fun doRongImBlackFriendProcess(context: Context, targetId: Int, isBlock: Boolean) {
        // On success, hasBlack is set to 1 (blocked) or 0 (unblocked) in the cache and the shield
        // label is updated if the panel is bound. The failure callbacks do nothing.
        if (isBlock) {
            VideoModel.addToBlacklist(context, targetId.toString(), {
                strangerInfo?.hasBlack = 1
                topPanelBinding?.run {
                    shieldBtn.setText(ResourceHelper.getString(R.string.uncheck_shield_person))
                }
            }, { })
        } else {
            VideoModel.removeFromBlacklist(context, targetId.toString(), {
                strangerInfo?.hasBlack = 0
                topPanelBinding?.run {
                    shieldBtn.setText(ResourceHelper.getString(R.string.shield_person))
                }
            }, { })
        }
    }

    internal fun bindConversation(
        targetId: String,
        conversationType: Conversation.ConversationType?,
        arguments: Bundle?
    ) {
        // Both values are needed. subscribeUi is called only after the view model knows its
        // conversation, so the first emissions belong to this target.
        if (conversationType != null && targetId.isNotEmpty()) {
            messageViewModel?.bindConversation(conversationType, targetId, arguments)
            subscribeUi()
        }
    }

    /**
     * Adapter changes made while RecyclerView computes layout throw IllegalStateException, so in
     * that state the update is reposted until the list is free.
     */
    fun refreshList(data: List<UiMessage>) {
        recyclerView?.run {
            if (this.isComputingLayout) {
                post { refreshList(data) }
            } else {
                messageListAdapter?.setDataCollection(data)
            }
        }

    }

    /**
     * observeForever is not tied to a lifecycle, which is why onDestroyView removes both observers
     * by these exact instances.
     */
    private fun subscribeUi() {
        messageViewModel?.pageEventLiveData?.observeForever(pageEventObserver)
        messageViewModel?.uiMessageLiveData?.observeForever(uiMessageObserver)
    }


    /**
     * Kept as fields so the same instances can be passed to removeObserver.
     */
    private val pageEventObserver = Observer<PageEvent> {
        handlePageEvent(it)
    }

    private val uiMessageObserver = Observer<List<UiMessage>> {
        refreshList(it)
    }

    /**
     * The first when handles refresh, toast, long-click and input-bar events. The second handles
     * scroll events only when an adapter exists.
     */
    private fun handlePageEvent(pageEvent: PageEvent?) {
        when (pageEvent) {
            is Event.RefreshEvent -> {
                when (pageEvent.state) {
                    // Stops the header or footer animation started by onRefresh or onLoadMore;
                    // other refresh states are ignored.
                    RefreshState.RefreshFinish -> refreshLayout?.finishRefresh()
                    RefreshState.LoadFinish -> refreshLayout?.finishLoadMore()
                    else -> {}
                }
            }

            is ToastEvent -> {
                if (!pageEvent.message.isNullOrEmpty()) {
                    ToastUtils.showShort(pageEvent.message)
                }
            }

            is ShowLongClickDialogEvent -> {
                val bean = pageEvent.bean
                val messageItemLongClickActions = pageEvent.bean.messageItemLongClickActions
                if (messageItemLongClickActions.size > 1) {
                    // Sorts in place by descending priority, so actions with priority 5, 1 and 3
                    // are listed as 5, 3, 1.
                    messageItemLongClickActions.sortWith { a, b ->
                        compareValues(b.priority, a.priority)
                    }
                }
                val context = requireContext()
                if (messageItemLongClickActions.isNotEmpty()) {
                    val title = ArrayList<String>()
                    for (action in messageItemLongClickActions) {
                        title.add(action.getTitle(context))
                    }
                    val longClickDialog = OptionsPopupDialog.newInstance(
                        context, title.toTypedArray()
                    ).setOptionsPopupDialogListener { which ->
                        val action = messageItemLongClickActions[which]
                        action.listener.onMessageItemLongClick(context, bean.uiMessage)
                    }
                    // The manager holds the open dialog and its message while shown; the dismiss
                    // listener clears both, so a stale dialog is not kept.
                    MessageItemLongClickActionManager.getInstance().setLongClickDialog(longClickDialog)
                    MessageItemLongClickActionManager.getInstance()
                        .setLongClickMessage(bean.uiMessage.message)
                    longClickDialog.setOnDismissListener { _ ->
                        MessageItemLongClickActionManager.getInstance().setLongClickDialog(null)
                        MessageItemLongClickActionManager.getInstance()
                            .setLongClickMessage(null)
                    }
                    longClickDialog.show()
                }
            }

            is InputBarEvent -> {
                handleInputBarEvent(pageEvent)
            }
        }
        messageListAdapter?.let {
            when (pageEvent) {
                is ScrollToEndEvent -> {
                    recyclerView?.scrollToPosition(it.itemCount - 1)
                }
                is ScrollEvent -> {
                    // Event positions do not count header rows, so the headers are added back:
                    // with 1 header, position 4 scrolls to adapter row 5.
                    recyclerView?.scrollToPosition(it.headersCount + pageEvent.position)
                }
                is SmoothScrollEvent -> {
                    // Handled the same way as ScrollEvent, as an immediate jump rather than an
                    // animated scroll.
                    recyclerView?.scrollToPosition(it.headersCount + pageEvent.position)
                }
            }
        }
    }

    private fun handleInputBarEvent(pageEvent: InputBarEvent) {
        when (pageEvent.mType) {
            InputBarEvent.Type.ShowMoreMenu -> {
                // The panel is swapped in for the text input panel and the keyboard is hidden;
                // hideInputPanel reverses this.
                if (moreInputPanel == null) {
                    moreInputPanel = MoreInputPanel(this, rootBinding.mAttachedInfoContainer)
                }
                rootBinding.mAttachedInfoContainer.removeAllViews()
                rootBinding.mAttachedInfoContainer.addView(moreInputPanel!!.rootView)
                rootBinding.mAttachedInfoContainer.visibility = View.VISIBLE
                rootBinding.inputPanelLayout.visibility = View.GONE
                KeyboardUtils.hideSoftInput(requireActivity())
            }

            InputBarEvent.Type.HideMoreMenu -> {
                hideInputPanel()
            }

            InputBarEvent.Type.ActiveMoreMenu -> {
                moreInputPanel?.refreshView(true)
            }

            InputBarEvent.Type.InactiveMoreMenu -> {
                moreInputPanel?.refreshView(false)
            }

            // Inserts the re-edited text at the cursor and moves the cursor after it. For "ab|c"
            // and the extra "xy", the result is "abxy|c" with the cursor at 4. The keyboard opens
            // only when the input panel is usable.
            InputBarEvent.Type.ReEdit -> {
                rootBinding.inputMsgEt.run {
                    val s = pageEvent.mExtra
                    val length = s.length
                    val index = this.selectionStart
                    this.editableText.insert(index, s)
                    this.setSelection(index + length)
                    if (isInputPanelAvailable())
                        KeyboardUtils.showSoftInput(this)
                }

            }

            else -> {}
        }
    }

    /**
     * Restores the text input panel and empties the attached container, which onBackPressed uses
     * to tell whether the more menu is open.
     */
    private fun hideInputPanel() {
        rootBinding.inputPanelLayout.visibility = View.VISIBLE
        rootBinding.mAttachedInfoContainer.removeAllViews()
        rootBinding.mAttachedInfoContainer.visibility = View.GONE
    }

    /**
     * 关闭键盘
     */
    fun closeExpand() {
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * 检查当前输入栏是否可用
     */
    fun isInputPanelAvailable(): Boolean {
        // Input counts as unavailable while either the translation component or the language
        // selection board is visible.
        if (rootBinding.translateComponent.root.visibility == View.VISIBLE) return false
        return !(rootBinding.translateOPrSelectContainer.visibility==View.VISIBLE)
    }


    /**
     * List item clicks and long clicks are delegated to the message view model; a long click
     * reports false when no view model is bound.
     */
    override fun onViewClick(i: Int, data: UiMessage) {
        messageViewModel?.onViewClick(i, data)
    }

    override fun onViewLongClick(clickType: Int, data: UiMessage): Boolean {
        return messageViewModel?.onViewLongClick(clickType, data) ?: false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        messageViewModel?.onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        messageViewModel?.onLoadMore()
    }

    override fun onPause() {
        super.onPause()
        messageViewModel?.onPause()
        // Saves the current stranger state, including any add or block changes, into the helper's
        // cache for targetId.
        strangerInfo?.run { RongImClientHelper.putStrangerInfo(targetId,this) }
    }

    override fun onResume() {
        super.onResume()
        // Resume is forwarded only while a view exists, since the view model drives the list
        // inside that view.
        if (view != null) {
            messageViewModel?.onResume()
        }
    }

    /**
     * Forwards every list scroll to the message view model; added in onViewCreated and removed in
     * onDestroyView.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            messageViewModel?.onScrolled(recyclerView, dx, dy)
        }
    }

    private fun dispatchPermissionResults(map: Map<String, Boolean>) {
        // postValue also works off the main thread; observers get the map on the main thread.
        permissionResults.postValue(map)
    }

    override fun launchPermissionRequest(array: Array<String>) {
        permissionLauncher?.launch(array)
    }

    /**
     * LiveData keeps the last value, so an observer registered later through the host methods
     * receives the most recent result at once, but only while the view lifecycle is active.
     */
    private val permissionResults= MutableLiveData<Map<String, Boolean>>()
    private val activityResults = MutableLiveData<Pair<Int, ActivityResult>>()

    override fun observePermissionResults(observer: Observer<Map<String, Boolean>>) {
        permissionResults.observe(viewLifecycleOwner,observer)
    }

    override fun observeActivityResults(observer: Observer<Pair<Int, ActivityResult>>) {
        activityResults.observe(viewLifecycleOwner,observer)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 104 with data, the pending messages are copied into a new list before
        // forwarding, so clearing pendingForwardMessages does not change what ForwardManager
        // receives.
        if (requestCode == 104 && data != null && pendingForwardMessages.isNotEmpty()) {
            val cachedForwardMessages = ArrayList<Message>()
            cachedForwardMessages.addAll(pendingForwardMessages)
            ForwardManager.getInstance().forwardMessages(
                data.getIntExtra("forwardType", 0),
                data.getParcelableArrayListExtra("conversations"),
                data.getIntegerArrayListExtra("messageIds"), cachedForwardMessages
            )
            pendingForwardMessages.clear()
        }
        val activityResult = ActivityResult(resultCode, data)
        // Every result, including the forward one, is republished with its request code for
        // observers.
        activityResults.postValue(Pair(requestCode, activityResult))
    }

    internal val permissonHelper by lazy { PermissionHelper() }

    /**
     * Toolbar slots 0 to 5: voice, gallery, camera, translate, call and delete, filled by
     * initToolbarIcons.
     */
    private val toolbarViews = arrayOfNulls<View>(6)
    /**
     * Every view processor and the view model are asked without stopping early, and then the more
     * menu and the translation component are closed. An open language board closes and returns
     * true at once. The result is true if anything consumed the press.
     */
    private fun onBackPressed(): Boolean {
        var isChanged = false
        for (processor in RongConfigCenter.conversationConfig().viewProcessors) {
            if (processor.onBackPressed()) {
                isChanged = true
            }
        }
        if (messageViewModel?.onBackPressed() == true) {
            isChanged = true
        }
        if (moreInputPanel != null && rootBinding.mAttachedInfoContainer.visibility == View.VISIBLE) {
            hideInputPanel()
            isChanged = true
        }
        if (rootBinding.translateComponent.root.visibility == View.VISIBLE) {
            setToolbarItemSelected(0,false)
            rootBinding.translateComponent.root.visibility = View.GONE
            isChanged = true
        }
        if (rootBinding.translateOPrSelectContainer.visibility == View.VISIBLE) {
            setToolbarItemSelected(3,false)
            rootBinding.translateOPrSelectContainer.visibility = View.GONE
            return true
        }
        return isChanged
    }

    /**
     * Fills the toolbar slots that selectToolbarItem and setToolbarItemSelected index into, so it
     * must run before either is used.
     */
    private fun initToolbarIcons() {
        toolbarViews[0] = rootBinding.switchToVoiceLayoutIv
        toolbarViews[1] = rootBinding.userGalleryIv
        toolbarViews[2] = rootBinding.userCameraIv
        toolbarViews[3] = rootBinding.languageTranslateIv
        toolbarViews[4] = rootBinding.callPhoneIv
        toolbarViews[5] = rootBinding.icMessageDelete
        rootBinding.switchToVoiceLayoutIv.setImageDrawable(
            DrawableHelper.pressedSelectedSelector(
                R.mipmap.ic_user_voice_btn_pressed,
                R.mipmap.ic_user_voice_btn_pressed,
                R.mipmap.ic_user_voice_btn
            )
        )
        rootBinding.userGalleryIv.setImageDrawable(
            DrawableHelper.pressedSelector(
                R.mipmap.ic_user_gallery_pressed,
                R.mipmap.ic_user_gallery
            )
        )
        rootBinding.userCameraIv.setImageDrawable(
            DrawableHelper.pressedSelector(
                R.mipmap.ic_user_camera_btn_pressed,
                R.mipmap.ic_user_camera_btn
            )
        )
        rootBinding.languageTranslateIv.setImageDrawable(
            DrawableHelper.pressedSelectedSelector(
                R.mipmap.ic_language_translate_pressed,
                R.mipmap.ic_language_translate_pressed,
                R.mipmap.ic_language_translate
            )
        )
        rootBinding.callPhoneIv.setImageDrawable(
            DrawableHelper.pressedSelectedSelector(
                R.mipmap.ic_chat_call_phone_pressed,
                R.mipmap.ic_chat_call_phone_pressed,
                R.mipmap.ic_chat_call_phone
            )
        )
    }

    /**
     * Called once from onViewCreated after the view model exists, because the voice button
     * captures smv.
     */
    private fun initBottomClickListener(smv: SmConversationViewModel) {
        initToolbarIcons()
        rootBinding.switchToVoiceLayoutIv.setOnClickListener {
            // Selecting slot 0 unselects every other toolbar icon, and the input is reset before
            // the language board is hidden.
            selectToolbarItem(0)
            smv.resetInput()
            rootBinding.translateOPrSelectContainer.visibility = View.GONE
        }
        rootBinding.userGalleryIv.setOnClickListener {
            openImageSender(false)
        }
        rootBinding.userCameraIv.setOnClickListener {
            openImageSender(true)
        }
        rootBinding.icMessageDelete.setOnClickListener {
            // The positive callback does nothing; only the negative callback clears all messages
            // of this conversation.
            val dialog =  SmBaseDialog.newInstance(textOf(R.string.ensure_to_delete_all_char_record))
            dialog.positiveCallback = { }
            dialog.negativeCallback = {
                IMCenter.getInstance().clearMessages(conversationType, targetId, null)
            }
            dialog.show(childFragmentManager,null)
        }
        rootBinding.languageTranslateIv.setOnClickListener {
            selectToolbarItem(3)
            rootBinding.translateOPrSelectContainer.run {
                showTranslateSelectBoard(this)
            }
        }
        rootBinding.callPhoneIv.setOnClickListener {
            // The number comes from the friend record. In a private chat without one, it falls
            // back to the cached user's userId, and when both are empty no dialer opens.
            var tel = ""
            friendContent?.run {
                tel = this.tel ?: ""
            }
            if (tel.isEmpty() && conversationType == Conversation.ConversationType.PRIVATE) {
                RongImClientHelper.getCachedUserInfo(targetId) {
                    if (it?.userId?.isNotEmpty() == true) tel = it.userId
                }
            }
            if (tel.isNotEmpty()) {
                UiThreadHelper.runOnUiThread {
                    Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$tel")).let {
                        startActivity(it)
                    }
                }
            }
        }
        rootBinding.sendMsgBtn.setOnClickListener {
           sendTextMessage(it)
        }
    }

    /**
     * The helper is created and initialised once for this target and reused. conversationType must
     * be non-null here.
     */
    private fun openImageSender(openCamera: Boolean) {
        if (imageFileSender==null) {
            imageFileSender = ImageFileSenderHelper()
            imageFileSender!!.init(this,targetId,conversationType!!)
        }
        imageFileSender?.takePhotoFor(this, 0, openCamera)
    }

    /**
     * Does nothing until the adapter exists. It stores the index, applies it to the list, hides
     * the board and unselects the translate icon (slot 3).
     */
    internal fun applyTranslateLanguage(checkId:Int) {
        messageListAdapter?.let {
            selectedLanguageIndex = checkId
            SmConversationViewModel.setTranslateIndex(checkId)
            smConversationModel.applyLanguage(checkId,it)
            rootBinding.translateOPrSelectContainer.visibility = View.GONE
            setToolbarItemSelected(3,false)
        }
    }

    /**
     * Exactly one icon ends up selected: selectToolbarItem(3) selects the translate icon and
     * clears the other five.
     */
    private fun selectToolbarItem(index: Int) {
        for (position in toolbarViews.indices) {
            val view = toolbarViews[position]
            view?.isSelected = position == index
        }
    }

    /**
     * Indexes outside 0 to 5 are ignored.
     */
    private fun setToolbarItemSelected(i: Int, b: Boolean) {
        if (i in 0 until toolbarViews.size) {
            toolbarViews[i]?.isSelected=b
        }
    }

    /**
     * The language list is built only once; later calls just show the board again when its first
     * child is already a RecyclerView. Both paths hide the translation component.
     */
    private fun showTranslateSelectBoard(boardView: ViewGroup) {
        if (boardView.childCount >= 1 && boardView.getChildAt(0) is RecyclerView) {
            boardView.visibility = View.VISIBLE
            rootBinding.translateComponent.root.visibility = View.GONE
            return
        }
        boardView.visibility = View.VISIBLE
        rootBinding.translateComponent.root.visibility = View.GONE
        // The list is built after a 200 ms delay and only while the fragment is resumed, then
        // added to the board at full width.
        lifecycleScope.launchWhenResumed {
            delay(200)
            val context = requireContext()
            val rv = RecyclerView(context)
            rv.layoutManager = LinearLayoutManager(context)
            val plus = arrayOf(stringOf(R.string.translate_to_chinese),
                stringOf(R.string.translate_to_english),
                stringOf(R.string.translate_to_vietnamese)).toMutableList()
            val adapter = ListSimpleAdapter(
                context,
                plus,
                R.layout.translate_board_item_layout
            )
            val currentLang = AppUtils.getTranslateLanguageIndex()
            // A negative stored index is reduced to 0 for the saved selection.
            selectedLanguageIndex = if (currentLang >= 0) currentLang else 0
            SmConversationViewModel.setTranslateIndex(selectedLanguageIndex)
            adapter.selectPosition(currentLang, true)
            adapter.setBindCallback { vh, item, _ ->
                vh.itemView.findViewById<TextView>(R.id.titleTv)?.text = item
            }
            // A tap highlights the row and applies its index, and applying also hides the board.
            adapter.setOnItemClick { _, _, poi, _ ->
                adapter.selectPosition(poi, true)
                applyTranslateLanguage(poi)
                true
            }
            rv.adapter = adapter
            boardView.addView(rv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Empty input sends nothing. While burn-after-reading is active, the timer is 10 s for up to
     * 20 characters, and the result is truncated: 21 characters gives 10.5, stored as 10; 30
     * characters gives 15.
     */
    private fun sendTextMessage(view: View) {
        val plainText = rootBinding.inputMsgEt.text.toString()
        if (plainText.isEmpty()) {
            return
        }
        val textMessage = TextMessage.obtain(plainText)
        if (DestructManager.isActive()) {
            val length = plainText.length
            // 超过 20 个字符后，每多一个字符阅后即焚时间增加 0.5 秒
            val destructionTime = if (length > 20) (10L + (length - 20) * 0.5).toLong() else 10L
            textMessage.isDestruct = true
            textMessage.destructTime = destructionTime
        }
        sendMessage(textMessage, plainText)
    }

    /**
     * On success the input is cleared only if it still holds the sent text, so anything typed
     * while sending is kept. Errors are ignored.
     */
    private fun sendMessage(msgContent:MessageContent,originTxt: String?= null) {
        val targetMessage = Message.obtain(targetId, conversationType, msgContent)
        val sendMessageCallback: IRongCallback.ISendMessageCallback =
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {}
                override fun onSuccess(message: Message) {
                    originTxt?.let {
                        if (rootBinding.inputMsgEt.text.toString() != it) return
                    }
                    rootBinding.inputMsgEt.setText("")
                }

                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                }
            }
        // The push content uses the burn-after-reading summary string only while destruction is
        // active; otherwise null is passed.
        IMCenter.getInstance().sendMessage(targetMessage,
            if (DestructManager.isActive()) ResourceHelper.getString(R.string.rc_conversation_summary_content_burn) else null,
            null,
            sendMessageCallback)
    }
}
