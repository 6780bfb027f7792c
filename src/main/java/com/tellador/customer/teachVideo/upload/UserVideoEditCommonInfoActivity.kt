/*
 * Shows a profile edit form for video uploads and submits it as an UpdateIndustryInfo. The form
 * holds name, intro, city, peer trade, school, education, course stage and course type, plus
 * certificate rows that each pair an image with a caption. onCreate reads the LessonContentModel
 * and TeacherDetailResult extras and wires the inputs in initView. It then loads stage and
 * course-type data (cache first, then network) and city data (cache with a one-day expiry, then
 * network) into dialogs and an options picker. Each picked or captured image is recorded in
 * localPathMap under its row view, and currentView decides which row receives the next image. On
 * submit, rows without a remote path are batch-uploaded first, then every row is written in
 * on-screen order into innovateImg and sent; on success the activity returns the info as its
 * result and closes.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityVideoUserEditCommonInfoBinding
import com.tellador.customer.dialog.MineCommonEditSelectDataDialog
import com.tellador.customer.dialog.SelectEducationContentDialog
import com.tellador.customer.dialog.UserSelectGetPicDialog
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.model.CityModel
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.CityBean
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.newwork.EditTeacherInfoActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.widget.CustomInputLayout
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.ObservableModel
import app.image.loader.ImageLoaderProxy
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 用户视频编辑通用信息界面
 */
class UserVideoEditCommonInfoActivity : BaseLifeCycleActivity(R.layout.activity_video_user_edit_common_info) {

    /**
     * Lazily binds the activity's root view; it is first used in initView, which runs after
     * super.onCreate.
     */
    internal val rootBinding by lazy {
        ActivityVideoUserEditCommonInfoBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * First picker column (provinces), filled by applyCityData; entry i lines up with
     * districtOptions[i].
     */
    private val cityOptions = ArrayList<EditTeacherInfoActivity.CityItem>()

    /**
     * Second picker column: one list of cities for each entry of cityOptions, kept at the same
     * index.
     */
    private val districtOptions = ArrayList<List<EditTeacherInfoActivity.CityItem>>()

    /**
     * Inflates extra certificate rows off the main thread, so a row appears only after
     * addInputCertificateLayout has returned.
     */
    private val asyncInflater by lazy { AsyncLayoutInflater(this) }

    /**
     * Built in initCityPicker and stays null until then; calls on it use safe calls.
     */
    private var cityPicker: OptionsPickerView<EditTeacherInfoActivity.CityItem>? = null
    /**
     * Set when the user taps the city field before city data has arrived; applyCityData then shows
     * the picker once and clears the flag.
     */
    private var showPickerOnReady = false // 数据未准备好
    /**
     * The certificate row that the next picked or captured image belongs to. It is set when a
     * row's add-image area is tapped, and the image callbacks ignore results while it is null.
     */
    internal var currentView: View? = null

    /**
     * The one certificate row that is currently swiped open. It is held weakly, and it is closed
     * before another row is recorded.
     */
    internal var swipeLayoutRef: WeakReference<SwipeLeftLayout>? = null
    /**
     * Runs the batch upload of certificate images in doSubmit.
     */
    private val batchUploadHelper by lazy { EvaluateUploadPicHelper() }

    /**
     * Index 0 is the gallery helper and index 1 the camera helper; the other methods fetch them by
     * these positions with safe casts.
     */
    private val uploadHelpers by lazy {
        arrayOf(
            GalleryUploadHelper(
                this,
                getPersistedInt(),
                getPersistedString(),
            ),
            CameraTakeHelper()
        )
    }
    private val progressUtil by lazy { AsyncShowProgressUtil() }
    /**
     * One PendingImage per certificate row that has a chosen or pre-filled image. An entry is
     * removed when its image is cleared or its row is swiped away. doSubmit walks this map both to
     * decide which images to upload and to build the submitted certificate list.
     */
    internal val localPathMap = ArrayMap<View, PendingImage>()

    /**
     * A single Intent reused for setResult after a successful submit.
     */
    private val resultIntent by lazy { Intent() }
    /**
     * Retry budget for loadCityData. Each network failure checks the value is still >= 0,
     * decrements it and retries: 3, 2, 1, 0 each allow one retry, so there are five attempts in
     * all before giving up at -1.
     */
    private var cityIndex = 3

    /**
     * Stage entries, each holding its course types. loadCommonData fills the list from the cache
     * or the network.
     */
    private var commonDataList = ArrayList<CertificateImage>()

    /**
     * Notified after commonDataList is filled, so that the stage and course-type dialogs rebuild
     * their items.
     */
    private var commonDataObservable = ObservableModel()

    /**
     * Image state for one certificate row. localPath is a file on the device and is empty for
     * pre-filled rows. remotePath is set once the image exists on the server. fileName is the
     * upload name assigned in doSubmit, and it is used to match upload results back to this entry.
     */
    class PendingImage {
        private var localPath: String? = null
        private var remotePath: String? = null

        /**
         * 服务器上的图片文件名
         */
        private var fileName: String? = null

        fun setLocalPath(path: String?) {
            localPath = path
        }

        fun setRemotePath(path: String?) {
            remotePath = path
        }

        fun setFileName(name: String?) {
            fileName = name
        }

        fun getFileName(): String? {
            return fileName
        }

        fun getLocalPath(): String? {
            return localPath
        }

        fun getRemotePath(): String? {
            return remotePath
        }
    }

    /**
     * Copies the current text of each form input into a new UpdateIndustryInfo. innovateImg is set
     * later in doSubmit and userId later in submitIndustryInfo.
     */
    private fun buildIndustryInfo(): UpdateIndustryInfo {
        val info = UpdateIndustryInfo()
        rootBinding.apply {
            val name = inputNameLayout.text
            val jianjie = inputMyIntroLayout.text
            val city = inputCityLayout.text
            val peerTrade = inputIndustryKeywordLayout.text
            val school = inputSchoolLayout.text
            val education = inputQualificationsLayout.text
            val courseType = inputCourseTypeLayout.text
            val stage = inputCourseStageLayout.text
            info.apply {
                this.name = name
                this.myIntro = jianjie
                this.city = city
                this.school = school
                this.education = education
                this.courseType = courseType
                this.stage = stage
                this.peerTrade = peerTrade
            }
        }
        return info
    }

    /**
     * Gson shape of one stage: name is the stage and content is its list of course types. Both the
     * cache and the network response are parsed into this type.
     */
    class CertificateImage {
        @SerializedName("name")
        private var name: String? = null

        @SerializedName("content")
        private var content: ArrayList<String>? = null

        fun getName(): String? {
            return name
        }

        fun getContent(): ArrayList<String>? {
            return content
        }
    }

    /**
     * Turns the stage and course-type fields into read-only fields that open selection dialogs.
     * The dialog items come from commonDataList through the observer, and choosing a stage narrows
     * the course types to that stage's content.
     */
    private fun initCommonDataSelect() {
        val stageDialog = MineCommonEditSelectDataDialog()
        val courseTypeDialog = MineCommonEditSelectDataDialog()
        val stageItems = ArrayList<String>()
        val courseTypeItems = ArrayList<String>()

        // Current choices, kept in this closure and shared by both click handlers and
        // onSelectedStageChanged. They start empty and change only through the dialogs, even when
        // initView has pre-filled the field text.
        var selectedStage = ""
        var selectCourseType = ""

        // Replaces the course-type items with the content of the stage whose name matches. Nothing
        // changes when no stages are loaded, the stage is unknown, or its content is empty. If a
        // course type is already chosen and the new stage lacks it, the field text is reset to the
        // first item: choosing a stage with [X, Y] while Z is chosen shows X, but selectCourseType
        // keeps Z.
        fun onSelectedStageChanged(stage: String) {
            if (stageItems.size > 0) {
                commonDataList.firstOrNull { it.getName() == stage }?.getContent()
                    ?.let {
                        if (it.isNotEmpty()) {
                            courseTypeItems.clear()
                            courseTypeItems.addAll(it)
                            courseTypeDialog.setItems(courseTypeItems)
                            if (selectCourseType.isNotEmpty() && !courseTypeItems.contains(
                                    selectCourseType
                                )
                            ) {
                                rootBinding.inputCourseTypeLayout.setText(courseTypeItems.first())
                            }
                        }
                    }
            }
        }

        // Runs after each notify. It rebuilds the stage items from commonDataList, turning null
        // names into empty strings, and loads the first stage's course types as the default.
        commonDataObservable.addObserver { _, _ ->
            stageItems.clear()
            courseTypeItems.clear()
            commonDataList.mapTo(stageItems) { it.getName() ?: "" }
            stageDialog.setItems(stageItems)
            if (stageItems.isNotEmpty()) {
                onSelectedStageChanged(stageItems[0])
            }
        }

        rootBinding.inputCourseStageLayout.makeReadOnly()
        rootBinding.inputCourseStageLayout.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                this@UserVideoEditCommonInfoActivity.run {
                    // Listeners are cleared before a new one is added, so repeated opens keep a
                    // single callback instead of stacking them.
                    stageDialog.selectedValue = selectedStage
                    stageDialog.clearOldListeners()
                    stageDialog.addListenerAndInvokeImmediately {
                        selectedStage = it
                        rootBinding.inputCourseStageLayout.setText(it)
                        onSelectedStageChanged(selectedStage)
                    }
                    stageDialog.show(supportFragmentManager)
                }
            }
        })

        rootBinding.inputCourseTypeLayout.makeReadOnly()
        rootBinding.inputCourseTypeLayout.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                this@UserVideoEditCommonInfoActivity.run {
                    // Same pattern as the stage dialog; a pick here only sets the field text and
                    // selectCourseType.
                    courseTypeDialog.selectedValue = selectCourseType
                    courseTypeDialog.clearOldListeners()
                    courseTypeDialog.addListenerAndInvokeImmediately {
                        selectCourseType = it
                        rootBinding.inputCourseTypeLayout.setText(it)
                    }
                    courseTypeDialog.show(supportFragmentManager)
                }
            }
        })

    }

    /**
     * 加载阶段与课程类型数据, 先读缓存, 没有数据时再请求
     */
    private fun loadCommonData() {
        // Key for the cached JSON of commonDataList; the network branch below writes it.
        val cacheKey = "List<MyVideoEditCommonData>"
        // Cached JSON is parsed inside runSafely. A parsed list that is empty clears the cache
        // entry, so the next load asks the network.
        if (CacheUtil.get(cacheKey) != null) {
            val cacheStr = CacheUtil.get(cacheKey, false) ?: ""
            if (cacheStr.isNotEmpty()) {
                SafeUtils.runSafely {
                    val listType = TypeToken.getParameterized(
                        ArrayList::class.java, CertificateImage::class.java
                    )
                    val dataList = GsonModel.instance.gson.fromJson<ArrayList<CertificateImage>>(
                        cacheStr,
                        listType.type
                    )
                    if (dataList.isNotEmpty()) {
                        commonDataList.addAll(dataList)
                        commonDataObservable.setChanged()
                        commonDataObservable.notifyObservers()
                    } else {
                        CacheUtil.clear(cacheKey)
                    }
                }
            }
        }
        // The network is asked only when the cache gave nothing. A response that is not a JSON
        // array is ignored, and the error callback does nothing, so the stage fields are left
        // without items.
        if (commonDataList.isEmpty()) {
            VideoModel.mineCommonInfoGetStaticData(this, {
                if (it.isJsonArray) {
                    val array = it.asJsonArray
                    commonDataList.clear()
                    for (i in 0 until array.size()) {
                        val item = array[i]
                        val model = GsonModel.instance.gson.fromJson(item,
                            CertificateImage::class.java)
                        commonDataList.add(model)
                    }
                    commonDataObservable.setChanged()
                    commonDataObservable.notifyObservers()
                    // Caches the freshly loaded list for the next load of this screen.
                    CacheUtil.put(cacheKey, commonDataList)
                }
            }, {})
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // The submit button disables itself after calling doSubmit. It is enabled again by the
        // upload-failure callback and by both callbacks of submitIndustryInfo.
        rootBinding.toolbarBinding.editTv.apply {
            setText("提交")
            setOnClickListener {
                doSubmit()
                isEnabled = false
            }
        }

        // Shows the typed count against the EditText's max length, for example "12/20".
        rootBinding.inputNameLayout.apply {
            CountForEditTextHelper.apply {
                val maxCount = getMaxLength(editTextView)
                addCountListener(
                    editTextView
                ) { s ->
                    rootBinding.inputNameCount.text = "$s/${maxCount}"
                }
            }
        }

        // Keeps the certificate caption to one plain-text line, ellipsized at the end.
        rootBinding.inputCertificateLayout.apply {
            editTextView.setLines(1)
            editTextView.ellipsize = TextUtils.TruncateAt.END
            editTextView.inputType = InputType.TYPE_CLASS_TEXT
        }

        rootBinding.inputMyIntroLayout.apply {
            CountForEditTextHelper.apply {
                val maxCount = getMaxLength(editTextView)
                addCountListener(
                    editTextView
                ) { s ->
                    rootBinding.inputCount.text = "$s/${maxCount}"
                }
            }
        }
        rootBinding.inputCertificateLayout.apply {
            CountForEditTextHelper.apply {
                val maxCount = getMaxLength(editTextView)
                addCountListener(
                    editTextView
                ) { s ->
                    rootBinding.inputCount.text = "$s/${maxCount}"
                }
            }
        }

        val cityInputLayout = rootBinding.inputCityLayout
        val peerTradeInputLayout = rootBinding.inputIndustryKeywordLayout
        val schoolInputLayout = rootBinding.inputSchoolLayout
        val qualificationLayout = rootBinding.inputQualificationsLayout

        peerTradeInputLayout.makeReadOnly()
        // Registered from onCreate through initView, before the activity starts, as
        // registerForActivityResult requires. Only an OK result that carries data updates the
        // field, and a missing extra sets empty text.
        val peerTradeActivityLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    peerTradeInputLayout.setText(data.getStringExtra("peerTrade") ?: "")
                }
            }
        }
        // Passes the current text as the "peerTrade" extra so that InputMyPeerTradeActivity starts
        // from it.
        peerTradeInputLayout.setOnClickListener {
            val content = peerTradeInputLayout.text
            val bundle = bundleOf("peerTrade" to content)
            val intent = Intent(this, InputMyPeerTradeActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            peerTradeActivityLauncher.launch(intent)
        }

        qualificationLayout.makeReadOnly()
        qualificationLayout.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                KeyboardUtils.hideSoftInput(this@UserVideoEditCommonInfoActivity.window)
                // A new education dialog is built on each tap; picking an item writes it into the
                // field.
                SelectEducationContentDialog().apply {
                    setOnItemSelectedListener {
                        qualificationLayout.setText(it)
                    }
                    show(supportFragmentManager)
                }
            }
        })

        cityInputLayout.makeReadOnly()
        // Hides the keyboard first so the picker is not covered, then shows the picker or defers
        // it until city data arrives.
        cityInputLayout.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@UserVideoEditCommonInfoActivity.window)
            showCityPicker()
        }

        // Dialog wiring happens before the pre-fill below; the pre-filled stage and course-type
        // text does not update the closure's selected values.
        initCommonDataSelect()

        // Pre-fills the form from the TeacherDetailResult extra, when one was passed, and puts the
        // name cursor at the end.
        teacherDetail?.apply {
            rootBinding.apply {
                inputNameLayout.setText(name)
                ViewUtils.moveCursorToEnd(
                    inputNameLayout.editTextView,
                    name
                )
                inputMyIntroLayout.setText(teacherIntro)
                cityInputLayout.setText(city)
                peerTradeInputLayout.setText(peerTrade)
                schoolInputLayout.setText(school)
                qualificationLayout.setText(education)
                inputCourseStageLayout.setText(stage)
                inputCourseTypeLayout.setText(courseType)
            }
        }

        // Sets up the certificate rows after the pre-fill, since it also reads teacherDetail.
        configSelectCertificateLayout()
    }

    /**
     * Uses the cached city list while its expiry time is still ahead. If the cache has expired or
     * parsing throws, it loads the list from the network, caches it with a new expiry and applies
     * it. A failed load calls this method again while cityIndex allows.
     */
    private fun loadCityData() {
        val k = "user_upload_video_city_list"
        val expireKey = "user_city_list_expire_time"
        var isNeedLoad = true
        val expireTime = CacheUtil.get(expireKey, Long::class.java) ?: 0L

        if (expireTime > System.currentTimeMillis()) {
            // With an unexpired expiry but no stored list, "[]" is parsed and an empty list is
            // applied without any network load.
            val cacheJson = CacheUtil.get(k) ?: "[]"
            val listType = TypeToken.getParameterized(
                ArrayList::class.java, CitysDataResult::class.java
            )
            try {
                val dataList = GsonModel.instance.gson.fromJson<List<CitysDataResult>>(
                    cacheJson,
                    listType.type
                )
                applyCityData(dataList)
                isNeedLoad = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!isNeedLoad) { //无需加载
            return
        }
        CityModel.loadCityList(
            this,
            { list ->
                CacheUtil.put(k, list)
                // Expiry is one day ahead: a list stored at time T is used until T + 86,400,000
                // ms.
                CacheUtil.put(expireKey, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
                applyCityData(list)
            }, {
                // Counts down the retry budget before each recursive retry.
                if (cityIndex >= 0) {
                    cityIndex--
                    loadCityData()
                }
            }
        )
    }

    /**
     * Records that a row's image already exists at remotePath. Pre-filled certificates pass an
     * empty localPath, and because remotePath is set doSubmit does not upload them.
     */
    internal fun updatePendingImage(view: View, localPath: String, remotePath: String) {
        val image = ensurePendingImage(view, localPath)
        image?.setRemotePath(remotePath)
    }

    /**
     * Creates a row's PendingImage with the local path, or replaces the local path on an existing
     * entry. The result is null only if the map holds null for the view.
     */
    private fun ensurePendingImage(view: View, localPath: String): PendingImage? {
        return if (!localPathMap.containsKey(view)) {
            PendingImage().apply {
                setLocalPath(localPath)
            }.also { image ->
                localPathMap[view] = image
            }
        } else {
            localPathMap[view]?.apply {
                setLocalPath(localPath)
            }
        }
    }

    /**
     * Attaches the path to the row in currentView; nothing happens when no row is selected.
     */
    private fun setCurrentLocalPath(localPath: String) {
        if (currentView != null) {
            ensurePendingImage(currentView!!, localPath)
        }
    }

    // 打开相册
    internal fun openAlbums() {
        // Runs after the write-storage permission request. The timestamp in the file name gives
        // each pick a distinct name.
        PermissionHelper().requestWriteStorage(this) {
            val fileName =
                "acmeCPeerCoverImg" + System.currentTimeMillis() + ".jpg"
            (uploadHelpers[0] as? GalleryUploadHelper)?.startGallery(this@UserVideoEditCommonInfoActivity,
                fileName)
        }
    }

    // 打开相机
    internal fun openCamera() {
        // Runs after the camera permission request, with a timestamped capture file name.
        PermissionHelper().requestCamera(this) {
            val fileName =
                "acmeCPeerCoverCaptureImg" + System.currentTimeMillis() + ".jpg"
            (uploadHelpers[1] as? CameraTakeHelper)
                ?.captureImage(
                    this@UserVideoEditCommonInfoActivity,
                    fileName
                )

        }
    }

    /**
     * Sets the gallery helper to only select images, without uploading and with encodeKey off, and
     * sets the camera helper to report the path directly. Both callbacks show the image in
     * currentView's row and record its local path. On destroy the callbacks are cleared so the
     * helpers no longer refer to this activity.
     */
    private fun processUploadTask() {
        val cameraHelper = uploadHelpers[1] as? CameraTakeHelper
        (uploadHelpers[0] as? GalleryUploadHelper)?.apply {
            this.encodeKey = false
            this.selectOnly = true //只选择不上传
        }
        val galleryHelper = uploadHelpers[0] as? GalleryUploadHelper
        cameraHelper?.setDirectCallback(true)
        lifecycle.addObserver(OnDestroyLifeObserver {
            galleryHelper?.pictureSelectCallback = null
            cameraHelper?.setPathCallback(null)
        })
        galleryHelper?.pictureSelectCallback = { path ->
            if (currentView != null) {
                showLocalImage(path)
                setCurrentLocalPath(path)
            }
        }
        cameraHelper?.setPathCallback { path ->
            if (currentView != null) {
                showLocalImage(path)
                setCurrentLocalPath(path)
            }
        }
    }

    /**
     * When the first province's name contains "北京市", the city of that exact name is removed from
     * its list. Each province and its cities are then appended to the picker options, and the cast
     * assumes cityItems is mutable.
     */
    private fun applyCityData(list: List<CitysDataResult>) {
        if (list.isNotEmpty() && list[0]
                .name?.contains("北京市") == true
        ) {
            (list[0].cityItems as MutableList<CityBean>)
                .run {
                    indexOfFirst {
                        it.name == "北京市"
                    }.run {
                        if (this >= 0) {
                            removeAt(this)
                        }
                    }
                }
        }
        list.forEachIndexed { index, citysDataResult ->
            cityOptions.add(
                EditTeacherInfoActivity.CityItem(
                    citysDataResult.id,
                    citysDataResult.name
                )
            )
            val items = ArrayList<EditTeacherInfoActivity.CityItem>()
            citysDataResult.cityItems
                ?.let {
                    it.forEach { cityBean ->
                        items.add(
                            EditTeacherInfoActivity.CityItem(
                                cityBean.id, cityBean.name,
                                cityBean.pid
                            )
                        )
                    }
                }
            districtOptions.add(items)
        }
        // Hands the options to the picker and shows it if the user tapped the city field while
        // loading.
        cityPicker?.setPicker(cityOptions, districtOptions)
        if (showPickerOnReady) {
            showPickerOnReady = false
            cityPicker?.show(true)
        }

        // Preselects the picker from text of the form province + "省" + district. For example,
        // "安徽省合肥市" gives provinceName "安徽省" and district "合肥市", which are looked up in cityOptions
        // and then in that province's list. If either lookup fails, the selection stays unchanged.
        // Text without "省" uses the fallback values from the app location instead.
        rootBinding.inputCityLayout.text.let { selectedCity ->
            if (selectedCity.isNotEmpty()) {
                val location = MyApplication.getInstance().location
                val province = location?.province ?: "合肥市"
                val city = location?.city ?: "安徽省"
                val provinceName = selectedCity.substringBefore("省", province) + "省"
                val district = selectedCity.substringAfter("省", city)

                cityOptions.indexOfFirst {
                    it.getName() == provinceName
                }.let { cityPos ->
                    if (cityPos != -1) {
                        districtOptions[cityPos]
                            .indexOfFirst {
                                it.getName() == district
                            }.let { districtPos ->
                                if (districtPos != -1) {
                                    cityPicker?.setSelectOptions(
                                        cityPos,
                                        districtPos
                                    )
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Shows the image area in the current row and loads the local file with 8dp rounded corners.
     */
    private fun showLocalImage(localPath: String) {
        currentView?.findViewById<View>(R.id.imgShowList)?.isVisible = true
        val imageView = currentView?.findViewById<ImageView>(R.id.item_comment_img_img_view)
        imageView?.apply {
            ImageLoaderProxy.loadRoundedImage(
                this,
                "file://" + localPath,
                AppContextHolder.dp2px(8f).toFloat(),
            )
        }
    }

    /**
     * Set from the intent in onCreate; initView and configSelectCertificateLayout read it to
     * pre-fill.
     */
    private var teacherDetail: TeacherDetailResult? = null
    /**
     * Order matters here. The extras are read before initView, which uses them for pre-fill. The
     * picker is built before loadCityData, because the cached branch applies data to it
     * synchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        teacherDetail = intent.getParcelableExtra("TeacherDetailResult")
        // Uses the "title" extra when it is non-empty, otherwise the default title.
        val title = intent?.getStringExtra("title") ?: ""
        if (title.isNotEmpty()) {
            ViewUtils.setupTitle(this, title)
        } else {
            ViewUtils.setupTitle(this, "编辑资料")
        }
        if (ViewUtils.isStatusBarColorSupported()) {
            window.statusBarColor = Color.WHITE
        }

        initView()

        loadCommonData()

        initCityPicker()

        loadCityData()
    }

    /**
     * Shows the picker only once both columns have data; otherwise applyCityData shows it later.
     */
    private fun showCityPicker() {
        if (cityOptions.isNotEmpty() && districtOptions.isNotEmpty()) {
            cityPicker?.show(true)
        } else {
            showPickerOnReady = true
        }
    }

    /**
     * A selection writes the province name followed by the city name; for example "安徽省" + "合肥市"
     * becomes "安徽省合肥市", which applyCityData can split again.
     */
    private fun initCityPicker() {
        cityPicker = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { firstIndex, secondIndex, _, _ ->
                val tx =
                    cityOptions[firstIndex].getName() + districtOptions[firstIndex][secondIndex].getName()
                rootBinding.inputCityLayout.setText(tx)
            }).build<EditTeacherInfoActivity.CityItem>()
    }

    /**
     * Every activity result is passed to both the gallery helper and the camera helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val galleryHelper = uploadHelpers[0] as? GalleryUploadHelper
        val cameraHelper = uploadHelpers[1] as? CameraTakeHelper
        galleryHelper?.handleActivityResult(requestCode, resultCode, data)
        cameraHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inflates a new certificate row asynchronously and inserts it just above addCertificateText.
     * The index is captured when the call is made, so rows queued together all insert at that same
     * position, each one pushing the earlier one below it. The optional listener, used for
     * pre-fill, runs on the view before it is inserted.
     */
    @SuppressLint("SetTextI18n")
    private fun addInputCertificateLayout(clickListener: ((View) -> Unit)? = null) {
        val index = rootBinding.contentRootView.indexOfChild(rootBinding.addCertificateText)
        asyncInflater.inflate(
            R.layout.layout_input_add_certification_img, rootBinding.contentRootView
        ) { view, _, parent ->
            clickListener?.invoke(view)
            parent?.addView(view, index)
        }
    }

    /**
     * 配置选择证书类型
     */
    @SuppressLint("SetTextI18n")
    private fun configSelectCertificateLayout() {
        // moveLayout is the first certificate row, already present in the layout; the handlers
        // below are attached to it.
        val currentLayout = rootBinding.moveLayout
        CountForEditTextHelper.also {
            val maxCount = it.getMaxLength(rootBinding.inputCertificateLayout.editTextView)
            it.addCountListener(rootBinding.inputCertificateLayout.editTextView) { s ->
                rootBinding.inputCourseDescCount.text = "$s/${maxCount}"
            }
        }
        // A swipe closes any row that is already open, then remembers the row if it was swiped
        // right, or forgets it otherwise.
        currentLayout.onContentSwipedUnit = { swipeRight, view ->
            swipeLayoutRef?.get()?.animateContentClosed()
            if (swipeRight) {
                swipeLayoutRef = WeakReference((view))
            } else {
                swipeLayoutRef?.clear()
            }
        }
        // The swipe action hides the row and drops its image entry, so that it is left out of the
        // submit.
        currentLayout.swipeClickListener = {
            currentLayout.visibility = View.GONE
            localPathMap.remove(currentLayout)
        }
        val imgAddLayoutBinding = rootBinding.imgAddBinding
        val imgListBinding = rootBinding.imgShowBinding
        val img = rootBinding.addCertificateText
        // Tapping the add area makes this row currentView, swaps the placeholder for the image
        // list with the image hidden until loaded, and opens the album/camera chooser.
        imgAddLayoutBinding.root.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                currentView = currentLayout
                if (v === imgAddLayoutBinding.root) {
                    v.visibility = View.GONE
                    imgListBinding.root.visibility = View.VISIBLE
                    imgListBinding.imgView.visibility = View.GONE
                }
                val dialog = UserSelectGetPicDialog()
                dialog.show(supportFragmentManager, null)
                dialog.setAlbumAction {
                    openAlbums()
                }
                dialog.setCameraAction {
                    openCamera()
                }
            }
        })
        // Clearing the image brings back the placeholder and drops the row's entry, so nothing is
        // uploaded or submitted for it.
        imgListBinding.closeImg.setOnClickListener {
            imgListBinding.root.visibility = View.GONE
            imgAddLayoutBinding.root.visibility = View.VISIBLE
            localPathMap.remove(currentLayout)
        }
        // Shows the first row again if it was swiped away; otherwise adds another row.
        img.setOnClickListener {
            if (currentLayout.parent != null && currentLayout.visibility != View.VISIBLE) {
                currentLayout.visibility = View.VISIBLE
            } else {
                addInputCertificateLayout()
            }
        }

        processUploadTask()

        // Pre-fills certificates from the innovateImg JSON. The first item fills the built-in row,
        // and each further item fills a row added asynchronously. A JSON null, an empty list or a
        // parse error leaves the rows unfilled, and errors are logged.
        teacherDetail?.innovateImg?.let {
            try {
                val jsonElement = JsonParser.parseString(it)
                if (jsonElement.isJsonNull) { //无数据
                    return@let
                }
                val listType = TypeToken.getParameterized(
                    ArrayList::class.java, ImageIntroItem::class.java
                )
                val dataList = GsonModel.instance.fromJsonSafe<
                        java.util.ArrayList<ImageIntroItem>>(
                    it, listType.type
                )
                if (dataList != null && dataList.size > 0) {
                    if (dataList.size == 1) {
                        val item = dataList[0]
                        updatePendingImage(currentLayout, "", item.imageUrl)
                        dataList.forEach { certificate ->
                            rootBinding.inputCertificateLayout.setText(certificate.intro)
                            showRemoteImageOf(currentLayout, certificate.imageUrl)
                        }
                    } else {
                        val item = dataList[0]
                        rootBinding.inputCertificateLayout.setText(item.intro)
                        showRemoteImageOf(currentLayout, item.imageUrl)
                        updatePendingImage(currentLayout, "", item.imageUrl)
                        // 每个新增的证书布局依次回显后续的数据
                        var addedIndex = 0
                        // addedIndex counts completed inflations, so the k-th callback fills item
                        // k whichever call queued it. For 3 items, two rows are queued; the first
                        // callback fills dataList[1] and the second fills dataList[2].
                        val onLayoutAdded: (View) -> Unit = { view ->
                            addedIndex++
                            if (addedIndex < dataList.size) {
                                val added = dataList[addedIndex]
                                view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                                    ?.setText(added.intro)
                                showRemoteImageOf(view, added.imageUrl)
                                updatePendingImage(view, "", added.imageUrl)
                            }
                        }
                        for (i in 1 until dataList.size) {
                            addInputCertificateLayout { view ->
                                onLayoutAdded(view)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 显示远程图片
     */
    internal fun showRemoteImageOf(view: View, remotePath: String) {
        // While currentView is null, as during pre-fill, the image area is found inside the given
        // view's caption layout. Otherwise the current row is used and the view argument is not
        // consulted.
        val showListView = if (currentView == null) {
            view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                ?.findViewById<View>(R.id.imgShowList)
        } else {
            currentView?.findViewById<View>(R.id.imgShowList)
        }
        showListView?.isVisible = true
        val imgView = showListView?.findViewById<ImageView>(R.id.item_comment_img_img_view)
        imgView?.let {
            ImageLoaderProxy.loadRoundedImage(
                it,
                remotePath,
                AppContextHolder.dp2px(8f).toFloat(),
            )
        }
    }

    private fun doSubmit() {
        // Counts rows whose image has no remote path yet; these must be uploaded before the
        // submit.
        var pendingUploadCount = 0
        for ((k, v) in localPathMap) {
            if (k != null && v?.getRemotePath().isNullOrEmpty()) {
                pendingUploadCount++
            }
        }
        // The progress indicator stays up until the upload-failure callback or a submit callback
        // hides it.
        progressUtil.apply {
            attach(this@UserVideoEditCommonInfoActivity)
            showProgress(true)
        }
        if (pendingUploadCount > 0) {
            // Cancels any earlier batch, sets the callbacks and then starts uploading only the
            // pending images.
            batchUploadHelper.apply {
                // 取消上传
                cancel()
                // 上传成功
                successCallback = { name ->
                    println("xxxx uploadSuccess remotePath = $name")
                    localPathMap.values.forEach { image ->
                        val tName = batchUploadHelper.getRemotePathByImgName(image.getFileName() ?: "")
                        // Each entry takes the remote path matched to the fileName assigned below;
                        // entries with no match keep their value.
                        if (tName.isNotEmpty()) {
                            image.setRemotePath(tName)
                        }
                    }
                    // 结束等待
                    batchUploadHelper.stopWaiting()
                }

                // 上传结束后提交资料
                completeCallback = {
                    val info = buildIndustryInfo()
                    val container = rootBinding.contentRootView
                    val orderedList =
                        localPathMap.keys.sortedBy { container.indexOfChild(it) }
                    val certificateList = ArrayList<ImageIntroItem>()
                    orderedList.forEach { view ->
                        localPathMap[view]?.apply {
                            // Rows are sorted by their position in contentRootView, so
                            // certificates are sent in on-screen order; each row contributes its
                            // remote path, empty if none, and its caption.
                            val title =
                                view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                                    ?.text
                                    ?: ""
                            certificateList.add(
                                ImageIntroItem(
                                    getRemotePath() ?: "", title
                                )
                            )
                        }
                    }

                    info.innovateImg =
                        GsonModel.instance.toJson(certificateList)
                    
                    submitIndustryInfo(info)
                }
                // 上传完成
                progressCallback = { isExecuteSuccess, _, _ ->
                    if (!isExecuteSuccess) {
                        // When the upload fails, the progress indicator is hidden and submit is
                        // enabled again; the entries stay in place for another attempt.
                        progressUtil.showProgress(false)
                        rootBinding.toolbarBinding.editTv.isEnabled = true
                    }
                }
                val container = rootBinding.contentRootView
                val orderedList =
                    localPathMap.keys.sortedBy { container.indexOfChild(it) }
                val imgList = ArrayList<Uri>()
                val picNameList = arrayListOf<String>()
                // Adding wc to the timestamp keeps names unique within one batch: three images at
                // time T get T, T+1 and T+2.
                var wc = 0
                orderedList.forEach { view ->
                    val iv = localPathMap[view]
                    // Rows that are already on the server are skipped, which keeps imgList and
                    // picNameList aligned one to one.
                    if (iv == null || !iv.getRemotePath().isNullOrEmpty()) {
                        return@forEach
                    }
                    val url = Uri.fromFile(File(iv.getLocalPath() ?: ""))
                    // The extension comes after the last '.', or is "jpg" when the path has no
                    // dot.
                    val extension = url.toString().substringAfterLast(".", "jpg")
                    val fileName = "certificate_pic${getPersistedInt()}" +
                            "_${System.currentTimeMillis() + (wc++)}" + ".$extension"
                    iv.setFileName(fileName)
                    imgList.add(url)
                    picNameList.add(fileName)
                }
                batchUploadHelper.batchUploadFile(
                    this@UserVideoEditCommonInfoActivity,
                    imgList, picNameList, true
                )
            }
        } else {
            // No uploads are needed here. innovateImg is set only when at least one row has a
            // remote path; otherwise it is left as buildIndustryInfo made it.
            val info = buildIndustryInfo()
            var localPathSize = 0
            if (localPathMap.isNotEmpty()) {
                for ((_, value) in localPathMap) {
                    if (!value.getRemotePath().isNullOrEmpty()) {
                        localPathSize++
                    }
                }
            }
            if (localPathSize > 0) {
                val container = rootBinding.contentRootView
                val orderedList =
                    localPathMap.keys.sortedBy { container.indexOfChild(it) }
                val certificateList = ArrayList<ImageIntroItem>()
                orderedList.forEach { view ->
                    localPathMap[view]?.apply {
                        val title =
                            view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                                ?.text
                                ?: ""
                        certificateList.add(
                            ImageIntroItem(
                                getRemotePath() ?: "", title
                            )
                        )
                    }
                }
                info.innovateImg =
                    GsonModel.instance.toJson(certificateList)
                
            }
            submitIndustryInfo(info)
        }
    }

    /**
     * userId comes from lessonContent: its userId if > 0, else teacherId if > 0, else outId. For
     * example, userId 0 and teacherId 57 give 57. Without lessonContent, PersistKeys.userId is
     * used.
     */
    private fun submitIndustryInfo(info: UpdateIndustryInfo) {
        info.userId = (lessonContent?.run {
            if (userId > 0) {
                userId
            } else if (teacherId > 0) {
                teacherId
            } else {
                outId
            }
        } ?: PersistKeys.userId)
        VideoSameIndustryModel.updateIndustryInfo(this,
            info, {
                ToastUtil.showToast("编辑成功")
                progressUtil.showProgress(false)
                rootBinding.toolbarBinding.editTv.isEnabled = true
                // Returns the submitted info to the caller under "UpdateIndustryInfo".
                resultIntent.putExtra("UpdateIndustryInfo", info)
                setResult(Activity.RESULT_OK, resultIntent)

                // The peer trade is stored as the description and the entered name as the name.
                PersistKeys.apply {
                    setTechVideoTeacherDesc(info.peerTrade)
                    setTechVideoTeacherName(info.name)
                }
                // Closes the screen only after the result is set and the persisted values are
                // updated.
                onBackPressed()
            }, {
                // On failure the form stays open and submit is enabled again.
                progressUtil.showProgress(false)
                rootBinding.toolbarBinding.editTv.isEnabled = true
            })
    }

    /**
     * Read from the "LessonContentModel" extra in onCreate; submitIndustryInfo uses it to pick the
     * user id.
     */
    private var lessonContent: LessonContentModel? = null

    override fun onDestroy() {
        super.onDestroy()
    }

}
