/*
 * Shows a teacher's honour certificates as a two-column grid whose rows can be swiped to delete.
 * onCreate reads a TeacherDetailResult from the intent and parses its innovateImg JSON into
 * ImageIntroItem entries. It appends those entries to the grid adapter and copies their image
 * URLs, in the same order, into imageUrls. Deleting a row removes it from both lists at the same
 * index, sends the remaining list as JSON through VideoSameIndustryModel, and on success returns
 * that JSON as the activity result. An empty-state helper hides the grid whenever the adapter
 * holds no items.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityCertificateLayoutBinding
import com.tellador.customer.databinding.ItemLayoutCertificateInfoBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.teachVideo.upload.ImageIntroItem
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.ImageListShowActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.SwipeMenuItem
import app.image.loader.ImageLoaderProxy

/**
 * 荣誉证书
 */
class ViewCertificateActivity : BaseLifeCycleActivity(R.layout.activity_certificate_layout) {

    /**
     * 该老师的基本信息
     */
    private var teacherDetail: TeacherDetailResult? = null
    /**
     * Bound lazily from the activity's root view; the first access happens in onCreate after
     * super.onCreate.
     */
    private val rootBinding: ActivityCertificateLayoutBinding by lazy {
        ActivityCertificateLayoutBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Holds the builder rather than the value returned by the chained setup calls; onCreate calls
     * showEmpty on it, so initEmptyLayout must have run first.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder
    /**
     * One URL per adapter item at the same index, so a delete position or a clicked adapter
     * position refers to the same certificate in both lists.
     */
    private val imageUrls: ArrayList<String> = arrayListOf()

    private val certificateInfoHelper by lazy {
        RecyclerViewGridAdapterHelper<ImageIntroItem>()
    }

    private fun initEmptyLayout() {
        // The empty check counts adapter items, and a missing adapter counts as zero items, so
        // that case reads as empty.
        val builder = EmptyLayoutHelper.Builder().setContext(this).setEmptyIconRes(R.mipmap.ic_empty_has_no_data).setEmptyText("暂无数据")
            .setLayoutRes(R.layout.layout_empty_industry_like).setTextSize(16f)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color)).setIsEmptyFunc { (certificateInfoHelper.getAdapter()?.itemCount ?: 0) <= 0 }
        val emptyLayoutHelper = builder
            .setViewBindCallBack {
                // Uses the emptyRefreshLayout child if there is one, or the inflated view itself
                // if it is a SwipeRefreshLayout; otherwise the colour and disable steps are
                // skipped.
                val emptyRefreshLayout =
                    it.findViewById<SwipeRefreshLayout?>(R.id.emptyRefreshLayout) ?: if (it is SwipeRefreshLayout) {
                        it
                    } else {
                        null
                    }
                if (emptyRefreshLayout != null) {
                    ViewUtils.setDefaultColorScheme(emptyRefreshLayout)
                    // Disabled, so pull-to-refresh on the empty view does nothing.
                    emptyRefreshLayout.isEnabled = false
                }
            }.setEmptyVisibleChange {
                if (it) {
                    // INVISIBLE rather than GONE, so the grid keeps its space in the layout while
                    // the empty view shows.
                    rootBinding.recyclerView.visibility = View.INVISIBLE
                } else {
                    rootBinding.recyclerView.visibility = View.VISIBLE
                }
            }
            .inflateEmptyView(rootBinding.emptyContainer).setFirstInitCallback {
                // On first setup the empty view appears at once if no items are loaded yet.
                if (certificateInfoHelper.getItemCount() <= 0) it.showEmpty()
            }.setAdapter(certificateInfoHelper.getAdapter())
        emptyLayoutHelper.attachToParent(rootBinding.emptyContainer)
        this.emptyLayoutHelper = builder
    }

    /**
     * 从列表移除并且更新，更新后的结果继续通过 Activity Result返回
     */
    private fun removeCertificate(position: Int) {
        // Both lists lose the entry at the swipe position, which keeps them aligned for later
        // deletes and image clicks.
        certificateInfoHelper.getDataList()?.removeAt(position)
        imageUrls.removeAt(position)
        rootBinding.recyclerView.adapter?.notifyItemRemoved(position)
        val info = UpdateIndustryInfo()
        // Serialises what the adapter still holds; for example, with three certificates and
        // position 1 removed, the JSON holds the first and third.
        val dataList = certificateInfoHelper.getAdapter()?.getItems()
        // An update is sent, and a result set, whenever the adapter's list is available, even
        // when no certificate remains after the removal.
        if (dataList != null) {
            val json = GsonModel.instanceLazy.toJson(dataList)
            info.innovateImg = json
            // The row is already gone from the grid before the request is sent; a failure leaves
            // it removed on screen and sets no result.
            VideoSameIndustryModel.updateIndustryInfo(this, info = info, success = {
                //移除成功，通过Intent返回结果
                setResult(RESULT_OK, Intent().apply {
                    // The caller receives the same JSON that was sent in the update, under the key
                    // "innovateImg".
                    putExtra("innovateImg", json)
                })
            }, failed = {
                //移除失败
            })
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ViewUtils.isAndroidMOrLater()) {
            window.statusBarColor = Color.parseColor("#FFF3E6DD")
        }
        rootBinding.toolbar.root.background = AppContextHolder.getColorDrawable(Color.TRANSPARENT)
        ViewUtils.setActivityTopInsetListener(this, Consumer { topInset ->
            ViewUtils.setTopMargin(rootBinding.toolbar.root, topInset)
        })
        ViewUtils.setCommonTitle(this, "荣誉证书")
        // If the extra is absent, innovateImg falls back to an empty string below and the empty
        // view is shown.
        teacherDetail = intent.getParcelableExtra("TeacherDetailResult")
        // Each row gets one right-side delete item, 70dp wide and as tall as the row.
        rootBinding.recyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val delete = SwipeMenuItem(this).apply {
                setTextColor(Color.WHITE)
                setWidth(DensityUtil.dpToPx(70f))
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setTextSize(14)
                setBackgroundColor(Color.parseColor("#FFFF1860"))
                setText("删除")
            }
            rightMenu.addMenuItem(delete)
        }
        rootBinding.recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            //-1 为右侧菜单
            if (menuBridge.direction == -1) {
                // Once the activity is finishing, a delete tap starts no removal or update
                // request.
                if (this@ViewCertificateActivity.isFinishing) {
                    return@setOnItemMenuClickListener
                }
                removeCertificate(position)
            }
        }
        certificateInfoHelper.apply {
            setSpanCount(2)
            enableSwipe()
            bindRecyclerView(this@ViewCertificateActivity, R.layout.item_layout_certificate_info, rootBinding.recyclerView)
            addItemDecoration(15f, 0, true)
            // Runs once per created view holder, giving the item a white background with 8dp
            // rounded corners; per-item data is set in the bind listener.
            setItemCreateListener { viewHolder, _ ->
                val itemBinding = ItemLayoutCertificateInfoBinding.bind(viewHolder.itemView)
                val drawable = GradientDrawable()
                drawable.setColor(ColorStateList.valueOf(Color.WHITE))
                drawable.cornerRadius = DensityUtil.dpToPx(8f).toFloat()
                itemBinding.bgView.background = drawable
            }
            setItemBindListener { viewHolder, item ->
                val itemBinding = ItemLayoutCertificateInfoBinding.bind((viewHolder.itemView.findViewById<View>(R.id.swipe_content) as ViewGroup).getChildAt(0))
                itemBinding.titleTv.text = item.intro
                ImageLoaderProxy.loadImage(itemBinding.contentImgIv, item.imageUrl)
                itemBinding.root.setOnClickListener {
                    // Uses the holder's current adapter position, which still matches imageUrls
                    // after earlier removals have shifted the rows.
                    if (imageUrls.isNotEmpty()) ImageListShowActivity.start(it.context, viewHolder.bindingAdapterPosition, imageUrls)
                }
            }
        }
        // Runs after bindRecyclerView so the helper already has an adapter to attach, and before
        // parsing so showEmpty can be called.
        initEmptyLayout()
        //解析数据
        val ary = teacherDetail?.innovateImg ?: ""
        // An empty string or a JSON null literal counts as no data; anything else goes to
        // fromJsonSafe, and a null result there also shows the empty view.
        if (ary.isNotEmpty() && !JsonParser.parseString(ary).isJsonNull) {
            val innovateImg = GsonModel.instanceLazy.fromJsonSafe<ArrayList<ImageIntroItem>>(ary, TypeToken.getParameterized(ArrayList::class.java, ImageIntroItem::class.java).type)
            if (innovateImg != null) {
                val urls = innovateImg.map {
                    // A null imageUrl becomes an empty string, so the list keeps one URL per item;
                    // for example, two items where only the second has no URL give "a" and "".
                    it.imageUrl ?: ""
                }.toList()
                certificateInfoHelper.getAdapter()?.appendItems(innovateImg)
                imageUrls.clear()
                imageUrls.addAll(urls)
            } else {
                //无数据
                emptyLayoutHelper.showEmpty()
            }
        } else {
            //无数据
            emptyLayoutHelper.showEmpty()
        }
    }
}
