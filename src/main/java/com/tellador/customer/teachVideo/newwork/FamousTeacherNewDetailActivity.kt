/*
 * Shows a teacher's profile screen: a header, a focus button, one comment with a total count, and
 * a playable list of the teacher's video courses. onCreate resolves the teacher id, wires the
 * focus helper, and builds the comment list and the video list. It then registers a resume
 * observer that calls loadTeacherDetail and loadVideoList. Teacher details flow through
 * teacherLiveData into bindTeacherInfo, while the video list writes courseCount and the sub-info
 * line directly. The play adapter helper is created during onCreate, then paused, resumed and
 * released from the matching lifecycle callbacks.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityTeacherCourseDeailNewBinding
import com.tellador.customer.databinding.ItemTeacherCourseListLayoutBinding
import com.tellador.customer.databinding.LayoutItemCourseTeacherEvaluateListBinding
import com.tellador.customer.dialog.TeacherAllCommentListDisplayDialog
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoIconResources
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import app.image.loader.ImageLoaderProxy
import java.util.Collections

//名师信息
class FamousTeacherNewDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_teacher_course_deail_new) {
    /**
     * Bound in onCreate before anything else touches it; every view update in this class goes
     * through it.
     */
    private lateinit var rootBinding: ActivityTeacherCourseDeailNewBinding
    /**
     * Taken from the LessonContentModel extra first, then from the "teacherId" int extra. It stays
     * 0 if neither is given, which skips the comment request but not the detail or video requests.
     */
    private var teacherId: Int = 0

    //老师信息
    private var teacherDetail: TeacherDetailInfoResult? = null

    //课程内容
    private var lessonContent: LessonContentModel? = null
    /**
     * Lateinit, created in configLessonListPlayAdapterHelper; the lifecycle overrides check
     * isInitialized before using it.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Size of the last video list received, read by bindTeacherInfo when it rebuilds the sub-info
     * line; it stays 0 until loadVideoList answers.
     */
    private var courseCount: Int = 0

    /**
     * Teacher details are posted here from the network callback and observed in onCreate, so
     * bindTeacherInfo runs on the main thread under the activity lifecycle.
     */
    private val teacherLiveData =
        MutableLiveData<TeacherDetailInfoResult>()//老师数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: every later step reads views through rootBinding.
        this.rootBinding = ActivityTeacherCourseDeailNewBinding.bind(AppCompatActivityEt.getRootView(this))

        ViewUtils.setCommonTitle(this, "")

        StatusBarUtils.setStatusBar(window, false)

        this.lessonContent =
            intent.extras?.getParcelable<LessonContentModel>(LessonContentModel::class.java.simpleName)
        // Example: start(context, 42) passes no LessonContentModel, so lessonContent is null and
        // teacherId becomes 0 here, then is replaced by 42 from the int extra.
        this.teacherId = this.lessonContent?.teacherId ?: 0
        if (this.teacherId == 0) {
            this.teacherId = intent.getIntExtra("teacherId", this.teacherId)
        }


        // The top inset reported for the activity becomes the top margin of contentFrame, so the
        // content is pushed down by that amount.
        ViewUtils.setActivityTopInsetListener(this) {
            this.rootBinding.run {
                ViewUtils.setTopMargin(this.contentFrame, it)
            }
        }

        //课程图标操作的帮助类
        val oprHelper = VideoOprHelper(this, lessonContent)
        oprHelper.updateIcon = false
        // Only results of type 2 change the focus button; a positive result shows the selected
        // icon, otherwise the normal one.
        oprHelper.setResultListener {
            if (it.type == 2 /*关注*/) {
                // setCompoundDrawables draws using each drawable's bounds, so the bounds are set
                // to the intrinsic size; the !! throws if the resource cannot be loaded.
                val createIconFunc: (res: Int) -> Drawable = {
                    DensityUtil.getDrawable(it)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }!!
                }
                if (it.isPositive) {
                    this.rootBinding.focusButton.setCompoundDrawables(
                        createIconFunc(R.mipmap.ic_video_focus_normal_sel),
                        null,
                        null,
                        null
                    )
                } else {
                    this.rootBinding.focusButton.setCompoundDrawables(
                        createIconFunc(R.mipmap.ic_video_focus_normal),
                        null,
                        null,
                        null
                    )
                }
            }
        }

        // oprHelper was built with the possibly null lessonContent, so a placeholder lesson
        // carrying only source 0 and the resolved teacherId is created and handed to it.
        if (this.lessonContent == null) {
            this.lessonContent = LessonContentModel().apply {
                this.source = 0
                this.teacherId = this@FamousTeacherNewDetailActivity.teacherId
            }
            oprHelper.lesson = this.lessonContent
        }
        //关注
        oprHelper.focusView = this.rootBinding.focusButton

        // Initial focus state: a start drawable of 15dp by 15dp chosen by hasOffer == 1, and the
        // button marked selected when hasOffer is 1.
        this.lessonContent?.apply {
            //图标
            DensityUtil.getDrawable(
                VideoIconResources.focusIcon(this.hasOffer == 1)
            ).let {
                val width = AppContextHolder.dpToPx(15f)
                ViewUtils.setStartDrawable(
                    this@FamousTeacherNewDetailActivity.rootBinding.focusButton,
                    it,
                    width,
                    width
                )
            }
            //状态
            this@FamousTeacherNewDetailActivity.rootBinding.focusButton.isSelected =
                this@FamousTeacherNewDetailActivity.lessonContent?.hasOffer == 1
        }

        this.teacherLiveData.observe(this) {
            bindTeacherInfo(it)
        }

        // Both list layouts are set up before the resume observer is added, because loadVideoList
        // writes to the lateinit lessonListPlayAdapterHelper.
        initEvaluateLayout()
        initVideoListLayout()
        // Details and videos are requested from this observer, so each time it fires both requests
        // repeat and replace the data shown.
        this.lifecycle.addObserver(OnResumeLifeObserver {
            loadTeacherDetail()
            loadVideoList()
        })
    }

    //初始化评价
    private fun initEvaluateLayout() {
        // In the comment list adapter, each row shows an avatar thumbnail, the name, a relative
        // time and the comment text.
        val evaluateListAdapterHelper =
            RecyclerViewAdapterHelper<VideoCommentResult>().apply {
                setDividerEnabled(false)
                setLayoutOrientation(RecyclerView.VERTICAL)
                setBindListener { holder, data ->
                    val viewBinding = LayoutItemCourseTeacherEvaluateListBinding.bind(holder.itemView)
                    val icSize = AppContextHolder.dpToPx(45f)
                    // The thumbnail URL is built for the avatar's pixel width, which is 45dp
                    // converted by dpToPx.
                    val avatarUrl = HuaweiImageUrl.buildThumbUrlByWidth(data.avatarUrl, icSize)
                    QuickHolderHelper.bindValue(
                        viewBinding.imgIv, QuickHolderHelper.imageUrl(avatarUrl)
                    )
                    viewBinding.titleTv.text = data.name
                    viewBinding.timeTv.text = VideoCreateTimeConvert.formatTimeAgo(data.createTime)
                    viewBinding.subTitleTv.text = data.content
                }
                bind(
                    this@FamousTeacherNewDetailActivity,
                    R.layout.layout_item_course_teacher_evaluate_list,
                    this@FamousTeacherNewDetailActivity.rootBinding.commentListRv
                )
                // Rows are matched by id and redrawn only when the whole item is unequal.
                setDiffCallback(object : DiffUtil.ItemCallback<VideoCommentResult>() {
                    override fun areItemsTheSame(
                        oldItem: VideoCommentResult,
                        newItem: VideoCommentResult
                    ): Boolean {
                        return oldItem.id == newItem.id
                    }
                    override fun areContentsTheSame(
                        oldItem: VideoCommentResult,
                        newItem: VideoCommentResult
                    ): Boolean {
                        return oldItem == newItem
                    }
                })
            }

        // Draws a 1dp divider between comments, with none after the last row, inset 61dp from the
        // left edge.
        val recyclerDecoration = FlexibleItemItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            this.setShowLastDivider(false)
            this.setDrawable(GradientDrawable().apply {
                this.setColor(Color.parseColor("#DCDCDC"))
                this.setSize(ViewGroup.LayoutParams.MATCH_PARENT, AppContextHolder.dpToPx(1f))
            }.run {
                InsetDrawable(
                    this,
                    DensityUtil.dpToPx(61f),
                    0,
                    0,
                    0
                )
            })
        }
        this.rootBinding.commentListRv.addItemDecoration(recyclerDecoration)

        //评价
        if (this.teacherId > 0) {
            // Skipped when teacherId is not positive. Only the last element of the response is
            // shown, while the label counts all of them: 5 comments show it[4] and format
            // evaluate_text_count with 5.
            VideoModel.getTeacherCommentList(this, teacherId, {
                val size = it.size
                //评价
                if (size > 0) {
                    // The label is updated in the callback passed to submitList; an empty response
                    // submits nothing and leaves both the list and the label as they were.
                    evaluateListAdapterHelper.submitList(
                        Collections.singletonList(it[size - 1])
                    ) {
                        this@FamousTeacherNewDetailActivity.rootBinding.lessonEvaluateLabel.apply {
                            text =
                                DensityUtil.formatString(R.string.evaluate_text_count, size)
                        }
                    }
                }
            },{
                ToastUtil.showToast(it)
            })
        }
    }

    companion object {
        /**
         * Puts teacherId under the "teacherId" key that onCreate falls back to when no
         * LessonContentModel extra is present.
         */
        fun start(context: Context, teacherId: Int) {
            val bundle = bundleOf()
            bundle.putInt("teacherId", teacherId)
            ActivityLauncher.startActivityWithOptions(
                context,
                FamousTeacherNewDetailActivity::class.java,
                bundle,
                clearTop = true
            )
        }
    }

    //绑定视图
    private fun bindTeacherInfo(teacherDetailInfoResult: TeacherDetailInfoResult) {
        // The avatar is loaded twice: as a bitmap into the top background when it is non-empty,
        // and as a thumbnail into headImgIv with an empty string as fallback.
        if(!teacherDetailInfoResult.avatarUrl.isNullOrEmpty())
        {
            GlideHelper.withView(this.rootBinding.topBgImage).asBitmap()
                .load(teacherDetailInfoResult.avatarUrl?:"").listener(AvatarRequestListener()).into(this.rootBinding.topBgImage)
        }
        // The course count is the last one loaded by loadVideoList, and the second value is 0.
        // loadVideoList also writes the course count separately.
        val subInfoText =
            DensityUtil.formatString(
                R.string.teacher_info_text_desc_format,
                this.courseCount,0
            )
        // Race with loadVideoList: if the videos answer first with 3 items, courseCount is already
        // 3 and this writes 3 too. If the details answer first on the first load, this writes 0
        // and loadVideoList then overwrites it with 3.
        this.rootBinding.apply {
            this.titleView.text = teacherDetailInfoResult.name
            this.subInfoLayout.text = subInfoText
            this.descText.text = teacherDetailInfoResult.teacherIntro
            this.teacherNameTv.text = teacherDetailInfoResult.name
            this.focusCountTv.text = DensityUtil.formatString(
                R.string.text_teacher_focus_format,
                teacherDetailInfoResult.count
            )
            this.courseTypeTextView.text = teacherDetailInfoResult.courseType ?: ""
            ImageLoaderProxy.instance.loadThumbnail(
                this.headImgIv,
                teacherDetailInfoResult.avatarUrl ?: ""
            )


            //评价查看全部
            val dialog = TeacherAllCommentListDisplayDialog.newInstance(teacherDetailInfoResult)
            dialog.dismissCallback = {
            }
            // A new dialog is created on every bind and the click listener is replaced with one
            // that holds it; isAdded stops that same instance from being shown again while it is
            // attached.
            this.seeAllEvaluateLayout.setOnClickListener {
                if (!dialog.isAdded) {
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
    }

    //初始化视频列表
    private fun initVideoListLayout() {
        // The helper must exist before its click hooks are assigned, so configuration runs first.
        this.configLessonListPlayAdapterHelper()
        // Tapping an item opens VideoFullPageActivity for that item, with a scene transition built
        // from this activity.
        this.lessonListPlayAdapterHelper.onItemClick = { _, data ->
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            VideoFullPageActivity.IntentBuilder.newIntent(
                VideoFullRequestVideoListMethod(13), this, data
            ).run {
                this@FamousTeacherNewDetailActivity.startActivity(this, options.toBundle())
            }
        }
        this.lessonListPlayAdapterHelper.onPlayClick = { position, itemData ->
            this.lessonListPlayAdapterHelper.onPlayClick?.invoke(position, itemData)
        }
    }


    /**
     * 加载老师详情
     */
    private fun loadTeacherDetail() {
        // Only a non-null teacherDetail is posted; a null one leaves the screen unchanged. Errors
        // are shown as a toast.
        VideoModel.getTeacherDetail(this, teacherId, {
            this.teacherDetail = it.teacherDetail
            this.teacherDetail?.apply {
                this@FamousTeacherNewDetailActivity.teacherLiveData.postValue(this)
            }
        }, {
            ToastUtil.showToast(it)
        })
    }

    /**
     * 加载视频课列表
     */
    private fun loadVideoList() {
        // Both branches submit a list, so an empty response clears the rows left from a previous
        // load.
        VideoModel.obtainVideoListByTeacherId(this, this.teacherId, {
            if (it.isNotEmpty()) {
                this.lessonListPlayAdapterHelper.submitList(it)
            } else {
                this.lessonListPlayAdapterHelper.submitList(listOf())
            }

            //更新课程数量
            this.courseCount = it.size
            // courseCount is stored for bindTeacherInfo, and the sub-info line is rewritten right
            // away with the same format string bindTeacherInfo uses.
            DensityUtil.formatString(
                R.string.teacher_info_text_desc_format,
                it.size, 0
            ).run {
                this@FamousTeacherNewDetailActivity.rootBinding.subInfoLayout.text = this
            }
        })
    }

    //配置列表播放的适配器帮助类
    private fun configLessonListPlayAdapterHelper() {
        this.lessonListPlayAdapterHelper =
            LessonListPlayAdapterHelper(this).apply {
                this.setAutoPlayEnabled(true)
                initPlayer(null)
                setListPlayHelper(ListPlayHelper())
                this.setTintColor(0)
                this.layoutRes = R.layout.item_teacher_course_list_layout
            }
        // The floating operation helper is tied to this adapter helper and list, and is released
        // by a destroy observer registered here.
        val floatHelper = VideoCommonFloatingOprHelper(this)
        floatHelper.init(this)
        floatHelper.setLessonListPlayAdapterHelper(this.lessonListPlayAdapterHelper)
        floatHelper.setRecyclerView(this.rootBinding.recyclerView)
        lifecycle.addObserver(OnDestroyLifeObserver {
            floatHelper.release()
        })
        // Rows with a missing holder or item are left untouched. Otherwise the row shows the
        // course intro, the formatted play count with the comment count, the upload time, and a
        // more button that opens the floating popup anchored to itself.
        this.lessonListPlayAdapterHelper.bindCallback = bindCallback@{ viewHolder, itemData, position ->
            if (viewHolder == null || itemData == null) {
                return@bindCallback
            }
            DataBindingUtil.bind<ItemTeacherCourseListLayoutBinding>(viewHolder.itemView)!!.apply {
                this.titleTv.text = itemData.courseIntro
                this.subTitleTv.text = DensityUtil.formatString(
                    R.string.teacher_playcount_comment_formatter,
                    VideoCreateTimeConvert.formatCount(itemData.playCount()), itemData.commentCount()
                )
                this.timeTv.text =
                    "${VideoCreateTimeConvert.formatTimeAgo(itemData.createTime)} 上传"
                this.moreOprBtn.setOnClickListener {
                    floatHelper.showPopup(it)
                }
            }
        }
        // Attached last, after bindCallback is assigned, so rows bound from then on go through
        // that callback.
        this.lessonListPlayAdapterHelper.setRecyclerView(
            this@FamousTeacherNewDetailActivity.rootBinding.recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isInitialized guards each lifecycle hook, because the helper is only created partway
        // through onCreate.
        if (this::lessonListPlayAdapterHelper.isInitialized) {
            this.lessonListPlayAdapterHelper.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::lessonListPlayAdapterHelper.isInitialized) {
            this.lessonListPlayAdapterHelper.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::lessonListPlayAdapterHelper.isInitialized) {
            this.lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }
}
