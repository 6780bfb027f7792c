/*
 * Customizes the chat library's text-message row. It inflates its own layout, centers the row, and
 * forwards taps on the text to the row's parent. Received messages get a start indent, and in
 * expanded mode they show a translated text with a button that reveals the original. The display
 * mode is one field shared by every row this provider binds, so changing it only shows up as rows
 * are rebound. A lifecycle owner is cached weakly on first holder creation and used to request
 * translations that are not yet in SmConversationViewModel's cache.
 */
package com.tellador.customer.teachVideo.chat.messageprovider

import android.graphics.drawable.RotateDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.RcTextMessageItemSmBinding
import com.tellador.customer.teachVideo.chat.SmConversationViewModel
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.color
import com.ixsatix.bclient.stores.enhance.dp
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.lang.ref.WeakReference

class SmTextMessageItemProvider : TextMessageItemProvider() {

    override fun onItemLongClick(
        holder: ViewHolder?,
        textMessage: TextMessage?,
        uiMessage: UiMessage?,
        i: Int,
        list: MutableList<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return super.onItemLongClick(
            holder,
            textMessage,
            uiMessage,
            i,
            list,
            iViewProviderListener
        )
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because the adapter attaches the returned view itself; attaching
        // here would add it to the parent twice.
        return ViewHolder(
            parent.context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rc_text_message_item_sm, parent, false)
        )
    }

    /**
     * Weak so the provider does not keep a destroyed screen alive; only the first owner found is
     * cached, and it is reset to null when that owner's destroy observer fires.
     */
    private var ownerRef: WeakReference<LifecycleOwner>? = null
    override fun onCreateViewHolder(
        group: ViewGroup?,
        i: Int
    ): ViewHolder {
        // The lookup only runs while nothing is cached; a null group, or a view tree without an
        // owner, leaves the cache empty so the next holder creation tries again.
        if (ownerRef == null) {
            val owner = group?.findViewTreeLifecycleOwner()
            if (owner != null) {
                ownerRef = WeakReference(owner)
                owner.lifecycle.addObserver(OnDestroyLifeObserver {
                    ownerRef?.clear()
                    ownerRef = null
                })
            }
        }
        return super.onCreateViewHolder(group, i)
    }

    // 展开模式：显示译文及查看原文按钮
    private val expandedMode = 2

    // 收起模式：只显示消息文本
    private val collapsedMode = 1

    // 当前显示模式，默认为收起
    private var displayMode = collapsedMode

    // 展开文本
    fun expandContent() {
        // Only rows bound after this call change; rows already on screen keep their layout until
        // the adapter rebinds them.
        displayMode = expandedMode
    }

    // 收起文本
    fun collapseContent() {
        displayMode = collapsedMode
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        view: ViewHolder?,
        textMessage: TextMessage?,
        uiMessage: UiMessage?,
        i: Int,
        list: MutableList<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        // The superclass fills rc_text with the message text first; everything below only adjusts
        // visibility, layout and that text.
        super.bindMessageContentViewHolder(
            holder,
            view,
            textMessage,
            uiMessage,
            i,
            list,
            iViewProviderListener
        )
        // With a null holder or view, only the library's binding is applied and none of the custom
        // layout.
        if (holder == null || view == null) {
            return
        }
        (holder.getView(R.id.rc_text) as TextView).apply {
            // Centering only applies when the row sits in a FrameLayout; any other parameter type
            // is left unchanged.
            val lp = holder.itemView.layoutParams as? FrameLayout.LayoutParams
            lp?.gravity = Gravity.CENTER_HORIZONTAL
            // A TextView with its own listeners consumes taps, so both click and long click are
            // passed on to the view that contains the row.
            setOnClickListener {
                // 将点击转交给父视图
                val parent = holder.itemView.parent
                if (parent is View) {
                    parent.performClick()
                }
                return@setOnClickListener
            }
            setOnLongClickListener {
                val parent = holder.itemView.parent
                return@setOnLongClickListener if (parent is View) {
                    parent.performLongClick()
                } else false
            }
        }
        // The non-null assertion throws if the library binds without a UiMessage; it only runs
        // after the holder and view checks.
        val isSend =
            uiMessage!!.message.messageDirection == Message.MessageDirection.SEND                 // 判断消息方向
        // 给接收到的消息添加缩进
        val indentWidth = 6f.dp

        if (!isSend) {
            bindExpandableContent(holder, view, uiMessage)
            view.setPadding(R.id.rc_content, indentWidth, 0, 0, 0)
        } else {
            view.setPadding(R.id.rc_content, 0, 0, indentWidth + 0, 0)
            // Rows are recycled between directions, so sent messages must explicitly hide the
            // translation views that a received message may have shown; bind throws via !! if the
            // layout has no data binding.
            val smBinding =
                DataBindingUtil.bind<RcTextMessageItemSmBinding>(holder.itemView)!!
            smBinding.apply {
                this.divider.visibility = View.GONE
                this.seeOriginTextBtn.visibility = View.GONE
                this.contentTextTv.visibility = View.GONE   // 发送的消息，不需要显示原文
                this.rcText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 绘制可展示原文和译文的内容
     */
    private fun bindExpandableContent(
        holder: ViewHolder,
        view: ViewHolder?,
        uiMessage: UiMessage
    ) {
        val binding =
            DataBindingUtil.bind<RcTextMessageItemSmBinding>(holder.itemView)!!
        // 如果是展开模式，则获取并展示译文。否则，只显示消息文本
        if (displayMode == expandedMode) {
            bindTranslationFunction(holder, view, uiMessage, binding)
        } else {
            // Resets a recycled holder that was last bound in expanded mode back to plain text.
            binding.apply {
                this.divider.visibility = View.GONE
                this.seeOriginTextBtn.visibility = View.GONE
                this.contentTextTv.visibility = View.GONE   // 收起模式不显示原文
                this.rcText.visibility = View.VISIBLE
            }
        }
    }

    private fun bindTranslationFunction(
        holder: ViewHolder,
        view: ViewHolder?,
        uiMessage: UiMessage,
        binding: RcTextMessageItemSmBinding
    ) {
        val messageId = uiMessage.messageId
        val textMessage = uiMessage.message.content as? TextMessage
        // 填充原文
        binding.contentTextTv.text = textMessage?.content
        // 填充译文

        var translateText = SmConversationViewModel.getTranslateText(messageId)
        // A cached translation replaces the superclass text in rc_text with a red label followed
        // by the translation; the original goes only into content_text_tv.
        if (translateText.isNotEmpty()) {
            appendTranslation(
                binding.rcText,
                "翻译：",
                R.color.color_highlight_red.color,
                translateText
            )
        } else {
            // 没有就异步翻译
            val text = (uiMessage.content as TextMessage).content
            // The cached owner is preferred, falling back to the row's own view tree; with no
            // owner at all, no translation is requested and rc_text keeps the original text.
            val viewOwner = view?.itemView ?: holder.itemView
            val realOwner = ownerRef?.get() ?: viewOwner.findViewTreeLifecycleOwner()
            realOwner?.let {
                // The adapter position at bind time is passed to the view model together with the
                // text to translate.
                val position = view?.bindingAdapterPosition ?: holder.bindingAdapterPosition
                SmConversationViewModel.translate(
                    it,
                    text,
                    position
                )
            }
        }


        // 显示分隔线、查看原文按钮和译文，隐藏原文
        binding.divider.visibility = View.VISIBLE
        // Every bind starts with the original hidden, so a recycled row never keeps a previous
        // message's expanded state.
        binding.seeOriginTextBtn.visibility = View.VISIBLE
        binding.rcText.visibility = View.VISIBLE
        binding.contentTextTv.visibility = View.GONE
        val leftToRightDrawable =
            binding.seeOriginTextBtn.compoundDrawables[2]  // 获取右侧图标
        // The end icon is wrapped only once: later binds see a RotateDrawable and skip this. A
        // level of 0 maps to 0° and 10000 to 180°, which setExpandIconLevel uses to flip the
        // arrow.
        if (leftToRightDrawable != null && leftToRightDrawable !is RotateDrawable) {
            RotateDrawable().apply {
                drawable = leftToRightDrawable
                fromDegrees = 0f
                toDegrees = 180f
                setBounds(
                    0,
                    0,
                    leftToRightDrawable.intrinsicWidth,
                    leftToRightDrawable.intrinsicHeight
                )
            }.let {
                // Bounds are set above because setExpandIconLevel later reinstalls this drawable
                // with setCompoundDrawablesRelative, which keeps the drawable's existing bounds.
                binding.seeOriginTextBtn
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
            }
        }
        // 已设置点击监听时先移除
        if (binding.seeOriginTextBtn.hasOnClickListeners()) {
            binding.seeOriginTextBtn.setOnClickListener(null)
        }
        binding.seeOriginTextBtn.setOnClickListener {
            // The listener captures this row's binding, so each row toggles only its own views.
            toggleContentVisibility(binding, this,it)
        }
    }

    private fun toggleContentVisibility(
        binding: RcTextMessageItemSmBinding,
        textMessageItemProvider: SmTextMessageItemProvider,
        view: View
    ) {
        // The state is read from the views rather than from displayMode. For example, if the
        // original is hidden, a tap shows it, sets the collapse label and sets level 10000 so the
        // arrow points the other way.
        if (binding.contentTextTv.visibility == View.VISIBLE) {
            // 收起文本
            binding.contentTextTv.visibility = View.GONE
            binding.contentDivider.visibility = View.GONE
            binding.rcText.visibility = View.VISIBLE
            binding.seeOriginTextBtn.text = ResourceHelper.getString(R.string.text_see_origin_message)
            // 设置旋转图标
            textMessageItemProvider.setExpandIconLevel(binding.seeOriginTextBtn, 0)
        } else {
            // 展开文本
            binding.contentTextTv.visibility = View.VISIBLE
            binding.contentDivider.visibility = View.VISIBLE
            binding.seeOriginTextBtn.text = ResourceHelper.getString(R.string.collpse)
            // 设置旋转图标
            textMessageItemProvider.setExpandIconLevel(binding.seeOriginTextBtn, 10000)
        }
    }

    /**
     * 设置右侧旋转图标的level，并重新设置为右侧图标
     */
    private fun setExpandIconLevel(view: TextView, level: Int) {
        // 非RotateDrawable时右侧图标被置空
        val rotateDrawable = view.compoundDrawables[2] as? RotateDrawable
        rotateDrawable?.level = level
        // The non-intrinsic setter relies on the bounds set when the drawable was wrapped; a
        // missing RotateDrawable removes the end icon.
        view.setCompoundDrawablesRelative(null, null, rotateDrawable, null)
    }

    private fun appendTranslation(
        rcText: TextView,
        headIdentifier: String,
        @ColorInt headContentColor: Int,
        translateText: String
    ) {
        // create() writes the styled text into rcText, replacing what the superclass bound; only
        // the label gets the highlight color.
        SpanUtils.with(rcText)
            .append(headIdentifier)
            .setForegroundColor(headContentColor)
            .append(translateText)
            .create()
    }
}
