/*
 * Drives a press-to-talk panel on one activity binding: two selector icons switch between the soft
 * keyboard and a hold-to-speak area, and the touch callbacks set in initTouchEvents run each
 * recording. A press shows the summary overlay, sets initial wave ranges, starts the recognizer
 * through RecognizeProcessInterface and starts a one-minute timer. Swipes swap a cancel hint, and
 * release or tap ends the run by cancel, stop or a short-press toast. Volume samples passed to
 * updateVolumeWave resize three wave views while waveActive holds. initTouchEvents must be called
 * to bind clicks and touches, and the owner's ON_DESTROY stops the waves and drops the touch
 * dispatcher and both callbacks.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.view.widget.TouchEventView
import com.tellador.customer.view.widget.VoiceWaveView
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.applyTo
import com.ixsatix.bclient.stores.enhance.toPx
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.absoluteValue

/**
 * 语音输入组件，管理键盘/语音切换、按住说话、录音计时及音量波形显示
 */
class VoiceInputComponent(
    private val rootBinding: ActivitySendMineDemandLayoutBinding,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    /**
     * 手指滑动方向，由触摸回调设置：1 或 -1
     */
    private var touchDirection = 0
    /**
     * Direction last shown in the hint. -1 is also the reset value on press and in stopWaveView,
     * so a swipe down right after a reset matches it and changes no text.
     */
    private var lastDirection = -1
    /**
     * Set after the first startVoiceWave so that waveScale is computed only once.
     */
    private var calibrated = false
    /**
     * Multiplier applied to volume in updateVolumeWave. It stays 1 until startVoiceWave computes
     * it from 20f.toPx().
     */
    private var waveScale = 1f
    /**
     * Last volume accepted by updateVolumeWave, after clamping. Samples within 2 of it are
     * ignored.
     */
    private var lastVolume = 15
    /**
     * Only assigned here, so each press shows the summary overlay and turns waves on.
     */
    private var showSummaryOnTouch = true
    /**
     * True from a press until stopWaveView. It gates the initial ranges in showVoiceWave and every
     * volume update.
     */
    private var waveActive = false

    /**
     * Recognizer hooks: start on press, stop on a finished recording, and cancel on release or a
     * too-short tap. Cleared on destroy.
     */
    private var recognizeProcessInterface: RecognizeProcessInterface? = null

    /**
     * Receives the view id of whichever mode icon was clicked.
     */
    private var onItemSelectedListener: ((Int) -> Unit)? = null

    /**
     * Running timer coroutine, or null once cancelRecordTimer has run. It lets startRecordTimer
     * avoid launching a second timer.
     */
    private var recordTimeJob: Job? = null

    init {
        // Registers so that the ON_DESTROY-annotated stopVoiceView runs when the owner is
        // destroyed.
        lifecycleOwner.lifecycle.addObserver(this)
        setupLangTabs()
    }

    private fun setupLangTabs() {
        val langTabLayout = rootBinding.voiceInputLayout.translateLangLayout
        // Skips when at least two tabs exist, so a second component on the same binding adds no
        // duplicate tabs. Otherwise positions 0 and 1 become the two language tabs read by
        // getSelectedLangPosition.
        if (langTabLayout.tabCount >= 2)
            return

        listOf(ResourceHelper.getString(R.string.chinese_english), ResourceHelper.getString(R.string.vietnamese))
            .forEach {
                langTabLayout.addTab(langTabLayout.newTab().setText(it))
            }
    }

    private fun updateTouchTip() {
        // Only rewrites the hint when the direction has changed since the last call.
        if (lastDirection == touchDirection)
            return
        rootBinding.voiceSummaryLayout.showTouchTipView.run {
            when {
                touchDirection > 0 -> {
                    isVisible = true
                    text = ResourceHelper.getString(R.string.swipe_up_to_cancel_input)
                }
                touchDirection < 0 -> {
                    isVisible = true
                    text = ResourceHelper.getString(R.string.release_finger_to_cancel_input)
                }
                else -> {}
            }
        }
        lastDirection = touchDirection
    }

    private fun showVoiceWave() {
        rootBinding.voiceSummaryLayout.run {
            // return@run only leaves the run block, so the record indicator and the recognizer
            // start below still run when the overlay is hidden or waves are off.
            if (!root.isVisible || !waveActive)
                return@run
            setWaveRange(voiceWaveView1, 30.0)
            setWaveRange(voiceWaveView2, 20.0)
            setWaveRange(voiceWaveView3, 10.0)
        }
        setRecordIndicatorVisible(true)
        recognizeProcessInterface?.start()
    }

    private fun onRecordEnd() {
        setRecordIndicatorVisible(false)
        stopWaveView()
        recognizeProcessInterface?.stop()
    }

    private fun setWaveRange(view: VoiceWaveView, value: Double) {
        view.run {
            setRange(value)
        }
    }

    /**
     * Uses the lifecycle owner found on the view tree, not the constructor's owner. It is null
     * while the root is not attached, and callers then skip their coroutine work.
     */
    private fun getLifecycleScope(): CoroutineScope? {
        return rootBinding.root.findViewTreeLifecycleOwner()?.lifecycleScope
    }

    /**
     * Set once the listeners are attached, so repeated initTouchEvents calls bind them only once.
     */
    private val clickListenersBound = AtomicBoolean(false)

    private fun bindVoiceClickListeners() {
        if (clickListenersBound.get())
            return

        rootBinding.voiceInputLayout.run {
            val views = listOf(
                checkKeyboardIv,
                checkVoiceIv
            )
            val voiceIcon = DrawableHelper.createSelectorDrawable(
                AppContextHolder.getDrawable(R.mipmap.ic_input_voice_unsel),
                AppContextHolder.getDrawable(R.mipmap.ic_input_voice_sel)
            )
            voiceIcon.applyTo(checkVoiceIv)
            val keyboardIcon = DrawableHelper.createSelectorDrawable(
                AppContextHolder.getDrawable(R.mipmap.ic_keyboard_unsel),
                AppContextHolder.getDrawable(R.mipmap.ic_keyboard_sel)
            )
            keyboardIcon.applyTo(checkKeyboardIv)
            // Local extension that deselects every mode icon except keepView. The receiver itself
            // is not used.
            fun View.unSelectView(keepView: View?) {
                views.forEach { view ->
                    if (view !== keepView) {
                        view.isSelected = false
                    }
                }
            }
            //默认选择键盘按钮
            checkKeyboardIv.isSelected = true
            // Keyboard mode: shows soft input, keeps the input panel visible and hides the
            // recording overlay.
            checkKeyboardIv.setOnClickListener { view ->
                notifyViewSelected(view.id)
                view.isSelected = true
                view.unSelectView(view)
                voicePressedLayout.isVisible = false

                KeyboardUtils.showSoftInput()
                root.isVisible = true
                rootBinding.voiceSummaryLayout.root.isVisible = false
            }

            // Marks keyboard mode before hideVoiceInput, which only hides the panel when the
            // keyboard icon is selected.
            completeText.setOnClickListener {
                checkKeyboardIv.isSelected = true
                KeyboardUtils.hideSoftInput(it)
                hideVoiceInput()
            }

            clickUploadButton.setOnClickListener {
                rootBinding.sendButton.performClick()
            }

            // Voice mode: the hold-to-speak area appears 350 ms later on the view-tree scope and
            // is skipped if that scope is null. The content is anchored above the voice panel at
            // once.
            checkVoiceIv.setOnClickListener { view ->
                notifyViewSelected(view.id)
                KeyboardUtils.hideSoftInput(view)

                view.isSelected = true
                view.unSelectView(view)
                getLifecycleScope()?.run {
                    launch {
                        //延迟350ms后显示按住说话布局
                        delay(350)
                        voicePressedLayout.isVisible = true
                    }
                }
                alignAboveVoiceInput()
            }
            clickListenersBound.compareAndSet(false, true)
        }
    }

    fun startVoiceWave() {
        if (this.calibrated) {
            showVoiceWave()
            return
        }
        // Computed once from a pixel conversion of 20 and then reused. calibrated is set after
        // showVoiceWave, so the first press also draws.
        waveScale = (20f.toPx() - 30) / 15f
        showVoiceWave()
        this.calibrated = true
    }

    fun dismissVoiceInput(): Boolean {
        rootBinding.voiceInputLayout.run {
            // Hides the panel only in voice mode, returning true when it did and false otherwise.
            if (root.isVisible && checkVoiceIv.isSelected) {
                root.isVisible = false
                return true
            }
            return false
        }
    }

    fun notifyViewSelected(id: Int) {
        onItemSelectedListener?.invoke(id)
    }

    fun setOnItemSelectedListener(onItemSelectedListener: (Int) -> Unit) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    fun setRecognizeProcessInterface(recognizeProcessInterface: RecognizeProcessInterface) {
        this.recognizeProcessInterface = recognizeProcessInterface
    }

    fun startRecordTimer() {
        val timeTextView = rootBinding.voiceInputLayout.recordTimeTv
        getLifecycleScope()?.run {
            // The elvis binds after takeIf. An active job is kept untouched, while a missing,
            // cancelled or finished one is replaced by a newly launched job, which also stores.
            recordTimeJob?.takeIf {
                !it.isCancelled && !it.isCompleted
            } ?: launch {
                val maxTimeSeconds = TimeUnit.MINUTES.toSeconds(1)
                // Runs for index 1 to 59, one second apart. For index 5 the text is 00:05, and for
                // 59 it is 00:59.
                for (index in 1 until maxTimeSeconds) {
                    val time =
                        String.format(
                            "%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(index),
                            index - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(
                                    index
                                )
                            )
                        )
                    println("xxxx showRecordTimeText time = $time ${Thread.currentThread().name}")

                    timeTextView.text = time
                    delay(1000)
                }
                // After the last tick the job cancels itself and clears the text. onRecordEnd has
                // no suspension point, so it still runs and ends the recording as a stop.
                cancelRecordTimer()
                onRecordEnd()
            }.also {
                recordTimeJob = it
            }
        }
    }

    fun stopWaveView() {
        lastDirection = -1
        rootBinding.voiceSummaryLayout.run {
            // This return leaves the whole function, so a hidden overlay leaves waveActive and the
            // wave views as they are. lastDirection is reset either way.
            if (!root.isVisible)
                return
            if (waveActive) {
                voiceWaveView1.stopVoiceWave()
                voiceWaveView2.stopVoiceWave()
                voiceWaveView3.stopVoiceWave()
                waveActive = false
            }
            root.isVisible = false
        }
    }

    fun setRecordIndicatorVisible(visible: Boolean) {
        rootBinding.voiceInputLayout.run {
            // INVISIBLE keeps the view's space in the layout while hidden.
            voiceSpreadView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Press time used by onTap. It is set at construction and overwritten by each onPress.
     */
    private var touchStartTime = System.currentTimeMillis()

    fun initTouchEvents() {
        val summaryLayout = rootBinding.voiceSummaryLayout
        val summaryRoot = summaryLayout.root
        val inputTextView = rootBinding.voiceInputLayout.inputTextTv

        bindVoiceClickListeners()
        rootBinding.voiceInputLayout.touchEventView.run {
            setTouchDispatcher(object : TouchEventView.TouchEventListener {

                override fun onSwipeDown() {
                    touchDirection = -1
                    updateTouchTip()
                }

                override fun onSwipeUp() {
                    touchDirection = 1
                    updateTouchTip()
                }

                // Release cancels recognition rather than stopping it, and resets the timer,
                // overlay, indicator and prompt text.
                override fun onRelease() {
                    stopWaveView()
                    recognizeProcessInterface?.cancel()
                    cancelRecordTimer()
                    inputTextView.text = ResourceHelper.getString(R.string.hold_to_speak)
                    setRecordIndicatorVisible(false)
                }

                override fun onTap() {
                    cancelRecordTimer()
                    setRecordIndicatorVisible(false)
                    println("xxxx onClickEvent")
                    inputTextView.text = ResourceHelper.getString(R.string.hold_to_speak)
                    // Less than 1000 ms since onPress counts as too short: a toast is shown and
                    // recognition is cancelled. Longer taps end through onRecordEnd, which calls
                    // stop.
                    if (System.currentTimeMillis() - touchStartTime < 1000) {
                        ToastUtils.showShort(R.string.time_short_long_hold_speak)
                        stopWaveView()
                        recognizeProcessInterface?.cancel()
                        return
                    }
                    onRecordEnd()
                }

                override fun onPress() {
                    println("xxxx onTouchStart")
                    touchStartTime = System.currentTimeMillis()
                    lastDirection = -1
                    // Resets lastDirection so that the first swipe up after a press always shows
                    // its hint.
                    inputTextView.setText(R.string.eelease_to_stop_talk)
                    if (showSummaryOnTouch) {
                        summaryRoot.visibility = View.VISIBLE
                        waveActive = true
                    }

                    // startRecordTimer keeps an already running timer, so repeated presses do not
                    // stack timers.
                    startVoiceWave()
                    startRecordTimer()
                }
            })
        }
    }

    fun alignAboveVoiceInput() {
        (rootBinding.contentView.layoutParams as RelativeLayout.LayoutParams).run {
            // addRule with the same verb replaces the earlier anchor, so this method and
            // alignAboveBottomPanel switch contentView between the two anchors. The cast requires
            // contentView to sit in a RelativeLayout.
            addRule(RelativeLayout.ABOVE, R.id.voiceInputLayout)
        }
    }

    fun alignAboveBottomPanel() {
        (rootBinding.contentView.layoutParams as RelativeLayout.LayoutParams).run {
            addRule(RelativeLayout.ABOVE, R.id.bottomPanel)
        }
    }

    /**
     * Returns to keyboard mode without touching the soft keyboard or the panel's visibility.
     */
    fun resetVoiceInputState() {
        rootBinding.voiceInputLayout.run {
            checkKeyboardIv.isSelected = true
            checkVoiceIv.isSelected = false
            voicePressedLayout.isVisible = false
            alignAboveBottomPanel()
        }
    }

    fun hideVoiceInput() {
        rootBinding.voiceInputLayout.run {
            if (checkKeyboardIv.isSelected) {
                root.isVisible = false
            }
        }
    }

    fun updateVolumeWave(volumeInt: Int) {
        val summaryLayout = rootBinding.voiceSummaryLayout
        summaryLayout.run {
            if (!root.isVisible || !waveActive)
                return@run
            // Ignores samples within 2 of the last accepted volume. For example, with lastVolume
            // 15, any value from 13 to 17 changes nothing.
            if (volumeInt == this@VoiceInputComponent.lastVolume || (volumeInt - this@VoiceInputComponent.lastVolume).absoluteValue <= 2)
                return@run
            // Values below 1 become 1, and 40 or above drop to 30, while 30 to 39 pass through.
            // For example, 50 stores 30 and 35 stores 35.
            var clampedVolume = volumeInt.coerceAtLeast(1)
            println("xxxx waveViewBinding volumeInt = $clampedVolume")
            if (clampedVolume >= 40) {
                clampedVolume = 30
            }
            this@VoiceInputComponent.lastVolume = clampedVolume
            // The range is volume times waveScale plus 15, and the three views get 100%, 80% and
            // 70% of it.
            val finalVolume =
                clampedVolume * this@VoiceInputComponent.waveScale + 15.0
            setWaveRange(
                voiceWaveView1,
                finalVolume
            )
            setWaveRange(
                voiceWaveView2,
                0.8 * finalVolume
            )
            setWaveRange(
                voiceWaveView3,
                0.7 * finalVolume
            )
        }
    }

    fun getRootBinding() = rootBinding

    fun getSelectedLangPosition() =
        rootBinding.voiceInputLayout.translateLangLayout.selectedTabPosition

    /**
     * Runs on the owner's ON_DESTROY. The wave views stop without any visibility check, and the
     * touch dispatcher and both callbacks are released so later touches no longer reach the
     * recognizer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopVoiceView() {
        rootBinding.voiceSummaryLayout.run {
            voiceWaveView1.stopVoiceWave()
            voiceWaveView2.stopVoiceWave()
            voiceWaveView3.stopVoiceWave()
        }
        rootBinding.voiceInputLayout.touchEventView.setTouchDispatcher(null)
        this.recognizeProcessInterface = null
        this.onItemSelectedListener = null
        println("xxxx VoiceInputComponent stopVoiceView")
    }

    /**
     * With no running job this only clears the time text.
     */
    fun cancelRecordTimer() {
        recordTimeJob?.cancel()
        recordTimeJob = null
        rootBinding.voiceInputLayout.recordTimeTv.text = ""
    }
}
