/*
 * Shows a small horizontal bubble of message actions above a chat message view, using a
 * PopupWindow whose content holds a RecyclerView. showPopup builds the window, binding and list
 * once per context and reuses them after that. On the first show the popup size is unknown, so one
 * item layout is inflated asynchronously and measured, and the popup is shown from that callback.
 * buildDefaultData filters the candidate actions against a message and stores the kept count as
 * the width factor. setData pushes a list into the adapter and re-centres a popup that is already
 * showing, once layout has run. The height, width, item width and anchor reference are shared
 * state that all of these paths read and write.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.commonModel.databinding.LayoutPopupConversationOprBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemIconTextDefaultBinding
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.buildAdapterLayout
import com.ixsatix.bclient.stores.enhance.colorDrawable
import com.ixsatix.bclient.stores.enhance.colorOf
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.dpToPxFloat
import com.ixsatix.bclient.stores.enhance.stringOf
import com.ixsatix.bclient.stores.widget.WidgetResources
import io.rong.common.RLog
import io.rong.imkit.config.RongConfigCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.location.message.RealTimeLocationStartMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.publicservice.message.PublicServiceMultiRichContentMessage
import io.rong.imlib.publicservice.message.PublicServiceRichContentMessage
import io.rong.imlib.model.UnknownMessage
import io.rong.message.FileMessage
import io.rong.message.GIFMessage
import io.rong.message.HandshakeMessage
import io.rong.message.ImageMessage
import io.rong.message.NotificationMessage
import io.rong.message.ReferenceMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import java.lang.ref.WeakReference

/**
 * As a ViewModel, this object keeps the window and its measured sizes across repeated shows until
 * onCleared releases them.
 */
class MsgOprPopUpWindowShower : ViewModel() {
    /**
     * 底层PopupWindow
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 是否已经初始化PopupWindow
     */
    private var initialized = false

    /**
     * PopupWindow的高度
     */
    private var popWindowHeight: Int = 0


    /**
     * PopupWindow的宽度
     */
    private var popWindowWidth: Int = 0

    /**
     * 弹出气泡的锚点view的高度
     */
    private var anchorViewHeight: Int = 0

    /**
     * 弹出气泡的锚点view弱引用
     */

    private var anchorViewRef: WeakReference<View>? = null

    /**
     * 创建PopupWindow时所用context的弱引用
     */
    private var popupContextRef: WeakReference<Context>? = null

    /**
     * 异步填充器
     */
    private lateinit var asyncInflate: AsyncLayoutInflater

    /**
     * 异步填充的子项布局高度是否有效
     */
    private var hasAnchorHeight: Boolean = false

    /**
     * 单个子项的宽度
     */
    private var contentWidth:Int = 0

    /**
     * PopupWindow的布局
     */
    private var oprBinding: LayoutPopupConversationOprBinding? = null

    /**
     * 点击某个气泡回调
     */
    private var onItemClick : ((ViewHolder, EditIndustryOprEntity) -> Unit)? = null

    /**
     * 项目数量的乘以宽度的因子
     */
    private var widthFactor: Int = 3


    /**
     * Builds the bubble shape: all corners are rounded by 4dp and the bottom edge carries an
     * outward 4dp triangle at offset 0, filled with the main text colour.
     */
    private fun createBackgroundDrawable(view: View): Drawable {
        val trAngle =
            TriangleEdgeTreatment(4f.dpToPxFloat(), false)
        val width = view.measuredWidth
        val model =
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(4f.dpToPxFloat())
                .setBottomEdge(
                    OffsetEdgeTreatment(
                        trAngle,
                        (0f)
                    )
                )
                .build()
        val drawable =
            MaterialShapeDrawable(model)
        drawable.fillColor =
            ColorStateList.valueOf(
                colorOf(R.color.main_text_color)
            )
        return drawable
    }

    /**
     * The adapter starts with an empty list, and items arrive later through setData. Each row
     * binds an icon and text. Clicks read getOnItemClick when they happen, so a callback set after
     * this runs still applies.
     */
    private fun initRecyclerView(context: Context, view: RecyclerView) {
        val adapter = ListSimpleAdapter<EditIndustryOprEntity>(
            context,
            ArrayList(),
            R.layout.item_icon_text_default
        )
        adapter.buildAdapterLayout({ _, _ -> }, { h, t ->
            val bind = DataBindingUtil.bind<ItemIconTextDefaultBinding>(h.itemView)!!
            bind.imgIV.setImageResource(t.iconRes)
            bind.contentTv.text = t.content
        }) { h, t ->
            getOnItemClick()?.invoke(h, t)
        }
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }

    /**
     * Re-centres a popup that is already on screen after its list width changed. It returns early
     * if the list is not measured yet, if the width is unchanged, or if the popup is hidden. The
     * stored width is updated before the anchor is checked.
     */
    private fun RecyclerView.updatePopupPosition(popWindow: MsgOprPopUpWindowShower) {
        val newWidth = measuredWidth
        if (newWidth <= 0) {
            return
        }
        if (newWidth == popWindow.popWindowWidth) {
            return
        }
        if (popWindow.popupWindow?.isShowing != true) {
            return
        }
        popWindow.popWindowWidth = newWidth
        val aView = popWindow.anchorViewRef?.get() ?: return
        // For example, an anchor 300px wide and a list 240px wide give xOffset 30, which centres
        // the bubble over the anchor.
        val xOffset = (aView.measuredWidth - popWindow.popWindowWidth) / 2
        // Offsets count from the anchor's bottom-left corner, so subtracting the anchor height,
        // the popup height and a 5dp gap puts the bubble's bottom 5dp above the anchor's top.
        val yOffset = -aView.measuredHeight - popWindow.popWindowHeight - 5f.dpToPx()
        println("xxxx update xOffset = $xOffset yOffset = $yOffset")
        popWindow.popupWindow?.update(aView, xOffset, yOffset, -2, -2)
    }

    /**
     * [anchorView] 气泡锚点view
     * [view] 异步填充的单个子项view
     */
    private fun MsgOprPopUpWindowShower.showPopupAfterInflate(
        anchorView: View,
        view: View,
    ) {
        // Runs in the async inflate callback with one inflated item. The popup height is the item
        // height plus the root's vertical padding, and the popup width is the item width times
        // widthFactor.
        val paddingVertical = oprBinding?.run {
            this.root.paddingTop + this.root.paddingBottom
        } ?: 0
        //测量内部view的高度
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: an item 56px tall with padding 8+8 gives a height of 72. An item 60px wide with
        // 4 actions gives a width of 240.
        popWindowHeight = view.measuredHeight + paddingVertical
        contentWidth = view.measuredWidth
        popWindowWidth = contentWidth * widthFactor

        // Once this is true, later showPopup calls skip async inflation and show directly with the
        // stored sizes.
        hasAnchorHeight = view.measuredHeight > 0
        // If the anchor has been garbage-collected in the meantime, the popup is not shown.
        val aView = anchorViewRef?.get() ?: return
        val xOffset = (aView.measuredWidth - popWindowWidth) / 2
        println("xxxx asyncInflate.inflate xOffset = $xOffset")
        popupWindow?.showAsDropDown(
            aView,
            xOffset,
            -anchorView.measuredHeight - popWindowHeight - 5f.dpToPx(),
            0
        )
    }

    /**
     * Builds five candidate actions and keeps those whose filter accepts this message. Forward and
     * delete get no filter action here. The kept count becomes widthFactor, and if an item width
     * is already known the popup width is recomputed from it, so 3 kept actions at 60px give
     * 180px.
     */
    fun buildDefaultData(message: Message): List<EditIndustryOprEntity> {
        val ret = ArrayList<EditIndustryOprEntity>()
        ret.add(
            EditIndustryOprEntity(
                R.mipmap.ic_msg_copy,
                stringOf(R.string.copy)
            ).setFilterAction {
                // Copy is offered only for text or reference content outside encrypted
                // conversations, and only when the content is not marked for self-destruct.
                val content = it.content
                ((content is TextMessage || content is ReferenceMessage) && it.conversationType != Conversation.ConversationType.ENCRYPTED && !content.isDestruct)
            })
        ret.add(
            EditIndustryOprEntity(
                R.mipmap.ic_msg_dispatch,
                stringOf(R.string.forward)
            )
        )
        ret.add(
            EditIndustryOprEntity(
                R.mipmap.ic_msg_save,
                stringOf(R.string.save)
            ).setFilterAction {
                // Save applies to GIF, image, file and sight content, with the same
                // encrypted-conversation and self-destruct exclusions.
                val content = message.content
                (content is GIFMessage || content is ImageMessage || content is FileMessage || content is SightMessage) && message.conversationType != Conversation.ConversationType.ENCRYPTED && !content.isDestruct
            })
        ret.add(
            EditIndustryOprEntity(
                R.mipmap.ic_message_recall,
                stringOf(R.string.withdraw)
            ).setFilterAction {
                val content = message.content
                val type = message.conversationType
                var canRecall = false
                // Recall is ruled out for customer-service, public-service, system, chatroom and
                // encrypted conversations. It is also ruled out for notification, handshake,
                // public-service rich content, location-start and unknown content, and for
                // cancelled sends.
                if (type != Conversation.ConversationType.CUSTOMER_SERVICE
                        && type != Conversation.ConversationType.APP_PUBLIC_SERVICE
                        && type != Conversation.ConversationType.PUBLIC_SERVICE
                        && message.conversationType != Conversation.ConversationType.SYSTEM
                        && type != Conversation.ConversationType.CHATROOM
                        && content !is NotificationMessage
                        && content !is HandshakeMessage
                        && content !is PublicServiceRichContentMessage
                        && content !is RealTimeLocationStartMessage
                        && content !is UnknownMessage
                        && content !is PublicServiceMultiRichContentMessage
                        && message.sentStatus != Message.SentStatus.CANCELED
                        && type != Conversation.ConversationType.ENCRYPTED
                ) {
                    // serverNow is the local clock minus RongIMClient's deltaTime. The recall
                    // window below is compared against this value rather than the raw local time.
                    val serverNow = System.currentTimeMillis() - RongIMClient.getInstance().deltaTime
                    var recallInterval = -1
                    val sendFinished = message.sentStatus != Message.SentStatus.SENDING
                            && message.sentStatus != Message.SentStatus.FAILED
                    var recallEnabled = false
                    // If the config lookup throws NotFoundException, recallEnabled stays false and
                    // recallInterval stays -1, so recall is not offered.
                    try {
                        recallEnabled = RongConfigCenter.conversationConfig().rc_enable_recall_message
                        recallInterval = RongConfigCenter.conversationConfig().rc_message_recall_interval
                    } catch (e: Resources.NotFoundException) {
                        RLog.e("MessageItemLongClickActionManager", "rc_message_recall_interval not configure in rc_config.xml")
                        e.printStackTrace()
                    }
                    // The interval is multiplied by 1000 because sentTime is in milliseconds. With
                    // an interval of 120, a message sent at most 120000ms before serverNow can be
                    // recalled. It must also be fully sent and sent by the current user.
                    if (sendFinished && recallEnabled
                            && serverNow - message.sentTime <= recallInterval * 1000
                            && message.senderUserId == RongIMClient.getInstance().currentUserId
                    ) {
                        canRecall = true
                    }
                }
                canRecall
            }
        )
        ret.add(
            EditIndustryOprEntity(
                R.mipmap.ic_msg_delete,
                WidgetResources.getString(R.string.delete)
            )
        )
        // Filtering the sequence keeps the actions in their original order.
        val filtered = ret.asSequence().filter { it.filter(message) }.toList()
        widthFactor = filtered.size
        if (widthFactor > 0 && contentWidth > 0) {
            popWindowWidth = contentWidth * widthFactor
        }
        return filtered
    }


    /**
     * The adapter's click handler reads this when a click happens, not when the adapter is built.
     */
    fun getOnItemClick(): ((ViewHolder, EditIndustryOprEntity) -> Unit)? {
        return onItemClick
    }

    /**
     * This only hides the window; the binding and measured sizes are kept for the next show.
     */
    fun dismiss() {
        popupWindow?.dismiss()
    }


    fun setOnItemClick(onItemClick: ((ViewHolder, EditIndustryOprEntity) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    /**
     * Replaces the adapter's items. An empty list returns early and leaves the previous items in
     * place. Before the first showPopup there is no binding, so the call does nothing.
     */
    fun setData(list: List<EditIndustryOprEntity>) {
        if (list.isEmpty()) return
        val binding =
             (oprBinding ?: return)
        val recyclerView = binding.oprRecyclerView
        val adapter =
            (recyclerView.adapter as? ListSimpleAdapter<EditIndustryOprEntity>) ?: return
        adapter.clearData()
        adapter.addData(list)
        // Posted so the position update runs after the RecyclerView has laid out the new items and
        // its measured width reflects them.
        recyclerView.post {
            recyclerView.updatePopupPosition(this)
        }
    }

    /**
     * Records the anchor and builds the popup if needed, then makes sure the bubble background is
     * set. It then either shows at once with the stored sizes or, on first use, measures an item
     * asynchronously and shows from the callback.
     */
    fun showPopup(context: Context, anchorView: View, inflater: LayoutInflater?) {
        anchorViewHeight = anchorView.measuredHeight
        // The weak reference lets the anchor view be collected even while this ViewModel is still
        // held.
        anchorViewRef = WeakReference(anchorView)
        // The PopupWindow, its binding and the RecyclerView are created once per context and
        // reused for later messages.
        if (!initialized || popupContextRef?.get() !== context) {
            // A different context dismisses the old window and rebuilds the window, binding and
            // list for the new one.
            popupWindow?.dismiss()
            popupContextRef = WeakReference(context)
            // An existing inflater is replaced so that it uses the new context. If none exists
            // yet, one is created lazily before the async inflate.
            if (::asyncInflate.isInitialized) {
                asyncInflate = AsyncLayoutInflater(context)
            }
            lateinit var binding: LayoutPopupConversationOprBinding
            val popWindow = PopupWindow(context).apply {
                popupWindow = this
                binding =
                    LayoutPopupConversationOprBinding.inflate(
                        inflater ?: LayoutInflater
                            .from(context)
                    ).apply {
                        // Stored so that setData and showPopupAfterInflate can reach the
                        // RecyclerView and the root padding.
                        this@MsgOprPopUpWindowShower.oprBinding = this
                    }
                contentView =
                    binding.root
                setBackgroundDrawable(colorDrawable(0))
                // With a background set, outside touches and focus let the popup close on a tap
                // elsewhere or on the back key.
                isOutsideTouchable = true
                isFocusable = true
                // Pre-measures the content so its measuredWidth can serve as a fallback width in
                // the direct-show branch.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            initialized = true
            val recyclerView = binding.oprRecyclerView
            initRecyclerView(context, recyclerView)
        }
        println("xxxx showPopup popupWindow =$popupWindow popWindowHeight = $popWindowHeight")
        val view = popupWindow?.contentView
        val binding = LayoutPopupConversationOprBinding.bind(popupWindow?.contentView!!)
        // The bubble drawable is created only once per content view, and later shows keep it.
        if (binding.contentView.background !is MaterialShapeDrawable) {
            binding.contentView.background = createBackgroundDrawable(binding.contentView)
        }
        if (popWindowHeight <= 0 && !hasAnchorHeight) {
            if (!::asyncInflate.isInitialized) {
                asyncInflate = AsyncLayoutInflater(context)
            }
            // The content view is passed as parent only so the inflated item gets layout params.
            // AsyncLayoutInflater does not attach the item to it.
            asyncInflate.inflate(
                R.layout.item_icon_text_default,
                if (view !is ViewGroup) null else view
            ) { view, _, _ ->
                showPopupAfterInflate(anchorView, view)
            }
        } else {
            val aView = this.anchorViewRef?.get()
            if (popWindowWidth <= 0) {
                // Falls back to the pre-measured root width when no item-based width has been
                // computed.
                popWindowWidth = oprBinding?.root?.measuredWidth ?: popWindowWidth
            }
            // A collected anchor gives an offset of 0.
            val xOffset = aView?.measuredWidth?.let { (it - popWindowWidth) / 2 } ?: 0
            println("xxxx aView.measuredWidth = ${aView?.measuredWidth} popWindowWidth = $popWindowWidth")
            println("xxxx showAsDropDown xOffset = $xOffset")
            popupWindow?.showAsDropDown(
                anchorView,
                xOffset,
                -anchorView.height - popWindowHeight - 5f.dpToPx(),
                0
            )
        }
    }

    /**
     * When the ViewModel is cleared, this dismisses the window and drops the window and the click
     * callback so neither is held on to.
     */
    override fun onCleared() {
        super.onCleared()
        popupWindow?.dismiss()
        popupWindow = null
        onItemClick = null
        hasAnchorHeight = false
    }
}
