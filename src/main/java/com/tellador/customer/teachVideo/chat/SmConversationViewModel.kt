/*
 * Queues chat messages for machine translation and runs one coroutine that translates them one at
 * a time, caches each result by message id and redraws the matching list row. initWidget must run
 * first: it binds the fragment, adapter and voice components, registers the instance in viewModels
 * under its lifecycle owner and creates the task queue. Callers reach an instance through the
 * static translate, which hands text to put; put enqueues a task and wakes the loop if it is
 * waiting. The loop is started only when a target language is chosen while the list has items, and
 * getTranslateText reads results back from the shared cache.
 */
package com.tellador.customer.teachVideo.chat

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.tellador.customer.R
import com.tellador.customer.TranslateComponent
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.VoiceTranslateMultiLangLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.TranslateResultEntity
import com.tellador.customer.teachVideo.function.ChatTranslatePresenter
import com.tellador.customer.teachVideo.upload.RecognizeProcessCallback
import com.tellador.customer.util.audio.RecordComponent
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.youdao.sdk.app.Language
import com.youdao.sdk.ydtranslate.TranslateParameters
import io.rong.imkit.conversation.MessageListAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume

class SmConversationViewModel : ViewModel() {

    companion object {

        /**
         * Shared by every instance: it selects which slot of a cached TranslateResultEntity is
         * read and written; the loop stores each result under the value it holds when that result
         * arrives.
         */
        private var translateIndex = 0

        /**
         * Lets the static translate find the instance serving a lifecycle owner; initWidget adds
         * the entry and onCleared removes it.
         */
        val viewModels: ArrayMap<LifecycleOwner, SmConversationViewModel> = ArrayMap()

        /**
         * Keyed by message id, one entity holding every language's text for that message; past 500
         * messages entries can be evicted, after which getTranslateText returns an empty string
         * for them.
         */
        private val cache: Cache<Int, TranslateResultEntity> = CacheBuilder.newBuilder().maximumSize(500).build()

        /**
         * 0表示中文，1表示英文，2表示越南语
         */
        fun getTranslateIndex() = translateIndex

        fun setTranslateIndex(value:Int){
            translateIndex = value
        }

        /**
         * Falls back to an empty string when the id has no entry or the entry yields null for the
         * current index.
         */
        fun getTranslateText(msgId:Int):String{
            return cache.getIfPresent(msgId)?.getTranslateTextByIndex(getTranslateIndex())?:""
        }

        /**
         * Does nothing when no instance is registered for the owner, e.g. before initWidget or
         * after onCleared; msgId here is an adapter position that put turns into a message id.
         */
        fun translate(lifecycleOwner: LifecycleOwner, input: String, msgId: Int) {
            viewModels[lifecycleOwner]?.put(input,msgId)
        }
    }

    private var fragment: Fragment? = null

    private fun getActivity() = fragment?.requireActivity()

    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModelStoreOwner:ViewModelStoreOwner? = null
    private var adapter: MessageListAdapter? = null

    private val translatedText = MutableLiveData<String>()
    private lateinit var translateComponent: TranslateComponent
    private lateinit var recordComponent: RecordComponent
    private var presenter:ChatTranslatePresenter? = null
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var translateJob: Job? = null
    /**
     * Set while the loop is parked on an empty queue; put resumes it to wake the loop.
     */
    private var continuation: CancellableContinuation<Int>? = null
    /**
     * Created in initWidget; put and the loop throw if they run before that.
     */
    private lateinit var tasks: ConcurrentLinkedQueue<TranslateTask>
    /**
     * Target language; while it is CHINESE, put drops every request.
     */
    private var language: Language = Language.CHINESE


    /**
     * index holds a message id, or -1 when put could not resolve one.
     */
    class TranslateTask(val parameters: TranslateParameters?, val text: String?,val index:Int)


    private fun isTranslateJobActive(): Boolean {
        val job = translateJob ?: return false
        return job.isActive && !job.isCompleted
    }

    /**
     * Cancels any previous loop and launches a new one on the fragment's lifecycle scope; if
     * lifecycleScope is null, nothing is launched and queued tasks wait.
     */
    private fun runTranslateJob() {
        println("xxxx run task runTranslateJob")
        //对上一次的协程任务取消
        if (translateJob != null) {
            if (translateJob?.isActive == true) {
                translateJob?.cancel()
            }
            translateJob = null
        }
        translateJob = lifecycleScope?.launch(Dispatchers.IO) {
            println("xxxx ${Thread.currentThread().name} run runTranslateTask()")
            // Unbuffered channel that carries each API callback's result back into the loop, which
            // waits on receive before taking the next task.
            val channel = Channel<String>()
            try {
                while (true) {
                    if(translateJob?.isCancelled == true){
                        println("xxxx runTranslateJob i'm exist ")
                        channel.close()
                        break
                    }
                    if (!this@SmConversationViewModel::tasks.isInitialized) {
                        throw IllegalArgumentException("tasks is not initialized ...")
                    }
                    //检查任务队列是否为空，如果为空则等待
                    println("xxxx wait to get a translate item")
                    var task = tasks.poll()
                    if (task == null) {
                        //等待获取翻译项
                        println("xxxx run suspendCancellableCoroutine")
                        // The resumed value (1) is unused; the queue is polled again and the loop
                        // returns to the top if it is still empty.
                        val ijjj = suspendCancellableCoroutine<Int> { cont ->
                            continuation = cont
                            // Drops the reference when the loop is cancelled while waiting, so put
                            // finds nothing to resume.
                            cont.invokeOnCancellation {
                                continuation = null
                            }
                        }
                        println("xxxx ijjj = $ijjj")
                        task = tasks.poll() ?: continue
                    }
                    println("xxxx run translate item")
                    // Tasks without parameters or text are dropped with no API call.
                    val parameters = task.parameters ?: continue
                    val savedInput = task.text
                    if (savedInput.isNullOrEmpty()) continue
                    val time = System.currentTimeMillis()
                    // The callback launches a child of the loop's coroutine to send the first
                    // translation, or an empty string on failure or when there are no
                    // translations, into the channel.
                    YoudaoApi.translate(parameters, savedInput, "$time") {
                        var finalText = ""
                        if (it.success) {
                            val translateRet = it.translateResult!!
                            if (translateRet.translations.isNotEmpty()) {
                                finalText = translateRet.translations[0]
                            }
                            println("xxxx time = $time \t${GsonModel.instance.toJson(translateRet)}")
                            println("xxxx time = $time \t$finalText")
                        }
                        launch {
                            println("xxxx channel send finalTExt = $finalText")
                            channel.send(finalText)
                        }
                    }
                    //等待结果的返回
                    val ret = channel.receive()
                    // An empty result leaves the cache and the list untouched.
                    if (ret.isEmpty()) continue
                    // TranslateTask.index holds the message id put() read from the row; it is the
                    // cache key, and the row is looked up by that id below.
                    val msgId = task.index
                    // -1 means put found no row for the position, so the result has no key and is
                    // discarded.
                    if (msgId == -1) continue
                    // Merges into any entity already cached for the message, so texts in other
                    // languages are kept.
                    val entity = cache.getIfPresent(msgId) ?: TranslateResultEntity()
                    entity.putTranslateTextByIndex(getTranslateIndex(),ret)
                    cache.put(msgId,entity)
                    //更新UI
                    withContext(Dispatchers.Main) {
                        println("xxxx notifyItemChanged ${task.index} ret = $ret")
                        // The row is found by a linear scan on message id because positions may
                        // have moved; payload 1 requests a partial rebind, and a message no longer
                        // listed stays cached but is not redrawn.
                        val pos = adapter?.let { a ->
                            (0 until a.itemCount).firstOrNull { a.getItem(it)?.messageId == msgId }
                        } ?: -1
                        if (pos >= 0) adapter?.notifyItemChanged(pos, 1)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, including the cancellation raised when the job is cancelled while
                // suspended, ends the loop and closes the channel.
                println("xxxx run while task occur a error ${e.message ?: ""}")
                println("xxxx runTranslateJob i'm exist ")
                channel.close()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        adapter = null
        // Unregisters so the static translate no longer reaches this instance; the recorder is
        // released only if initWidget created it.
        viewModels.remove(lifecycleOwner)
        if (::recordComponent.isInitialized) {
            recordComponent.release()
        }
    }

    /**
     * @param index 0表示中文，1表示英文，2表示越南语
     */
    fun applyLanguage(index:Int,adapter: CustomMessageListAdapter){
        // Unlike the popup callback, this leaves the shared translateIndex unchanged; with an
        // empty adapter nothing is refreshed or started.
        language = languageFromPosition(index)
            adapter.apply {
                if (itemCount > 0) {
                    refreshTextItems()
                    if (!isTranslateJobActive()) {
                        runTranslateJob()
                    }
                    adapter.notifyItemRangeChanged(0, itemCount, 1)
                }
            }
    }

    /**
     * Any other position, e.g. 5, falls back to ENGLISH; 0 to 2 follow the order of the popup
     * titles added in initWidget.
     */
    fun languageFromPosition(pos:Int):Language{
        return when (pos) {
            0 -> Language.CHINESE
            1 -> Language.ENGLISH
            2 -> Language.VIETNAMESE
            else -> Language.ENGLISH
        }
    }

    fun stopTranslate() {
        // Does nothing before initWidget has created the component.
        if (::translateComponent.isInitialized) {
            translateComponent.hide()
        }
    }

    fun initWidget(
        fragment: Fragment,
        adapter: MessageListAdapter?,
        rootBinding: VoiceTranslateMultiLangLayoutBinding,
        onMessageTranslateCallback: (TranslateComponent.TranslationRecord) -> Unit
    ) {
        this.fragment = fragment
        // Removes the entry for an earlier owner so re-initialising leaves no stale registration.
        this.lifecycleOwner?.let { viewModels.remove(it) }
        // Uses the view's lifecycle once the fragment has reached CREATED, otherwise the fragment
        // itself; that owner keys viewModels.
        lifecycleOwner = if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            fragment.viewLifecycleOwner
        } else {
            fragment
        }
        viewModelStoreOwner = fragment
        lifecycleScope = fragment.lifecycleScope
        // Stops before any component is built if no owner was set.
        val lifecycleOwner = this.lifecycleOwner ?: return
        this.adapter = adapter
        viewModels[lifecycleOwner] = this
        translateComponent = TranslateComponent(rootBinding, this.lifecycleOwner!!).apply {
            init()
        }
        translateComponent.translationLiveData
            .observe(fragment.viewLifecycleOwner) {
                onMessageTranslateCallback(it)
            }
        // getActivity goes through requireActivity, so the fragment must be attached at this
        // point.
        recordComponent = RecordComponent(getActivity()!!).apply {
            start()
        }
        recordComponent.setResultCallback {
            //有语音识别结果回调
            println("xxxx success onMessage arrived ${it}")
            // A null or empty final result shows a toast instead of translating.
            val ret = it.finalResult ?: ""
            //设置语音识别的文字
            if (ret.isNotEmpty()) {
                translateComponent.translate(ret)
            } else {
                ToastUtils.showShort(R.string.sorry_no_text_recognized)
            }
        }

        // Publishes the translated text and reopens the panel each time the component reports a
        // result.
        translateComponent.setBlockingListener {
            translatedText.postValue(it)
            translateComponent.showPanel()
        }
        // Routes the component's start, resume and stop events to the recorder; stop also triggers
        // recognition.
        translateComponent.setRecognizeProcessCallback(object : RecognizeProcessCallback {
            override fun onStartRecord() {
                recordComponent.startRecord()
            }

            override fun onResumeRecord() {
                recordComponent.startRecording()
            }

            override fun onStopRecord() {
                recordComponent.stopRecordAndRecognize()
            }

        })

        // Created once per instance; its callback keeps the adapter passed on this first call even
        // if initWidget runs again.
        if(presenter == null) {
            presenter = ChatTranslatePresenter(viewModelStoreOwner!!) { popWindowViewModel, position ->
                if (adapter != null) {
                    // The popup path sets both the shared index and this instance's language
                    // before refreshing rows.
                    setTranslateIndex(position)
                    language = languageFromPosition(position)
                    if (adapter.itemCount > 0) {
                        if(adapter is CustomMessageListAdapter){
                            adapter.refreshTextItems()
                        }
                        if (!isTranslateJobActive()) {
                            runTranslateJob()
                        }
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
                    }
                }
                popWindowViewModel.dismiss()
            }
            // Title order must stay aligned with languageFromPosition: 0 Chinese, 1 English, 2
            // Vietnamese.
            presenter!!.apply {
                addTitles(
                    arrayOf(
                        ResourceHelper.getString(R.string.translate_to_chinese),
                        ResourceHelper.getString(R.string.translate_to_english),
                        ResourceHelper.getString(R.string.translate_to_vietnamese)
                    )
                )
            }
        }
        // Kept across re-initialisation so tasks already queued are not lost.
        if(!::tasks.isInitialized) {
            tasks = ConcurrentLinkedQueue<TranslateTask>()
        }
    }

    fun resetInput() {
        getActivity()?.currentFocus?.clearFocus()
        // Throws if initWidget has not created translateComponent yet.
        translateComponent.showPanel()
    }

    fun put(input: String, msgId: Int) {
        // The source is always Chinese, so nothing is queued when the target is Chinese too.
        if (Language.CHINESE == language) return
        val parameters: TranslateParameters =
            YoudaoApi.createParameters(Language.CHINESE, language)
        // The caller passes the row's adapter position; the task keeps that row's message id, as
        // the position can change before the translation returns.
        val messageId = adapter?.takeIf { msgId in 0 until it.itemCount }?.getItem(msgId)?.messageId ?: -1
        tasks.add(TranslateTask(parameters, input, messageId))
        //通知协程有任务执行
        if (continuation != null && continuation?.isActive == true) {
            continuation?.resume(1)
        }
        println("xxxx start translate $input to $language")
    }
}
