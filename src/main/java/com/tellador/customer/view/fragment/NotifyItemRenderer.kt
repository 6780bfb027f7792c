/*
 * Turns one notification entity into the avatar, time, icon and styled text of a row in the
 * notification list. `bind` and `bindViewHolder` both make the row binding from the holder's item
 * view and hand it to `bindNotifyItem`, which picks a branch by view type. Branch 3 asks
 * `buildNotifyText` for a sentence built from string-resource templates, filled by
 * `fillPlaceholders` with bold pieces from `boldText`. The only state is `fullMode`, which
 * `enableFullMode` turns on and nothing turns off. It changes kind-3 text, so it must be set
 * before rows are bound.
 */
package com.tellador.customer.view.fragment

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.type.OrderStatusType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 消息通知列表项渲染工具。
 *
 * 负责将 [BaseNotifyEntity] 绑定到布局 Binding。
 * [fullMode] 控制发布视频通知显示完整内容还是简化内容。
 */
class NotifyItemRenderer {

    // 发布视频通知是否显示完整内容（含来源类型）
    private var fullMode = false

    /**
     * 在格式化字符串模板中依次填充 %1$s 与 %2$s 占位参数。
     */
    private fun fillPlaceholders(resId: Int, first: CharSequence, second: CharSequence): SpannableStringBuilder {
        // Only the first occurrence of each literal placeholder is replaced, and 4 is the length
        // of "%1$s". For a template "A %1$s B", index 2 is found and characters 2 to 6 are swapped
        // for the argument, keeping the argument's spans.
        val sb = SpannableStringBuilder(DensityUtil.getString(resId))
        val firstIdx = sb.indexOf("%1\$s")
        if (firstIdx >= 0) {
            sb.replace(firstIdx, firstIdx + 4, first)
        }
        // The search runs on the already-filled text, so a first argument that contains "%2$s"
        // would be replaced here too.
        val secondIdx = sb.indexOf("%2\$s")
        if (secondIdx >= 0) {
            sb.replace(secondIdx, secondIdx + 4, second)
        }
        return sb
    }

    /**
     * 从通知实体构建富文本消息内容。
     * 依据 kind（消息类型）决定模板，source（来源类型）决定占位参数。
     */
    fun buildNotifyText(t: BaseNotifyEntity): CharSequence {
        // A missing source or kind yields empty text with no further work.
        val sourceType = t.source ?: return ""
        val msgKind = t.kind ?: return ""
        val title = t.title ?: ""
        return when (msgKind) {
            1, 2 -> {
                val tempID = if (msgKind == 1) R.string.notify_praise_text_sample else R.string.notify_comment_text_sample
                // Sources 0 and 1 share one label. An unknown source gives a plain empty String
                // rather than a builder.
                val cText = when (sourceType) {
                    0 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_video_type_text_online_video), boldText(title))
                    1 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_video_type_text_online_video), boldText(title))
                    2 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_text_lift), boldText(title))
                    3 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_text_industry), boldText(title))
                    4 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_video_type_custom_lesson), boldText(title))
                    5 -> fillPlaceholders(tempID, DensityUtil.getString(R.string.notify_video_type_slight_flows), boldText(title))
                    else -> ""
                }
                (cText as? SpannableStringBuilder)?.insert(0, boldText(t.name ?: ""))
                // The safe cast skips the name prefix when cText is that empty String. Otherwise
                // insert prepends the bold name in place, so the returned cText already carries
                // it.
                cText
            }
            3 -> {
                val isOwner = (t.userId == PersistKeys.userId)
                // Full mode fills the second placeholder with the source label. Simple mode fills
                // it with an empty string.
                if (fullMode) {
                    val sourceText = when (sourceType) {
                        0 -> DensityUtil.getString(R.string.notify_video_type_text_online_video)
                        1 -> DensityUtil.getString(R.string.notify_video_type_text_online_video)
                        2 -> DensityUtil.getString(R.string.notify_text_lift)
                        3 -> DensityUtil.getString(R.string.notify_text_industry)
                        4 -> DensityUtil.getString(R.string.notify_video_type_custom_lesson)
                        5 -> DensityUtil.getString(R.string.notify_video_type_slight_flows)
                        else -> DensityUtil.getString(R.string.notify_text_industry)
                    }
                    var name = t.name ?: ""
                    // A 12-character name becomes its first 10 characters plus "...", 13 in all,
                    // before it is quoted and bolded.
                    if (name.length > 10) name = name.substring(0, 10) + "..."
                    fillPlaceholders(R.string.notify_publish_video_text_fully, boldText("\u201c$name\u201d"), sourceText)
                } else {
                    var name = t.name ?: ""
                    if (name.length > 10) name = name.substring(0, 10) + "..."
                    fillPlaceholders(R.string.notify_publish_video_text_sample, boldText("\u201c$name\u201d"), "")
                }
            }
            4 -> {
                // A null review status counts as 1, which `reviewStatusText` maps to "审核中".
                val title = reviewStatusText(t.reviewStatus ?: 1)
                fillPlaceholders(R.string.owner_notify_review_video_text, boldText("\u201c${t.title}\u201d"), title)
            }
            else -> ""
        }
    }

    /**
     * 将 [BaseNotifyEntity] 绑定到通知列表的 Binding。
     * 按 itemViewType 分派不同的渲染逻辑。
     */
    fun bindNotifyItem(binding: ItemLayoutNotifyAllBinding, viewType: Int, t: BaseNotifyEntity) {
        // Avatar and time are set for every view type. The flag is reset to INVISIBLE so a
        // recycled row keeps no old icon unless a branch shows one again, and a null createTime is
        // passed as 0.
        QuickHolderHelper.loadImage(binding.headImgIv, QuickHolderHelper.imageSource(t.avatarUrl))
        binding.notifyFlagIv.visibility = View.INVISIBLE
        QuickHolderHelper.setText(binding.timeTv, VideoCreateTimeConvert.formatTimeAgo(t.createTime ?: 0))
        // View types other than 1 to 4 set no title, so the text from an earlier binding stays.
        when (viewType) {
            1 -> {
                val text = boldText("\u201c${t.name ?: ""}\u201d").apply {
                    // Status picks the phrase appended after the quoted name. Any other status
                    // leaves just the name.
                    when (t.reviewStatus) {
                        1 -> append("请求添加您为好友")
                        2 -> append(DensityUtil.getString(R.string.label_user_agree_friend_request))
                        3 -> append(DensityUtil.getString(R.string.cancel_focus_text))
                        4 -> append("拉黑了您")
                        5 -> append("删除您为好友")
                    }
                }
                QuickHolderHelper.setText(binding.titleTv, text)
                QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_video_friend)
                binding.notifyFlagIv.visibility = View.VISIBLE
            }
            2 -> {
                // The title is the bold name followed by the plain title, and a null reviewStatus
                // looks up order status 0.
                QuickHolderHelper.setText(binding.titleTv, boldText(t.name ?: "").append(t.title ?: ""))
                QuickHolderHelper.setText(
                    binding.root.findViewById<TextView>(R.id.orderStatusText),
                    OrderStatusType.getOrderStatusStringByType(t.reviewStatus ?: 0)
                )
            }
            3 -> {
                val notifyText = buildNotifyText(t)
                // Kinds outside 1 to 4 get no icon, and the flag stays invisible.
                when (t.kind) {
                    1 -> { QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_praise); binding.notifyFlagIv.visibility = View.VISIBLE }
                    2 -> { QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_video_comment); binding.notifyFlagIv.visibility = View.VISIBLE }
                    3 -> { QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_publish_video); binding.notifyFlagIv.visibility = View.VISIBLE }
                    4 -> { QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_publish_video_review); binding.notifyFlagIv.visibility = View.VISIBLE }
                }
                QuickHolderHelper.setText(binding.titleTv, notifyText)
            }
            4 -> {
                QuickHolderHelper.setText(binding.titleTv, t.content ?: "")
                QuickHolderHelper.setImageRes(binding.notifyFlagIv, R.mipmap.ic_notify_act_order_ship)
                binding.notifyFlagIv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * ViewHolder 绑定入口。
     */
    fun bindViewHolder(h: ViewHolder, t: BaseNotifyEntity) {
        // The content branch here follows the holder's itemViewType, whereas `bind` uses the
        // entity's type.
        val b = ItemLayoutNotifyAllBinding.bind(h.itemView)
        bindNotifyItem(b, h.itemViewType, t)
    }

    /**
     * 通知列表的行绑定：内容按通知类型绘制，编辑模式下显示勾选框（勾选状态记在列表适配器的选中
     * 项里，供全选与批量删除读取），非编辑模式下点击行交给 [onClick]。
     */
    fun bind(t: BaseNotifyEntity, h: ViewHolder, editMode: Boolean, onClick: (BaseNotifyEntity) -> Unit) {
        val b = ItemLayoutNotifyAllBinding.bind(h.itemView)
        // The list's view types follow the source, so the content is drawn for the entity's type.
        bindNotifyItem(b, t.type ?: -1, t)
        // When the holder is not bound to a ListSimpleAdapter, the checkbox shows unchecked and
        // toggling stores nothing.
        val adapter = h.bindingAdapter as? ListSimpleAdapter<*>
        // The position is captured at bind time, and the checkbox listener writes to that index.
        val position = h.bindingAdapterPosition
        // The old listener is cleared before isChecked is restored, so restoring a recycled row's
        // state does not write into the adapter's selection.
        b.checkbox.setOnCheckedChangeListener(null)
        b.checkbox.visibility = if (editMode) View.VISIBLE else View.GONE
        b.checkbox.isChecked = adapter?.isSelected(position) ?: false
        b.checkbox.setOnCheckedChangeListener { _, checked -> adapter?.setItemSelected(position, checked) }
        h.itemView.setOnClickListener {
            // In edit mode a click toggles the checkbox, whose listener then updates the
            // selection. Outside edit mode the entity goes to onClick.
            if (editMode) b.checkbox.toggle() else onClick(t)
        }
    }

    /**
     * 切换为完整模式。
     */
    fun enableFullMode() {
        // Only kind-3 text reads this flag, and rows bound earlier keep their text until they are
        // bound again.
        fullMode = true
    }

    /**
     * 审核状态码转中文显示文本。
     */
    fun reviewStatusText(status: Int): String = when (status) {
        // Codes outside 1 to 4, including 0, fall to "未审核".
        1 -> "审核中"
        2 -> "审核已通过"
        3 -> "审核失败"
        4 -> "已被冻结"
        else -> "未审核"
    }

    /**
     * Private members of a companion object can be called from the class's instance methods
     * without a qualifier.
     */
    companion object BoldTextFormatter {
        private fun boldText(s: String): SpannableStringBuilder {
            val sb = SpannableStringBuilder().append(s)
            // An empty string returns an empty builder with no spans.
            if (s.isNotEmpty()) {
                // With INCLUSIVE_EXCLUSIVE spans, text appended at the end stays unstyled, so the
                // phrases appended after boldText in `bindNotifyItem` render as plain text.
                sb.setSpan(
                    ForegroundColorSpan(AppContextHolder.getColor(R.color.main_text_color)),
                    0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return sb
        }
    }
}
