/*
 * Builds a pop-up list of text rows, shows it next to an anchor view and sends row clicks back to
 * the caller. The pop-up state lives in a PopWindowViewModel that ViewModelProvider stores under
 * the key "editIndustry" in the given owner. It is created and configured lazily, the first time
 * addTitles or showPopWindow runs. addTitles sets the rows and the click forwarding, and
 * showPopWindow then sets the anchor, refreshes the adapter and shows the pop-up.
 */
package com.tellador.customer.teachVideo.function

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil

class ChatTranslatePresenter(
    private val viewModelStoreOwner:ViewModelStoreOwner,
    val itemClick: (PopWindowViewModel<EditIndustryOprEntity>,Int)->Unit
) {
    /**
     * ViewModelProvider returns the same instance for the same key and owner, so presenters
     * sharing one owner share this view model, and each of them configures it again.
     */
    private val onlineVideoViewModel by lazy {
        createOprViewModel("editIndustry")
    }
    @Suppress("UNCHECKED_CAST")
    private fun createOprViewModel(name: String): PopWindowViewModel<EditIndustryOprEntity> {
        // The class literal cannot carry the generic type, so the result is cast unchecked to the
        // EditIndustryOprEntity variant.
        return (ViewModelProvider(viewModelStoreOwner)[name, PopWindowViewModel::class.java] as PopWindowViewModel<EditIndustryOprEntity>)
            .also {
                it.setLayoutRes(R.layout.layout_popwindow_industry_manager)
                it.setGravity(Gravity.START or Gravity.BOTTOM)
                it.setOnContentObtainedListener {
                    // Moves the pop-up left by its content width, less the anchor width, plus 7dp.
                    // For example, a content width of 200px, an anchor of 60px and 21px for 7dp
                    // give -200 + 60 - 21 = -161.
                    val xOffset = -it.contentWidth + (it.getAnchorView()
                        ?.measuredWidth
                        ?: 0) - DensityUtil.dpToPx(7f)
                    // The pop-up is shown again only when the offset changed, so once the offset
                    // has settled, later content callbacks do not re-show it.
                    if (it.isShowing() && it.getXOffset() != xOffset) {
                        it.setXOffset(xOffset)
                        it.showAtAnchor()
                    }
                }
                it.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                // The !! throws if this drawable cannot be loaded.
                it.setBackgroundDrawable(ResourceHelper.getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
                it.setItemBindListener { holder: ViewHolder, t: EditIndustryOprEntity ->
                    LayoutPopwindowIndustryManagerBinding.bind(holder.itemView)
                        .also {
                            // An iconRes of -1 means the row has no icon. addTitles always passes
                            // -1, so its rows hide the image.
                            if (t.iconRes != -1) {
                                it.imgResView.setImageResource(t.iconRes)
                                it.imgResView.visibility = View.VISIBLE
                            } else {
                                it.imgResView.setImageDrawable(ResourceHelper.getDrawableById(0))
                                it.imgResView.visibility = View.GONE
                            }
                            it.text1.text = t.content
                        }
                    // The lambda must end with Unit.
                    Unit
                }
            }
    }

    /**
     * Replaces all rows with text-only entries and sets the click listener again, which then
     * reports the clicked position together with the shared view model.
     */
    fun addTitles(titles:Array<String>){
        onlineVideoViewModel.setItems(
            titles.map {
                EditIndustryOprEntity(
                    iconRes = -1,content = it
                )
            }
        )
        onlineVideoViewModel.setItemClickListener { position, _ ->
            itemClick(onlineVideoViewModel,position)
        }
    }

    fun showPopWindow(anchor: View){
        // The anchor is set before show because the content listener reads the anchor's measured
        // width to compute the x offset.
        onlineVideoViewModel.setAnchorView(anchor)
        onlineVideoViewModel.refreshAdapterData()
        onlineVideoViewModel.show()
    }
}
