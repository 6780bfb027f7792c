/*
 * Lets the user pick a local video and remixes its audio with FFmpeg. A button click requests
 * storage permission and then runs launchPicker with the launcher registered in onCreate. The
 * picked result reaches createUploadCallback. On "error" or "cancel" it drops that request's
 * callbacks; otherwise it starts transcodeVideo. transcodeVideo shows the progress bar, writes a
 * timestamped file in the cache directory and hides the bar when the RxJava stream completes. Its
 * Disposable is kept so that onDestroy can stop FFmpeg.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityLocalVideoProcessBinding
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.getMimeTypeFromPath
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

class LocalVideoProcessActivity : BaseLifeCycleActivity(R.layout.activity_local_video_process) {

    // 根容器绑定
    private val rootBindingLazy = lazy {
        // The binding is built from the activity's root view on first access.
        ActivityLocalVideoProcessBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private val rootBinding get() = rootBindingLazy.value

    // 开始选择的ResultLauncher，结果类型是String类型
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>

    /**
     * 选择本地视频所用的辅助类
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * Set on each picked file and checked in onDestroy.
     */
    private var processDisposable: Disposable? = null

    /**
     * 转码过程
     * 此处将输入视频的音频降低音量后与外置音频混音
     */
    private fun transcodeVideo(path: String): Disposable {
        val fFmpegCommandList = RxFFmpegCommandList()

        rootBinding.run {
            progressBar.visibility = View.VISIBLE
        }

        // 封装格式默认为mp4
        val mime = path.getMimeTypeFromPath() ?: "video/mp4"
        // The container extension is looked up from the MIME type, for example "video/mp4" gives
        // "mp4". If no extension is known, "mp4" is used.
        val encode = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "mp4"
        // currentTimeMillis gives each run its own name, such as process<millis>.mp4, and "-y"
        // lets FFmpeg overwrite a file of that name.
        val transcodeVideoName = "process" + System.currentTimeMillis() + "." + encode
        val transcodeVideoPath = File(CacheDirHelper.getCacheDir(), transcodeVideoName).path

        /*
         "-y" 覆盖
         "-i" 输入源
         "-filter_complex" 当使用复杂输出的的话，不能同时使用-vf -af -vn
         "-ac 2" 输出为双声道，和上一个参数可以不一致，格式已确保是双声道的 a0是av素材的声道取的
         "-c:v" 输出视频时：因为我的这个过程不是加滤镜的话，所以选择使用和输入一样的编码，这样可以节约编码过程
         */
        fFmpegCommandList
            .append("-y")
            .append("-i")
            .append(path)
            .append("-i")
            .append("/storage/emulated/0/FFT/DO U Love Me - 王力宏.flac")
            .append("-filter_complex")
            /* [0:a]                     将av0素材中的音频提取出来
            *  aformat=                  一次性格式化sample_fmts，sample_rates， channel_layouts为指定格式
            *  [a0]                      保存到[a0]临时命名变量中
            * */
            .append("[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=0.2[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1,aloop=loop=-1:size=2e+09[a1];[a0][a1]amix=inputs=2:duration=first[aout]")
            .append("-map")
            .append("[aout]")
            .append("-ac")
            .append("2")
            .append("-c:v")
            .append("copy")
            .append("-map").append("0:v:0")
            .append("-preset").append("superfast")
            .append(transcodeVideoPath)
            .build()
            .run {
                // The mixed [aout] is mapped as audio and the first video stream of input 0 is
                // copied without re-encoding. amix with duration=first stops at the end of the
                // video's audio, while aloop=loop=-1 repeats the second input. Progress goes to
                // ProgressLogger and errors go to ErrorLogger. The completion action hides the
                // progress bar.
                return RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(this)
                    .subscribe(
                        ProgressLogger,
                        ErrorLogger
                    ) {
                        rootBinding.run {
                            progressBar.visibility = View.GONE
                        }
                    }
            }
    }

    /**
     * 启动选择
     */
    private fun launchPicker() {
        // Launching does nothing until onCreate has assigned the launcher.
        if (::actResultLauncher.isInitialized) {
            actResultLauncher.launch(
                uploadHelper.takeNextReqCode()
            )
        }
    }

    /**
     * 创建上传[file]的回调
     */
    private fun createUploadCallback(): (Int, String) -> Unit = { reqCode: Int, file: String ->
        if (file == "error" || file == "cancel") {
            // Any string other than "error" or "cancel" is treated as a file path to transcode.
            uploadHelper.removeCallbacks(reqCode)
        } else {
            processDisposable = transcodeVideo(file)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lambdas share reqCode. The picker callback stores the contract's current code, and
        // loadPathUnit reuses the last stored value.
        var reqCode = 0
        // 初始化actResultLauncher
        actResultLauncher = uploadHelper.registerBackgroundPicker(
            this,
            callback = {
                uploadHelper.asReqCodeContract(actResultLauncher.contract)?.run {
                    reqCode = this.reqCode
                    // 以下为处理选择结果的回调
                    if (it != "pending") {
                        // A "pending" result is skipped here, and a path that arrives later
                        // through loadPathUnit is handled with the code saved above.
                        createUploadCallback().invoke(reqCode, it)
                    }
                }
            },
            loadPathUnit = {
                createUploadCallback().invoke(reqCode, it)
            }
        )
        rootBinding.run {
            selectVideoFileButton.setOnClickListener {
                // 申请存储权限，如同意，则启动选择
                PermissionHelper().also {
                    // launchPicker is passed as the callback of requestWriteStorage, which is the
                    // only place this class calls it.
                    it.requestWriteStorage(this@LocalVideoProcessActivity) {
                        launchPicker()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the transcode is still running, the shared RxFFmpeg instance is told to exit.
        processDisposable?.apply {
            if (!isDisposed) {
                RxFFmpegInvoke.getInstance().exit()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Prints the progress and progress time of each update to standard output.
     */
    private object ProgressLogger : Consumer<RxFFmpegProgress> {

        override fun accept(rxFFmpegProgress: RxFFmpegProgress) {
            println("rxProgress = " + rxFFmpegProgress.progress + " #  " + rxFFmpegProgress.progressTime)
        }
    }

    /**
     * Shows the throwable's message as a toast for an FFmpeg error.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtil.showToast(throwable.message)
        }
    }
}
