/*
 * Shows the detail page of a life notification: initVideoUi fills a label from the notification's
 * content, or from an HTML-parsed course text. When the label is an EllipsizeEndTextView, it adds
 * an expand/collapse toggle, then wires the comment bar. As in the industry page, a
 * keyboard-height observer registered on NewIndexActivity moves the bar, and keyboardObserver
 * holds it for removal. The tab bar is hidden in initVideoUi and shown again in onDestroy.
 */
package com.tellador.customer.view.fragment.detail

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentNotifyLiftDetailBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.widget.EllipsizeEndTextView
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.hostWindow
import com.ixsatix.bclient.stores.widget.DensityUtil

class NotifyLifeDetailFragment : BaseNotifyDetailFragment(R.layout.fragment_notify_lift_detail){

    /**
     * Bound lazily to requireView(), so it is usable only once the view has been created.
     */
    private val subBinding by lazy { FragmentNotifyLiftDetailBinding.bind(requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNotifyItemBinder().enableFullMode()
    }

    override fun initVideoUi(t: LessonContentModel) {
        super.initVideoUi(t)
        val view = requireView()
        // This raw intro stays if notifyEntity is null, because the block below then never runs.
        subBinding.labelTitleTv.text = t.courseIntro
        val labelTitleTv = subBinding.labelTitleTv
        // HTML parse errors are caught and the raw label is shown instead.
        val label = DirectionTextUtils.firstNonEmpty(t.courseIntro,t.courseName)
        // The label comes from DirectionTextUtils.firstNonEmpty over courseIntro and courseName.
        // On success htmlStr is the parsed Spanned text.
        val htmlStr = try {
            HtmlCompat.fromHtml(label,HtmlCompat.FROM_HTML_MODE_COMPACT)
        }catch (t : Throwable){
            t.printStackTrace()
            label
        }
        notifyEntity?.apply {
            val currentSource = source
            val currentContent =  content
            // Non-empty content is always shown. With empty content, source 1 shows the HTML
            // label; any other source, for example 2 with null content, hides the view.
            if (currentContent.isNullOrEmpty()){
                if (currentSource != 1){
                    labelTitleTv.isGone = true
                }else{
                    labelTitleTv.text = htmlStr
                    labelTitleTv.isVisible = true
                }
            }else{
                labelTitleTv.isVisible = true
                QuickHolderHelper.bindValue(labelTitleTv,notifyEntity?.content.orEmpty())
            }
        }
        // The toggle view may be missing from the layout, hence the safe calls. At first it shows
        // only when the text is already expanded.
        if (labelTitleTv is EllipsizeEndTextView){
            val mIdTextExpandTv = view.findViewById<View>(R.id.IdTextExpandTv)
            mIdTextExpandTv?.isVisible = labelTitleTv.isExpanded
            mIdTextExpandTv?.let {
                if (it is TextView){
                    it.text = if (labelTitleTv.isExpanded)"收起" else "展开"
                }
            }
            // The toggle stays visible while the text is ellipsized or expanded, so an expanded
            // text can still be collapsed. Each callback sets the click listener again.
            labelTitleTv.onEllipsizedChangedCallback = { ellipsizeCurrent->
                mIdTextExpandTv?.isVisible = ellipsizeCurrent || labelTitleTv.isExpanded
                mIdTextExpandTv.setOnClickListener {
                    // Each click flips the expanded state and sets the label to the action now
                    // available.
                    if (labelTitleTv.isExpanded){
                        labelTitleTv.collapse()
                        (mIdTextExpandTv as? TextView)?.text = "展开"
                    }else{
                        labelTitleTv.expand()
                        (mIdTextExpandTv as? TextView)?.text = "收起"
                    }
                }
            }
        }
        val commentEt = subBinding.bottomInputCommentLayout.inputMsgEt
        subBinding.bottomInputCommentLayout.inputMsgEt.hint = getString(R.string.speak_have_fun)

        subBinding.bottomInputCommentLayout.root.post {
        }
        val bottomBarHeight = DensityUtil.getDimensionPixelSize(R.dimen.default_base_tabbar_height)
        // This gives the same result as in the industry page: a keyboard height of 800 with a 150
        // bar gives a translationY of -650, and 0 resets it.
        val observer: (Int) -> Unit = { height ->
            if (height>0) {
                subBinding.bottomInputCommentLayout.root.translationY = -height.toFloat() + bottomBarHeight
            }else{
                subBinding.bottomInputCommentLayout.root.translationY = 0f
            }
        }
        val keyboardHeightObserver = Observer(observer)
        keyboardObserver = keyboardHeightObserver
        (activity as? NewIndexActivity)?.observeUnreadCount(keyboardHeightObserver)



        // ADJUST_NOTHING leaves all movement of the bar to the observer's translation.
        subBinding.bottomInputCommentLayout.root.hostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        commentEt.setOnClickListener {
            it.requestFocus()
        }
        // An empty field only shows a toast. Otherwise the text is copied, the field is cleared
        // and the comment is added to the list.
        subBinding.bottomInputCommentLayout.sendMsgBtn.setOnClickListener {
            val inputTex = commentEt.text.toString()
            if (inputTex.isEmpty()) {
                ToastUtil.show("请输入评论")
                return@setOnClickListener
            }
            commentEt.setText("")
            addVideoComment(subBinding.commentRecyclerView,inputTex)
        }

        // The tab bar stays hidden while this page is open, until onDestroy shows it again.
        setTabBarVisible(false)
        doGetCommentListAction()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comment list is prepared once the view exists, so addVideoComment has a list to add
        // to.
        initCommentList(subBinding.commentRecyclerView)
    }

    override fun onDestroy() {
        // The tab bar is shown again and the observer is removed before super.onDestroy(),
        // while activity is still reachable.
        setTabBarVisible(true)
        (activity as? NewIndexActivity)?.removeUnreadObserver(keyboardObserver)
        // Called last, after the activity-dependent cleanup above.
        super.onDestroy()
    }

    /**
     * Stays null until initVideoUi registers the observer.
     */
    private var keyboardObserver : Observer<Int>? = null
}
