/*
 * Captures microphone audio, queues each chunk and streams it as little-endian 16-bit PCM over a
 * recognition WebSocket, passing recognition results on to a callback set by the caller. A state
 * field moves from IDLE to LIVEVIEW to RECORDING in startRecord, and back to IDLE when recording
 * stops. The socket is opened lazily by the first audio chunk. After recording stops, any queued
 * chunks are flushed and followed by an end marker, and then the socket reference is cleared.
 * start must run first: until its posted initVoiceFolder creates permissionHelper, startRecord
 * silently does nothing.
 */
package com.tellador.customer.util.audio

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.tellador.customer.R
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.teachVideo.upload.VoiceInputComponent
import com.tellador.customer.websocket.WebSocketEcho
import com.tellador.customer.websocket.WebSocketSender
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import fft.FourierHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 录音组件，统一管理录音、音量采样与实时识别队列。
 */
class RecordComponent(
    activity: FragmentActivity?
) : AudioSink {
    /**
     * IDLE means no capture. LIVEVIEW means the recorder is running with no record buffer
     * attached. RECORDING means the buffer is attached as a second recorder listener.
     */
    enum class RecordState {
        IDLE,
        LIVEVIEW,
        RECORDING
    }

    private var recorder: AudioRecorder? = null
    private var recordBuffer: PermissionResultHost? = null
    private var job: Job? = null
    private var permissionHelper: PermissionHelper? = null
    private lateinit var fourierHelper: FourierHelper
    private var socket: WebSocket? = null
    /**
     * Set once recognition has been requested and cleared by the open callback, so that chunks
     * arriving while the socket is still null do not start a second connection.
     */
    private var connecting = false
    private var sender: WebSocketSender? = null
    private var resultCallback: ((WebSocketEcho.RecognizeResult) -> Unit)? = null
    private var voiceInput: VoiceInputComponent? = null
    private var activity: FragmentActivity? = activity
    private var enabled = true
    private var frequencyAnalysis = false
    /**
     * Concurrent because chunks are added from the recorder's callback while coroutines on
     * Dispatchers.Default drain the queue.
     */
    private val audioQueue = ConcurrentLinkedQueue<ShortArray>()
    private val scope = CoroutineScope(Dispatchers.Default)
    // 最近一次停止录音的时间戳
    private var timestamp = ""
    private var state = RecordState.IDLE


    override fun canRecord(position: Int): Boolean = true

    /**
     * The recorder calls this for every chunk once startCapture has added this component as a
     * listener.
     */
    override fun onAudioData(data: ShortArray) {

        audioQueue.add(data)
        processQueue()
    }

    // 初始化 WebSocket 并在有音频数据时发送
    private fun processQueue() {
        // Until the socket opens, chunks stay queued. Each call sends at most one chunk, so chunks
        // queued before connecting are only drained by a flush after recording stops.
        if (socket == null) {
            // The chunk that triggers the connection stays in the queue; it is sent either by
            // later calls or by a flush after recording stops.
            connectWebSocket()
            return
        }
        val buffer = audioQueue.poll() ?: return

        if (frequencyAnalysis) { // 频谱分析，更新音量波形
            fourierHelper.process(SampleConverter.toDoubles(1.0, buffer))
            val values = fourierHelper.result()
            // findPeakIndex returns null for an empty or NaN spectrum, and index 0 is then used.
            val maxIndex = findPeakIndex(values) ?: 0
            val currentDB = AudioUtils.toDb(values[maxIndex])
            voiceInput?.updateVolumeWave(currentDB.toInt())
        }

        // 使用原始方式处理音频数据：将 ShortArray 转换为 ByteBuffer（LITTLE_ENDIAN）
        val data = ByteBuffer.allocate(buffer.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.asShortBuffer().put(buffer)

        if(sender==null){
         sender= WebSocketSender()
        }
        // Captured into a local before launching, so the coroutine uses this socket even if the
        // field is cleared in the meantime.
        val ws = socket!!
        scope.launch {
            System.out.println("xxxx sendAudioBuffer updateActivity")
            sender?.sendAudio(ws, data.array(), buffer.size * 2)
        }
    }

    // 分析 FFT 频率数据并返回其中最大值的索引
    private fun findPeakIndex(data: DoubleArray): Int? {
        // The first index holding the maximum wins: for [1.0, 3.0, 3.0] the result is 1.
        val max = data.maxOrNull()
        if (max == null || max.isNaN())
            return null
        for (d in data.indices) {
            if (data[d] == max)
                return d
        }

        return -1
    }

    // 打开 WebSocket 连接，连接成功后保存 socket
    private fun connectWebSocket() {
        if (connecting)
            return
        // A fresh open callback is registered on every connection attempt.
        WebSocketEcho.setOnSocketOpen { webSocket ->
            connecting = false
            if(sender==null){
                sender= WebSocketSender()
            }
            socket=webSocket
            // If recording ended before the socket opened, stopRecordAndRecognize found socket
            // null and sent nothing, so the flush happens here instead.
            if (state == RecordState.IDLE) {
                // Recording already stopped: send the queued audio and the end marker, then drop the connection.
                socket = null
                scope.launch {
                    while (true) {
                        val buffer = audioQueue.poll() ?: break
                        val data = ByteBuffer.allocate(buffer.size * 2).order(ByteOrder.LITTLE_ENDIAN)
                        data.asShortBuffer().put(buffer)
                        sender?.sendAudio(webSocket, data.array(), buffer.size * 2)
                    }
                    sender?.sendEnd(webSocket)
                }
            }
        }
        WebSocketEcho.startRecognition()
        connecting = true
    }

    // 将识别结果透传给外部回调
    private fun onRecognizeResult(result: WebSocketEcho.RecognizeResult?) {
        System.out.println("xxxxx addMessageArrivedCallback finalResult = ${result?.finalResult}")
        if (result != null)
            resultCallback?.invoke(result)
    }

    // 开始录音，挂载录音缓冲
    private fun beginRecording() {
        state = RecordState.RECORDING
        // A new buffer is created for every recording and attached next to this component on the
        // same recorder.
        recordBuffer = PermissionResultHost(16000)
        recorder?.addListener(recordBuffer!!)
    }

    // 停止录音并记录时间戳
    fun stopRecording() {
        // If recordBuffer is null, the method returns early and the state stays RECORDING.
        if (state != RecordState.RECORDING)
            return
        val list = recordBuffer ?: return
        state = RecordState.IDLE
        // The buffer is finished before the recorder is stopped and before the buffer is detached.
        list.finish()
        stopCapture()
        recorder?.removeListener(list)
        // The time part uses hyphens instead of colons, and Locale.ENGLISH keeps the digits ASCII.
        timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.ENGLISH).format(
            Calendar.getInstance().time
        )


    }

    // 申请权限后进入 LIVEVIEW 状态并启动录音
    fun startRecord() {
        requestAudioPermission {
            // Checked inside the callback because the permission may be granted later, after the
            // state has changed.
            if (state != RecordState.IDLE)
                return@requestAudioPermission
            state = RecordState.LIVEVIEW
            startCapture()
            // Moves straight on to RECORDING, so LIVEVIEW lasts only a moment on this path.
            startRecording()
        }
    }

    // 仅 LIVEVIEW -> RECORDING
    fun startRecording() {
        if (state != RecordState.LIVEVIEW)
            return
        beginRecording()
        System.out.println("xxxx startRecording")
    }

    // 停止录音并触发 WebSocket 识别结束流程
    fun stopRecordAndRecognize(): Boolean {
        // Returns false when nothing is being recorded, which lets callers tell whether a
        // recognition was submitted.
        if (state != RecordState.RECORDING)
            return false
        stopRecording()
        System.out.println("xxxx stopRecordAndRecognize websocket = $socket")
        // With a null socket, the open callback later sees IDLE and performs the flush itself.
        if (socket != null) {
            if (audioQueue.isEmpty()) {
                // With nothing queued, the end marker goes at once and the socket is dropped.
                sender?.sendEnd(socket!!)
                socket = null
            } else {
                scope.launch {
                    // Waits 200 ms before draining the queue and sending the end marker.
                    delay(200)
                    while (true) {
                        val buffer = audioQueue.poll()
                        if (buffer == null)
                            break
                        val data = ByteBuffer.allocate(buffer.size * 2).order(ByteOrder.LITTLE_ENDIAN)
                        data.asShortBuffer().put(buffer)
                        sender?.sendAudio(socket!!, data.array(), buffer.size * 2)
                    }
                    sender?.sendEnd(socket!!)
                    // 识别已提交，丢弃连接
                    socket = null
                }
            }
        }

        state = RecordState.IDLE
        return true
    }

    // 启动音频捕获（订阅 recorder）
    private fun startCapture() {
        // The listener is added before start so that the first chunk reaches onAudioData.
        recorder = AudioRecorder(8192).apply {
            addListener(this@RecordComponent)
            start()
        }
    }

    // 结束音频捕获并移除监听器
    private fun stopCapture() {
        // The listener is removed before stop, so chunks delivered during shutdown are not queued.
        recorder?.let {
            it.removeListener(this)
            it.stop()
        }
        recorder = null
    }

    fun start() {
        scheduleVoiceFolderInit()
        // prepare runs before any process call in processQueue.
        fourierHelper = FourierHelper(4096, 2, 8192, 16000).apply { prepare() }
        WebSocketEcho.clearRecognizeResult()
        observeRecognizeResult { onRecognizeResult(it) }

    }

    // 在界面根视图就绪后初始化语音目录
    private fun scheduleVoiceFolderInit() {
        // 使用窗口的 decorView，确保在主线程回调
        val decor = activity?.window?.decorView
        // Posting to the decor view defers the permission request to the main thread, after the
        // window's view is available.
        decor?.post { initVoiceFolder() }
    }

    // 确保语音目录存在，依赖权限申请
    private fun initVoiceFolder() {
        // Created only here, so requestAudioPermission does nothing until this posted task has
        // run.
        permissionHelper = PermissionHelper()
        if(getActivity()!=null) {
            (getActivity() as? AppCompatActivity)?.let { permissionHelper?.requestWriteStorage(it) { AudioUtils.createVoiceFolder(it) } }

        }
    }

    // 申请录音权限，通过后执行回调
    private fun requestAudioPermission(callback: () -> Unit) {
        (activity as? AppCompatActivity)?.let { permissionHelper?.requestPermission(it, ResourceHelper.getString(R.string.request_audio_permission_desc), callback) }
    }

    // 在 Activity 生命周期内观察识别结果
    fun observeRecognizeResult(observer: Observer<WebSocketEcho.RecognizeResult>) {
        (activity as? LifecycleOwner)?.let { WebSocketEcho.observeRecognizeResult(it, observer) }
    }

    // 释放所有依赖：停止录音、取消识别订阅、清空回调与数据结构
    fun release() {
        // Cancelling first drops any pending flush. A cancelled scope cannot launch again, so
        // sends attempted after release never happen and the component cannot be reused.
        scope.cancel()
        when (state) {
            RecordState.RECORDING -> stopRecording()
            RecordState.LIVEVIEW -> {
                // In LIVEVIEW the buffer is detached without being finished, unlike stopRecording.
                recordBuffer?.let { recorder?.removeListener(it) }
                recordBuffer = null
                stopCapture()
            }
            else -> {}
        }

        job?.cancel()
        // Observers are removed by the activity used as their lifecycle owner, before the activity
        // reference is cleared.
        activity?.let { WebSocketEcho.removeRecognizeObserver(it) }
        voiceInput = null
        resultCallback = null
        activity = null
    }

    fun setResultCallback(recognizeResult: (WebSocketEcho.RecognizeResult) -> Unit) {
        resultCallback = recognizeResult
    }

    fun setVoiceInput(input: VoiceInputComponent?) {
        voiceInput = input
    }

    fun getActivity(): FragmentActivity? = activity
}
