/*
 * Wires like, collect and follow buttons on a lesson screen to server calls made through
 * VideoModel. Assigning any of the three button views re-binds one shared click listener to every
 * assigned button. A click checks login, then performAction chooses add or cancel from the
 * lesson's current flag, disables the button and starts the request. Either callback runs
 * applyResult, which writes the flag (and, for likes, the count) into the shared lesson and
 * redraws the views. The success path then calls resultListener and may post EventBus events. A
 * lesson must be set before a click, or the click does nothing.
 */
package com.tellador.customer.teachVideo.useropr

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.JsonPrimitive
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.VideoIconResources
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.setStartDrawableRes
import com.tellador.customer.util.setTopDrawableRes
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.lang.ref.WeakReference

/**
 * 点赞、收藏、关注 的操作辅助类
 */
class VideoOprHelper(ctx: Activity, var lesson: LessonContentModel?) {
    /**
     * Held weakly so the helper does not keep the activity alive; performAction stops when the
     * reference is cleared or the activity is finishing.
     */
    private val activityRef = WeakReference(ctx)

    /**
     * These codes pick the branch in performAction, applyResult and the click listener, and are
     * reported back as ActionResult.actionType.
     */
    companion object {
        const val FUN_PRAISE = 0 //点赞
        const val FUN_COLLECT = 1 //收藏
        const val FUN_FOCUS = 2 //关注
    }

    /**
     * entityId is the video id from resolveVid for like and follow, and the lesson id for collect;
     * positive is the state after the action; payload is set only for likes, to the success
     * result.
     */
    class ActionResult(val actionType: Int = -1, val entityId: Int = -1, val positive: Boolean = false) {
        var payload: Any? = null

        // The names the screens read these by
        val type: Int get() = actionType
        val value: Any? get() = payload
        val state: Boolean get() = positive
        val isPositive: Boolean get() = positive
    }

    /**
     * A null assignment is ignored, so passing null never clears the button; each non-null
     * assignment re-runs bindClickListeners for all assigned buttons.
     */
    var praiseView: View? = null
        set(value) {
            value ?: return
            field = value
            bindClickListeners()
        }

    // 收藏按钮
    var collectView: View? = null
        set(value) {
            value ?: return
            field = value
            bindClickListeners()
        }

    // 关注按钮
    var focusView: View? = null
        set(value) {
            value ?: return
            field = value
            bindClickListeners()
        }

    /**
     * 点赞数量
     */
    var praiseCountView: View? = null

    /**
     * 改变关注状态时，是否更新按钮图标，默认是true
     */
    var updateIcon: Boolean = true

    /**
     * 操作之后的回调
     */
    var resultListener: ((actionResult: ActionResult?) -> Unit)? = null

    /**
     * 使用明确指定的vid
     */
    var explicitVid: Int = 0

    /**
     * Returns this for chaining; the new lesson is what the next click reads and what applyResult
     * later writes into.
     */
    fun withLesson(lesson: LessonContentModel?): VideoOprHelper {
        this.lesson = lesson
        return this
    }

    // The names the screens call for the members above
    fun updateModel(lesson: LessonContentModel?) = withLesson(lesson)
    fun setModel(lesson: LessonContentModel?) = withLesson(lesson)
    @JvmName("setPraiseViewFn") fun setPraiseView(view: View?) { praiseView = view }
    fun bindPraiseView(view: View?) { praiseView = view }
    @JvmName("setCollectViewFn") fun setCollectView(view: View?) { collectView = view }
    fun setOfferView(view: View?) { focusView = view }
    @JvmName("setFocusViewFn") fun setFocusView(view: View?) { focusView = view }
    fun bindFocusView(view: View?) { focusView = view }
    @JvmName("setPraiseCountViewFn") fun setPraiseCountView(view: View?) { praiseCountView = view }
    @JvmName("setExplicitVidFn") fun setExplicitVid(vid: Int) { explicitVid = vid }
    fun setVideoId(vid: Int) { explicitVid = vid }
    fun getTargetId(): Int = resolveVid()
    /**
     * The stored listener accepts a nullable result; this wrapper forwards only non-null results
     * to the caller's listener.
     */
    @JvmName("setResultListenerFn") fun setResultListener(listener: ((ActionResult) -> Unit)?) { resultListener = listener?.let { l -> { r -> r?.let(l) } } }
    fun setOnOprListener(listener: ((ActionResult) -> Unit)?) = setResultListener(listener)
    fun setOnOprResult(listener: ((ActionResult) -> Unit)?) = setResultListener(listener)
    fun setOnPraiseChangedListener(listener: ((ActionResult) -> Unit)?) = setResultListener(listener)

    @SuppressLint("SetTextI18n")
    private fun applyResult(opType: Int, ret: Boolean, result: Any?) {
        // Assumes a lesson is set; performAction only starts a request once it has a non-null
        // lesson.
        val lesson = this.lesson!!
        val hasFocus = focusView
        val hasPraise = praiseView
        // ret is the new state after a success, and the previous state after a failure, so this
        // writes 1 or 0 back into the lesson either way.
        when (opType) {
            FUN_PRAISE -> {
                lesson.hasPraise = if (ret) 1 else 0
            }
            FUN_COLLECT -> lesson.has = if (ret) 1 else 0
            FUN_FOCUS -> lesson.hasOffer = if (ret) 1 else 0
        }
        when (opType) {
            FUN_PRAISE -> {
                // The count can come as an Int, a numeric String or a numeric JsonPrimitive; e.g.
                // " 12 " trims to 12, while the empty string passed on failure leaves the count
                // unchanged.
                if (result is Int) {
                    lesson.praiseCount = result
                }
                if (result is String) {
                    // Even digit-only text can exceed Int range, such as "3000000000", and toInt
                    // then throws, so the parse runs inside runSafely.
                    SafeUtils.runSafely(Runnable {
                        val realData = result.trim()
                        if (realData.isNotEmpty() && TextUtils.isDigitsOnly(realData)) {
                            lesson.praiseCount = realData.toInt()
                        }
                    })
                }
                if (result is JsonPrimitive) {
                    if (result.isNumber) {
                        lesson.praiseCount = result.asInt
                    }
                }
                val praiseCountView = praiseCountView
                // With a separate count view, the number goes there and the like button gets only
                // its icon and selection; without one, a TextView like button shows the count
                // itself, e.g. "12人".
                if (praiseCountView != null) {
                    if (praiseCountView is TextView) {
                        praiseCountView.text = lesson.praiseCount().toString()
                        praiseCountView.isSelected = lesson.hasPraise == 1
                        if (hasPraise is TextView) {
                            hasPraise.setStartDrawableRes(
                                VideoIconResources.instance.likeIcon(
                                    lesson.hasPraise == 1
                                ),
                                -1,
                                -1
                            )
                            hasPraise.isSelected = lesson.hasPraise == 1
                        }
                    }
                    // 通知点赞数量变化
                    this.lesson?.also {
                        // The count-change event is posted only when no resultListener is set, and
                        // only on this branch, which needs a count view.
                        if (resultListener != null) return@also
                        val c = VideoPraiseCountChangeEvent()
                        c.id = it.id
                        c.vid = it.vid
                        c.praiseCount = it.praiseCount()
                        c.hasPraise = it.hasPraise
                        EventBusUtils.post(c)
                    }
                } else {
                    if (hasPraise is TextView) {
                        hasPraise.isSelected = lesson.hasPraise == 1
                        (hasPraise as? TextView)?.apply {
                            this.text =
                                "${lesson.praiseCount()}人"
                            setStartDrawableRes(
                                VideoIconResources.instance.likeIcon(
                                    lesson.hasPraise == 1
                                ),
                                -1,
                                -1
                            )
                        }
                    } else if (hasPraise is ImageView) {
                        hasPraise.isSelected = lesson.hasPraise == 1
                    }
                }
            }
            FUN_COLLECT -> {
                // The label tells what a tap will do next: "取消收藏" once collected, "收藏视频"
                // otherwise.
                val hasCollect = lesson.has == 1
                if (hasCollect) {
                    if (collectView is TextView) {
                        (collectView as TextView).text = "取消收藏"
                    }
                } else {
                    if (collectView is TextView) {
                        (collectView as TextView).text = "收藏视频"
                    }
                }
                if (collectView is TextView) {
                    (collectView as TextView).isSelected = hasCollect
                    (collectView as TextView).setStartDrawableRes(
                        VideoIconResources.instance.collectIcon(hasCollect),
                        DensityUtil.dpToPx(12f),
                        DensityUtil.dpToPx(12f)
                    )
                }
            }
            FUN_FOCUS -> {
                hasFocus?.isSelected = lesson.hasOffer == 1
                // With updateIcon false only the selected state changes; the icon is left as it
                // is.
                if (updateIcon) {
                    val focusIc = VideoIconResources.instance.focusIcon(
                        lesson.hasOffer == 1
                    )
                    if (hasFocus is TextView) {
                        hasFocus.setTopDrawableRes(focusIc, -1, -1)
                    } else if (hasFocus is ImageView) {
                        when (hasFocus) {
                            is AppCompatImageView -> {
                                hasFocus.setImageResource(focusIc)
                            }
                            else -> {
                                hasFocus.setImageResource(focusIc)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isLoggedIn(): Boolean {
        return QuickAccessRegistry.isLoggedIn()
    }

    private fun bindClickListeners() {
        // No button is assigned yet, so there is nothing to bind.
        if (praiseView == null && collectView == null && focusView == null) return
        // One listener serves all three buttons and tells them apart by comparing the clicked view
        // with the current fields; a view no longer held by any field matches no branch.
        val listener = View.OnClickListener { v ->
            // 先判断是否登录，未登录先登录
            if (!isLoggedIn()) {
                LoginActivity.start(v.context)
                return@OnClickListener
            }
            if (v == praiseView) {
                performAction(v, FUN_PRAISE, onSuccess = { ret, pos ->
                    resultListener?.let {
                        val result = ActionResult(FUN_PRAISE, resolveVid(), pos)
                        result.payload = ret
                        it.invoke(result)
                    }
                })
            } else if (v == collectView) {
                performAction(v, FUN_COLLECT, onSuccess = { _, pos ->
                    resultListener?.invoke(ActionResult(FUN_COLLECT, lesson?.id ?: 0, pos))
                })
            } else if (v == focusView) {
                performAction(v, FUN_FOCUS, onSuccess = { _, pos ->
                    resultListener?.invoke(ActionResult(FUN_FOCUS, resolveVid(), pos))
                    // 发送通知
                    val teacherId = lesson?.teacherId ?: -1
                    EventBusUtils.post(
                        VideoAddFocusSuccessEvent(teacherId).apply {
                            markType(pos)
                        }
                    )
                })
            }
        }
        // Setting the listener again on a button that already has it just replaces it, so
        // re-running this on every assignment is harmless.
        praiseView?.setOnClickListener(listener)
        collectView?.setOnClickListener(listener)
        focusView?.setOnClickListener(listener)
    }

    /**
     * explicitVid wins when positive, else the lesson's vid, else 0; e.g. explicitVid 0 and vid 57
     * gives 57.
     */
    private fun resolveVid() = if (explicitVid > 0) explicitVid else (lesson?.vid ?: 0)

    private fun performAction(
        v: View,
        opType: Int,
        onSuccess: (result: Any, newState: Boolean) -> Unit,
        onFailed: (() -> Unit)? = null
    ) {
        // Without a lesson or a live activity the click returns silently and the button stays
        // enabled.
        val lesson = this.lesson ?: return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) {
            return
        }
        // 本地视频不给发起点赞等功能
        if (lesson.isLocalVideoContent) {
            ToastUtil.showToast("请等待视频上传完毕")
            return
        }
        val lessonId = lesson.id
        // 未指定vid时使用视频的vid，没有vid则使用id
        val vid = if (explicitVid > 0) explicitVid else if (lesson.vid <= 0) lesson.id else lesson.vid
        // Disabling blocks repeat taps while the request runs; both callbacks re-enable the
        // button.
        v.isEnabled = false
        // The callbacks capture this var, not its value, so the false set below in a cancel branch
        // is what they see when they run later.
        var newState = true
        val isShowToast = false
        val successCbk: (o: Any) -> Unit = { it ->
            val toPrefixBt = if (newState) "" else "取消"
            v.isEnabled = true
            var info = ""
            when (opType) {
                FUN_PRAISE -> {
                    info = "${toPrefixBt}点赞成功"
                }
                FUN_COLLECT -> {
                    info = "${toPrefixBt}收藏成功"
                }
                FUN_FOCUS -> {
                    info = "${toPrefixBt}关注成功"
                }
            }
            applyResult(opType, newState, it)
            onSuccess(it, newState)
            if (isShowToast && info.isNotEmpty()) {
                ToastUtil.showToast(info)
            }
        }
        val failedCbk: (Int, String) -> Unit = { _, _ ->
            val toPrefixBt = if (newState) "" else "取消"
            v.isEnabled = true
            var info = ""
            when (opType) {
                FUN_PRAISE -> {
                    info = "${toPrefixBt}点赞失败"
                }
                FUN_COLLECT -> {
                    info = "${toPrefixBt}收藏失败"
                }
                FUN_FOCUS -> {
                    info = "${toPrefixBt}关注失败"
                }
            }
            applyResult(opType, !newState, "")
            onFailed?.invoke()
            if (isShowToast && info.isNotEmpty()) {
                ToastUtil.showToast(info)
            }
        }
        when (opType) {
            FUN_PRAISE -> {
                // The lesson's current flag picks the call: already on means cancel and newState
                // false, otherwise add.
                if (lesson.isHasPraise()) {
                    newState = false
                    VideoModel.cancelVideoPraise(
                        activity,
                        vid,
                        success = successCbk,
                        failed = wrapCallback(failedCbk)
                    )
                } else {
                    VideoModel.addVideoPraise(
                        activity,
                        vid,
                        success = successCbk,
                        failed = wrapCallback(failedCbk)
                    )
                }
            }
            FUN_COLLECT -> {
                if (lesson.isHasCollect()) {
                    newState = false
                    VideoModel.delVideoCollect(
                        activity,
                        lessonId,
                        lesson.source,
                        success = successCbk,
                        failed = wrapCallback(failedCbk)
                    )
                } else {
                    VideoModel.addVideoCollectWithSource(
                        activity,
                        lessonId,
                        lesson.source,
                        success = successCbk,
                        failed = wrapCallback(failedCbk)
                    )
                }
            }
            FUN_FOCUS -> {
                val teacherId = lesson.teacherId
                // For follows the lesson's source is passed alongside the teacher id.
                val vid = lesson.source
                if (lesson.isHasFocus()) {
                    newState = false
                    VideoModel.cancelFocus(activity, teacherId, vid, success = successCbk, failed = failedCbk)
                } else {
                    VideoModel.addFocus(activity, teacherId, vid, success = successCbk, failed = wrapCallback(failedCbk))
                }
            }
        }
    }

    /**
     * Adapts the two-argument failure callback to the no-argument form these VideoModel calls
     * take, passing -1 and an empty message.
     */
    private fun wrapCallback(p: (Int, String) -> Unit): () -> Unit = { p.invoke(-1, "") }
}
