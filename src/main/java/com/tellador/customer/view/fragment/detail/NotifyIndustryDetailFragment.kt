/*
 * Shows the detail page of an industry notification once the base class hands a LessonContentModel
 * to initVideoUi: it fills price, upload time, title and description, then wires the bottom
 * comment bar and requests the comment list. The description is measured with createTextLayout so
 * that leading blank lines can be cut off. A keyboard-height observer, registered on
 * NewIndexActivity through observeUnreadCount, moves the comment bar; keyboardObserver keeps that
 * observer so onDestroy can remove it.
 */
package com.tellador.customer.view.fragment.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentNotifyIndustryDetailBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.enhance.hostWindow
import com.ixsatix.bclient.stores.widget.DensityUtil

class NotifyIndustryDetailFragment : BaseNotifyDetailFragment(R.layout.fragment_notify_industry_detail) {

    /**
     * Bound lazily to requireView(), so it must not be read before the view exists, that is,
     * before onViewCreated.
     */
    private val notifyBinding by lazy { FragmentNotifyIndustryDetailBinding.bind(requireView()) }

    /**
     * Built once from resources, with a text size of 12f, and reused for the industry info and the
     * price label.
     */
    private val industryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources).also {
            it.setTextSize(12f)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initVideoUi(t: LessonContentModel) {
        super.initVideoUi(t)
        val view = requireView()
        industryInfoUiHelper.bindIndustryInfo(view,t)
        notifyBinding.priceText.text= industryInfoUiHelper.buildPriceWithLabel(t.price.orEmpty(),24f)


        notifyBinding.uploadTimeTv.text ="${VideoCreateTimeConvert.formatTimeAgo(t.createTime)}发布"

        notifyBinding.priceText.visibility =  View.VISIBLE


        // Three full-width spaces and two tabs in front of the title leave blank room at the start
        // of its first line.
        notifyBinding.labelTitleTv.text = "　　　\t\t${t.title}"
        val desc = t.courseIntro.orEmpty()
        notifyBinding.labelTitleDescTv.text = desc
        if (desc.isNotEmpty()) {
            //尝试去除第一个字符断句的换行 optimize desc content
            val staticLayout = createTextLayout(desc)
            val lineCount = staticLayout.lineCount
            if (lineCount > 1) {
                var firstLineStartIndex = 0
                for (index in 0 until lineCount) {
                    val currentContent =
                        desc.substring(staticLayout.getLineStart(index), staticLayout.getLineEnd(index))
                    if (currentContent.isNotEmpty() && currentContent != "\n") {
                        firstLineStartIndex = staticLayout.getLineStart(index)
                        break
                    }
                }
                notifyBinding.labelTitleDescTv.text = desc.substring(firstLineStartIndex)
            }
            // With no title, the untrimmed description fills the title view with the same
            // indentation.
            if (t.title.isNullOrEmpty()){
                notifyBinding.labelTitleTv.text = "　　　\t\t$desc"
            }
        }

        notifyBinding.bottomInputCommentLayout.inputMsgEt.hint =getString(R.string.write_comment)
        val bottomBarHeight = DensityUtil.getDimensionPixelSize(R.dimen.default_base_tabbar_height)
        // With a keyboard height of 800 and a bar height of 150, translationY becomes -650, so the
        // bar rests on the keyboard. Zero or less puts it back at 0.
        val observer: (Int) -> Unit = { height ->
            if (height>0) {
                notifyBinding.bottomInputCommentLayout.root.translationY = -height.toFloat() + bottomBarHeight
            }else{
                notifyBinding.bottomInputCommentLayout.root.translationY = 0f
            }
        }
        val keyboardHeightObserver = Observer(observer)
        // Kept so that onDestroy can unregister the same instance.
        keyboardObserver = keyboardHeightObserver
        (activity as? NewIndexActivity)?.observeUnreadCount(keyboardHeightObserver)

        // With ADJUST_NOTHING the window neither resizes nor pans, so the translation above is the
        // only thing that moves the bar.
        notifyBinding.bottomInputCommentLayout.root.hostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // A click on the input field keeps focus on it for typing; sending and the empty-input
        // check are left to the send button.
        notifyBinding.bottomInputCommentLayout.inputMsgEt.setOnClickListener {
            it.requestFocus()
        }
        // Only zero-length input is rejected. The field is cleared after its text has been copied
        // into inputTex.
        notifyBinding.bottomInputCommentLayout.sendMsgBtn.setOnClickListener {
            val inputTex = notifyBinding.bottomInputCommentLayout.inputMsgEt.text.toString()
            if (inputTex.isEmpty()) {
                ToastUtil.show("请输入评论")
                return@setOnClickListener
            }
            notifyBinding.bottomInputCommentLayout.inputMsgEt.setText("")
            addVideoComment(notifyBinding.commentRecyclerView,inputTex)
        }
        doGetCommentListAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNotifyItemBinder().enableFullMode()
    }

    override fun onDestroy() {
        // Runs after super.onDestroy(). activity is still attached at this point, so the cast can
        // still reach NewIndexActivity.
        super.onDestroy()
        (activity as? NewIndexActivity)?.removeUnreadObserver(keyboardObserver)
    }

    /**
     * Stays null until initVideoUi has run.
     */
    private var keyboardObserver : Observer<Int>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comment list is set up here, once the view and the binding exist.
        initCommentList(notifyBinding.commentRecyclerView)
    }
}
