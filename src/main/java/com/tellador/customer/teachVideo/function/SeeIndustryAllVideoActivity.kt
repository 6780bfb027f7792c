/*
 * Shows one user's profile header above a collapsing app bar and a list of playable lesson items
 * loaded for the user id carried by the launching intent's lesson. Data flows from the intent's
 * LessonContentModel through loadHttpData to bindUserInfo and to the list helper's submitList.
 * Each row is then drawn by the item binder set in configLessonListPlayAdapterHelper. Opening a
 * row's detail screen goes through an activity-result launcher, and its result updates the
 * matching list item in place. The list helper must be created and configured before
 * initEmptyLayout reads its adapter, and the activity's pause, resume and destroy events are
 * forwarded to it.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySeeIndustryAllVideoBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * 资源列表界面，实际上是需求列表
 */
class SeeIndustryAllVideoActivity : BaseLifeCycleActivity(R.layout.activity_see_industry_all_video) {
    /**
     * Bound lazily from the activity's root view; the first access happens inside onCreate after
     * super.onCreate, so the layout given to the constructor is already inflated.
     */
    private val rootBinding by lazy { ActivitySeeIndustryAllVideoBinding.bind(AppCompatActivityEt.getRootView(this)) }
    /**
     * Lesson passed in by the launching screen; it supplies the user id for the request, the
     * friend state for the header button and outId for friend requests, and stays null when the
     * extra is missing.
     */
    private var currentLesson: LessonContentModel? = null
    private val industryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }
    /**
     * Must be assigned in onCreate before initEmptyLayout configures it.
     */
    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in onCreate; onPause, onResume and onDestroy all call it, so it must exist before
     * any of those run.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    private var userInfoDetail: UserCenterInfoResult.UserInfoDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "")
        StatusBarUtils.setStatusBar(window, false)
        // Pads only the top of the toolbar by the system inset and keeps its other padding, so the
        // toolbar content sits below the status bar.
        ViewUtils.setActivityTopInsetListener(this) { topInset ->
            rootBinding.topToolbarLayout.run {
                setPadding(paddingLeft, topInset, paddingRight, paddingBottom)
            }
        }
        // Shared by the posted runnable and the offset listener; it stays 0 until the first layout
        // pass, and the listener skips alpha updates while it is 0, which avoids dividing by zero.
        var totalScrollRange = 0
        // Posting defers the read until after layout, when the app bar's scroll range has been
        // measured.
        rootBinding.appBarLayout.post {
            totalScrollRange = rootBinding.appBarLayout.totalScrollRange
        }
        rootBinding.topToolbarLayout.background = AppContextHolder.getDrawable("")
        rootBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (verticalOffset == -1) {
                    return
                }
                if (totalScrollRange > 0) {
                    // verticalOffset runs from 0 down to -totalScrollRange while collapsing; with
                    // a range of 400 and an offset of -200 the alpha is 255 * 0.5 = 127.5,
                    // truncated to 127, and a fully collapsed bar gives 255; the cap stops any
                    // overshoot past 255.
                    rootBinding.topToolbarLayout.background.alpha =
                        (255 * (-verticalOffset.toFloat() / totalScrollRange)).coerceAtMost(
                            255f
                        ).toInt()
                }
            }
        })
        // Null when the launching intent has no such extra.
        currentLesson = intent.getParcelableExtra("LessonContentModel")
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this)
        // The row layout and binder are set before the player is initialised and before the
        // RecyclerView is attached to the helper.
        configLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.initPlayer(null)
        val listPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(
            listPlayHelper
        )
        lessonListPlayAdapterHelper.enableFullScreen(true)
        lessonListPlayAdapterHelper.setRecyclerView(rootBinding.lessonListRv)
        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val resultData = activityResult.data
                // Results without a lesson extra are ignored, as are cancelled results.
                if (resultData == null || !resultData.hasExtra("LessonContentModel")) return@registerForActivityResult
                val lesson = resultData.getParcelableExtra<LessonContentModel>("LessonContentModel")
                    ?: return@registerForActivityResult
                //刷新对应的item
                if (lessonListPlayAdapterHelper.getItemCount() <= 0) return@registerForActivityResult
                // Matches by id and mutates the adapter's own object, so the list keeps its
                // instances; if no item matches, nothing changes.
                val findItem =
                    lessonListPlayAdapterHelper.adapter.getDataList().find { it.id == lesson.id }
                findItem?.run {
                    markFocusState(lesson.isHasFocus())
                    markPraiseState(lesson.isHasPraise())
                }
            }
        }
        lessonListPlayAdapterHelper.setOnItemClick { position, item ->
            lessonListPlayAdapterHelper.dispatchItemClick(position, item)
        }
        // Opening the detail screen for a result lets focus and praise changes made there flow
        // back through the launcher above.
        lessonListPlayAdapterHelper.setOnItemDetailClick { position, lesson ->
            activityResultLauncher?.launch(
                Intent(
                    this@SeeIndustryAllVideoActivity,
                    IndustryVideoDetailActivity::class.java
                ).apply {
                    putExtras(
                        bundleOf(
                            "LessonContentModel" to lesson
                        )
                    )
                })
        }
        lessonListPlayAdapterHelper.setOnCoverClick { position, lesson ->
            lessonListPlayAdapterHelper.dispatchCoverClick(position, lesson)
        }
        // The button label depends on the friend state and is chosen once, when the activity is
        // created.
        currentLesson?.run {
            rootBinding.userOprBtn.text =
                if (isAlreadyBeFriend()) "" else ""
        }
        // Does nothing when no lesson was passed in.
        rootBinding.userOprBtn.setOnClickListener {
            currentLesson?.run {
                handleOprButtonClickInner(this)
            }
        }
        // initEmptyLayout reads lessonListPlayAdapterHelper.adapter, so it must follow the helper
        // setup, and loading comes last so the empty view is already attached to the adapter when
        // data arrives.
        initEmptyLayout()
        loadHttpData()
    }

    private fun initEmptyLayout() {
        // The empty state is decided by the helper's isEmpty; while the empty view shows, the
        // list's nested scrolling is turned off so the list no longer drives the app bar's
        // collapse.
        noVideoListEmptyBuilder.setContext(this).setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传").setIsEmptyFunc {
                lessonListPlayAdapterHelper.isEmpty()
            }.setEmptyVisibleChange { visible ->
                rootBinding.noVideoListLayout.visibility = if (visible) View.VISIBLE else View.GONE
                rootBinding.lessonListRv.isNestedScrollingEnabled = !visible
            }.setAdapter(lessonListPlayAdapterHelper.adapter)
            .inflateEmptyView(rootBinding.noVideoListLayout)
            .attachToParent(rootBinding.noVideoListLayout)
        // Remembers the list's last top so the height is only recomputed when the top moves;
        // updating layout params triggers another layout, and without this check the listener
        // would keep re-running.
        var lastTop = -1
        rootBinding.lessonListRv.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (lastTop == top) return@addOnLayoutChangeListener
            // The empty view fills the space from the list's top to the coordinator's bottom; for
            // example, with the coordinator spanning 0 to 2000 and the list top at 600, the height
            // becomes 1400.
            val height = rootBinding.coordLayout.bottom - rootBinding.coordLayout.top - top
            lastTop = top
            rootBinding.noVideoListLayout.updateLayoutParams {
                this.height = height
            }
        }
    }

    /**
     * A non-null profile fills the header and caches it; null resets the header to the default
     * avatar, blank names and the "not set" text.
     */
    private fun bindUserInfo(userInfo: UserCenterInfoResult.UserInfoDetail?) {
        if (userInfo != null) {
            this.userInfoDetail = userInfo
            with(QuickHolderHelper) {
                rootBinding.headImgIv.bindValue(imageUrl(userInfo.avatarurl))
                rootBinding.teacherNameTv.bindValue(userInfo.nickname)
                // A null or empty intro falls back to the "not set" string resource, and peerTrade
                // below follows the same rule.
                val peerIntro = (userInfo.peerIntro.run {
                    this?.ifEmpty {
                        DensityUtil.stringFormatter.getString(R.string.desc_has_no_set_current)
                    } ?: DensityUtil.stringFormatter.getString(R.string.desc_has_no_set_current)
                })
                val peerTrade = (userInfo.peerTrade.run {
                    this?.ifEmpty {
                        DensityUtil.stringFormatter.getString(R.string.desc_has_no_set_current)
                    } ?: DensityUtil.stringFormatter.getString(
                        R.string.desc_has_no_set_current
                    )
                })
                rootBinding.teacherDescTv.bindValue(peerIntro)
                rootBinding.industryText.bindValue(peerTrade)
                rootBinding.teacherNameTv.bindValue(userInfo.nickname)
                //缓存教师名称
                SharedPrefsHelper.putString(
                    "industry_video_teacher_name",
                    userInfo.nickname
                )
            }
        } else {
            this.userInfoDetail = null
            with(QuickHolderHelper) {
                rootBinding.headImgIv.bindValue(R.mipmap.default_head_img)
                rootBinding.teacherNameTv.bindValue("")
                val peerIntro = DensityUtil.stringFormatter.getString(R.string.desc_has_no_set_current)
                val peerTrade =
                    DensityUtil.stringFormatter.getString(R.string.desc_has_no_set_current)
                rootBinding.teacherDescTv.bindValue(peerIntro)
                rootBinding.industryText.bindValue(peerTrade)
                rootBinding.teacherNameTv.bindValue("")
            }
        }
    }

    /**
     * Uses user id 0 when no lesson was passed; the profile and the list are each applied only if
     * present in the response, and failures are shown as a toast.
     */
    private fun loadHttpData() {
        VideoSameIndustryModel.obtainUserIndustryList(
            this,
            currentLesson?.userId ?: 0,
            done = { content ->
                content.userDetail?.run {
                    bindUserInfo(this)
                }
                content.videoList?.run {
                    lessonListPlayAdapterHelper.submitList(this)
                }
            }, failed = ToastUtil::show)
    }

    private fun showMoreOprDialog(holder: ViewHolder, model: LessonContentModel) {
        val dialog = SameIndustryMoreOprDialog()
        // The dialog gets the same lesson object that the list holds, and the listener wraps that
        // object, so the dialog's callbacks change the list item directly.
        dialog.arguments = bundleOf(
            "LessonContentModel" to model
        )
        dialog.listener = ModelOprListener(model)
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Turns dialog callbacks into state changes on the wrapped lesson; onRetry has no effect.
     */
    class ModelOprListener(private val model: LessonContentModel) : FriendActionListener {
        override fun setSelected(select: Boolean) {
            model.markCollect(select)
        }

        override fun setRefreshing(refreshing: Boolean) {
            model.markFocusState(refreshing)
        }

        override fun onRetry() {
        }
    }

    /**
     * Created on the first createTextLayout call and reused for every row after that.
     */
    private var textPaint: TextPaint? = null

    /**
     * Stays 0 until createTextLayout first runs, then holds the display width in pixels.
     */
    private var screenWidth = 0

    @SuppressLint("")
    private fun configLessonListPlayAdapterHelper() {
        lessonListPlayAdapterHelper.setLayoutRes(R.layout.recycler_item_industry_demand_list)
        // Runs for every bound row and returns early if the holder, its view or the lesson is
        // null; click listeners are set again on each bind because recycled views keep the ones
        // from their previous row.
        lessonListPlayAdapterHelper.setItemBinder { holder, lesson, position ->
            holder ?: return@setItemBinder
            val itemView = holder.itemView ?: return@setItemBinder
            lesson ?: return@setItemBinder
            val viewBinding = RecyclerItemIndustryDemandListBinding.bind(itemView)
            viewBinding.moreOprBtn.setOnClickListener {
                showMoreOprDialog(holder, lesson)
            }
            // Toggles the key-information area, then refreshes the expand label to match the new
            // visibility.
            viewBinding.supplyDemandExpandTv.setOnClickListener {
                viewBinding.bottomLayout.visibility =
                    if (viewBinding.bottomLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                refreshExpandTextView(viewBinding)
            }
            // Sets the label from the current visibility, which a recycled view may carry over
            // from its previous row.
            refreshExpandTextView(viewBinding)
            viewBinding.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t${lesson.courseIntro}"
            // A null intro is treated as empty; the title view gets a leading run of tab
            // characters as an indent, while the description view shows the plain text.
            val realIntro = lesson.courseIntro ?: ""
            viewBinding.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t${realIntro}"
            viewBinding.labelTitleDescTv.text = realIntro
            if (realIntro.isNotEmpty()) {
                // Measures the intro at the list's text size and width; when it wraps to several
                // lines, leading blank lines are dropped, so "\n\nHello" gives the lines "\n",
                // "\n" and "Hello", startIndex becomes 2 and only "Hello" is shown.
                val layout = createTextLayout(realIntro)
                if (layout.lineCount > 1) {
                    // skip leading empty lines
                    var startIndex = 0
                    for (i in 0 until layout.lineCount) {
                        val maybeLineText =
                            realIntro.substring(layout.getLineStart(i), layout.getLineEnd(i))
                        if (maybeLineText.isEmpty() || maybeLineText == "\n") {
                            continue
                        }
                        startIndex = layout.getLineStart(i)
                        break
                    }
                    val lineText = realIntro.substring(startIndex)
                    viewBinding.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t${lineText}"
                    viewBinding.labelTitleDescTv.text = lineText
                }
            }
            // bindIndustryInfo returns a line count, and the supply/demand block is hidden when
            // that count is at most 1.
            val lineCount =
                industryInfoUiHelper.bindIndustryInfo(
                    viewBinding.root,
                    lesson
                )
            viewBinding.supplyDemandInfoLayout.visibility =
                if (lineCount <= 1) View.GONE else View.VISIBLE

        }
    }

    /**
     * Builds a throwaway layout with a 15sp paint and a width of the screen minus 15dp; on a
     * 1080px screen at density 3 that is 1080 - 45 = 1035px.
     */
    private fun createTextLayout(string: String): DynamicLayout {
        if (textPaint == null) {
            val displayMetrics = resources.displayMetrics
            textPaint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f,
                    displayMetrics
                )
            }
            screenWidth = displayMetrics.widthPixels
        }
        val maxTextWidth = screenWidth - DensityUtil.dpToPx(15f)
        // API 28 and newer use DynamicLayout.Builder, and older versions use the deprecated
        // constructor with normal alignment, spacing multiplier 1, extra spacing 0 and no font
        // padding.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) DynamicLayout.Builder.obtain(
            string,
            textPaint!!,
            maxTextWidth
        ).build()
        else
            (@Suppress("DEPRECATION")
            DynamicLayout(
                string,
                textPaint!!,
                maxTextWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
                    )
    }

    /**
     * Friends go straight to the chat screen, with the launch wrapped in runSafely; for anyone
     * else a friend request is sent with outId.
     */
    private fun handleOprButtonClickInner(model: LessonContentModel) {
        if (model.isAlreadyBeFriend()) {
            SafeUtils.runSafely {
                ActivityLauncher.instance.startActivityWithOptions(
                    this,
                    ChatWithFriendActivity::class.java,
                    null,
                    true,
                    null
                )
            }
            return
        }
        VideoSameIndustryModel.requestAddFriend(this, model.outId, consumer = { message, _ ->
            if (message == "success") {
                ToastUtil.show("已向对方发送好友申请")
            } else {
                if (message.isNotEmpty()) {
                    ToastUtil.show(message)
                }
            }
        }, failed = ToastUtil::show)
    }

    /**
     * 刷新关键信息的展开/折叠文字
     */
    private fun refreshExpandTextView(binding: RecyclerItemIndustryDemandListBinding) {
        // Must run after bottomLayout's visibility changes, because the label is chosen from that
        // visibility.
        if (binding.bottomLayout.visibility == View.VISIBLE) {
            binding.supplyDemandExpandTv.text = ""
        } else {
            binding.supplyDemandExpandTv.text = ""
        }
    }

    override fun onDestroy() {
        // Releases the helper's player before the activity's own teardown runs.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback along with the activity.
        lessonListPlayAdapterHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback and restores the helper's state when the activity returns to the
        // foreground.
        lessonListPlayAdapterHelper.onResumeAndRestore()
    }
}
