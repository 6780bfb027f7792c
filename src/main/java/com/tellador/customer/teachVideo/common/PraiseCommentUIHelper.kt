/*
 * Wires the praise and comment controls inside a view to one lesson model. bindView gives the
 * praise views to a VideoOprHelper and handles its results: a numeric praise count updates the
 * model and posts a VideoPraiseCountChangeEvent, any other payload goes to callback, and
 * actionType 1 refreshes the collect state in VideoFullPageActivity. Tapping the comment count
 * opens the comment list dialog, and tapping the comment button forwards to that same view.
 */
package com.tellador.customer.teachVideo.common

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.dialog.VideoInputCommentDialog
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.enhance.IdFetcherEt

/**
 * 赞 评论界面辅助
 */
class PraiseCommentUIHelper(val act:Activity,val fm: FragmentManager,val lessonModel: LessonContentModel) {

    /**
     * Hash of the lesson model at the last completed bind; it stays 0 until bindView first
     * finishes.
     */
    private var lastHashCode:Int = 0

    /**
     * 点赞结果中没有可用数量时的回调
     */
    var callback: (()->Unit)? = null
        private set

    private fun initCommentUI(view: View) {
        val commentTvId = IdFetcherEt.fetchId( "commentActionTv")
        val commentCountId = IdFetcherEt.fetchId("commentCountTv")

        val tv = view.findViewById<View>(commentCountId)
        tv.setOnClickListener {
            val d = VideoCommentListDisplayDialog.create(lessonModel)
            d.dismissCallback = {

            }
            if(!d.isAdded) {
                d.show(fm, "videoCommentList")
            }
        }

        val commentDialog = VideoInputCommentDialog.create(lessonModel)
        commentDialog.setDismissCallback {

        }
        //评论按钮的点击转给评论数量视图
        view.findViewById<View>(commentTvId).setOnClickListener(PraiseClickDelegate(tv))
    }

    /**
     * Lets a second view reuse the target's click listener by replaying the click on the target.
     */
    private class PraiseClickDelegate(private val target:View) : View.OnClickListener {
        override fun onClick(v: View?) {
            target.performClick()
        }


    }

    /**
     * Sends the model's current vid, id, praise count and praise state through EventBus, so other
     * listeners can sync without holding this helper.
     */
    private fun postPraiseEvent(lessonModel: LessonContentModel) {
        val event = VideoPraiseCountChangeEvent()
        event.vid = lessonModel.vid
        event.id = lessonModel.id
        event.praiseCount = lessonModel.praiseCount()
        event.hasPraise = lessonModel.hasPraise
        EventBusUtils.post(event)
    }

    fun bindView(viewGroup:View) {
        // A model whose hash matches the last bind is treated as already wired, so the views are
        // not given a second VideoOprHelper.
        if(lastHashCode == lessonModel.hashCode()) {
            return
        }
        val helper =
            VideoOprHelper(act,lessonModel)
        val praiseTvId = IdFetcherEt.fetchId( "praiseActionTv")
        val praiseCountId = IdFetcherEt.fetchId( "praiseCountTv")


        helper.setPraiseView(viewGroup.findViewById<View>(praiseTvId))
        helper.setPraiseCountView(viewGroup.findViewById<View>(praiseCountId))
        // Uses the lesson id when vid is 0 or negative, for example vid 0 and id 42 gives 42.
        helper.setExplicitVid(if (lessonModel.vid > 0) lessonModel.vid else lessonModel.id)
        // actionType 0 carries the praise count as either an Int or a Gson JsonElement.
        // JsonPrimitive(5) sets praiseCount to 5, while a string or an object invokes callback
        // instead.
        helper.setResultListener { op ->
            if (op.actionType == 0) {
                //点赞数量
                if(op.payload is Int) {
                    lessonModel.praiseCount = op.payload as Int
                    lessonModel.markPraiseState(op.isPositive)
                    postPraiseEvent(lessonModel)
                } else if(op.payload is JsonElement) {
                    val ele = op.payload as JsonElement
                    if(ele is JsonPrimitive && ele.isNumber) {
                        val primitive = ele.asJsonPrimitive
                        val value = primitive.asInt
                        lessonModel.praiseCount = value
                        lessonModel.markPraiseState(op.isPositive)
                        postPraiseEvent(lessonModel)
                    } else {
                        callback?.invoke()
                    }
                } else {
                    callback?.invoke()
                }
            }
            // actionType 1 is a collect change. It only affects the full-page activity and is
            // ignored for other activities.
            if (op.actionType == 1) {
                if(act is VideoFullPageActivity) {
                    act.updateCollectState(lessonModel.id, lessonModel)
                }
            }
        }
        initCommentUI(viewGroup)
        // Recorded only after all wiring succeeds, so an exception earlier in bindView leaves the
        // next call free to retry.
        lastHashCode = lessonModel.hashCode() //最后绑定的hashcode

    }
}
