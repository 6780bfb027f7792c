/*
 * Builds and shows two modal prompts on one shared base dialog layout. The first is a generic
 * confirm prompt that passes the user's choice to optional callbacks. The second is a
 * contest-result prompt whose message colors the rank phrase and the score. Each call makes its
 * own DialogBuilder, fills the title, content and button labels, attaches one listener per button
 * id, then shows the dialog. Every listener dismisses the dialog it holds before running any
 * callback, so callbacks always run after the dialog has closed, and nothing is kept between
 * calls.
 */
package com.tellador.customer.teachVideo.h5

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tellador.customer.R
import com.tellador.customer.util.DialogBuilder

/**
 * H5 对话框工具类
 */
class H5Dialogs {

    /**
     * 显示确认对话框
     * @param ctx 上下文
     * @param msg 消息内容
     * @param onConfirm 确认回调
     * @param onCancel 取消回调
     * @return DialogBuilder 对话框构建器
     */
    fun showConfirmDialog(
        ctx: Context, msg: String, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?
    ): DialogBuilder {
        // The builder is kept in a local so each listener can capture it and dismiss this exact
        // dialog.
        val dialog = DialogBuilder(ctx)
        // The close id gets a listener that only dismisses, so closing that way runs neither
        // onConfirm nor onCancel.
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, msg)
            .setText(R.id.dialog_base_confirm, "确认")
            .selectCancelButton()
            .setText(R.id.dialog_base_cancel, "关闭")
            .selectConfirmButton()
            .setOnClickListener(R.id.dialog_base_confirm, ConfirmClickListener(dialog, onConfirm))
            .setOnClickListener(R.id.dialog_base_cancel, CancelClickListener(dialog, onCancel))
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.dialog_base_close, CloseClickListener(dialog))
            .show()
        // Returning the builder lets the caller dismiss the prompt from outside, for example when
        // its screen goes away.
        return dialog
    }

    /**
     * 确认按钮点击监听器
     * @property dialog 对话框构建器
     * @property onConfirm 确认回调
     */
    private class ConfirmClickListener(
        private val dialog: DialogBuilder,
        private val onConfirm: (() -> Unit)?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dismiss comes first, so onConfirm may safely open another dialog; a null callback
            // turns the click into a plain close.
            dialog.dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * 取消按钮点击监听器
     * @property dialog 对话框构建器
     * @property onCancel 取消回调
     */
    private class CancelClickListener(
        private val dialog: DialogBuilder,
        private val onCancel: (() -> Unit)?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Same order as the confirm listener: close first, then the optional onCancel, which
            // may be null.
            dialog.dismiss()
            onCancel?.invoke()
        }
    }

    /**
     * 关闭按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class CloseClickListener(private val dialog: DialogBuilder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only closes; no callback is attached to this button.
            dialog.dismiss()
        }
    }

    /**
     * 显示PK结果对话框
     * @param ctx 上下文
     * @param isWin 是否获胜
     * @param score PK得分
     */
    fun showPkResultDialog(ctx: Context, isWin: Boolean, score: Float) {
        // A fresh builder per call, and it is not returned, so only the buttons on the dialog
        // itself can close it.
        val dialog = DialogBuilder(ctx)
        
        // 构建消息内容
        val msg = if (isWin) {
            "恭喜您，您成功获得 第一名 ，您本次\nPK赛得分为：$score 分\n\n客服将尽快与您取得联系，请您保持电话畅通，感谢您的参与。"
        } else {
            "抱歉，您未能获得 第一名 ，您本次PK\n赛得分为：$score 分\n\n请您关注下一次活动时间，感谢您的参与。"
        }
        
        // 高亮显示特定文字
        val content = SpannableStringBuilder(msg)
        
        // 高亮"第一名"
        val highlightText1 = "第一名"
        // Both message variants contain this phrase exactly once, so the first match is the one
        // colored, spanning its three characters.
        val start1 = msg.indexOf(highlightText1)
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6363")),
            start1,
            start1 + highlightText1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        
        // 高亮分数
        val highlightText2 = "得分为："
        // The color starts right after this label and covers score.toString().length characters,
        // which is the same text the "$score" template wrote; for example, score 95.5f gives
        // "95.5" and colors four characters. In both variants the line break falls before this
        // label, so the search finds it intact.
        val start2 = msg.indexOf(highlightText2)
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6363")),
            start2 + highlightText2.length,
            start2 + highlightText2.length + score.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The content is passed as the Spannable built above so the colors show. All three buttons
        // only dismiss, because this prompt reports nothing back to the caller.
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, if (isWin) "恭喜您" else "很遗憾")
            .setText(R.id.dialog_base_content, content)
            .setText(R.id.dialog_base_confirm, "确认")
            .selectCancelButton()
            .setText(R.id.dialog_base_cancel, "关闭")
            .selectConfirmButton()
            .setOnClickListener(R.id.dialog_base_confirm, PkConfirmClickListener(dialog))
            .setOnClickListener(R.id.dialog_base_cancel, PkCancelClickListener(dialog))
            .setOnClickListener(R.id.dialog_base_close, PkCloseClickListener(dialog))
            .show()
    }

    /**
     * PK确认按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class PkConfirmClickListener(
        private val dialog: DialogBuilder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The three PK listeners behave the same; each just closes the dialog it was given.
            dialog.dismiss()
        }
    }

    /**
     * PK取消按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class PkCancelClickListener(
        private val dialog: DialogBuilder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * PK关闭按钮点击监听器
     * @property dialog 对话框构建器
     */
    private class PkCloseClickListener(
        private val dialog: DialogBuilder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
