/*
 * Drives a hold-to-talk voice input panel. A touch view's press, release and tap events start and
 * stop a one-minute countdown label, and they send start, stop or cancel signals to a
 * RecognizeProcessInterface callback. Text handed to translate is shown in voiceTextView and
 * published as a TranslationRecord through translationLiveData, with the target language taken
 * from the selected tab. init must run first, because it registers the lifecycle observer and the
 * touch and button listeners; on destroy, the countdown job and both callbacks are dropped. The
 * send button passes the current text to the listener set with setBlockingListener.
 */
package com.tellador.customer

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.databinding.VoiceTranslateMultiLangLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.teachVideo.upload.RecognizeProcessInterface
import com.tellador.customer.view.widget.TouchEventView
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.widget.ResourceUtil
import com.youdao.sdk.app.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TranslateComponent(
    val binding: VoiceTranslateMultiLangLayoutBinding,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    /**
     * Countdown coroutines run in the owner's lifecycle scope, so they are also cancelled when the
     * owner is destroyed.
     */
    private val lifecycleScope = lifecycleOwner.lifecycleScope
    /**
     * Holds the running countdown; it is cancelled and nulled on tap, in startSpeaking, before a
     * new countdown starts, and on destroy.
     */
    private var countDownJob: Job? = null
    private var blockingListener: ((String) -> Unit)? = null
    private var recognizeProcessCallback: RecognizeProcessInterface? = null
    /**
     * Tab labels in tab order; indexes 0 and 1 map to AUTO and VIETNAMESE in getSelectedLanguage,
     * so the two must stay aligned.
     */
    private val languageNames = arrayOf(
        ResourceHelper.getString(com.tellador.customer.R.string.chinese_english),
        ResourceHelper.getString(com.tellador.customer.R.string.vietnamese)
    )

    val translationLiveData = MutableLiveData<TranslationRecord>()

    private fun populateTabs() {
        val langCkTablayout = binding.langCkTablayout
        // Skips adding when the tab count already equals the label count (2), so repeated
        // showPanel calls do not add the tabs again.
        if (langCkTablayout.tabCount == languageNames.size) {
            return
        }
        languageNames.forEach { name ->
            langCkTablayout.addTab(langCkTablayout.newTab().setText(name))
        }
    }

    private fun getSelectedLanguage(): Language {
        val langCkTablayout = binding.langCkTablayout
        //中英混合
        if (langCkTablayout.tabCount <= 0) {
            return Language.CHINESE
        }
        // Tab 0 gives AUTO and tab 1 gives VIETNAMESE; any other position, including -1 when no
        // tab is selected, falls back to CHINESE, as does an empty tab bar.
        return when (langCkTablayout.selectedTabPosition) {
            0 -> {
                Language.AUTO//中英混合
            }
            1 -> {
                Language.VIETNAMESE//越南
            }
            else -> {
                Language.CHINESE
            }
        }
    }


    /**
     * Time of the last press or release, which onTap uses to tell a quick tap from the end of a
     * long hold; it starts at construction time, so a tap within the first second also counts as
     * quick.
     */
    private var lastPressTime: Long = System.currentTimeMillis()

    private fun setupTouchListener() {
        binding.touchDelegate.setTouchDispatcher(object : TouchEventView.TouchEventListener {
            override fun onTap() {
                countDownJob?.cancel()
                countDownJob = null
                binding.countDownTv.text = ""
                // A tap within 1000 ms of the last press or release cancels recognition; e.g.
                // press at t and tap at t+400 ms cancels, while a tap at t+1500 ms is handled like
                // a release and sends onStopRecognize via startSpeaking.
                if (System.currentTimeMillis() - lastPressTime < 1000) {
                    //认为是点击，结束会话
                    recognizeProcessCallback?.onCancelRecognize()
                } else {
                    //长按结束，则
                    startSpeaking()
                }
            }

            override fun onRelease() {
                lastPressTime = System.currentTimeMillis()
                startSpeaking()
            }

            // A press restarts the countdown, sends onStartRecognize through stopRecognition and
            // swaps the hint text; the matching release calls startSpeaking, which sends
            // onStopRecognize.
            override fun onPress() {
                lastPressTime = System.currentTimeMillis()
                stopRecognition()
                startCountDown()
                binding.pressedSpeakText.clearAccent()
                binding.pressedSpeakText.text =
                    ResourceUtil.getString(com.tellador.customer.R.string.release_to_stop_talking)
            }

            override fun onSwipeDown() {

            }

            override fun onSwipeUp() {

            }

        })
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    fun init() {
        lifecycleOwner.lifecycle.addObserver(this)
        setupTouchListener()
        // Cancel re-opens the input group through showPanel rather than hiding the panel.
        binding.cancelSendBtn.setOnClickListener {
            showPanel()
        }
        // Sends whatever voiceTextView currently shows, which may be recognized text or a
        // translation; nothing happens if no listener was set.
        binding.sendMsgBtn.setOnClickListener {
            val textContext = binding.voiceTextView.text.toString()
            blockingListener?.invoke(textContext)
        }
    }

    /**
     * Runs only if init registered this observer; dropping the callbacks keeps the component from
     * calling into them after the owner is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDesTroy() {
        countDownJob?.cancel()
        countDownJob = null
        recognizeProcessCallback = null
        blockingListener = null
    }

    fun setBlockingListener(blocking: (String) -> Unit) {
        blockingListener = blocking
    }

    fun setRecognizeProcessCallback(recognizeProcessInterface: RecognizeProcessInterface) {
        this.recognizeProcessCallback = recognizeProcessInterface
    }

    fun showPanel() {
        // The keyboard is hidden only when the view's context is an Activity; any other context
        // skips this step.
        val activity = binding.root.context as? Activity
        activity?.apply {
            KeyboardUtils.hideSoftInput(this)
        }
        if (binding.root.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
        }
        binding.voiceInputGroup.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button row's layout space; showIdleState swaps the
        // two visibilities back.
        binding.buttonVisible.visibility = View.INVISIBLE
        populateTabs()
    }

    fun showIdleState() {
        binding.voiceInputGroup.visibility = View.INVISIBLE
        binding.buttonVisible.visibility = View.VISIBLE
    }

    fun startCountDown() {
        // A countdown that is still running is stopped, and its label cleared, before the new one
        // replaces it.
        if (countDownJob?.isActive == true) {
            countDownJob?.cancel()
            countDownJob = null
            binding.countDownTv.text = ""
        }
        countDownJob = lifecycleScope.launch {
            val totalSeconds = TimeUnit.MINUTES.toSeconds(1)
            // Counts seconds 1 to 59, because until excludes 60, with one update per second; e.g.
            // second 59 formats as 00:59 since toMinutes(59) is 0. The label keeps its last value
            // when the loop ends.
            for (second in 1 until totalSeconds) {
                binding.countDownTv.text = String.format(
                    "%02d:%02d", TimeUnit.SECONDS.toMinutes(second),
                    second - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(second))
                )
                delay(1000)
            }
        }
    }

    /**
     * Notifies the callback's onStartRecognize; it is called from onPress when a hold begins.
     */
    fun stopRecognition() {
        recognizeProcessCallback?.onStartRecognize()
    }

    /**
     * Ends a hold: restores the hint text, stops and clears the countdown, then sends
     * onStopRecognize.
     */
    fun startSpeaking() {
        val descriptionText =
            ResourceHelper.getString(com.tellador.customer.R.string.hold_for_seconds_to_speak)
        binding.pressedSpeakText.setAccentText(descriptionText, 2, 5)
        countDownJob?.cancel()
        countDownJob = null
        binding.countDownTv.text = ""
        recognizeProcessCallback?.onStopRecognize()
    }

    fun translate(textContext: String) {
        // Empty text is ignored, so nothing is shown or posted.
        if (textContext.isNotEmpty()) {
            //至此，相当于已完成语音转文本，和表示出第一行文本框
            val selectedLanguage = getSelectedLanguage()
            val fromLanguage = Language.AUTO
            if (fromLanguage == selectedLanguage || fromLanguage == Language.CHINESE) {
                //不需要翻译
                binding.voiceTextView.setText(textContext)
                val translationRecord = TranslationRecord()
                translationRecord.setFromLanguage(fromLanguage = fromLanguage)
                translationRecord.setToLanguage(toLanguage = selectedLanguage)
                translationRecord.setText(textContext)
                // postValue delivers on the main thread; if several records are posted before it
                // runs, observers see only the last one.
                translationLiveData.postValue(translationRecord)
            } else {
                YoudaoApi.translate(
                    YoudaoApi.createParameters(
                        fromLang = fromLanguage,
                        toLang = selectedLanguage
                    ),
                    textContext,
                    System.currentTimeMillis().toString()
                ) {
                    if (it.success) {
                        val translateRet = it.translateResult!!
                        val translation = translateRet.translations.firstOrNull() ?: ""
                        binding.voiceTextView.setText(translation)
                        val translationRecord = TranslationRecord()
                        translationRecord.setFromLanguage(fromLanguage = fromLanguage)
                        translationRecord.setToLanguage(toLanguage = selectedLanguage)
                        translationRecord.setText(translation)
                        translationLiveData.postValue(translationRecord)
                        val toJson = GsonModel.instance.toJson(translateRet)
                        println(toJson)
                        println(translation)
                    }
                }
            }

        }
    }

    /**
     * Holder for one result: the language pair plus the shown text, which stays empty until
     * setText is called.
     */
    class TranslationRecord {
        private var fromLanguage: Language? = null
        private var toLanguage: Language? = null
        private var text: String = ""

        fun getText(): String {
            return text
        }

        fun setFromLanguage(fromLanguage: Language?) {
            this.fromLanguage = fromLanguage;
        }

        fun setText(text: String) {
            this.text = text;
        }

        fun setToLanguage(toLanguage: Language?) {
            this.toLanguage = toLanguage
        }


    }
}
