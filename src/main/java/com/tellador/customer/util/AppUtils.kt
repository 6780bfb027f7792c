/*
 * Gathers app-wide helpers: picking an image's vibrant color, reading video metadata with a second
 * reader as fallback, looking up process and version details, styling text, loading video covers,
 * saving a login result and reporting it to JAnalytics, and small preference and picker helpers.
 * The object holds no state of its own. getVideoInfo calls getVideoInfoByFFmpeg only when the
 * platform retriever throws. saveLoginInfo writes every PersistKeys field before the analytics
 * calls and the optional login event. The version lookups read through getAppContext, so the
 * application context must already be available.
 */
package com.tellador.customer.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import cn.jiguang.analytics.android.api.Account
import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.jiguang.analytics.android.api.LoginEvent
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.VideoThumbHelper
import com.tellador.customer.util.log.LogUtil
import wseemann.media.FFmpegMediaMetadataRetriever

object AppUtils {

    /**
     * 提取图片的主要颜色
     */
    fun extractVibrantColor(bitmap: Bitmap, blocking:(Int)->Unit) {
        val builder = Palette.from(bitmap)
        // Palette generates asynchronously, so blocking runs later with the VIBRANT swatch's rgb.
        // It gets Color.WHITE when the palette or the swatch is null, so it always receives a
        // color.
        builder.addTarget(Target.VIBRANT)
            .generate(object : Palette.PaletteAsyncListener{
                override fun onGenerated(palette: Palette?) {
                    blocking(palette?.getSwatchForTarget(Target.VIBRANT)?.rgb ?: Color.WHITE)
                }
            })
    }


    /**
     * Any exception in the try block drops the partly filled VideoInfo and returns the FFmpeg
     * reading of the same path instead.
     */
    fun getVideoInfo(videoPath: String): VideoInfo {
        var videoInfo = VideoInfo()
        try {
            val retriever = MediaMetadataRetriever()
            /* 设置数据源 */
            retriever.setDataSource(videoPath)
            val stringDuration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?:""

            // An empty duration keeps VideoInfo's default. Non-numeric text makes toLong throw,
            // which switches to the FFmpeg fallback.
            if (stringDuration.isNotEmpty()) {
                videoInfo.duration = stringDuration.toLong()
            }


            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?:"'"
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?:""
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?:""
            val mime =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?:""
            // Missing or unparseable values become -1; for example, "1920" gives 1920 and null
            // gives -1.
            videoInfo.videoWidth = width.toIntOrNull()?: -1
            videoInfo.videoHeight = height.toIntOrNull()?:-1
            videoInfo.rotate = rotation.toIntOrNull()?: -1
            videoInfo.mineType = mime
            retriever.release()
        } catch (e: Exception) {
            LogUtil.e2(
                "System.err",
                "getLocalVideoDuration error"
            )
            // getVideoInfoByFFmpeg catches its own exceptions, so this path still returns a
            // VideoInfo.
            videoInfo = getVideoInfoByFFmpeg(videoPath)
        }
        return videoInfo
    }

    /**
     * 利用第三方库FFmpeg来获取视频信息
     */
    private fun getVideoInfoByFFmpeg(videoPath: String): VideoInfo {
        // Exceptions are caught and printed. The caller then gets whatever fields were set before
        // the failure, or all defaults.
        val videoInfo = VideoInfo()
        try {
            val retriever = FFmpegMediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            val stringDuration = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)?:""
            val width = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?:""
            val height = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?:""
            // Unlike the platform path, a missing duration or rotation becomes 0 here, not the
            // default or -1. mineType is filled from METADATA_KEY_AUDIO_CODEC.
            val rotate = retriever.extractMetadata("rotate")?:""
            val mineType = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC)?:""

            videoInfo.duration = stringDuration.toLongOrNull()?:0
            videoInfo.videoWidth = width.toIntOrNull() ?: -1
            videoInfo.videoHeight = height.toIntOrNull() ?: -1
            videoInfo.rotate = rotate.toIntOrNull()?:0
            videoInfo.mineType = mineType
            retriever.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoInfo
    }


    /**
     * 返回进程名称
     */
    fun getProcessName(ctx: Context, pid: Int): String? {
        val mActivityManager =
            ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This is a linear scan by pid. It returns null when the list is null or no entry matches.
        val runningAppProcesses = mActivityManager.runningAppProcesses
        if (runningAppProcesses != null) {
            for (appProcess in runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        }
        return null
    }

    /**
     * 获取此应用的版本信息
     */
    fun getVersionCode(): Long {
        val packageName = getAppContext().packageName
        val packageInfo =
            getAppContext().packageManager.getPackageInfo(packageName, 0)
        // API 28 and above read longVersionCode; older versions widen the int versionCode.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * 获取此应用的版本信息
     */
    fun getVersionName(): String {
        val packageName = getAppContext().packageName
        val packageInfo =
            getAppContext().packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName
    }

    /**
     * Both spans cover the whole text. SPAN_INCLUSIVE_EXCLUSIVE extends them over text inserted at
     * the start but not over text appended at the end.
     */
    fun buildColoredBoldText(text: String, color: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        val intervalZero = 0
        val length = spannableStringBuilder.length
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            intervalZero, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            intervalZero, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }


    /**
     * 加载指定的封面,如果是文件类型不匹配,或者没有缩略图服务,则不处理
     *
     * @param loadUrl 指定的文件地址
     * @param imageView 目标图片控件
     */
    fun loadImageWithVideoUrl(loadUrl: String, imageView: ImageView) {
        // It returns early unless the mime type derived from thumbUrl contains "video" and
        // thumbUrl contains the substring "obs".
        val thumbUrl = HuaweiImageUrl.buildThumbUrl(loadUrl, -1, -1)
        val mineType = MimeTypeUtils.getMimeTypeFromPath(thumbUrl)
        if (mineType == null || !mineType.contains("video") || !thumbUrl.contains("obs")) {
            return
        }
        // The callback sets the drawable only when the view it receives is an ImageView.
        VideoThumbHelper.loadVideoThumb(imageView,"",thumbUrl, { view, drawable ->
            (view as? ImageView)?.setImageDrawable(drawable)
        })
    }

    /**
     * 保持登录信息到本地
     *
     * @param result 登录返回的结果
     * @param hasPassword 为 true 时发送登录事件
     */
    fun saveLoginInfo(result: QuickLoginResult, hasPassword:Boolean?) {
        // isReview is stored as true only when result.isReview equals 1.
        PersistKeys.userId = result.userId
        PersistKeys.tel = result.tel
        PersistKeys.token = result.token
        PersistKeys.nickname = result.nickName
        PersistKeys.avatarUrl = result.avatarUrl
        PersistKeys.isReview = result.isReview == 1
        PersistKeys.setTechVideoTeacherName(result.teacherName)
        PersistKeys.setTechVideoTeacherDesc(result.teacherIntro)
        PersistKeys.setIndustryPeerTrade(result.peerTrade)
        PersistKeys.setCustomLessonKeyword(result.importantWord)
        PersistKeys.setGoodsWord(result.goodsWord)


        //配置极光统计信息
        val loginEvent = LoginEvent("tel", true)
        JAnalyticsInterface.onEvent(MyApplication.instance, loginEvent)

        // The account id prefixes the user id, so userId 42 gives "uid#42". The creation time is
        // set to the moment of each login.
        val account = Account("uid#" + result.userId) // 设置 jiguang 的用户 ID
        account.setCreationTime(System.currentTimeMillis()) // 自定义用户注册时间
        account.setName(result.nickName) // 设置用户昵称
        account.setPhone(result.tel) // 设置用户手机
        JAnalyticsInterface.identifyAccount(MyApplication.instance, account, IdentifyAccountCallback)

        // A null or false hasPassword skips the event bus post.
        if(hasPassword == true){
            EventBusUtils.postLoginEvent()
        }
    }

    /**
     * It compares the text after the last dot, case-sensitively. "a/b.png" is true, while "a.PNG",
     * "x.jpg?w=1" and a name with no dot (which gives "") are false.
     */
    fun isImageUrl(videoUrl: String): Boolean = when(videoUrl.substringAfterLast(".", "")) {
        "jpg","png","jpeg" -> true
        else -> false
    }

    /** The chat's chosen translation language (0 Chinese, 1 English, 2 Vietnamese); 0 until one is saved. */
    fun getTranslateLanguageIndex(): Int =
        SharedPrefsHelper.get("TRANSLATE_LANGUAGE_INDEX", Int::class.javaPrimitiveType) as? Int ?: 0

    /**
     * It writes the same key that getTranslateLanguageIndex reads.
     */
    fun saveTranslateLanguageIndex(index: Int) = SharedPrefsHelper.put("TRANSLATE_LANGUAGE_INDEX", index)

    /** A launcher for the system's document picker, registered on the fragment; its result goes to onResult. */
    fun registerDocumentPicker(fragment: Fragment, onResult: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)
}
