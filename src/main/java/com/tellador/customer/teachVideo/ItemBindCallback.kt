/*
 * Binds one video list row. For normal rows it gives the detail, more-operations and add-friend
 * controls listeners that call back into this instance's fragment, launcher and helper. For
 * pending rows it hands the view to the upload notifier. Each bind attaches new listeners, which
 * replace those left on a recycled row.
 */
package com.tellador.customer.teachVideo

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.view.adapter.base.ViewHolder

class ItemBindCallback(
    val fragment: LifeVideoListFragment,
    private val typeNormal: Int,
    val startClickSeeDetailLauncher: ActivityResultLauncher<Intent>,
    val videoCommonFloatingOprHelper: VideoCommonFloatingOprHelper,
    private val typePending: Int,
    private val pendingUploadNotifier: PendingUploadNotifier
) :
    (ViewHolder?, LessonContentModel?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, model: LessonContentModel?, position: Int) {
        // Rows without a holder, a view or a model are left unbound.
        if (holder == null) return
        val view = holder.itemView ?: return
        if (model == null) return
        when (holder.itemViewType) {
            typeNormal -> {
                val holderBinding = ItemVideoLayoutLiftBinding.bind(holder.itemView)
                holderBinding.teachDetailRegion.setOnClickListener(
                    OpenDetailClickListener(this, model)
                )
                holderBinding.moreOprBtn.setOnClickListener(FloatingOprClickListener(this))
                // The fragment sets up the add-friend views from the model before the tap listener
                // below is attached.
                fragment.bindAddFriendOf(holderBinding, model)
                holderBinding.addFriendActionTv.setOnClickListener(
                    AddFriendClickListener(this, model, holder)
                )
            }
        }
        // This check is separate from the when, so a type equal to both typeNormal and typePending
        // gets both bindings.
        if (holder.itemViewType == typePending) {
            pendingUploadNotifier.bindPendingUploadHolder(view, model, position)
        }
    }
}
