/*
 * Shows a list of teachers filtered by the course type and stage read from the launching intent,
 * with an empty-state view that supports pull-to-refresh. onCreate runs a fixed order: inflate the
 * binding, read extras, set the title, build the adapter, build the empty layout, then fetch. The
 * order matters because initEmptyLayout passes the lateinit simpleAdapter to the builder.
 * VideoModel.obtainMoreTeacher delivers a list that is handed to the adapter's differ. When the
 * diff is applied, the refresh indicator of the empty view is turned off after a short delay. Each
 * row opens the teacher detail screen, or the login screen when nobody is logged in.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBinding
import com.tellador.customer.databinding.LayoutTeacherCoursetypeVideoListItemBinding
import com.tellador.customer.databinding.TeacherCourseListWithCoursetypeBinding
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

class TeacherCourseListWithCourseTypeActivity: BaseLifeCycleActivity() {
    private lateinit var rootBinding: TeacherCourseListWithCoursetypeBinding
    /**
     * Stays 0 unless the intent carries a "courseType" extra, because readIntentExtras passes the
     * current value as the default.
     */
    private var courseType = 0
    /**
     * Same rule as courseType: 0 unless the intent carries a "stage" extra.
     */
    private var stage = 0
    private lateinit var simpleAdapter: ListSimpleAdapter<TeacherInfoResult>
    private var emptyLayoutBuilder: EmptyLayoutHelper.Builder? = null
    /**
     * Null until the empty view is bound; loadHttpData uses a safe call, so a fetch that finishes
     * before then just skips the spinner reset.
     */
    private var emptyRefreshLayout:SwipeRefreshLayout?=null
    /**
     * An empty value means no extra was given, and onCreate then leaves the screen title
     * unchanged.
     */
    private var lessonTypeName:String=""

    /**
     * Passed to the divider factory. It paints the given drawable transparent and returns that
     * same instance, so the divider only adds spacing.
     */
    private object TransparentBackgroundFunction : Function<GradientDrawable, Drawable> {
        override fun apply(input: GradientDrawable): Drawable {
            input.setColor(Color.TRANSPARENT)
            return input
        }
    }
    private fun initEmptyLayout() {
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText("暂无数据")
            .setLayoutRes(R.layout.layout_empty_industry_like)
            .setTextSize(16F)
            .setAdapter(simpleAdapter)
            .setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            .setIsEmptyFunc{simpleAdapter.itemCount<=0}
            .setViewBindCallBack {
                // Only when the empty layout binds as a data-binding layout is the refresh
                // listener wired and the refresh layout kept.
                DataBindingUtil.bind<LayoutEmptyIndustryLikeBinding>(it)?.let{b->
                    ViewUtils.setDefaultColorScheme(b.emptyRefreshLayout)
                    // Kept so loadHttpData can stop the spinner once the new list has been
                    // applied.
                    emptyRefreshLayout=b.emptyRefreshLayout
                    // A swipe on the empty view runs the same fetch as the first load.
                    b.emptyRefreshLayout.setOnRefreshListener {
                        loadHttpData()
                    }
                }
            }
            .inflateEmptyView(rootBinding.emptyContainer)
            .also {
                emptyLayoutBuilder = it
            }.attachToParent(rootBinding.emptyContainer)
    }

    private fun loadHttpData(){
        VideoModel.obtainMoreTeacher(this,courseType,stage){
            // The lambda passed to submitList runs only after the diff result is applied. If
            // differ is null, nothing is submitted and the spinner is never reset.
            simpleAdapter.differ?.submitList(it){
                // The spinner is turned off after a small delay rather than inside the commit
                // callback itself.
                RxUtils.scheduleDelayed(20) {
                    emptyRefreshLayout?.isRefreshing=false
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initAdapter() {
        simpleAdapter = ListSimpleAdapter<TeacherInfoResult>(
            this,ArrayList(),R.layout.layout_teacher_coursetype_video_list_item
        ).apply {
            // The layout manager and adapter are attached inside apply, before initDiffer and the
            // callbacks are set.
            rootBinding.recyclerView.layoutManager = LinearLayoutManager(this@TeacherCourseListWithCourseTypeActivity)
            rootBinding.recyclerView.adapter = this
            initDiffer(object : DiffUtil.ItemCallback<TeacherInfoResult>() {
                override fun areItemsTheSame(
                    oldItem: TeacherInfoResult,
                    newItem: TeacherInfoResult
                ): Boolean {
                    // Rows count as the same item when their ids match, so a reloaded teacher
                    // keeps its row and only its contents are rebound.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: TeacherInfoResult,
                    newItem: TeacherInfoResult
                ): Boolean {
                    // Compares with equals, so a row is rebound only when some field differs.
                    return oldItem == newItem
                }
            })
            // Runs when a holder is created, so the rounded white background with a 5 dp radius is
            // applied once per view, not on every bind.
            setCreateCallback { holder, _ ->
                if(holder==null)return@setCreateCallback
                DataBindingUtil.bind<LayoutTeacherCoursetypeVideoListItemBinding>(
                    holder.itemView
                )?.let{viewBinding->
                    RoundedBackgroundHelper
                        .applyRoundedBackground(
                            viewBinding.rootPanelLayout,AppContextHolder.dpToPxFloat(5f),
                            intArrayOf(Color.WHITE),Color.parseColor("#30000000"))
                }
            }
            setBindCallback { holder, data, adapterIndex ->
                if(holder==null||data==null)return@setBindCallback
                DataBindingUtil.bind<LayoutTeacherCoursetypeVideoListItemBinding>(
                    holder.itemView
                )?.let{viewBinding->
                    viewBinding.titleTv.text=DirectionTextUtils.stripDirectionArrows(data.stage+data.courseType)
                    viewBinding.descText.text=data.teacherIntro
                    // The format resource receives the video count first and the praise count
                    // second.
                    viewBinding.courseInfoText.text= DensityUtil.getString(
                        R.string.teacher_info_text_desc_format,
                        data.videoCount,
                        data.praiseCount)
                    ImageLoaderProxy.loadThumbnail(viewBinding.headImgIv,data.avatarUrl)
                    viewBinding.teacherNameTv.text=data.teacherName
                    // Cleared on every bind so a recycled view does not show text left over from
                    // an earlier row.
                    viewBinding.otherInfoText.text= ""
                    viewBinding.root.setOnClickListener {
                        // Login state is checked at click time, so logging in while the list is
                        // open takes effect without rebinding.
                        if(QuickAccessRegistry.isLoggedIn()){
                            FamousTeacherNewDetailActivity.start(it.context,data.id)
                        }else{
                            LoginActivity.start(it.context)
                        }
                    }
                }
            }
            // Adds a divider of size 6 with a transparent fill between rows.
            rootBinding.recyclerView.addItemDecoration(ViewUtils.createVerticalDivider(this@TeacherCourseListWithCourseTypeActivity,6,
                TransparentBackgroundFunction))
        }
    }

    fun readIntentExtras(){
        courseType=intent.getIntExtra("courseType",courseType)
        stage=intent.getIntExtra("stage",stage)
        lessonTypeName=intent.getStringExtra("lessonTypeName").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding= DataBindingUtil.inflate(
            layoutInflater, R.layout.teacher_course_list_with_coursetype, null, false
        )
        setContentView(rootBinding.root)
        readIntentExtras()
        if(lessonTypeName.isNotEmpty())ViewUtils.setCommonTitle(this,lessonTypeName)
        initAdapter()
        initEmptyLayout()
        loadHttpData()
    }
}
