/*
 * Binds one list row to a LessonContentModel, choosing the work by the holder's view type. Pending
 * rows are handed to PendingUploadNotifier. Normal rows are filled through their view binding and
 * get click listeners built from this callback, the item, the holder or the binding. A null
 * holder, itemView or model, or a view type that matches neither field, leaves the row's views
 * untouched. Most text, visibility and selection state is set again on each bind, so a recycled
 * row shows the current item.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Paint
import com.tellador.customer.R
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.hideView
import com.tellador.customer.util.showIfNotEmpty
import com.tellador.customer.util.showView
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * Rows are told apart only by comparing itemViewType with typePending and typeNormal. If both held
 * the same value, the pending branch would win, because when takes the first match.
 */
internal class OnItemBindCallback(
    val fragment: SlightFlawsVideoListFragment,
    private val typePending: Int,
    private val pendingUploadNotifier: PendingUploadNotifier,
    private val typeNormal: Int,
    private val industryInfoUiHelper: IndustryInfoUiHelper
) : (ViewHolder?, LessonContentModel?, Int) -> Unit {

    override fun invoke(viewHolder: ViewHolder?, model: LessonContentModel?, position: Int) {
        bindItem(viewHolder, model, position)
    }

    private fun bindItem(viewHolder: ViewHolder?, model: LessonContentModel?, position: Int) {
        // Returning here changes nothing, so a recycled row whose model is null keeps the content
        // from its previous bind.
        val holder = viewHolder ?: return
        val itemView = holder.itemView ?: return
        val item = model ?: return
        when (holder.itemViewType) {
            typePending -> {
                pendingUploadNotifier.bindPendingUploadHolder(itemView, item, position)
            }
            typeNormal -> {
                // bind() looks up child views on the already inflated itemView, and no new layout
                // is inflated.
                val binding =
                    RecyclerviewItemSlightFlowsBinding.bind(itemView)
                // Every listener is replaced on each bind, so a recycled row never acts on the
                // item it showed before.
                binding.addFriendActionTv.setOnClickListener(AddFriendClickListener(this, item, holder))
                binding.teachDetailRegion.setOnClickListener(
                    OpenVideoDetailClickListener(this, item)
                )
                binding.lessonTitleTv.text =
                    DirectionTextUtils.firstNonEmpty(item.title.orEmpty(), item.courseIntro, item.keyWord)
                binding.lessonTitleTv.showIfNotEmpty()
                binding.subTitleTv.setOnClickListener(
                    ExpandTextClickListener(binding.subTitleTv)
                )
                binding.expandDescLayout.setOnClickListener(
                    ExpandTextLabelClickListener(binding.subTitleTv, binding)
                )
                binding.subTitleTv.onEllipsizedChangedCallback =
                    ExpandStateChangedHandler(binding, binding.subTitleTv)
                binding.brandTv.text = item.brand
                binding.unitTv.text = item.unit
                binding.countTv.text = item.number
                // 品牌/单位/数量仅在有内容时显示标签，无值时连带标签一起隐藏
                if (binding.brandTv.text.isNullOrEmpty()) {
                    binding.brandLabelTv.hideView()
                } else {
                    binding.brandLabelTv.showView()
                }
                if (binding.unitTv.text.isNullOrEmpty()) {
                    binding.unitLabelTv.hideView()
                } else {
                    binding.unitLabelTv.showView()
                }
                if (binding.countTv.text.isNullOrEmpty()) {
                    binding.countLabelTv.hideView()
                } else {
                    binding.countLabelTv.showView()
                }
                binding.expandProductDetailBtn.setOnClickListener(ProductDetailToggleClickListener(binding))
                // The text is set after onEllipsizedChangedCallback is assigned, so an ellipsis
                // change caused by this text reaches this row's handler.
                binding.subTitleTv.text = item.courseIntro.orEmpty()
                binding.deserverCountTv.text = item.deserveCount.toString()
                binding.noDerserverCountTv.text = item.noDeserveCount.toString()
                // Only the exact value 1 marks a vote, so 0, 2 or any other value clears selection
                // on all three views of that side.
                val hasDeserve = item.hasDeserve == 1
                binding.boundLeft.isSelected = hasDeserve
                binding.deserverLabel.isSelected = hasDeserve
                binding.deserverCountTv.isSelected = hasDeserve
                val hasNoDeserve = item.hasNoDeserve == 1
                binding.boundRight.isSelected = hasNoDeserve
                binding.noDerserverLabel.isSelected = hasNoDeserve
                binding.noDerserverCountTv.isSelected = hasNoDeserve
                binding.currentPriceTv.text = industryInfoUiHelper.buildPriceSpan(
                    item.price.orEmpty(),
                    35f
                )
                // A null total is formatted with an empty string here, and the check below then
                // hides the view.
                binding.oldPriceTv.text =
                    DensityUtil.formatString(R.string.old_price_format, item.total.orEmpty())
                if (item.total.isNullOrEmpty()) {
                    binding.oldPriceTv.hideView()
                } else {
                    binding.oldPriceTv.showView()
                }
                binding.currentPriceTv.showIfNotEmpty()
                binding.teachDetailRegion.setOnClickListener(
                    DetailClickListener(this, item)
                )
                // Assigning flags replaces all paint flags with strike-through plus anti-alias. An
                // empty total skips this step, but the view is hidden in that case.
                if (item.total.isNullOrEmpty().not()) {
                    binding.oldPriceTv.paint.run {
                        color = DensityUtil.getColor(R.color.color_highlight_red)
                        flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        isAntiAlias = true
                    }
                }
                binding.clickLeftPanel.setOnClickListener(DeserveClickListener(this, item, binding))
                binding.clickRightPanel.setOnClickListener(NoDeserveClickListener(this, item, binding))
                binding.moreOprBtn.setOnClickListener(ViewHolderClickListener(this, holder, item))
                // This runs last in the branch, so its add-friend changes are not overwritten by
                // the assignments above.
                fragment.updateAddFriendUi(binding, item)
            }
        }
        // This runs after the when block and sets the detail region's listener again. The last
        // listener set wins, so normal rows end with SelfAwareDetailClickListener.
        if (holder.itemViewType == typeNormal) {
            // A second binding object wraps the same views, so this listener lands on the same
            // teachDetailRegion.
            val binding =
                RecyclerviewItemSlightFlowsBinding.bind(itemView)
            binding.teachDetailRegion.setOnClickListener(
                SelfAwareDetailClickListener(this, item)
            )
        }
    }
}
