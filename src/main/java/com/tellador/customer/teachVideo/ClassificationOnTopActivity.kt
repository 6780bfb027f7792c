/*
 * Shows stage categories in two lists, pinned and not pinned, and lets the user pin or unpin each
 * one. The starting items, courseType and source come from intent extras. stageImgList holds the
 * current items, and both adapters are refilled from it by splitting on hasTop. Each pin or unpin
 * call to VideoModel reloads the whole list through loadData when it succeeds, and that marks
 * dataChanged. The next onPause or onDestroy then posts one LoadTechCourseGradeListEvent carrying
 * source.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.text.TextUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivcityClassficationOnTopBinding
import com.tellador.customer.databinding.LayoutItemSetOntopClassificationBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.loadImgForImgViewAsRound
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.LoadTechCourseGradeListEvent
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.timer.SpendTimer
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.MimeTypeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder

class ClassificationOnTopActivity :
    BaseLifeCycleActivity(R.layout.activcity_classfication_on_top) {
    /**
     * Created lazily from the activity's root view. The first use is when hasOnTopAdapterHelper is
     * bound, which happens after the layout is set.
     */
    private val rootBinding by lazy {
        ActivcityClassficationOnTopBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Stays 0 when the intent has no courseType extra. It is passed unchanged to every VideoModel
     * call.
     */
    private var courseType = 0

    /**
     * Stays 0 when the extra is missing. It goes into every VideoModel call and into the posted
     * refresh event.
     */
    private var source = 0

    private lateinit var hasOnTopAdapterHelper: RecyclerViewAdapterHelper<StageImgResult>
    private lateinit var notOnTopAdapterHelper: RecyclerViewAdapterHelper<StageImgResult>

    private val stageImgList = ArrayList<StageImgResult>()

    /**
     * Set only after a successful reload and cleared once the event is posted. A pause followed by
     * a destroy therefore posts only once per reload.
     */
    private var dataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "置顶分类")
        SpendTimer.resetTimer()
        val stageImgListResult =
            intent.getParcelableArrayListExtra<StageImgResult>("stageImgListResult")
        this.courseType = intent.getIntExtra("courseType", this.courseType)
        source = intent.getIntExtra("source", source)
        // A missing or empty extra leaves both lists with no rows until the first reload.
        if (!stageImgListResult.isNullOrEmpty()) {
            stageImgList.addAll(stageImgListResult)
        }
        SpendTimer.logElapsed("ClassificationOnTopActivity A")
        hasOnTopAdapterHelper = RecyclerViewAdapterHelper()
        hasOnTopAdapterHelper.setDividerEnabled(false)
        // Binds a row in the pinned list. An empty or null img shows the default mipmap image
        // instead of loading anything.
        hasOnTopAdapterHelper.setBindListener { h, data ->
            val binding = LayoutItemSetOntopClassificationBinding.bind(h.itemView)
            //加载item数据
            val stageImg = data.img ?: ""
            if (stageImg.isEmpty()) {
                binding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
            } else {
                // Asks for a thumbnail URL sized to a 100dp height.
                val picUrl =
                    HuaweiImageUrl.buildThumbUrlByHeight(stageImg, AppContextHolder.dp2px(100f))
                val mimeType = MimeTypeUtils.getMimeTypeFromPath(picUrl)
                // Only a URL whose MIME type contains "video" and whose text contains "obs" gets
                // the "ffmpeg##_" prefix. Every other URL, and any URL whose MIME type is null, is
                // used as is.
                val newUrl =
                    if (mimeType != null && mimeType.contains("video") && picUrl.contains("obs")) {
                        "ffmpeg##_${picUrl}"
                    } else {
                        picUrl
                    }
                val cornerSize = AppContextHolder.dp2px(8f)
                QuickHolderHelper.loadIntoView(
                    binding.imgIv,
                    QuickHolderHelper.scaledImage(cornerSize.toFloat(), newUrl)
                )
            }
            binding.titleIv.text = data.name
            // The selected state of the pin icon mirrors hasTop == 1.
            binding.addTopIv.isSelected = data.hasTop == 1
            binding.clickTopRegion.setOnClickListener {
                val stageLong = data.stage ?: ""
                // The tap does nothing unless stage is a non-empty, digits-only string. For
                // example, "12" becomes 12, while "" or "-3" is ignored.
                if (stageLong.isNotEmpty() && TextUtils.isDigitsOnly(stageLong)) {
                    val stage = stageLong.toInt()
                    // A row with hasTop == 1 is unpinned. Any other value, 0 included, sends a pin
                    // request.
                    if (data.hasTop == 1) {
                        doCancelOnTopAction(stage)
                    } else {
                        doOnTopAction(stage)
                    }
                }
            }
        }
        SpendTimer.logElapsed("ClassificationOnTopActivity B")
        hasOnTopAdapterHelper.bind(
            this,
            R.layout.layout_item_set_ontop_classification,
            rootBinding.hasOnTopRv
        )
        notOnTopAdapterHelper = RecyclerViewAdapterHelper()
        notOnTopAdapterHelper.setDividerEnabled(false)
        // Rows in the unpinned list load the raw img string with 8dp rounded corners. They skip
        // the thumbnail and video-prefix handling used by the pinned list.
        notOnTopAdapterHelper.setBindListener { h, data ->
            val binding = LayoutItemSetOntopClassificationBinding.bind(h.itemView)
            //加载item数据
            val stageImg = data.img ?: ""
            if (stageImg.isEmpty()) {
                binding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
            } else {
                stageImg.loadImgForImgViewAsRound(binding.imgIv, AppContextHolder.dp2px(8f).toFloat())
            }
            binding.titleIv.text = data.name
            binding.addTopIv.isSelected = data.hasTop == 1
            binding.clickTopRegion.setOnClickListener {
                val stageLong = data.stage ?: ""
                if (stageLong.isNotEmpty() && TextUtils.isDigitsOnly(stageLong)) {
                    val stage = stageLong.toInt()
                    if (data.hasTop == 1) {
                        doCancelOnTopAction(stage)
                    } else {
                        doOnTopAction(stage)
                    }
                }
            }
        }
        notOnTopAdapterHelper.bind(
            this,
            R.layout.layout_item_set_ontop_classification,
            rootBinding.notOnTopRv
        )
        SpendTimer.logElapsed("ClassificationOnTopActivity C")
        // Items whose hasTop is neither 1 nor 0 end up in neither list.
        val hasOntop = stageImgList.filter { it.hasTop == 1 }
        val notonTop = stageImgList.filter { it.hasTop == 0 }
        SpendTimer.logElapsed("ClassificationOnTopActivity D")
        // getListAdapter may return null, and then no rows are added.
        hasOnTopAdapterHelper.getListAdapter()?.addData(hasOntop)
        notOnTopAdapterHelper.getListAdapter()?.addData(notonTop)
        SpendTimer.logElapsed("ClassificationOnTopActivity E")
    }

    //置顶操作
    private fun doOnTopAction(stageId: Int) = VideoModel.techVideoAddOnTopAction(this, courseType, stageId, source, {loadData()}, {
            ToastUtil.show(it)
        }
    )

    //取消置顶操作
    private fun doCancelOnTopAction(stageId: Int) = VideoModel.techVideoCancelOnTopAction(this, courseType, stageId, source, {loadData()}, {
            ToastUtil.show(it)
        }
    )

    /**
     * Replaces stageImgList with the server's page list, then rebuilds both adapters from it. A
     * null or empty list leaves both lists empty.
     */
    private fun loadData() {
        VideoModel.techCourseGradeList(this, courseType, source, { pageInfo ->
            stageImgList.clear()
            if (!pageInfo.list.isNullOrEmpty()) {
                stageImgList.addAll(pageInfo.list!!)
            }
            val hasOntop = stageImgList.filter { it.hasTop == 1 }
            val notonTop = stageImgList.filter { it.hasTop == 0 }
            // Clearing comes before adding so rows from the previous load are not duplicated.
            hasOnTopAdapterHelper.clearData()
            notOnTopAdapterHelper.clearData()
            hasOnTopAdapterHelper.getListAdapter()?.addData(hasOntop)
            notOnTopAdapterHelper.getListAdapter()?.addData(notonTop)
            // This is only reached in the success callback, so a failed reload posts no event.
            this.dataChanged = true
        }, {
            ToastUtil.show(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This covers the case where no onPause ran after the last reload.
        if (dataChanged) {
            EventBusUtils.post(LoadTechCourseGradeListEvent(source))
            dataChanged = false
        }
    }

    override fun onPause() {
        super.onPause()
        // The event is posted as soon as the screen is left, so the listener can reload its own
        // list with the same source.
        if (dataChanged) {
            EventBusUtils.post(LoadTechCourseGradeListEvent(source))
            dataChanged = false
        }
    }
}
