/*
 * onCreate sets the labels and location, the write-mode switch, the stored privacy choice, the
 * goods-type tags from VideoModel, and the launchers for picking and clipping. Each pick gets its
 * own request code, whose success and progress callbacks feed the preview. Submit validates the
 * form into an AddSlightFlowParam. A new local file is saved as a pending record and handed to the
 * upload service; an unchanged existing video is posted directly. The open existing members let a
 * subclass supply an existing video's url, cover and id.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityDamagedgoodUploadLayoutBinding
import com.tellador.customer.databinding.TagCheckedUploadGoodTypeBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoThumbHelper
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 微瑕商品视频上传：选择商品类型、填写（完整或简单）商品信息、选择并裁剪视频、同意协议后提交。
 *
 * The classes beside it (PickedVideoPathHandler, VideoProcessedCallback, UploadPreviewLoadAction,
 * UploadProgressUpdater, ...) do the picking, clipping, preview and progress steps against the
 * members here. DamagedGoodsVideoUploadEditActivity fills it from an existing video.
 */
open class DamagedGoodsVideoUploadActivity : BaseLifeCycleActivity(R.layout.activity_damagedgood_upload_layout) {

    /**
     * Bound lazily to the root the base class inflated; the non-null assertion fails if that root
     * carries no data-binding layout.
     */
    val rootBinding: ActivityDamagedgoodUploadLayoutBinding by lazy {
        DataBindingUtil.bind<ActivityDamagedgoodUploadLayoutBinding>(AppCompatActivityEt.getRootView(this))!!
    }
    /**
     * Issues request codes and holds the per-code success and progress callbacks; cleared on
     * destroy.
     */
    val videoUploadHelper = LocalVideoUploadHelper()
    /**
     * The video to submit: a local path after a pick, or the url of an existing video.
     */
    val pendingUploadVideoItem = UploadItem()

    /** The goods type picked on the tags; 6 until the caller or the user picks one. */
    protected var goodsType = 6

    /** Complete information (brand, unit, count) when true, a simple description otherwise. */
    protected var isWriteMode = false
        set(value) {
            field = value
            // Every assignment, even of the same value, redraws the two boxes and the three extra
            // fields, which is why onCreate and bindLessonContent assign it to itself.
            refreshWriteMode()
        }

    /**
     * Defaults to the pending item's url. A subclass may override it, and the preview, the submit
     * check and the direct post all read it through this property.
     */
    open val existingUrl: String
        get() = pendingUploadVideoItem.url
    /** The existing video's cover (the edit screen's), sent again while its video stays. */
    open val existingImg: String
        get() = ""
    /**
     * When true, the service intent gets edit mode and the id; vid is set only if the id is also
     * above 0.
     */
    open val hasExistingVideoId: Boolean
        get() = false
    open val existingVideoId: Int
        get() = -1

    /**
     * Filled through getVideoInfoMap. Submit passes the entry for the pending path to the upload
     * service.
     */
    private val videoInfoMap = ArrayMap<String, VideoInfo?>()
    /**
     * Set by launchVideoClipFor before the clip screen opens.
     */
    private var selectedVideoInfo: VideoInfo? = null
    /**
     * The city sent with the submission: the current location, replaced by an existing video's
     * city.
     */
    private var city = ""
    /**
     * Goods types from the server in tag order, so a tag position indexes this list.
     */
    private val goodsTypes = ArrayList<SlightFlawProductType>()
    private lateinit var pickLauncher: ActivityResultLauncher<Int>
    /**
     * Assigned in onCreate; until then launchVideoClipFor opens nothing.
     */
    private var clipLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Returns the live map rather than a copy, so the helpers write into it directly.
     */
    fun getVideoInfoMap(): ArrayMap<String, VideoInfo?> = videoInfoMap

    fun getSelectedVideoInfo(): VideoInfo? = selectedVideoInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller's goodsType extra overrides the default 6; without it the default stays.
        goodsType = intent?.getIntExtra("goodsType", goodsType) ?: goodsType
        val title = intent?.getStringExtra("title").orEmpty()
        ViewUtils.setCommonTitle(this, title.ifEmpty { getString(R.string.submit_damage_good_title) })
        rootBinding.userNameTv.text = intent?.getStringExtra("teacherName").orEmpty().ifEmpty { PersistKeys.nickname ?: "" }
        // Gives the three complete-mode inputs their labels and passes each input's text field to
        // PlainTextInputSetter.
        listOf(rootBinding.brandInputLL, rootBinding.unitInputLayout, rootBinding.countInputLayout)
            .zip(listOf("品牌", "单位", "数量")).forEach { (input, label) ->
                input.title.text = label
                PlainTextInputSetter(input.inputText)
            }
        // With no known location, the city stays empty and the location title is not set.
        MyApplication.getInstance().location?.city?.let {
            city = it
            rootBinding.currentLocLayout.title = "当前位置：$it"
        }
        rootBinding.fullWriteCb.setOnClickListener { isWriteMode = true }
        rootBinding.simpleWriteCb.setOnClickListener { isWriteMode = false }
        // Self-assignment runs the setter once, so the boxes and fields match the starting mode.
        isWriteMode = isWriteMode
        // The agreement box starts from the stored choice, and PrivacyCheckedListener handles
        // later changes.
        rootBinding.agreePrivacyButton.isChecked =
            SharedPrefsHelper.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener(PrivacyCheckedListener)
        // The tags appear when the goods types arrive, and the preselected type is checked then.
        loadGoodsTypes()

        // Each picked path goes to PickedVideoPathHandler together with the request code of the
        // pick.
        pickLauncher = videoUploadHelper.registerBackgroundPicker(this, { }) {
            PickedVideoPathHandler(this).invoke(pendingUploadVideoItem.requestCode, it)
        }
        // Registered here with the picker, before the activity starts; launchVideoClipFor uses it.
        clipLauncher = VideoClipActivity.createLauncher(this, VideoProcessedCallback(this), NoOpAction)
        rootBinding.selectVideoLayout.setOnClickListener {
            // The pick starts only after write-storage permission is granted;
            // SelectUploadVideoAction runs it.
            PermissionHelper().requestWriteStorage(this, SelectUploadVideoAction(this))
        }
        // Clears both the path and the url, then redraws from them.
        rootBinding.uploadCloseIv.setOnClickListener {
            pendingUploadVideoItem.localPath = ""
            pendingUploadVideoItem.url = ""
            refreshVideoPreview()
        }
        rootBinding.videoPreViewIv.setOnClickListener {
            // Tapping the preview plays the local file if there is one, otherwise the existing
            // url, through OpenVideoPlayRunnable.
            val path = pendingUploadVideoItem.localPath.ifEmpty { existingUrl }
            if (path.isNotEmpty()) {
                OpenVideoPlayRunnable(this, bundleOf("uri" to path, "mimeType" to "video/*"), Bundle()).run()
            }
        }
        rootBinding.toolbarIn.editTv.text = "提交"
        rootBinding.toolbarIn.editTv.setOnClickListener {
            // When signed out, submitting opens login and keeps the form as it is.
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(this)
                return@setOnClickListener
            }
            // A null param means a check failed and has already shown its toast.
            buildSubmitParam()?.let(::submit)
        }
        refreshVideoPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoUploadHelper.clearAll()
    }

    /** A new request code for each pick; its preview and progress follow that code. */
    fun selectUploadVideoAction() {
        val reqCode = videoUploadHelper.takeNextReqCode()
        // Stored on the pending item, so the picked-path handler is called with the matching code.
        pendingUploadVideoItem.requestCode = reqCode
        videoUploadHelper.setSuccessCallback(reqCode, UploadPreviewLoadAction(this, reqCode, rootBinding.videoPreViewIv))
        videoUploadHelper.setProgressCallback(reqCode, UploadProgressUpdater(this))
        pickLauncher.launch(reqCode)
    }

    /** Shows the picked (or the existing) video, or the picker when there is none. */
    fun refreshVideoPreview() {
        // A local pick wins over an existing url, so an edit with a new pick previews the new
        // file.
        val path = pendingUploadVideoItem.localPath.ifEmpty { existingUrl }
        val hasVideo = path.isNotEmpty()
        rootBinding.videoPreViewLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
        rootBinding.selectVideoLayout.visibility = if (hasVideo) View.GONE else View.VISIBLE
        rootBinding.uploadCloseIv.visibility = if (hasVideo) View.VISIBLE else View.GONE
        if (hasVideo) {
            // The thumbnail is decoded at 70dp on each side.
            val size = dpToPx(70f)
            VideoThumbHelper.instance.loadInto(this, path, size, size, PreviewRoundedCornerTransform, {
                rootBinding.videoPreViewIv.setImageDrawable(it)
            }, IgnorePreviewDrawable)
        }
    }

    /** Fills the form from an existing video (the edit screen). */
    fun bindLessonContent(model: LessonContentModel?) {
        // A null model leaves the form unchanged.
        model ?: return
        rootBinding.inputDescLayout.setText(model.courseIntro.orEmpty())
        rootBinding.inputKeyWord.setText(model.keyWord.orEmpty())
        rootBinding.brandInputLL.inputText.setText(model.brand.orEmpty())
        rootBinding.unitInputLayout.inputText.setText(model.unit.orEmpty())
        rootBinding.countInputLayout.inputText.setText(model.number.orEmpty())
        // A null or empty city keeps the current location.
        model.city?.takeIf { it.isNotEmpty() }?.let {
            city = it
            rootBinding.currentLocLayout.title = "当前位置：$it"
        }
        // The existing video's url becomes the pending url, so both the preview and the video
        // check accept it.
        pendingUploadVideoItem.url = model.url.orEmpty()
        // Re-runs the setter to refresh the boxes; the mode itself is not taken from the model.
        isWriteMode = isWriteMode
        // Checks the tag for goodsType if the types have already arrived; otherwise loadGoodsTypes
        // does so when they arrive.
        selectGoodsTypeTag()
        refreshVideoPreview()
    }

    private fun refreshWriteMode() {
        // The two boxes act as a pair, and exactly one of them is checked.
        rootBinding.fullWriteCb.isChecked = isWriteMode
        rootBinding.simpleWriteCb.isChecked = !isWriteMode
        val visibility = if (isWriteMode) View.VISIBLE else View.GONE
        rootBinding.brandInputLL.root.visibility = visibility
        rootBinding.unitInputLayout.root.visibility = visibility
        rootBinding.countInputLayout.root.visibility = visibility
    }

    private fun loadGoodsTypes() {
        // On success the list is replaced and a new tag adapter is built over it; failures go to
        // ShowErrorCallback.
        VideoModel.slightFlawsGoodsType(this, { list ->
            goodsTypes.clear()
            goodsTypes.addAll(list)
            rootBinding.tagFlowLayout.adapter = object : TagAdapter<SlightFlawProductType>(goodsTypes) {
                // Each tag is inflated fresh and shows its type's name.
                override fun getView(parent: FlowLayout, position: Int, t: SlightFlawProductType): View {
                    val tag = DataBindingUtil.inflate<TagCheckedUploadGoodTypeBinding>(
                        LayoutInflater.from(parent.context), R.layout.tag_checked_upload_good_type, parent, false
                    )
                    tag.checkBox.text = t.name
                    return tag.root
                }
            }
            rootBinding.tagFlowLayout.setOnSelectListener(TagSelectionListener)
            // A tap stores the tapped type's id as goodsType and passes its name to
            // TagClickedCallback.
            rootBinding.tagFlowLayout.setOnTagClickListener { _, position, _ ->
                goodsType = goodsTypes[position].id
                TagClickedCallback(goodsTypes[position].name)
                true
            }
            selectGoodsTypeTag()
        }, ShowErrorCallback)
    }

    private fun selectGoodsTypeTag() {
        // Without a type carrying goodsType's id, nothing is selected. For example, the default 6
        // selects a tag only if some type has id 6.
        val index = goodsTypes.indexOfFirst { it.id == goodsType }
        if (index >= 0) rootBinding.tagFlowLayout.adapter?.setSelectedList(index)
    }

    /** Checks run in order (privacy, description, goods information, video); one toast each. */
    private fun buildSubmitParam(): AddSlightFlowParam? {
        val desc = rootBinding.inputDescLayout.text.toString().trim()
        val brand = rootBinding.brandInputLL.inputText.text.toString().trim()
        // The first failing check picks the message. For example, an unchecked agreement is
        // reported even when the description is also empty.
        val missing = when {
            !rootBinding.agreePrivacyButton.isChecked -> getString(R.string.video_upload_privacy_no_agree_toast)
            desc.isEmpty() -> "请输入商品描述"
            // The brand is required only in complete mode.
            isWriteMode && brand.isEmpty() -> "请输入品牌"
            // An existing url satisfies the video check just as a new pick does.
            pendingUploadVideoItem.localPath.isEmpty() && existingUrl.isEmpty() -> "请上传视频"
            else -> null
        }
        if (missing != null) {
            ToastUtil.show(missing)
            return null
        }
        return AddSlightFlowParam().apply {
            courseIntro = desc
            // Qualified with the activity because the param has a field of the same name; the same
            // goes for city below.
            goodsType = this@DamagedGoodsVideoUploadActivity.goodsType
            keyWord = rootBinding.inputKeyWord.text.toString().trim()
            city = this@DamagedGoodsVideoUploadActivity.city
            // 2 marks complete information and 1 marks simple.
            completeFlag = if (isWriteMode) 2 else 1
            // Unit and count are sent without checks; in simple mode none of the three fields is
            // set.
            if (isWriteMode) {
                this.brand = brand
                unit = rootBinding.unitInputLayout.inputText.text.toString().trim()
                number = rootBinding.countInputLayout.inputText.text.toString().trim()
            }
            // vid is set only for an existing video whose id is above 0.
            if (hasExistingVideoId && existingVideoId > 0) vid = existingVideoId
        }
    }

    /**
     * A newly picked file is recorded as a pending upload and handed to ObsVideoUploadService, and
     * the page closes; an unchanged video is posted to the server at once.
     */
    private fun submit(param: AddSlightFlowParam) {
        val localPath = pendingUploadVideoItem.localPath
        // A new local file goes through the background upload, and the page does not wait for it.
        if (localPath.isNotEmpty()) {
            // The record is inserted and the service started on the IO thread, while the page
            // closes right away.
            ThreadUtils.runOnIo {
                val record = LocalPendingUploadVideo.convert(localPath, param)
                // The new row id is set on the record before the record goes into the service
                // intent.
                record.id = LocalPendingVideoDbMgr.insertRecord(record).toInt()
                val intent = ObsVideoUploadService.createIntent(this, record)
                // The full param goes along under its class's simple name.
                intent.putExtra(AddSlightFlowParam::class.java.simpleName, param)
                // Edit mode passes the existing id as both lessonId and lessonVid.
                if (hasExistingVideoId) {
                    intent.putExtra("isEditMode", true)
                    intent.putExtra("lessonId", existingVideoId)
                    intent.putExtra("lessonVid", existingVideoId)
                }
                // The info is added only if this path was probed.
                videoInfoMap[localPath]?.let { intent.putExtra("videoInfo", it) }
                startService(intent)
            }
            onBackPressed()
            return
        }
        // With no new file, the existing url and cover are posted directly.
        param.url = existingUrl
        param.img = existingImg
        // On success the result goes to SubmitSucceededCallback, ShowMessageCallback gets the
        // success text, RESULT_OK is set and the page closes; errors go to ShowErrorCallback.
        VideoModel.addWeiXiaGoods(this, param, {
            SubmitSucceededCallback(it)
            ShowMessageCallback("提交成功")
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }, ShowErrorCallback)
    }

    companion object {
        /**
         * Gives the helper classes beside this one static access to the activity's live map.
         */
        fun getVideoInfoMap(activity: DamagedGoodsVideoUploadActivity): ArrayMap<String, VideoInfo?> =
            activity.getVideoInfoMap()

        /** Opens the clip screen for a picked file; its info is what the duration is read from. */
        fun launchVideoClipFor(
            activity: DamagedGoodsVideoUploadActivity,
            localPath: String,
            videoInfo: VideoInfo,
            index: Int
        ) {
            // The info and the request code are stored on the activity first; with no clip
            // launcher registered yet, nothing opens.
            activity.selectedVideoInfo = videoInfo
            activity.pendingUploadVideoItem.requestCode = index
            activity.clipLauncher?.launch(VideoClipActivity.createIntent(localPath))
        }
    }
}
