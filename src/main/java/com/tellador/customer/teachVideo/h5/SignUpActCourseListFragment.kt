/*
 * Shows activity lesson videos in a two-tab grid (English and Math), with a stage picker, a search
 * box, voting and one action button whose label follows the activity's state. onViewCreated binds
 * the layout. onActivityCreated then builds the UI, and loadStageData fetches shared static data,
 * picks the first enabled stage and calls loadVideoDataList. That method reads the search text,
 * the selected tab and the stage, and cancels any earlier request before starting a new one. Its
 * result goes to refreshLessonList, which refills the grid adapter kept as a view tag. Activity
 * timing arrives through updateActivityTime and is kept in a field, so it can be applied whenever
 * the view is built.
 */
package com.tellador.customer.teachVideo.h5

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutItemActCourseSingleItemBinding
import com.tellador.customer.databinding.LayoutLikeH5ActCourseListBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.teachVideo.TechVideoScrollActivity
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.SelectLessonStageDialog
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ImagePickerUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.LoadingHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.colorDrawable
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.dpToPxFloat
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import app.image.loader.ImageLoaderProxy
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class SignUpActCourseListFragment : Fragment(R.layout.layout_like_h5_act_course_list) {

    /**
     * Created in onCreate, so it exists before the score button in onActivityCreated can show or
     * hide it.
     */
    private lateinit var loadingHelper : LoadingHelper

    /**
     * Built by loadStageData and filled with stages once static data arrives. It stays null until
     * then, so tapping the grade label earlier does nothing.
     */
    private var lessonStageDialog: SelectLessonStageDialog? = null

    /**
     * Stored by updateActivityTime even when the view is not ready. onActivityCreated reads it to
     * set the date text and the button label.
     */
    private var actStartTimeResult: ActStartTimeResult? = null

    /**
     * Bound in onViewCreated, which runs before onActivityCreated and before any loader that
     * touches the views.
     */
    private lateinit var rootBinding: LayoutLikeH5ActCourseListBinding

    /*
    活动有没有开始
     */
    private var hasActivityStarted = false

    /**
     * Holds the in-flight list request, so a new query can cancel the previous one and an older
     * response cannot overwrite newer results.
     */
    private val lastActListDisposable = AtomicReference<Disposable>()

    /**
     * Both hold numeric dictionary values as strings. loadVideoDataList refuses to query until
     * each one is non-empty and all digits.
     */
    private var subjectValue = ""
    private var stageValue = ""

    /**
     * Shows the vote, confirm and score dialogs for this screen.
     */
    private val toastHelper = H5Dialogs()

    /**
     * Formats the start and end of the activity for the date label, using the device locale.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    /**
     * Failure dialogs from addVote wait here until a delayed task or onDestroy dismisses them.
     */
    private val pendingToasts = ArrayList<DialogBuilder>()



    /**
     * Queries the video list for the current search text, tab subject and stage, and does nothing
     * once the view is gone.
     */
    private fun loadVideoDataList(){
        val view = view ?: return
        val inputVal = rootBinding.inputEt.text.toString()
        val tabPosition = rootBinding.tabLayoutPanel.selectedTabPosition
        // The tab's label is matched against courseTypes by dictLabel to find the subject's
        // numeric value. If courseTypes is still empty, subjectValue keeps its old value.
        val tabName = rootBinding.tabLayoutPanel.getTabAt(tabPosition)?.text?.toString() ?:""
        if(!tabName.isNullOrEmpty()){
            courseTypes.find { it.dictLabel == tabName }?.also {
                subjectValue = it.dictValue?:""
            }
        }
        // Example: with stage "3" and subject "" (static data not loaded yet), this logs and
        // returns, so no request is sent.
        if(stageValue.isNullOrEmpty() || !TextUtils.isDigitsOnly(stageValue)
            || subjectValue.isNullOrEmpty() || !TextUtils.isDigitsOnly(subjectValue)){
            Log.e("courseList","loadVideoDataList:  未选择年级 或者 阶段")
            return
        }
        // Cancels the previous request before storing the new one. Rapid tab switches or searches
        // therefore leave only the latest result to reach refreshLessonList.
        DisposableHelper.dispose(lastActListDisposable)
        lastActListDisposable.set(
            VideoModel.obtainActVideoList(view.context,inputVal,
                subjectValue.toInt(), stageValue.toInt(),
                {
                refreshLessonList(it)
            }, {
                // A failed request only shows an error toast and leaves the current grid as it is.
                ToastUtil.showError(it)
            })
        )
    }

    /**
     * Creates the stage dialog, then loads shared static data to fill the dialog, the course types
     * and a default stage, and finishes by loading the list.
     */
    private fun loadStageData(){
        val view = view ?: return
        val lessonStageDialog = SelectLessonStageDialog()
        // Choosing a stage updates the stored value and the label, then reloads the list at once.
        lessonStageDialog.onSectionSelect = {

            stageValue = it.dictValue?:""
            rootBinding.selectGradeTv.text = it.dictLabel?:""
            loadVideoDataList()
        }
        this.lessonStageDialog = lessonStageDialog

        // The listener is registered before loadStaticData is called, so the callback can pick up
        // the data that load produces.
        val staticDataObtain = StaticDataObtain.instance
        staticDataObtain.addListener {
            val stages = staticDataObtain.loadStages()
            this@SignUpActCourseListFragment.lessonStageDialog?.setStageList(stages)
            val mCourseTypes = staticDataObtain.loadCourseTypes()
            // Course types are only replaced when the new list is non-empty, so an empty result
            // keeps the earlier subjects.
            if(mCourseTypes.isNotEmpty()) {
                courseTypes.clear()
                courseTypes.addAll(mCourseTypes)
            }
            // Walks the stages in order and takes the first enabled entry of the first stage that
            // has one. Example: if the first stage has none enabled and the second has two, the
            // second stage's first enabled entry becomes the default.
            if(stages.isNotEmpty()){
                //获取第一个
                for (stage in stages) {
                    val firstI = stage.content.find { it.isEnable }
                    if(firstI != null){
                        stageValue = firstI.dictValue?:""
                        rootBinding.selectGradeTv.text = firstI.dictLabel
                        break
                    }
                }
            }
            loadVideoDataList()
        }
        staticDataObtain.loadStaticData(view.context)
    }

    /**
     * Replaces the grid's data with the page just received. The adapter helper comes from the view
     * tag set in onActivityCreated.
     */
    private fun refreshLessonList(result: PageInfoResult<LessonContentModel>){
        val view = view ?: return
        val adapterHelper =
            rootBinding.courseListRv.getTag(R.id.adapterHelper) as RecyclerViewGridAdapterHelper<LessonContentModel>
        adapterHelper.clearData()
        // A total of zero leaves the list cleared, and the empty-layout check then sees no items.
        if(result.total > 0){
            val dataList = adapterHelper.getDataList()
            dataList?.addAll(result.list)
            adapterHelper.getAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * Sends a vote for the lesson. On success it reloads the list so the vote counts refresh, then
     * shows a confirm dialog.
     */
    private fun addVote(itemView: View,lessonId : Int){
        val activity = activity ?: return
        if(activity.isFinishing) return
        VideoModel.addVoteForTeacher(activity,lessonId,{
            loadVideoDataList()
            toastHelper.showConfirmDialog(activity,DensityUtil.string(R.string.text_video_add_vote_success),null, null)
        }) {

            // On failure a dialog is shown and queued. Each failure schedules a dismissal 2000 ms
            // later that closes every queued dialog, so several quick failures are all cleared by
            // the first timer to fire.
            val confirmDialog = toastHelper.showConfirmDialog(
                activity,DensityUtil.string(R.string.text_video_add_vote_label),null,
                null)
            pendingToasts.add(confirmDialog)
            RxUtils.scheduleDelayed(2000) {
                pendingToasts.forEach {
                    it.dismiss()
                }
                pendingToasts.clear()
            }
        }
    }

    /**
     * Always stores the timing result, but only writes the date label while the fragment is
     * resumed and visible. Otherwise onActivityCreated applies the stored value when the view is
     * built.
     */
    @SuppressLint("SetTextI18n")
    fun updateActivityTime(actStartTimeResult: ActStartTimeResult) {
        this.actStartTimeResult = actStartTimeResult
        if(!isResumed || !isVisible) {
            return
        }
        val view = view ?: return
        val nowText = "${dateFormat.format(actStartTimeResult.activityTimeStart)}-${
            dateFormat.format(actStartTimeResult.activityTimeEnd)}"
        rootBinding.signGameTimeTv.text = "参赛日期：${nowText}"
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view ?: return
        val context = view.context

        // Posted so that it runs after layout, when positions are known. The empty layout is
        // stretched from the scroll view's top to the coordinator's bottom. Example: a bottom of
        // 1800 and a top of 600 give a height of 1200 px.
        rootBinding.emptyScrollView.post {
            val rootHeight = rootBinding.coordLayout.bottom  - rootBinding.emptyScrollView.top
            if(rootHeight > 0){
                val layoutParams = rootBinding.emptyLayout.layoutParams
                layoutParams.height  = rootHeight
                rootBinding.emptyLayout.layoutParams = layoutParams
            }
        }

        // Applies timing that arrived before the view existed, in the same format
        // updateActivityTime uses.
        actStartTimeResult?.also {
            val nowText = "${dateFormat.format(it.activityTimeStart)}-${
                dateFormat.format(it.activityTimeEnd)}"
            rootBinding.signGameTimeTv.text = "参赛日期：${nowText}"
        }

        /*
        输入panel
         */
        rootBinding.inputPanel.background = DrawableHelper.instance.createRoundedRect(
            Color.parseColor("#ff3C427D"),  6f
        )

        /*
        英语 数学课程tab
         */
        rootBinding.tabLayoutPanel.setTabTextColors(Color.parseColor("#80ffffff"),Color.WHITE)

        //addTab
        val labels = arrayOf("英语", "数学")
        // Adding the first tab selects it. The listener is attached only after the tabs are added,
        // so no load fires here; the first load comes from loadStageData.
        labels.forEach {
            rootBinding.tabLayoutPanel.addTab(rootBinding.tabLayoutPanel.newTab().setText(it))
        }
        // Both selecting and reselecting a tab reload the list for that tab's subject.
        rootBinding.tabLayoutPanel.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                loadVideoDataList()
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                loadVideoDataList()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        // ScaleDrawable with scale 1.0 shrinks the arrow by (10000 - level) / 10000. At level 8000
        // a 40 px arrow is drawn at 32 px.
        val src = DensityUtil.getDrawable(R.mipmap.common_arrow_down_white)
        val drawable = ScaleDrawable(src,Gravity.CENTER,1.0f,1.0f)
        drawable.level = 8000
        rootBinding.selectGradeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null)

        /*
        上传按钮背景
         */
        RoundedBackgroundHelper.applyRoundedBackground(rootBinding.uploadCourseTv,
            radius = 22f.dpToPxFloat(),
            colors = intArrayOf(Color.parseColor("#ffffda7a"), Color.parseColor("#fff7b651")),
            shadowColor = Color.parseColor("#baffe6a8"), onDrawable = {
                it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            })
        // The action depends on the button's current label. Only the "sign up now", "upload
        // course" and "view score" labels do anything, so the in-progress, paused and ended labels
        // make taps do nothing.
        rootBinding.uploadCourseTv.setOnClickListener {
            val text = rootBinding.uploadCourseTv.text
            if(text == "立即报名"){
                // Navigation runs only while the fragment is alive, inside a wrapper meant to
                // absorb failures, because activity!! would throw once the fragment is detached.
                SafeUtils.runSafely {
                    if(isFragmentAlive(this@SignUpActCourseListFragment)) {
                        ActivityLauncher.instance.startActivityWithOptions(activity!!,
                            SignUpCourseEventActivity::class.java,null,true)
                    }
                }
            }else if(text == "上传课程"){
                val bundle = bundleOf("title" to "上传课程")
                SafeUtils.runSafely {
                    if(isFragmentAlive(this@SignUpActCourseListFragment)) {
                        ActivityLauncher.instance.startActivityWithOptions(activity!!,
                            TechVideoUploadActivity::class.java,bundle,true)
                    }
                }
            }else if(text == "查看分数"){
                // The loading indicator is hidden inside the score callback. A missing score is
                // shown as 0.
                loadingHelper.show()
                VideoModel.getTechVideoScore(context){
                    loadingHelper.hide()
                    val score = it.score ?: 0f
                    toastHelper.showPkResultDialog(context,false,score)
                }
            }
        }
        // The stage picker opens only after hasActivityStarted is set, which happens only for
        // startOrEnd values 1, 2 and 3.
        rootBinding.selectGradeTv.setOnClickListener {
            if (hasActivityStarted){
                this@SignUpActCourseListFragment.lessonStageDialog?.show(childFragmentManager,null)
            }
        }
        // The Done key runs the search with the typed text and hides the keyboard. Returning true
        // consumes the action; other IME actions are left to the default handling.
        rootBinding.inputEt.setOnEditorActionListener { textView, i, _ ->
            if(i == EditorInfo.IME_ACTION_DONE){
                loadVideoDataList()
                ImagePickerUtils.hideKeyboard(textView.context,textView)
                true
            }else{
                false
            }
        }

        /*
        RecyclerView
         */
        val adapterHelper = RecyclerViewGridAdapterHelper<LessonContentModel>().apply {
            // Two columns. The bind listener below sizes images to half the screen width, minus
            // the 17 dp decoration.
            setSpanCount(2)
            setItemBindListener { holder: ViewHolder, data ->
                val binding = LayoutItemActCourseSingleItemBinding.bind(holder.itemView)
                val finalImg = data.url
                // Example: a 1080 px screen with 17 dp equal to 51 px gives (1080 - 51) / 2 = 514
                // px wide. The tag then asks for 514 x round(514 * 13 / 18) = 514 x 371.
                val screenWidth =
                    (ScreenUtil.getScreenWidth(getAppContext()) - 17f.dpToPx()) / 2
                binding.videoImgV.setTag(R.id.resizeOptions,intArrayOf(screenWidth,
                    (screenWidth * 13 / 18f).roundToInt())
                )
                ImageLoaderProxy.instance.loadImage(binding.videoImgV,
                    HuaweiImageUrl.instance.buildThumbUrlByWidth(finalImg,screenWidth))
                binding.nameTv.text = data.name
                // Only the first six positions (0 to 5) get a rank badge, numbered pos + 1. Later
                // items hide it.
                val pos = holder.bindingAdapterPosition
                if(pos <= 5){
                    binding.rankLabelIv.text = "${pos + 1}"
                }else{
                    binding.rankLabelIv.text = ""
                }
                binding.rankLabelIv.visibility = if(pos <= 5) View.VISIBLE else View.GONE
                if(binding.rankLabelIv.visibility == View.VISIBLE){
                    // Positions 0 to 3 each have their own badge background. Positions 4 and 5
                    // share the last one.
                    binding.rankLabelIv.setBackgroundResource(if(pos == 0){
                        R.mipmap.ic_rank_default_bg
                    }else if(pos == 1){
                        R.mipmap.ic_rank_default_bg_2
                    }else if(pos == 2){
                        R.mipmap.ic_rank_default_bg_3
                    }else if(pos == 3){
                        R.mipmap.ic_rank_default_bg_4
                    }else{
                        R.mipmap.ic_rank_default_bg_5
                    })
                }
                // The avatar thumbnail is requested at 24 dp wide to match its display size.
                val url = HuaweiImageUrl.instance.buildThumbUrlByWidth(data.img,
                    24f.dpToPx())
                ImageLoaderProxy.instance.loadThumbnail(binding.headImgV,url)
                val teacherName = DensityUtil.string(R.string.text_teacherName,
                    "你好"
                )
                binding.teacherNameTv.text = teacherName
                binding.voteTextV.text = "${data.score} 票"
                RoundedBackgroundHelper.applyRoundedBackground(binding.addVoteTv,
                    radius = 20f.dpToPxFloat(),
                    colors = intArrayOf(Color.parseColor("#ffffda7a"), Color.parseColor("#fff7b651")),
                    shadowColor = Color.parseColor("#baffe6a8"), onDrawable = {
                        it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    })

                // Each bind sets a new listener holding this row's lesson id, so recycled views
                // vote for the lesson currently shown.
                binding.addVoteTv.setOnClickListener {
                    addVote(it,data.id)
                }
            }
            // Tapping an item opens the video screen with the lesson as a parcelable and its id as
            // courseId.
            setItemClickListener { _, data ->
                val bundle = Bundle()
                bundle.putParcelable("lessonModel", data)
                bundle.putInt("courseId", data.id)
                SafeUtils.runSafely {
                    if(isFragmentAlive(this@SignUpActCourseListFragment)) {
                        ActivityLauncher.instance.startActivityWithOptions(activity!!,
                            TechVideoScrollActivity::class.java,bundle,true)
                    }
                }
            }
        }
        adapterHelper.bindRecyclerView(context, layoutId = R.layout.layout_item_act_course_single_item,
            rootBinding.courseListRv)
        adapterHelper.addDefaultItemDecoration(17f)
        // Stored as a tag so refreshLessonList can reach the same helper later.
        rootBinding.courseListRv.setTag(R.id.adapterHelper,adapterHelper)
        // After the bottom label is laid out, the list gets bottom padding equal to the label's
        // height plus its margins. The last items can then scroll clear of it. Example: 120 + 16 +
        // 16 = 152 px.
        ViewUtils.runAfterLayout({
            val layoutParam = rootBinding.bottomLabel.layoutParams as? ViewGroup.MarginLayoutParams
            val bottomMinHeight = rootBinding.bottomLabel.measuredHeight +
                    (layoutParam?.topMargin ?: 0) + (layoutParam?.bottomMargin ?: 0)
            if(bottomMinHeight > 0) {
                rootBinding.courseListRv.setPadding(rootBinding.courseListRv.paddingLeft,
                    rootBinding.courseListRv.paddingTop,
                    rootBinding.courseListRv.paddingRight,
                    bottomMinHeight)
            }
        }, rootBinding.bottomLabel)
        /*
        加载活动进度
         */
        val mActStartTimeResult = actStartTimeResult
        // The button label and the start flag are set only when timing is already known and the
        // fragment is attached. Without timing, the label stays as defined in the layout and the
        // stage picker stays locked.
        if(mActStartTimeResult != null && activity != null){
            // A value of 3 switches the button to viewing the score and fetches the score right
            // away, so the result dialog appears as soon as the screen is built.
            if(mActStartTimeResult.startOrEnd == 3){
                // 活动已结束 查看分数
                rootBinding.uploadCourseTv.text = "查看分数"
                hasActivityStarted = true
                VideoModel.getTechVideoScore(context){
                        val score = it.score ?: 0f
                        toastHelper.showPkResultDialog(context,false,score)
                }
            }else {
                when {
                    // Value 0 offers uploading but leaves hasActivityStarted false, so the stage
                    // picker stays locked.
                    mActStartTimeResult.startOrEnd == 0 -> {
                        rootBinding.uploadCourseTv.text = "上传课程"
                    }
                    mActStartTimeResult.startOrEnd == 1 -> {
                        // 已开始
                        rootBinding.uploadCourseTv.text = "活动进行中"
                        hasActivityStarted = true
                    }
                    mActStartTimeResult.startOrEnd == 2 -> {
                        // 活动暂停中
                        rootBinding.uploadCourseTv.text = "活动暂停中"
                        hasActivityStarted = true
                    }
                    mActStartTimeResult.startOrEnd == 3 -> {
                        // 活动已结束
                        rootBinding.uploadCourseTv.text = "活动已结束"
                        hasActivityStarted = true
                    }
                }
            }
        }

        //空白布局设置
        EmptyLayoutHelper.Builder().setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传")
            .setTextSize(15f)
            .setBackground(colorDrawable(Color.TRANSPARENT))
            .setTextColor(Color.parseColor("#ff9097d8"))
            .inflateEmptyView(rootBinding.emptyLayout)
            .setIsEmptyFunc {
                (adapterHelper.getAdapter()?.itemCount ?: 0) <= 0
            }.setEmptyVisibleChange {}
            .setAdapter(adapterHelper.getAdapter())
            .attachToParent(rootBinding.emptyLayout)


        // Started last, so the stage dialog, tabs and adapter helper already exist when the data
        // callback uses them.
        loadStageData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingHelper = LoadingHelper(this)
    }

    /**
     * Dismisses any failure dialogs still queued, so none outlive the fragment if the delayed
     * dismissal has not run yet.
     */
    override fun onDestroy() {
        pendingToasts.forEach {
            it.dismiss()
        }
        pendingToasts.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = LayoutLikeH5ActCourseListBinding.bind(view)
    }

    /**
     * Subject dictionary entries matched by tab label. It stays empty until static data loads, and
     * until then no list query can pass the subject check.
     */
    private val courseTypes = ArrayList<CourseType>()

}
