/*
 * Shows a two-column grid of courses chosen by a course type, a stage type and a course id taken
 * from the launching intent. Pull-to-refresh reloads the first page, and load-more appends later
 * pages. onCreate reads the extras, sets up the status bar, configures how items bind and respond
 * to taps, wires up the refresh layout, and finally calls loadFirstPage. Both loading paths share
 * the pageNo counter: loadFirstPage resets it and then advances it, and load-more requests the
 * current page and advances only when results arrive.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySmOnlineVideosGetMoreBinding
import com.tellador.customer.databinding.SmOnlineVideoVerticalIntroduceItemBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModelConverter
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.teachVideo.TechVideoScrollActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpF
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * 获取更多课程
 */
class SmOnlineVideoGetMoreActivity:BaseLifeCycleActivity(R.layout.activity_sm_online_videos_get_more) {
    /**
     * Filled from intent extras in onCreate, with missing extras defaulting to 0; all three go
     * unchanged into every VideoModel request.
     */
    private var courseType = 0
    private var stageType = 0
    private var courseId = 0
    private val binding:ActivitySmOnlineVideosGetMoreBinding by lazy {
        ActivitySmOnlineVideosGetMoreBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Next page for load-more to request; after loadFirstPage finishes it is 2, so the first
     * load-more asks for page 2.
     */
    private var pageNo = 1
    private val pageSize = 20
    private val adapter = RecyclerViewGridAdapterHelper<TellaDorYun>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbarIn).setNavigationOnClickListener {
            onBackPressed()
        }
        // The extras must be read before loadFirstPage runs at the end of onCreate, because that
        // request uses these fields.
        intent?.apply {
            courseType = getIntExtra("courseTypeInt",0)
            stageType = getIntExtra("stageTypeInt",0)
            courseId = getIntExtra("cid",0)
        }
        ViewUtils.setCommonTitle(this,"")
        StatusBarUtils.setTransparentStatusBar(window)
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                statusBarColor = Color.parseColor("#ff4253f2")
            }
        }
        adapter.apply {
            setSpanCount(2)
            setOrientation(RecyclerView.VERTICAL)
            setItemClickListener { _, tellaDorYun ->
                val bundle = Bundle().apply {
                    // The tapped course is converted to a parcelable lesson model and passed with
                    // its id to TechVideoScrollActivity.
                    putParcelable("lessonModel", LessonContentModelConverter.convertToLessonContentModel(tellaDorYun))
                    putInt("courseId", tellaDorYun.id)
                }
                SafeUtils.safeRun(Runnable {
                    ActivityLauncher.start(this@SmOnlineVideoGetMoreActivity,
                        TechVideoScrollActivity::class.java, bundle, true, null)
                })
            }
            val itemWidth = (ScreenUtil.getScreenWidth(this@SmOnlineVideoGetMoreActivity) - 17f.dpF * 3) / 2
            setItemCreateListener { _, _ -> }
            setItemBindListener { innerVH,data ->
                val itemBinding = SmOnlineVideoVerticalIntroduceItemBinding.bind(innerVH.itemView)
                with(QuickHolderHelper) {
                    bindValue(itemBinding.videoNameTv, data.name)
                    bindToHolder(innerVH, R.id.teachDescTv,data.intro)
                }
                val imgIv = innerVH.findView<ImageView>(R.id.imgIv)
                val r = 8f.dpF
                // A null image URL is passed as an empty string; two of the four corner radii are
                // 8dp and the other two are 0.
                ImageLoaderProxy.loadImageWithCorners(imgIv,data.img ?:"",r,r,0f,0f )
            }
        }
        adapter.bindRecyclerView(this,
            R.layout.sm_online_video_vertical_introduce_item,binding.recyclerView)
        adapter.addItemDecoration(10f,0,true)
        // This assumes the decoration just added sits at index 0, and the edge spacing is applied
        // only when it is a GridDividerItemDecoration.
        binding.recyclerView.getItemDecorationAt(0)?.apply {
            if (this is GridDividerItemDecoration) {
                setEdgeSpacing(15f.dpF)
            }
        }
        binding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(this@SmOnlineVideoGetMoreActivity))
            setRefreshFooter(ClassicsFooter(this@SmOnlineVideoGetMoreActivity))
            //禁用越界拖动
            setEnableOverScrollDrag(false)
            setOnRefreshListener {
                loadFirstPage()
            }
            setOnLoadMoreListener { refreshLayout ->
                VideoModel.obtainMoreCourseWithStagePeriodPaged(this@SmOnlineVideoGetMoreActivity,
                    pageNo,pageSize,courseType,stageType,courseId) {
                    // The count before appending is where the insertion starts: with 20 items
                    // shown and 20 arriving, positions 20 to 39 are reported as inserted.
                    val oldSize = adapter.getAdapter()?.itemCount ?: 0
                    // Results are appended and pageNo advances only when the total is positive or
                    // the list has items; otherwise the same page is requested again next time.
                    if (it.total > 0 || !it.list.isNullOrEmpty()) {
                        adapter.getDataList()?.addAll(it.list)
                        adapter.getAdapter()?.notifyItemRangeInserted(oldSize, it.list.size)
                        pageNo++
                    }
                    // When the response has no next page, the third argument tells the layout
                    // there is no more data, which stops further load-more.
                    refreshLayout.finishLoadMore(200, true, !it.isHasNextPage)
                }
            }
        }
        loadFirstPage()
    }

    private fun loadFirstPage() {
        pageNo = 1
        // The first page uses the unpaged request, and pageNo is incremented afterwards so that
        // load-more continues from page 2.
        VideoModel.obtainMoreCourseWithStagePeriod(this,courseType,stageType,courseId) {
            // Clearing first makes a refresh replace the list rather than append to it, so the
            // whole data set is reported as changed.
            adapter.clearData()
            adapter.getDataList()?.addAll(it.list)
            adapter.getAdapter()?.notifyDataSetChanged()
            binding.smartRefreshLayout.finishRefresh(0,true, !it.isHasNextPage)
            // The collapsing title comes from the first item's cName and is blank when the list is
            // empty.
            if (!it.list.isNullOrEmpty()) {
                binding.collapsingToolbarLayout.title = it.list[0].cName
            }else binding.collapsingToolbarLayout.title = ""
            pageNo++
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
