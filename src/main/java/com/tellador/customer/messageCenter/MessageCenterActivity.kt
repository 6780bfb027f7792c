/*
 * Shows a message center screen with three fixed category rows and a banner for switching JPush on
 * or off. onCreate first sets the adapter over an empty list and asks MessageRepository for system
 * messages, which it stores in messageResults. After a short scheduled delay it adds the three
 * rows. The bind callback fills each row with the content of the first result whose type equals
 * the row's badgeCount. Tapping a row opens a list screen chosen by the row's position.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityMessageCenterBinding
import com.tellador.customer.model.MessageRepository
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher

class MessageCenterActivity : BaseLifeCycleActivity() {

    private val bindingLazy: ActivityMessageCenterBinding by lazy {
        ActivityMessageCenterBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    private var adapter: ListSimpleAdapter<MessageItem>? = null
    private val orderType = 1
    private val advertiseType = 2
    private val hotEventType = 3
    /**
     * Filled by the repository callback and read on every bind, so the refresh after each load
     * shows the new content.
     */
    private val messageResults = ArrayList<MessageResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        ViewUtils.setCommonTitle(this, "消息中心")
        // This same list object is given to the adapter; the delayed block below adds the rows to
        // it and then notifies the adapter.
        val messageList = ArrayList<MessageItem>()
        setupRecyclerView(messageList)
        MessageRepository.getInstance().let {
            it.fetchSystemMessages(this) { results ->
                messageResults.clear()
                messageResults.addAll(results)
                AdapterUtils.notifyAdapter(binding.myRecyclerView, null)
            }
        }
        RxUtils.scheduleDelayed(20) {
            messageList.add(
                MessageItem(
                    "订单消息",
                    R.mipmap.ic_msg_type_order
                ).apply { badgeCount = MessageRepository.TYPE_SYSTEM })
            messageList.add(
                MessageItem(
                    "系统公告",
                    R.mipmap.ic_msg_tyoe_system
                ).apply { badgeCount = MessageRepository.TYPE_ORDER })
            messageList.add(
                MessageItem(
                    "热门活动",
                    R.mipmap.ic_msg_type_hotevents
                ).apply { badgeCount = MessageRepository.TYPE_ACTIVITY })
            adapter?.notifyDataSetChanged()
        }
        // The button text names the next action: a tap resumes a stopped push and offers to close
        // it, or stops push and offers to open it.
        binding.openPushButtonTv.setOnClickListener {
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this)
                binding.openPushButtonTv.text = "立即关闭"
            } else {
                JPushInterface.stopPush(this)
                binding.openPushButtonTv.text = "立即开启"
            }
        }
        // Sets the starting state: the banner is shown only while push is stopped.
        if (JPushInterface.isPushStopped(this)) {
            binding.openPushButtonTv.text = "立即开启"
            binding.openPushCl.visibility = View.VISIBLE
        } else {
            binding.openPushButtonTv.text = "立即关闭"
            binding.openPushCl.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's bind callback captures this activity, so the adapter is detached from the
        // view and its callbacks are cleared here.
        binding.myRecyclerView.adapter = null
        binding.myRecyclerView.isEnabled = false
        adapter?.clearCallbacks()
    }

    /**
     * first throws NoSuchElementException when no result matches, and an empty list is one such
     * case. The catch turns that into null, which the bind callback shows as empty text. When
     * several results share a type, the earliest in repository order wins.
     */
    private fun findMessageByType(type: Int): MessageResult? {
        return try {
            messageResults.first { it.type == type }
        } catch (e: Throwable) {
            null
        }
    }

    private fun setupRecyclerView(messageList: ArrayList<MessageItem>) {
        binding.myRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ListSimpleAdapter(this, messageList, R.layout.item_layout_msg_list)
        binding.myRecyclerView.adapter = adapter
        adapter?.setBindCallback { holder, data, _ ->
            if (holder != null && data != null) {
                val iconIv: ImageView = holder.getView(R.id.imgIv)
                val titleTv: TextView = holder.getView(R.id.titleTv)
                val subTv: TextView = holder.getView(R.id.subTitleTv)
                val messageResult = findMessageByType(data.badgeCount)
                val content = messageResult?.content ?: ""
                subTv.text = content
                // -1 is the default for rows without an icon, and setImageResource is skipped for
                // them.
                if (data.iconRes != -1) SafeUtils.runSafely { iconIv.setImageResource(data.iconRes) }
                titleTv.text = data.name
                holder.itemView.setOnClickListener {
                    // The position is passed rather than a type. It is read at click time, so it
                    // reflects any moves since the row was bound.
                    openMessageList(holder.bindingAdapterPosition, data)
                }
            }
        }
        val decoration = ViewUtils.createVerticalDivider(this, 1, InsetPaddingFunction)
        binding.myRecyclerView.addItemDecoration(decoration)
    }

    /**
     * type is an adapter position, compared with each type constant minus one. Position 0 opens
     * order messages, 1 opens advertise messages and 2 opens hot events. Any other value, such as
     * -1 when the row has no position, falls through to the order list.
     */
    private fun openMessageList(type: Int, item: MessageItem) {
        if (type == orderType - 1)
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this@MessageCenterActivity,
                    OrderMessageListActivity::class.java,
                    null,
                    true,
                    null
                )
            }
        else if (type == advertiseType - 1)
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this@MessageCenterActivity,
                    AdvertiseMessageListActivity::class.java,
                    null,
                    true,
                    null
                )
            }
        else if (type == hotEventType - 1)
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this@MessageCenterActivity,
                    HotEventMessageActivity::class.java,
                    null,
                    true,
                    null
                )
            }
        else SafeUtils.runSafely {
            ActivityLauncher.startActivityWithOptions(
                this@MessageCenterActivity,
                OrderMessageListActivity::class.java,
                null,
                true,
                null
            )
        }
    }

    /**
     * Every use in onCreate comes after setContentView, so the lazy bind runs against the inflated
     * layout.
     */
    private val binding: ActivityMessageCenterBinding get() = bindingLazy

    class MessageItem(
        val name: String = "", //标题
        val iconRes: Int = -1 //标题图标
    ) {
        /**
         * Set through apply after construction; -1 matches no result unless one has type -1.
         */
        var badgeCount = -1 //对应的消息类型，用于查找消息内容
    }

}
