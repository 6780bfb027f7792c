/*
 * Shows a list of order messages. A RecyclerView helper renders each MessageResult row, an empty
 * view watches the adapter's item count, and the repository's asynchronous fetch appends results
 * through addDataUnit and then refreshes the list. Binding a row fills its title, image, count,
 * status and time, opens the order detail on tap, and reports the message as read, posting
 * UpdateMessageReadCount on success. The binding is first touched after setContentView, so every
 * view lookup sees the inflated layout.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageRepository
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.UpdateMessageReadCount
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.model.entity.type.OrderStatusType
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.notifyAdapter
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

//订单消息列表
class OrderMessageListActivity : BaseLifeCycleActivity() {
    /**
     * Lazy, so the root view is looked up on first use; in onCreate that first use comes after
     * setContentView.
     */
    private val rootBinding by lazy {
        ActivityTypeMessageListBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtils.setCommonTitle(this, "订单消息")
        //创建列表选择相关的
        val adapterHelper = RecyclerViewAdapterHelper<MessageResult>()
        adapterHelper.bind(
            this,
            R.layout.item_order_type_message_list,
            rootBinding.myRecyclerView
        )
        adapterHelper.setDividerEnabled(false)
        // The adapter's own backing list is kept here, so each batch given to addDataUnit is
        // appended to what is already shown rather than replacing it, and the RecyclerView is then
        // told to refresh. If the helper returns no list, the safe call skips the append but the
        // refresh still runs.
        val list = adapterHelper.getDataList()
        val addDataUnit = fun(goodsList: List<MessageResult>) {
            list?.addAll(goodsList)
            rootBinding.myRecyclerView.notifyAdapter(null)
        }
        val viewBinderHelper = ViewBinderHelper()
        // One ViewBinderHelper is shared by all rows. Each bind first points it at this holder's
        // three views and only then sets text and image, so the setters must stay after those
        // assignments.
        adapterHelper.setBindListener { holder, t ->
            viewBinderHelper.setPrimaryTextView(holder.getView(R.id.titleTv))
            viewBinderHelper.setSecondaryTextView(holder.getView(R.id.countTv))
            viewBinderHelper.setImageView(holder.getView(R.id.imgIv))
            with(QuickHolderHelper) {
                bindToHolder(holder, R.id.labelImgIv, R.mipmap.ic_msg_type_order)
                viewBinderHelper.setPrimaryText(t.title)
                viewBinderHelper.loadImageAuto(t.productImg)
                // Only the count is shown, after a fixed label; for example a productCount of 3
                // becomes the label followed by 3.
                viewBinderHelper.setSecondaryText("数量：" + t.productCount.toString())
                SafeUtils.runSafely {
                    bindToHolder(
                        holder,
                        R.id.statusTextTv,
                        OrderStatusType.getOrderStatusStringByType(t.orderStatus.toInt())
                    )
                }
                bindToHolder(holder, R.id.timeTextV, dateTime(t.updateTime))
                holder.itemView.setOnClickListener {
                    OrderDetailActivity.start(it.context, t.outId)
                }
                // This runs on every bind of the row, including a rebind while scrolling, and the
                // read event is posted each time the call succeeds; the failure callback does
                // nothing.
                VideoModel.messageRead(
                    this@OrderMessageListActivity,
                    t.id,
                    { EventBusUtils.post(UpdateMessageReadCount()) },
                    {}
                )
            }
        }
        // Emptiness is judged from the adapter's item count, so this must run after
        // adapterHelper.bind has set the adapter. If there is no adapter, the count is taken as 0
        // and the list counts as empty.
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_order)
            .setEmptyText("暂无任何订单消息哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0
            }
            .setAdapter(rootBinding.myRecyclerView.adapter)
            .attachToParent(rootBinding.contentFrameContainer)
        // Messages of type TYPE_SYSTEM are requested once per onCreate with 0 as the third
        // argument, and each delivered list goes to addDataUnit.
        MessageRepository.getInstance()
            .fetchMessages(this, MessageRepository.TYPE_SYSTEM, 0, Consumer { dList -> addDataUnit(dList) })
    }
}
