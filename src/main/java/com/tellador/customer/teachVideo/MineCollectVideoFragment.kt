/*
 * Shows the user's collected videos in a pull-to-refresh, swipeable list that uses one row layout
 * per source value and has a right-swipe item for cancelling a collection. onCreateView binds the
 * views and sizes the list. onViewCreated then wires the refresh layout, the multi-type adapter
 * and its DiffUtil differ, the swipe menu, item clicks, the divider and the empty view. It must
 * run before any load, because loadVideoCollectList writes to adapter and rootBinding. Loads start
 * from onResume when no load handle is live, from pull-to-refresh, from an external refresh event
 * and from setMenuVisibility(true), and each result replaces the whole list through the differ.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentMineVideoCollectBinding
import com.tellador.customer.databinding.ItemCollectVideoWithIndustryBinding
import com.tellador.customer.databinding.ItemCollectVideoWithLiftBinding
import com.tellador.customer.databinding.ItemCollectVideoWithWeixiaBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.observeRefreshEvent
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.OnItemClickListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class MineCollectVideoFragment : Fragment() {

    /**
     * Container that the empty-state view is inflated into and attached to.
     */
    private lateinit var contentFrameContainer: FrameLayout

    private lateinit var rootBinding: FragmentMineVideoCollectBinding

    private lateinit var listRv: SwipeRecyclerView
    private lateinit var adapter: ListSimpleTypesAdapter<LessonContentModel>
    /**
     * Null until onViewCreated builds it, which is why every use goes through ?.
     */
    private var emptyLayoutHelper: EmptyLayoutHelper.Builder? = null
    /**
     * textPaint and screenWidth are filled together on the first createDynamicLayout call and
     * reused afterwards.
     */
    private var textPaint: TextPaint? = null
    private var screenWidth = 0
    /**
     * Handle of the latest load. onResume starts a load only when this is null or disposed, and
     * refreshList disposes it before reloading.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Reset to 1 by each refresh and never advanced here, so only the first page of pageSize items
     * is requested.
     */
    private var pageIndex = 1
    private val pageSize = 20

    private val industryInfoHelper: IndustryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }

    /**
     * Set to true by the first successful load and never reset; the empty view's first-init
     * callback reads it so the empty state is not shown before any result has arrived.
     */
    val hasLoaded = AtomicBoolean(false)

    /**
     * Lays text out at 15 sp across the screen width minus 15 dp, so the industry row can see
     * where its lines break. Before Android P it uses the constructor with normal alignment,
     * spacing multiplier 1, extra spacing 0 and no font padding.
     */
    private fun createDynamicLayout(text: String): DynamicLayout {
        if (textPaint == null) {
            val displayMetrics = requireContext().resources.displayMetrics
            textPaint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f, displayMetrics
                )
            }!!
            screenWidth = displayMetrics.widthPixels
        }
        // For example, with a 1080 px screen and dip2px(15f) returning 45, the layout width is
        // 1035 px.
        val boundingWidth =
            screenWidth - DensityUtil.dip2px(15f)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                text, textPaint!!,
                boundingWidth
            ).build()
        } else {
            DynamicLayout(
                text, textPaint!!,
                boundingWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
            )
        }
    }

    /**
     * On success the list is replaced through the differ, the refresh ends as successful with no
     * delay, and the empty view follows the result size. On failure the message is toasted and the
     * refresh ends as failed.
     */
    private fun loadVideoCollectList(){
        loadDisposable = VideoModel.obtainUserCollectVideoList(requireContext(),pageIndex,pageSize,{ r ->
            hasLoaded.compareAndSet(false,true)
            adapter.differ?.submitList(r)
            //结束刷新
            rootBinding.smartRefreshLayout.finishRefresh(0, true, true)
            if (r.size <= 0) {
                //显示空数据 提示页面
                emptyLayoutHelper?.showEmpty()
            } else {
                emptyLayoutHelper?.hideEmpty()
            }
        }){ _,msg ->
            ToastUtil.show(msg)
            //结束刷新
            rootBinding.smartRefreshLayout.finishRefresh(0, false, true)
        }
    }

    /**
     * Stores the last resource id in the view's tag under R.id.imgResourceId and skips
     * setImageResource when the same id is already set. Because the tag lives on the recycled
     * view, rebinding a row with an unchanged source type does no reload.
     */
    private fun setImageResourceIfChanged(view: ImageView, @DrawableRes id: Int) {
        val tagValue = view.getTag(R.id.imgResourceId)
        if (tagValue is Int && tagValue == id) {
            return
        }
        view.setImageResource(id)
        view.setTag(R.id.imgResourceId, id)
    }

    /**
     * Disposes any pending load through DisposableHelper before starting a fresh first-page load,
     * so two loads are not tracked at once.
     */
    private fun refreshList() {
        pageIndex = 1
        DisposableHelper.instance.dispose(loadDisposable)
        loadVideoCollectList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the binding and the list and container fields all come from
        // this root.
        val root = inflater.inflate(R.layout.fragment_mine_video_collect, container, false)
        rootBinding = FragmentMineVideoCollectBinding.bind(root)
        listRv = rootBinding.swipeRecyclerView
        contentFrameContainer = rootBinding.emptyContainer
        listRv.setBackgroundColor(Color.WHITE)
        // Replaces the list's layout params with FrameLayout params that fill the parent and leave
        // a 12 dp top margin.
        listRv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = DensityUtil.dip2px(12f)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Skips loading while the previous handle is still live, so returning to the fragment does
        // not stack requests.
        if (loadDisposable == null || loadDisposable!!.isDisposed){
            loadVideoCollectList()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding.smartRefreshLayout.setOnRefreshListener{ refreshLayout ->
            refreshList()
        }


        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(view.context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(view.context))
        // Only pull-to-refresh is active; no further pages are ever requested.
        rootBinding.smartRefreshLayout.setEnableLoadMore(false)

        val context = requireContext()
        // View-type ids: the first lambda below maps them to row layouts and the second picks one
        // from item.source.
        val typeLift = 1
        val typeVideoTech = 2
        val typeSameIndustry = 3
        val typeWeiXia = 4
        // Any type outside 1 to 4 falls back to the lift layout.
        adapter = ListSimpleTypesAdapter(context,mutableListOf(),{type ->
            when (type) {
                typeVideoTech -> {
                    R.layout.item_collect_video_with_tech
                }
                typeLift -> {
                    R.layout.item_collect_video_with_lift
                }
                typeSameIndustry -> {
                    R.layout.item_collect_video_with_industry
                }
                typeWeiXia -> {
                    R.layout.item_collect_video_with_weixia
                }
                else -> {
                    R.layout.item_collect_video_with_lift
                }
            }
        },{position ->
           when (adapter.getItem(position).source) {
               1 -> {
                    //视频教学
                   typeVideoTech
               }
               2 ->{
                   typeLift
               }
               3 -> {
                   //行业资讯
                   typeSameIndustry
               }
               0 -> {
                   typeVideoTech
               }

               5 -> {
                    //微下
                   typeWeiXia
               }
               else -> {
                   typeLift
               }
           }
        })
        // Binds the first child of each row's swipe_content container. Sources 0 and 1 inflate the
        // tech layout but are bound with the lift binding, which works only while both layouts
        // share these view ids. Sources outside 0, 1, 2, 3 and 5 match no branch and bind nothing.
        adapter.setBindCallback{ holder, item, index ->
            val contentLayout = holder!!.itemView.findViewById<ViewGroup>(R.id.swipe_content)
            val innerView = contentLayout.getChildAt(0)
            with(QuickHolderHelper) {
                if (item!!.source == 2 || item.source == 1 || item.source == 0) {
                    val binding = ItemCollectVideoWithLiftBinding.bind(innerView)
                    //点赞数
                    binding.praiseCountTv.bindValue(
                        "${item.praiseCount()} 人点赞"
                    )
                    //评论数
                    binding.commentCountTv.bindValue(
                        "${item.commentCount()} 人评论"
                    )
                    //视频简介
                    binding.lessonTitleTv.bindValue(item.courseIntro)
                    //标题
                    binding.lessonTitleTv.bindValue(item.courseIntro)
                    //图片
                    binding.imgIv.bindValue(scaledImage(8f.dpToPx().toFloat(), item.img))
                    //头像
                    binding.headImgIv.bindValue(item.avatarUrl.imageUrl())
                    //用户名
                    binding.userNameTv.bindValue(
                            DirectionTextUtils.firstNonEmpty(item.teacherName, item.nickName)
                    )
                    //视频上传时间
                    binding.uploadTimeTv.bindValue(
                        VideoCreateTimeConvert.instance.formatTimeAgo(item.createTime)
                    )

                }
                // Source 5 fills the same fields as the lift branch, through the weixia binding.
                if (item.source == 5) {
                    //微下
                    val binding = ItemCollectVideoWithWeixiaBinding.bind(innerView)
                    //点赞数
                    binding.praiseCountTv.bindValue(
                        "${item.praiseCount()} 人点赞"
                    )
                    //评论数
                    binding.commentCountTv.bindValue(
                        "${item.commentCount()} 人评论"
                    )
                    //视频简介
                    binding.lessonTitleTv.bindValue(item.courseIntro)
                    //标题
                    binding.lessonTitleTv.bindValue(item.courseIntro)
                    //图片
                    binding.imgIv.bindValue(scaledImage(8f.dpToPx().toFloat(), item.img))
                    //头像
                    binding.headImgIv.bindValue(item.avatarUrl.imageUrl())
                    //用户名
                    binding.userNameTv.bindValue(
                        DirectionTextUtils.firstNonEmpty(item.teacherName, item.nickName)
                    )
                    //视频上传时间
                    binding.uploadTimeTv.bindValue(
                        VideoCreateTimeConvert.instance.formatTimeAgo(item.createTime)
                    )

                }

                // Industry rows add " 上传" after the relative upload time, let industryInfoHelper
                // fill the industry fields, and pick the source icon from type: "1" gives the
                // supplier icon, "2" the purchaser icon, and any other value leaves the icon
                // unchanged.
                if (item.source == 3) {
                    //行业资讯
                    val binding = ItemCollectVideoWithIndustryBinding.bind(innerView)
                    //视频简介
                    binding.lessonTitleTv.bindValue(item.courseIntro)
                    //图片
                    binding.imgIv.bindValue(scaledImage(8f.dpToPx().toFloat(), item.img))
                    //头像
                    binding.headImgIv.bindValue(item.avatarUrl.imageUrl())
                    //用户名
                    binding.userNameTv.bindValue(
                        DirectionTextUtils.firstNonEmpty(item.teacherName, item.nickName)
                    )
                    //视频上传时间
                    binding.uploadTimeTv.bindValue(
                        VideoCreateTimeConvert.instance.formatTimeAgo(
                            item.createTime
                        ) +" 上传"
                    )

                    //行业资讯的信息
                    industryInfoHelper.bindCollectVideoItem(binding, item)
                    //信息来源 类型 1.供应商

                    if (item.type == 1.toString()) {
                        setImageResourceIfChanged(binding.infoSourceIv,R.mipmap.ic_supplier_text)
                    } else if (item.type == 2.toString()) {
                        setImageResourceIfChanged(binding.infoSourceIv,R.mipmap.ic_purchaser_text)
                    }

                    // Every branch below adds the same prefix of three ideographic spaces and two
                    // tabs, so the title always starts at the same indent.
                    val skewedLeft = "\u3000".repeat(3)
                    val skewedRight = "\t".repeat(2)
                    var text = item.title.orEmpty()
                    //说明没有单独标题 用视频简介替代
                    if (text.isEmpty()) {
                        //视频简介
                        text = item.courseIntro.orEmpty()
                        val dynamicLayout = createDynamicLayout(text)
                        val lineCount = dynamicLayout.lineCount
                        if (lineCount > 1) {
                            //从第一个非空行开始截取文本
                            var startIndex = 0
                            for (i in 0 until lineCount) {
                                val lineText: CharSequence =
                                    text.substring(dynamicLayout.getLineStart(i), dynamicLayout.getLineEnd(i))
                                // A line holding only spaces counts as non-empty and stops the
                                // scan.
                                if (lineText.isEmpty() || lineText == "\n") {
                                    continue
                                }
                                startIndex = dynamicLayout.getLineStart(i)
                                break
                            }
                            text = text.substring(startIndex)
                            text = "$skewedLeft$skewedRight$text"
                        } else {
                            text = "$skewedLeft$skewedRight$text"
                        }
                    } else {
                        text = "$skewedLeft$skewedRight$text"
                    }
                    // Overwrites the courseIntro bound to this view earlier in the branch.
                    binding.lessonTitleTv.text = text
                }
            }
        }
        listRv.setSwipeMenuCreator(CancelCollectMenuCreator(context))
        listRv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // -1 is the right-side menu, where CancelCollectMenuCreator put its only item.
            val menuPosition = menuBridge.direction
            //点击是取消收藏
            if (menuPosition == -1) {
                //取消收藏
                val lessonContentModel = adapter.getItem(adapterPosition)
                // The request is keyed by vid and source; only a success callback is passed here.
                VideoModel.cancelCollectVideo(listRv.context,lessonContentModel.vid,lessonContentModel.source,{
                    ToastUtil.show("取消收藏成功")
                    // Copies the current list, so the differ gets a new list instance to diff
                    // against the old one.
                    val mutableList = adapter.getDataList().toMutableList()
                    mutableList.removeAt(adapterPosition)
                    adapter.differ?.submitList(mutableList)
                })
            }
        }
        listRv.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, adapterPosition: Int) {
                val item = adapter.getItem(adapterPosition)
                // A null courseType is looked up as ""; only a positive result overwrites
                // courseTypeId on the list item itself before it is handed to the full-screen
                // page.
                val courseTypeValue = StaticDataObtain.instance.getCourseTypeValue(
                    item.courseType ?: ""
                )
                if (courseTypeValue > 0) {
                    item.courseTypeId = courseTypeValue
                }
                // 全屏视频界面
                startActivity(
                    VideoFullPageActivity.newIntent(
                        VideoFullRequestVideoListMethod(8), requireContext(), item))
            }

        })
        // Rows count as the same item when their ids match and as unchanged when equals holds. All
        // submitList calls go through differ?., so they do nothing until this has run.
        adapter.initDiffer(object : DiffUtil.ItemCallback<LessonContentModel>() {
            override fun areItemsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem == newItem
            }

        })
        listRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listRv.setSwipeItemMenuEnabled(true)
        listRv.adapter = adapter

        // The 1 dp divider is inset 15 dp on both sides: from Android Q the padding is set on the
        // GradientDrawable itself, and on older versions it is wrapped in an InsetDrawable.
        val padding = DensityUtil.dip2px(15f)
        val gradientDrawable = GradientDrawable().apply {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dpToPx())
            setColor(Color.parseColor("#FFEEEEEE"))
        }
        var dividerDrawable: Drawable = gradientDrawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gradientDrawable.setPadding(padding, 0, padding, 0)
        } else {
            dividerDrawable = InsetDrawable(dividerDrawable, padding, 0, padding, 0)
        }
        listRv.addItemDecoration(FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).apply {
            setDrawable(dividerDrawable)
        })
        // Emptiness is judged by adapter.itemCount. On first init the empty view shows only once a
        // load has finished with no items, and stays hidden before then so it does not flash ahead
        // of the first result.
        emptyLayoutHelper = EmptyLayoutHelper.Builder().setContext(context)
            .setEmptyIconRes(R.mipmap.ic_empty_video_collect)
            .setEmptyText("还没有收藏任何视频哦～")
            .setIsEmptyFunc {
                adapter.itemCount == 0
            }
            .setAdapter(adapter)
            .setFirstInitCallback { b ->
                if(hasLoaded.get()){
                    if (adapter.itemCount <= 0) {
                        b.showEmpty()
                    } else {
                        b.hideEmpty()
                    }
                }else{
                   b.hideEmpty()
                }
            }.inflateEmptyView(contentFrameContainer).attachToParent(
                contentFrameContainer
            )

        // External refresh events reload the first page, observed with this fragment as the owner.
        observeRefreshEvent(this) {
            refreshList()
        }
    }

    /**
     * Becoming visible triggers a refresh, but only once the view exists, because refreshList
     * touches adapter and rootBinding. Calls made before onCreateView are ignored, and onResume
     * covers the first load.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible && view != null) {
            //自动刷新
            refreshList()
        }
    }
}
