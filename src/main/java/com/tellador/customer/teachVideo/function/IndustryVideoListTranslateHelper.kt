/*
 * Shows a translated copy of a list item's text in a result layout placed under the item inside a
 * ConstraintLayout. doTranslate sends source text to YoudaoApi, targeting the app's language, and
 * records each returned Job so that cancelJobs or timeoutCheck can stop it. Translated fields are
 * stored with the put methods under fixed keys, and fillResult copies them into a binding that
 * comes from withResultBinding, either reused or inflated asynchronously. attachResultView places
 * that layout between a top view and a bottom view. A view tag records which source text the shown
 * result belongs to, and detaching the layout clears it.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LanguageUtils
import com.tellador.customer.R
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding
import com.youdao.sdk.app.Language
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 行业视频列表翻译的帮助类
 */
class IndustryVideoListTranslateHelper {
    /**
     * Uses the fixed keys content, price, week, day and current, so it holds one item's fields at
     * a time until clearCache empties it.
     */
    private var translateCache = ArrayMap<String, String>()
    private var defaultText = ""
    /**
     * Created on the first asynchronous inflation and reused after that.
     */
    private var layoutInflater: AsyncLayoutInflater? = null

    /**
     * Copy-on-write lets forEach run while new jobs are being added. Entries leave the list only
     * through cancelJobs or timeoutCheck.
     */
    private val jobs = CopyOnWriteArrayList<Job>()

    fun isSameSourceText(addViewGroup: ViewGroup,currentSourceText:String): Boolean {
        // With no result view present, the answer is always false. A missing tag counts as "", so
        // an untagged result only matches an empty source text.
        val binding = findResultBinding(addViewGroup) ?: return false
        return (binding.root.getTag(R.id.curTransSourceText) as? String ?: "") == currentSourceText
    }

    fun attachResultView(parentView: ConstraintLayout,addView: View,topView:View,bottomView: View) {
        // When the view is already a child, only its top constraint is moved, so the attach
        // listener below is never registered twice.
        if (parentView.indexOfChild(addView) != -1) {
            addView.layoutParams = (addView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = topView.id
            }
        } else {
            parentView.addView(addView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.topToBottom = topView.id
            })
            // The weak reference keeps the listener, which addView holds, from keeping bottomView
            // alive.
            val oprViewRef = WeakReference(bottomView)
            addView.addOnAttachStateChangeListener(object:View.OnAttachStateChangeListener{
                override fun onViewAttachedToWindow(v: View?) {
                    if(v != null && v.visibility != View.VISIBLE){
                        oprViewRef.get()?.visibility = View.VISIBLE
                    }
                }
                override fun onViewDetachedFromWindow(v: View?) {
                    // On detach the layout is hidden and its texts and source tag are wiped, so a
                    // reattached view shows no stale translation and isSameSourceText stops
                    // matching.
                    v?.visibility = View.GONE
                    clearGroupTexts(v as? ViewGroup)
                }
            })
        }
        // The bottom view is chained below addView, which relies on addView having an id.
        bottomView.layoutParams = (bottomView.layoutParams as ConstraintLayout.LayoutParams)
            .also {
                it.topToBottom = addView.id
            }
    }

    /**
     * Recurses into nested groups, blanks every TextView and clears the source tag on each group
     * it visits.
     */
    private fun clearGroupTexts(group:ViewGroup?){
        group?.run {
            children.forEach {
                when(it){
                    is TextView ->{
                        it.text = ""
                    }
                    is ViewGroup ->{
                        clearGroupTexts(it)
                    }
                }
            }
            setTag(R.id.curTransSourceText,null)
        }
    }

    fun clearCache() {
        translateCache.clear()
    }

    /**
     * An existing result view is bound and passed to blocking right away. Otherwise the layout is
     * inflated off the main thread, and blocking later receives a new, unattached view that the
     * caller still has to attach.
     */
    fun withResultBinding(context: Context,addViewGroup: ViewGroup,blocking:(IndustryTranslateResultLayoutBinding)->Unit){
        addViewGroup.findViewById<View>(R.id.translateResultGroup)?.let {
            // The !! requires the found view to be a data-binding layout root.
            blocking(DataBindingUtil.bind<IndustryTranslateResultLayoutBinding>(it)!!)
        }?:run{
            if (layoutInflater == null) {
                layoutInflater = AsyncLayoutInflater(context)
            }
            layoutInflater!!.inflate(
                R.layout.industry_translate_result_layout, null
            ) { inflatedView: View, resid: Int, parent: ViewGroup? ->
                bindInflatedView(
                    blocking,
                    inflatedView,
                    resid,
                    parent
                )
            }
        }
    }

    fun findResultBinding(addViewGroup: ViewGroup): IndustryTranslateResultLayoutBinding? {
        addViewGroup.findViewById<View>(R.id.translateResultGroup)?.let {
            return DataBindingUtil.bind(it)
        }
        return null
    }

    fun hideResultView(addViewGroup: ViewGroup){
        addViewGroup.findViewById<View>(R.id.translateResultGroup)?.let {
            it.visibility = View.GONE
        }
    }

    private fun bindInflatedView(
        blocking:(IndustryTranslateResultLayoutBinding)->Unit,
        inflatedView: View,
        resid: Int,
        parent: ViewGroup?
    ) {
        val bind = DataBindingUtil.bind<IndustryTranslateResultLayoutBinding>(inflatedView)!!
        blocking(bind)
    }

    private fun setVisibilityByText(textView: TextView){
        // Hides the field when it has no text, for example when its cache key was never set.
        val show = if(textView.text.isNotEmpty()) View.VISIBLE else View.GONE
        textView.visibility = show
    }

    fun fillResult(bind: IndustryTranslateResultLayoutBinding){
        // With an empty cache the binding is left untouched, so any texts it already shows stay.
        if(translateCache.isEmpty()){
            return
        }
        bind.run {
            // Keys that were never put fall back to defaultText.
            contentTitleTv.text = translateCache.getOrDefault("content",defaultText)
            priceText1.text = translateCache.getOrDefault("price",defaultText)
            weekSupplyText1.text = translateCache.getOrDefault("week",defaultText)
            daySupplyText1.text = translateCache.getOrDefault("day",defaultText)
            currentCountText1.text = translateCache.getOrDefault("current",defaultText)
            val child = priceText1
            setVisibilityByText(child)
            val child1 = weekSupplyText1
            setVisibilityByText(child1)
            val child2 = daySupplyText1
            setVisibilityByText(child2)
            val child3 = currentCountText1
            setVisibilityByText(child3)
            // The supply block stays visible if any of the four fields has text. For example, when
            // only the price was translated, the price is shown, the other three are hidden and
            // the block stays visible.
            supplyDemandInfoLayout.visibility =
                if(child.text.isNotEmpty()
                    || child1.text.isNotEmpty()
                    || child2.text.isNotEmpty()
                    || child3.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun putContent(data: String){
        translateCache["content"] = data
    }
    fun putPrice(data: String){
        translateCache["price"] = data
    }
    fun putWeek(data: String){
        translateCache["week"] = data
    }
    fun putDay(data: String){
        translateCache["day"] = data
    }
    fun putCurrent(data: String){
        translateCache["current"] = data
    }

    fun setCurrentSourceText(childBind: IndustryTranslateResultLayoutBinding, sourceText: String?){
        // isSameSourceText reads this tag, and a detach of the result view clears it.
        childBind.root.setTag(R.id.curTransSourceText, sourceText)
    }

    fun showResultView(addViewGroup: ViewGroup){
        addViewGroup.findViewById<View>(R.id.translateResultGroup)?.let {
            it.visibility = View.VISIBLE
        }
    }

    fun cancelJobs(){
        // Cancels every recorded job and empties the list.
        if(jobs.isNotEmpty()){
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
        }
    }

    fun timeoutCheck(scope:CoroutineScope){
        // Schedules nothing when no jobs are pending. Otherwise, after 15 × 1000 = 15000 ms it
        // cancels whatever jobs the list holds at that moment, including jobs added after this
        // call.
        if(jobs.isNotEmpty()){
            scope.launch {
                delay(1000L * 15)
                jobs.forEach {
                    it.cancel()
                }
                jobs.clear()
            }
        }
    }

    fun doTranslate(sourceText:String,blocking:(translatText:String)->Unit){
        // Picks the target language from the app's language code. Any language other than zh, en
        // or vi yields null, and then no request is sent.
        val target = when (LanguageUtils.getAppContextLanguage().language) {
            "zh" -> Language.CHINESE
            "en" -> Language.ENGLISH
            "vi" -> Language.VIETNAMESE
            else -> null
        }
        target?.run {
            System.out.println("xxxx doTranslate to $target $sourceText")
            // The Job returned by the request is recorded so that it can be cancelled later.
            jobs += YoudaoApi.translate(
                YoudaoApi.createParametersWithStrict(Language.AUTO, target, "true"),
                sourceText,
                System.currentTimeMillis().toString()
            ) {
                // Failed responses are ignored. On success the first translation is taken, and
                // blocking runs only when that text is non-empty.
                if (it.success) {
                    val translateRet = it.translateResult!!
                    val finalText =
                        translateRet.translations.let { if (it.isNotEmpty()) it[0] else "" }
                    if (finalText.isNotEmpty()) {
                        blocking(finalText)
                    }
                    System.out.println("xxxx doTranslate $sourceText ====> $finalText")
                }
            }
        }
    }
}
