/*
 * Shows a vertically scrolling list of the videos in one lesson, which start() hands over in
 * intent extras. onContentInflated reads those extras, records the teacher's follow state and
 * makes a tap on an item open the full-page player through a result launcher. initSubViews
 * requests the list, onDataSuccess re-requests on empty results, and bindCourseData normalises the
 * items and submits them to the adapter. Collection states returned by the player are copied onto
 * matching list items, and the pending request is disposed before each new request and on destroy.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.platform.MaterialFade
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTeacherMoreVideoListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.teachVideo.useropr.VideoOprStatusItem
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

/**
 * @see VideoModel.obtainVideoListByLessonId
 */
class ObtainVideoListByLessonIdActivity : BaseVideoVerticalScrollActivity(R.layout.activity_teacher_more_video_list) {
    /**
     * Bound in onContentInflated, so reading it before then throws, since it is lateinit.
     */
    private lateinit var cBinding: ActivityTeacherMoreVideoListBinding

    /**
     * 课程类别
     */
    private var courseType : Int = 0

    /**
     * 阶段
     */
    private var stage = 0

    /**
     * 传入的课程 item,里面包含了公共参数
     */
    private var lessonContent: LessonContentModel? = null

    private var requestDisposable: Disposable? = null

    private lateinit var toFullPageActLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds the teacher id and follow flag of the passed lesson, or (-1, false) when there is
     * none; bindCourseData uses it to align the follow state of that teacher's items.
     */
    private var focusState : Pair<Int,Boolean> = Pair(-1,false)

    /**
     * Each empty response uses one unit, so at most two extra requests are sent.
     */
    private val retryCount = AtomicInteger(2)

    companion object Instance{
        /**
         *
         * @param courseType 课程类别
         * @param stage 阶段
         * @param t lesson,取id以及其它公共参数
         */
        fun start(act: Activity,courseType : Int,stage : Int,t: LessonContentModel){
            // These keys must match those read back in onContentInflated.
            val args = bundleOf("courseType" to courseType,
                "stage" to stage,"LessonContentModel" to t)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(act).toBundle()
            SafeUtils.runSafely{
                ActivityLauncher.instance.startActivityWithOptions(act,ObtainVideoListByLessonIdActivity::class.java,args,
                    clearTop = true,options = options)
            }
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        if(ViewUtils.isAndroidMOrLater()){
            // The same enterFade instance also serves as the return transition.
            window.setBackgroundDrawable(AppContextHolder.transparent(0))
            val enterFade = MaterialFade()
            window.enterTransition = enterFade
            window.exitTransition = MaterialFade()
            window.reenterTransition = MaterialFade()
            window.returnTransition = enterFade
        }
    }

    override fun onPostSuperCreate(savedInstanceState: Bundle?) {
        super.onPostSuperCreate(savedInstanceState)
        // Registered here so that registration happens before the activity is started, as the
        // Activity Result API requires.
        toFullPageActLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                if(it.resultCode == Activity.RESULT_OK){
                    val data = it.data
                    if(data != null && data.hasExtra("VideoStatusContainer")){
                        val items : ArrayList<VideoOprStatusItem>? =
                            data.getParcelableArrayListExtra<VideoOprStatusItem>("VideoStatusContainer")
                        val adapter = adapterHelper.adapter
                        // Each returned item's value is matched against adapter item ids; only the
                        // first match is updated, and unmatched items are ignored.
                        items?.takeIf { list -> list.isNotEmpty() }?.onEach { item ->
                            adapter.dataList.firstOrNull { it.id == item.value }?.markCollect(item.isSelected())
                        }
                    }
                }
            })
    }

    override fun onContentInflated(contentView: View, savedInstanceState: Bundle?) {
        cBinding = ActivityTeacherMoreVideoListBinding.bind(contentView)
        // Missing extras keep the defaults; a missing lesson leaves lessonContent null, so
        // initSubViews sends no request.
        courseType = intent.getIntExtra("courseType",courseType)
        stage = intent.getIntExtra("stage",stage)
        lessonContent = intent?.getParcelableExtra("LessonContentModel")
        super.onContentInflated(contentView, savedInstanceState)
        setLoadingTextWhite()
        setBackButtonVisible(true)
        val teacherId = lessonContent?.teacherId ?: -1
        val hasFocus = lessonContent?.isHasFocus() ?: false
        focusState = Pair(teacherId,hasFocus)
        adapterHelper.setOnItemClickListener{ pos , item ->
            val playTimeMs = adapterHelper.getPlayerPositionMs(pos)
            val intent = VideoFullPageActivity.start(
                method = VideoFullRequestVideoListMethod(1),
                context = this,
                t = item,position = playTimeMs
            )
            toFullPageActLauncher.launch(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this))
        }
        adapterHelper.setOnCoverClickListener { pos, item ->
            adapterHelper.dispatchCoverClick(pos, item)
        }
        cBinding.commonBackImage.setOnClickListener {
            onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 suppresses the default window animation on close.
        overridePendingTransition(0,0)
    }

    override fun initSubViews() {
        val lesson = lessonContent
        if(null != lesson){
            // Disposing the previous request keeps retries or repeated calls from leaving two
            // requests in flight.
            DisposableHelper.dispose(requestDisposable)
            val needId = lesson.id
            requestDisposable = VideoModel.obtainVideoListByLessonId(this
                , intent?.getIntExtra("lessonId",needId) ?: needId,onResult = onDataSuccess
            ) {
                hideLoading()
            }
        }
    }

    fun bindCourseData(res: TechStageCourseInfoResult) {
        // Null or empty content changes nothing: the list and header labels stay as they were.
        if ((res.content?.size ?: 0) <= 0) {
            //暂无内容
        } else {
            val data = res.content
            if (!data.isNullOrEmpty()) {
                val items = ArrayList<LessonContentModel>(data.size)
                data.onEach {
                    // Items with a non-positive vid take their id as vid.
                    if(it.vid <= 0) it.vid = it.id
                    // Example: with focusState (7, true), an item with teacherId 7 and no follow
                    // is marked followed, so all of that teacher's items agree.
                    if(it.teacherId == focusState.first && it.isHasFocus() != focusState.second)
                        it.markFocusState(focusState.second)
                    items.add(it)
                }
                this.adapterHelper.submitList(items)
                cBinding.headNameLabel.text = res.name
                if(null != lessonContent){
                    // The description comes from the passed lesson, while the title comes from the
                    // response.
                    cBinding.headDescLabel.text = (lessonContent?.courseIntro ?: "")
                }
            }
        }
    }

    /**
     * Example: if the first response is empty, the count goes from 2 to 1 and the request repeats;
     * after three empty responses the count is 0 and the list is untouched. hideLoading runs even
     * while a retry is pending.
     */
    private val onDataSuccess : (TechStageCourseInfoResult) -> Unit = {
        val lessonSource = this.lessonContent?.source ?: -1
        val size = it.content?.size ?: 0
        if(size <= 0 && retryCount.get() > 0){
            retryCount.decrementAndGet()
            if(!isDestroyed) {
                initSubViews()
            }
        }
        if(size > 0){
            // A source of -1 means there is no lesson source to copy; otherwise it overwrites
            // every item's source.
            if(lessonSource != -1)
                it.content?.onEach { item ->
                    item.source = lessonSource
                }

            bindCourseData(it)
        }
        hideLoading()
    }

    override fun initViews() {
        super.initViews()
        adapterHelper.enableFullScreen(true)
        adapterHelper.setLayoutRes(R.layout.item_show_more_tech_video)
        adapterHelper.setTintColor(Color.parseColor("#17181A"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the pending request's callback from running after the activity is
        // destroyed.
        DisposableHelper.dispose(requestDisposable)
    }

    override fun onResume() {
        super.onResume()
        AppCompatActivityEt.LayoutRootAccess.onActivityResumed(this)
    }
}
