/*
 * Shows a one-to-one chat with a friend passed in through the launching intent, loads the message
 * history from VideoSameIndustryModel into a RecyclerView, and lets the user send text or dial the
 * friend's phone. The friend must be read in onCreate before anything else, because the click
 * listeners, loading, sending and read-marking all do nothing while it is null. Each load replaces
 * the whole list through an AsyncListDiffer, then runs a follow-up such as scrolling to the
 * bottom. Sending a message and the FlushFriendMsgRecordEvent from EventBus both cancel any load
 * still running and reload the history.
 */
package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityChatWithFriendBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendLeftBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendRightBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ImagePickerUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Locale

class ChatWithFriendActivity : BaseLifeCycleActivity(R.layout.activity_chat_with_friend) {
    
    private val binding: ActivityChatWithFriendBinding by lazy {
        ActivityChatWithFriendBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Null until onCreate reads the intent extra, and stays null if the extra is missing; its
     * outId may be replaced in onCreate after a search by nickname.
     */
    private var friendContent: MineFriendListResult.FriendContent? = null
    /**
     * Holds only the latest history request, so a send or a flush event can dispose a load still
     * in flight before starting a new one.
     */
    private var requestDisposable: Disposable? = null
    private lateinit var adapter: ListSimpleTypesAdapter<SendFriendMessage>
    /**
     * These are the adapter's view-type codes, not message types: a message whose type is 1 maps
     * to rightViewType, and any other type maps to leftViewType.
     */
    private val leftViewType = 1
    private var rightViewType = 2

    /**
     * Binds the title and both listeners only when the friend is known; an empty input box sends
     * nothing.
     */
    private fun bindClickListeners() {
        friendContent?.let { friend ->
            ViewUtils.setCommonTitle(this, friend.nickname)
            binding.callPhoneIcon.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL).also { dial ->
                    dial.data = Uri.parse("tel:${friend.tel}")
                })
            }
            binding.sendMsgLayout.setOnClickListener {
                val content = binding.inputMsgInput.text.toString()
                if (content.isNotEmpty()) {
                    sendMsgToFriend(content)
                }
            }
        }
    }

    /**
     * The first pair of corner radii is the top-left corner, so that corner stays square and the
     * other three are rounded to 24dp.
     */
    private fun createLeftBubble(): GradientDrawable {
        return GradientDrawable().also {
            it.setColor(Color.WHITE)
            val radius = DensityUtil.dpToPx(24f).toFloat()
            it.cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
        }
    }

    /**
     * Here the second pair, the top-right corner, is square, which mirrors the left bubble.
     */
    private fun createRightBubble(): GradientDrawable {
        return GradientDrawable().also {
            it.setColor(Color.parseColor("#FFABE880"))
            val radius = DensityUtil.dpToPx(24f).toFloat()
            it.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
        }
    }

    /**
     * With no friend, no request is made and commitCallback never runs.
     */
    private fun loadHttpData(commitCallback: (() -> Unit)?) {
        friendContent?.let {
            val outId = it.outId
            requestDisposable =
                VideoSameIndustryModel.instance.obtainFriendChatRecord(this, outId, {
                    // An empty result invokes the callback before submitting. A non-empty one
                    // waits for the differ's commit, so scrollToBottom then sees the new
                    // itemCount.
                    if (it.isEmpty()) {
                        commitCallback?.invoke()
                        adapter.getListDiffer()?.submitList(it)
                    } else {
                        adapter.getListDiffer()?.submitList(it) {
                            commitCallback?.invoke()
                        }
                    }
                }, {
                    ToastUtils2.show(it)
                })
        }
    }

    /**
     * Posting defers the scroll until the RecyclerView has handled the pending update. With 5
     * items, size is 4 and item 4 is aligned with offset 0. With an empty list, size is -1 and
     * nothing scrolls.
     */
    private fun scrollToBottom() {
        binding.chatListRecyclerView.post {
            val size = adapter.itemCount - 1
            val layoutManager =
                binding.chatListRecyclerView.layoutManager as? LinearLayoutManager?
            if (size >= 0) {
                layoutManager?.scrollToPositionWithOffset(size, 0)
            }
        }
    }

    /**
     * On success, clears the input and hides the keyboard, cancels any load in flight, and reloads
     * the history before scrolling to the newest message.
     */
    private fun sendMsgToFriend(content: String) {
        friendContent?.let {
            val outId = it.outId
            VideoSameIndustryModel.instance.sendMsgToFriend(this, outId, content, {
                binding.inputMsgInput.setText("")
                ImagePickerUtils.hideKeyboard(this, binding.sendMsgIcon)
                DisposableHelper.instance.dispose(requestDisposable)
                loadHttpData {
                    scrollToBottom()
                }
            }, {
                ToastUtils2.show(it)
            })
        }
    }

    /**
     * Skips the call when there is no friend, the id is not positive, or the friend has no
     * readCount. On success, it asks the friend list to refresh for the current userId, and
     * failures are ignored.
     */
    private fun updateChatRecordRead(recordId: Int) {
        val friend = friendContent ?: return
        if (recordId <= 0) {
            return
        }
        if (friend.readCount <= 0) {
            return
        }
        VideoSameIndustryModel.instance.updateChatRecordRead(this, recordId, {
            EventBusUtils.post(FlushFriendListEvent(PersistKeys.userId))
        }, {

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        friendContent = intent.getParcelableExtra<MineFriendListResult.FriendContent>(
            "MineFriendListResult.FriendContent"
        )
        // The title starts empty and is replaced by the nickname in bindClickListeners when the
        // friend is present.
        ViewUtils.setCommonTitle(this, "")
        bindClickListeners()
        val timeFormat =
            SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault())
        binding.chatListRecyclerView.layoutManager = LinearLayoutManager(this)
        // The first lambda turns a view type into a layout, and the second picks a view type from
        // the item at a position.
        adapter = ListSimpleTypesAdapter(this, ArrayList<SendFriendMessage>(), {
            when (it) {
                leftViewType -> {
                    R.layout.recycler_item_layout_chat_with_friend_left
                }
                else -> {
                    R.layout.recycler_item_layout_chat_with_friend_right
                }
            }
        }, {
            val item = adapter.getItem(it)
            if (item.type == 1) {
                rightViewType
            } else {
                leftViewType
            }
        })
        binding.chatListRecyclerView.adapter = adapter
        // The bubble background is set once when a holder is created, so rebinding a recycled
        // holder keeps it.
        adapter.setCreateCallback { holder, viewType ->
            holder?.itemView?.let {
                if (viewType == leftViewType) {
                    val viewBinding = RecyclerItemLayoutChatWithFriendLeftBinding.bind(it)
                    viewBinding.contentTextTv.background = createLeftBubble()
                } else {
                    val viewBinding = RecyclerItemLayoutChatWithFriendRightBinding.bind(it)
                    viewBinding.contentTextTv.background = createRightBubble()
                }
            }
        }
        // The layout binding is recreated on every bind from the holder's view type, and the click
        // listener is replaced each time, so it always captures the current item.
        adapter.setBindCallback { holder, item, _ ->
            if (holder != null && item != null) {
                val viewType = holder.itemViewType
                val viewBinding = holder.itemView.let {
                    if (viewType == leftViewType) {
                        RecyclerItemLayoutChatWithFriendLeftBinding.bind(it)
                    } else {
                        RecyclerItemLayoutChatWithFriendRightBinding.bind(it)
                    }
                }
                if (viewBinding is RecyclerItemLayoutChatWithFriendLeftBinding) {
                    viewBinding.imgIv.setOnClickListener {
                        //跳转视频播放	传参类型LessonContentModel
                        if(viewType == leftViewType) {
                            // The message is converted and passed under the key
                            // "LessonContentModel" to the video detail screen, and SafeUtils wraps
                            // the launch.
                            val model = item.toLessonContentModel()
                            val bundle = bundleOf("LessonContentModel" to model)
                            SafeUtils.runSafely {
                                ActivityLauncher.instance.startActivityWithOptions(
                                    this,
                                    ClickSeeUserVideoDetailActivity::class.java,
                                    bundle, true, null
                                )
                            }
                        }else {
                            //跳个人主页
                            SafeUtils.runSafely {
                                ActivityLauncher.instance.startActivityWithOptions(
                                    this,
                                    SameIndustryManagerActivity::class.java,
                                    null, true, null
                                )
                            }
                        }
                    }
                    viewBinding.contentTextTv.text = item.content
                    // updateTime goes through SimpleDateFormat.format, which accepts a Date or a
                    // Number of epoch milliseconds.
                    viewBinding.sendTimeTv.text = timeFormat.format(item.updateTime)
                    QuickHolderHelper.bindValue(
                        viewBinding.imgIv,
                        QuickHolderHelper.imageUrl(item.avatarUrl)
                    )
                } else if (viewBinding is RecyclerItemLayoutChatWithFriendRightBinding) {
                    viewBinding.imgIv.setOnClickListener {
                        if(viewType == leftViewType) {
                            val model = item.toLessonContentModel()
                            val bundle = bundleOf("LessonContentModel" to model)
                            SafeUtils.runSafely {
                                ActivityLauncher.instance.startActivityWithOptions(
                                    this,
                                    ClickSeeUserVideoDetailActivity::class.java,
                                    bundle, true, null
                                )
                            }
                        }else {
                            //跳个人主页
                            SafeUtils.runSafely {
                                ActivityLauncher.instance.startActivityWithOptions(
                                    this,
                                    SameIndustryManagerActivity::class.java,
                                    null, true, null
                                )
                            }
                        }
                    }
                    viewBinding.contentTextTv.text = item.content
                    viewBinding.sendTimeTv.text = timeFormat.format(item.updateTime)
                    QuickHolderHelper.bindValue(
                        viewBinding.imgIv,
                        QuickHolderHelper.imageUrl(item.avatarUrl)
                    )
                }
            }
        }
        // Rows are matched by id and counted as unchanged only when equals says so. This lets a
        // reload after a send or flush animate just the rows that differ.
        val differ = AsyncListDiffer(adapter, object :
            DiffUtil.ItemCallback<SendFriendMessage>() {
            override fun areItemsTheSame(
                oldItem: SendFriendMessage,
                newItem: SendFriendMessage
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SendFriendMessage,
                newItem: SendFriendMessage
            ): Boolean {
                return oldItem == newItem
            }
        })
        adapter.setListDiffer(differ)
        // Registration here is paired with unregistration in onDestroy, so flush events only reach
        // a live screen.
        EventBusUtils.register(this)
        friendContent?.let { t ->

            val outId = t.outId
            // A positive outId without outIdError is used directly. Otherwise the friend is looked
            // up by nickname, and the match is the entry whose id equals the current outId.
            if (outId > 0 && !t.outIdError) {
                loadHttpData {
                    scrollToBottom()
                    updateChatRecordRead(outId)
                }
            } else {
                VideoSameIndustryModel.instance.searchFriendList(this, t.nickname, { result ->
                    val listFriend: MineFriendListResult.FriendContent? =
                        result?.friendList?.firstOrNull { friend -> friend.id == outId }
                    listFriend?.let {
                        // The found friend's outId replaces the one on the shared friendContent,
                        // so later sends, reloads and flush events use it. If no match is found,
                        // nothing loads.
                        t.outId = it.outId
                        loadHttpData {
                            scrollToBottom()
                            updateChatRecordRead(outId)
                        }
                    }
                }, {})
            }
        }
    }

    /**
     * Unregistering before super.onDestroy stops further event delivery while the activity is
     * being torn down.
     */
    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Events for other conversations are ignored. A matching event cancels any load in flight and
     * reloads, and it scrolls only when isMoveToLast is set.
     */
    @Subscribe
    fun onMessageFlush(event: FlushFriendMsgRecordEvent) {
        friendContent?.let {
            if (it.outId == event.outId) {
                DisposableHelper.instance.dispose(requestDisposable)
                loadHttpData {
                    if (event.isMoveToLast) {
                        scrollToBottom()
                    }
                }
            }
        }
    }
}
