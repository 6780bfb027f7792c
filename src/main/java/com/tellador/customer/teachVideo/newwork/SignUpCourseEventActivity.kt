/*
 * Runs a sign-up form for a course event: three popup pickers for course type, stage item and
 * title, a course name and introduction, and a vertical list of upload rows, each holding a
 * description and a horizontal strip of picked images. Picker contents come from
 * VideoModel.getDictDataBySource, and a picked position is mapped back to a dictValue through the
 * list the popup was filled from. Picking an image runs the gallery or camera, then compression,
 * then onPicSelected, which records the path in the row's UploadItem. On submit, startSubmit
 * batch-uploads every local path through EvaluateUploadPicHelper, whose callbacks collect the
 * remote URLs into picUrl and then call doAddTeacherAction. That method builds an UploadVideoParam
 * and posts it with VideoModel.addEducationVideo.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySignUpCourseEventPageBinding
import com.tellador.customer.databinding.LayoutImgAddBinding
import com.tellador.customer.databinding.LayoutImgShowBinding
import com.tellador.customer.databinding.LayoutSignUpCourseItemBinding
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.Title
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.viewmodel.StringPopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.io.File

class SignUpCourseEventActivity: BaseLifeCycleActivity(R.layout.activity_sign_up_course_event_page) {
    /**
     * Popup models are obtained in initViewModels and must exist before initView and
     * loadStaticData, which is why onCreate calls those three methods in that order.
     */
    private lateinit var lessonTypeModel: StringPopWindowViewModel
    private lateinit var gradeTvModel: PopWindowViewModel<StageItem>
    private lateinit var proTitleTvModel: StringPopWindowViewModel

    /**
     * Puts the "emptyItem" placeholder into an empty image strip; as the last entry it is rendered
     * as the add tile.
     */
    private fun addEmptyItemIfNeeded(view: RecyclerView) {
        (view.adapter as ViewTypesBaseAdapter<String>).apply {
            if (this.itemCount == 0) {
                this.getCurrentItems().add("emptyItem")
                this.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化图片列表
     */
    private fun initInnerListRv(view: RecyclerView) {
        // Backing list for one row's strip: image paths followed by a single "emptyItem"
        // placeholder at the end.
        val imgList = arrayListOf<String>()
        ViewTypesBaseAdapter(imgList, {
            if (it == imgShowViewType) R.layout.layout_img_show else R.layout.layout_img_add
        }, { index: Int ->
            if (index + 1 == imgList.size) {
                return@ViewTypesBaseAdapter imgAddViewType
            } else {
                return@ViewTypesBaseAdapter imgShowViewType
            }
        }).apply {
            setItemClickListener { position, _ ->
                if (getItemViewType(position) == imgAddViewType) {
                    // The inner RecyclerView sits inside an outer row, so this finds that row's
                    // holder; onPicSelected later reads its position to know which UploadItem
                    // receives the picture.
                    pendingHolder = rootBinding.uploadListRv.findContainingViewHolder(view) as? ViewHolder
                    openAlbums()
                }
            }
            setItemCreateListener { holder, viewType ->
                if (viewType == imgShowViewType) {
                    val binding = LayoutImgShowBinding.bind(holder.itemView)
                    binding.closeImg.setOnClickListener {
                        // The position is read before removeAt, so the range refresh below starts
                        // at the removed slot. With 3 items and position 0, rows 0 and 1 are
                        // refreshed.
                        val position = holder.bindingAdapterPosition
                        val size = this.itemCount
                        val removedPath = this.getCurrentItems().removeAt(holder.bindingAdapterPosition)
                        this.notifyItemRemoved(holder.bindingAdapterPosition)
                        this.notifyItemRangeChanged(position, size - position - 1)
                        // The holder now at the vacated position belongs to the same inner list,
                        // and its outer row is looked up to reach the UploadItem; the removed path
                        // is dropped from that item's localPaths only when such a holder is found.
                        view.findViewHolderForAdapterPosition(position)?.let {
                            val itemHolder = rootBinding.uploadListRv.findContainingViewHolder(it.itemView) as ViewHolder?
                            if (itemHolder != null) {
                                uploadAdapterHelper.getDataList()?.get(itemHolder.bindingAdapterPosition)?.apply {
                                    localPaths.remove(removedPath)
                                }
                            }
                        }
                    }
                } else if (viewType == imgAddViewType) {
                    val binding = LayoutImgAddBinding.bind(holder.itemView)
                    // Pressed state draws a rounded overlay; the empty state set matches every
                    // other state and draws color 0.
                    val addTakePicForeColor = StateListDrawable().apply {
                        addState(
                            intArrayOf(android.R.attr.state_pressed),
                            DrawableHelper.createRoundRect(0xFFBABEC5.toInt(), 8f)
                        )
                        addState(
                            intArrayOf(),
                            AppContextHolder.colorDrawable(0)
                        )
                    }
                    // On API 23 and above the overlay is set as the view's foreground; on older
                    // versions it is layered over the add icon and set as the image.
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.takePicAddIv.foreground = addTakePicForeColor
                    } else {
                        binding.takePicAddIv.setImageDrawable(LayerDrawable(
                            arrayOf(
                                DensityUtil.drawableOf(R.mipmap.img_add_service),
                                addTakePicForeColor
                            )
                        ))
                    }
                }
            }
            setItemBindListener { holder, localPath ->
                val itemView = holder.itemView
                val viewType = getItemViewType(holder.bindingAdapterPosition)
                if (viewType == imgShowViewType) {
                    itemView.alpha = 1f
                    itemView.visibility = View.VISIBLE
                    val binding = LayoutImgShowBinding.bind(holder.itemView)
                    ImageLoaderProxy.loadImage(binding.takePicIv,
                        Uri.fromFile(File(localPath)).toString())
                } else if (viewType == imgAddViewType) {
                    // An item count above 1 means at least one image is present, so the add tile
                    // is hidden and a row holds one picture at most.
                    if (this.itemCount > 1) {
                        itemView.alpha = 0f
                        itemView.visibility = View.GONE
                    } else {
                        itemView.alpha = 1f
                        itemView.visibility = View.VISIBLE
                    }
                }
            }
        }.also {
            view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            view.adapter = it
        }
    }

    private val uploadAdapterHelper = RecyclerViewAdapterHelper<UploadItem>()

    /**
     * Created in initUploadEvent and cleared in onDestroy; the picker callbacks in
     * onActivityResult also use it to compress images.
     */
    private var uploadPicHelper: EvaluateUploadPicHelper? = null

    private fun initUploadEvent() {
        uploadPicHelper = EvaluateUploadPicHelper()

        uploadPicHelper?.apply {
            // Called once per uploaded file with its remote URL. URLs are joined with "&", so two
            // uploads give "u1&u2"; startSubmit compares that segment count with the row count.
            successCallback = { res ->
                if (picUrl.isEmpty()) {
                    picUrl = res
                } else {
                    picUrl += "&"
                    picUrl += res
                }
                val localPath = uploadPicHelper?.getLocalPathByRemote(res)
                rootBinding.uploadListRv.apply {
                    // Scans row indexes up to the number of attached child views and stores the
                    // remote URL against the matching local path in each row's localPaths.
                    for (i in 0 until this.childCount) {
                        rootBinding.uploadListRv.findViewHolderForAdapterPosition(0)
                        val data = uploadAdapterHelper.getDataList()?.get(i)
                        data?.apply {
                            if (localPaths.containsKey(localPath)) {
                                localPaths[localPath] = res
                                println("localPath = ${localPath} remotePath = $res")
                            }
                        }
                    }
                }
                uploadPicHelper!!.stopWaiting()
            }
            cancel()
            // The helper calls this on the IO thread that waited for the uploads; the form is read
            // and sent from the main thread.
            completeCallback = { runOnUiThread { doAddTeacherAction() } }
            progressCallback = { current, remaining, progress ->

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // Popups are anchored to the same text views that open them in the click listeners further
        // down.
        lessonTypeModel.setAnchorView(rootBinding.topPanel.selectGradeTv)
        gradeTvModel.setAnchorView(rootBinding.topPanel.selectTypeTv)
        proTitleTvModel.setAnchorView(rootBinding.topPanel.selectProTitleTv)

        lessonTypeModel.setBackgroundDrawable(AppContextHolder.colorDrawable(Color.parseColor("#f8f8f8")))
        gradeTvModel.setBackgroundDrawable(AppContextHolder.colorDrawable(Color.parseColor("#f8f8f8")))
        gradeTvModel.setItemBindListener { holder, item ->
            val tv = holder.itemView.findViewById<TextView>(R.id.item_pop_text_tv)
            tv.text = item.dictLabel
            tv.setCompoundDrawablesRelative(null, null, null, null)
            tv.setTextColor(Color.parseColor("#686666"))
        }
        proTitleTvModel.setBackgroundDrawable(AppContextHolder.colorDrawable(Color.parseColor("#f8f8f8")))

        lessonTypeModel.apply {
            setItemClickListener { pos, value ->
                rootBinding.topPanel.selectGradeTv.text = value
                // pos indexes courseTypeList directly because loadStaticData fills the popup from
                // that list in the same order.
                courseType = courseTypeList[pos].dictValue ?: ""
                lessonTypeModel.dismiss()
            }
        }
        gradeTvModel.apply {
            setItemClickListener { pos, value ->
                rootBinding.topPanel.selectTypeTv.text = "[${stageList.firstOrNull { value in it.content }?.name}]${value.dictLabel}"
                stageValue = value.dictValue ?: ""
                gradeTvModel.dismiss()
            }
        }
        proTitleTvModel.apply {
            setItemClickListener { pos, value ->
                rootBinding.topPanel.selectProTitleTv.text = value
                titleValue = titleList[pos].dictValue ?: ""
                proTitleTvModel.dismiss()
            }
        }
        rootBinding.topPanel.selectProTitleTv.setOnClickListener { proTitleTvModel.show() }
        rootBinding.topPanel.selectTypeTv.setOnClickListener { gradeTvModel.show() }
        rootBinding.topPanel.selectGradeTv.setOnClickListener { lessonTypeModel.show() }
        // "已填写" marks the name authentication as done; the click handler reads this same text to
        // block opening the auth screen again.
        if (PersistKeys.isReview) {
            rootBinding.topPanel.nameAuthTv.text = "已填写"
        }
        rootBinding.topPanel.nameAuthTv.setOnClickListener {
            if (rootBinding.topPanel.nameAuthTv.text == "已填写") return@setOnClickListener
            SafeUtils.runSafely {
                // Request code 5001 is matched in onActivityResult to set the same "已填写" text on
                // RESULT_OK.
                startActivityForResult(Intent(this, TeacherNameAuthActivity::class.java), 5001)
            }
        }

        rootBinding.uploadListRv.apply {
            uploadAdapterHelper.apply {
                setItemClickListener { holder, uploadItem ->
                }
                // Sets up each row's character counter and creates a fresh adapter for its image
                // strip.
                setPositionBindListener { holder, pos ->
                    LayoutSignUpCourseItemBinding.bind(holder.itemView).apply {
                        val maxCount = CountForEditTextHelper.getMaxLength(this.inputDescEt)
                        CountForEditTextHelper.count(this.inputDescEt) { curCount ->
                            this.inputCountTv.text = "$curCount/$maxCount"
                        }
                        initInnerListRv(imgListRv)
                    }
                }
                setBindListener { holder, item ->
                     LayoutSignUpCourseItemBinding.bind(holder.itemView).apply {
                         // The strip is seeded with the placeholder first, so an item without
                         // pictures still shows the add tile.
                         addEmptyItemIfNeeded(imgListRv)
                         if (!item.localPaths.isEmpty()) {
                             updateUploadList(imgListRv, item.localPaths.keys.toList())
                         }

                         // 清除旧的监听器（防止复用时叠加）
                         val oldWatcher = inputDescEt.getTag(R.id.textChangeListener) as? TextWatcher
                         oldWatcher?.let { inputDescEt.removeTextChangedListener(it) }

                         // 设置文本状态
                         if (item.description.isNotEmpty()) {
                             inputDescEt.setText(item.description)
                             inputDescEt.setSelection(item.description.length)
                         } else {
                             inputDescEt.setText("")
                         }

                         // 添加新的监听器
                         val newWatcher = inputDescEt.doAfterTextChanged {
                             item.description = it.toString()
                         }
                         // Storing the watcher in a tag is how the next bind of this recycled view
                         // finds it and removes it.
                         inputDescEt.setTag(R.id.textChangeListener, newWatcher)
                    }
                }
                setDividerEnabled(false)
                setOrientation(LinearLayoutManager.VERTICAL)
                bind(this@SignUpCourseEventActivity, R.layout.layout_sign_up_course_item, rootBinding.uploadListRv)
            }
            val dividerItemDecoration = FlexibleItemItemDecoration(this@SignUpCourseEventActivity, LinearLayoutManager.VERTICAL)
            dividerItemDecoration.setShowLastDivider(false)
            val dividerDrawable = GradientDrawable().also {
                it.setColor(Color.parseColor("#EEEEEE"))
                it.setSize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(0.5f))
            }
            // The 0.5dp line is inset by 19.5dp above and below, so each divider takes 39.5dp of
            // vertical space.
            dividerItemDecoration.setDrawable(InsetDrawable(dividerDrawable, 0, DensityUtil.dp2px(19.5f), 0, DensityUtil.dp2px(19.5f)))
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(dividerItemDecoration)
            rootBinding.courseImgAddIv.setOnClickListener {
                // Adds an empty row; the insert is announced for index size-1, the new last row.
                uploadAdapterHelper.getDataList()?.add(UploadItem())
                uploadAdapterHelper.getDataList()?.size?.apply {
                    if (this >=1) {
                        uploadAdapterHelper.getListAdapter()?.notifyItemInserted(this-1)
                    }
                }
                // Posted so the inserted row has been laid out before the decorations are redrawn
                // and the scroll view is moved to the bottom.
                this.post {
                    dividerItemDecoration.setHasHeader(true)
                    this.invalidateItemDecorations()
                    rootBinding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
        val lessonDescMaxCount = CountForEditTextHelper.getMaxLength(rootBinding.topPanel.inputLessonDesc)
        CountForEditTextHelper.count(rootBinding.topPanel.inputLessonDesc) { curCount ->
            rootBinding.topPanel.lessonDescInputCountTv.text = "$curCount/$lessonDescMaxCount"
        }

        // Must run before any picture is picked, since the gallery and camera results and
        // startSubmit use uploadPicHelper.
        initUploadEvent()

        // A StateListDrawable uses the first matching state: pressed is checked before enabled,
        // and the empty set catches the disabled state set by startSubmit.
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), AppContextHolder.colorDrawable(0xAFFF6363.toInt()))
            addState(intArrayOf(android.R.attr.state_enabled), AppContextHolder.colorDrawable(0xFFFF6363.toInt()))
            addState(intArrayOf(), AppContextHolder.colorDrawable(0x7FFF6363))
        }.also {
            rootBinding.submitTv.background = it
        }
        rootBinding.submitTv.setOnClickListener {
            startSubmit()
        }
    }

    /**
     * Filled by buildUploadParam from the course name field and saved by showSignUpSuccessDialog
     * under "review_teacher_name".
     */
    private var teacherName = ""
    /**
     * Every button and the close icon dismiss the dialog and leave the screen through
     * super.onBackPressed.
     */
    private fun showSignUpSuccessDialog() {
        if (teacherName.isNotEmpty()) SharedPrefsHelper.putString("review_teacher_name", teacherName)
        val dialog = DialogBuilder(this)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "恭喜您，报名成功")
            .setText(R.id.dialog_base_content, "请在报名截止日前，上传您的视频，否则系统默认您不再参与此次活动。")
            .setText(R.id.dialog_base_confirm, "立即上传").showConfirm()
            .setText(R.id.dialog_base_cancel,  "暂不上传").showCancel()
            .setClickListener(R.id.dialog_base_confirm) {
                dialog.dismiss()
                super.onBackPressed()
            }.setClickListener(R.id.dialog_base_cancel) {
                dialog.dismiss()
                super.onBackPressed()
            }.setClickListener(R.id.dialog_base_close) {
                dialog.dismiss()
                super.onBackPressed()
            }.show()
    }

    //相机
    private var cameraUri: Uri? = null
    private val cameraHelper = CameraTakeHelper()

    //相册
    private val galleryHelper = GalleryUploadHelper(
        this, getPersistedInt(), getPersistedString()
    )

    /**
     * Asks for storage access, then opens the gallery; the result comes back through
     * onActivityResult.
     */
    private fun openAlbums() {
        PermissionHelper().requestWriteStorage(this) {
            val fileName = "certificate_img_" + System.currentTimeMillis() + ".jpg"
            galleryHelper.startGallery(this, fileName)
        }
    }

    private fun openCamera() {
        PermissionHelper().requestCamera(this) {
            val newFileName = "certificate_img_" + System.currentTimeMillis() + ".jpg"
            cameraHelper.captureImage(this, newFileName)
            // The capture URI is kept because onActivityResult compresses from it instead of from
            // the result intent.
            cameraUri = cameraHelper.getCaptureUri(this)
        }
    }

    /**
     * View types for the inner image strip: an image tile and the trailing add tile.
     */
    private val imgShowViewType = 1
    private val imgAddViewType = 2

    private var picUrl = ""
    /**
     * Disables submit until doAddTeacherAction's callbacks re-enable it. Images are uploaded again
     * when picUrl is empty or its "&" segment count differs from the row count: with 2 rows and
     * picUrl "u1&u2" nothing is uploaded and the form is sent at once, while with 3 rows
     * everything is uploaded again.
     */
    private fun startSubmit() {
        rootBinding.submitTv.isEnabled = false
        if (picUrl.isEmpty() || picUrl.split("&").size != uploadAdapterHelper.getItemCount()) {
            picUrl = ""
            val uploadPicList = arrayListOf<Uri>()
            val uploadPicNames = arrayListOf<String>()
            uploadAdapterHelper.getDataList()?.forEach {
                if (!it.localPaths.isEmpty()) {
                    val uris = it.localPaths.keys.map { Uri.fromFile(File(it)) }
                    uploadPicList.addAll(uris)
                    for (uri in uris) {
                        // The extension is the text after the last dot of the URI, or "jpg" when
                        // there is no dot.
                        val type = uri.toString().substringAfterLast(".", "jpg")
                        val newFileName = "certificate_pic" + getPersistedInt() + "_" + System.currentTimeMillis() + "." + type
                        uploadPicNames.add(newFileName)
                    }
                }
            }
            // The batch upload reports back through successCallback and completeCallback set in
            // initUploadEvent.
            PermissionHelper().requestReadStorage(this) {
                uploadPicHelper?.batchUploadFile(
                    ctx = this,
                    mutableList = uploadPicList,
                    imgNameList = uploadPicNames,
                    needCompress = false
                )
            }
        } else {
            doAddTeacherAction()
        }
    }

    /**
     * Outer row chosen by the last add-tile tap; it is consumed and reset by onPicSelected.
     */
    private var pendingHolder: ViewHolder? = null

    /**
     * Adds the compressed path to the pending row's localPaths with an empty remote URL, which
     * successCallback fills in after upload, then rebinds that row. A path already present in the
     * row is rejected with a toast.
     */
    private fun onPicSelected(picturePath: String) {
        pendingHolder?.let {
            val position = pendingHolder?.bindingAdapterPosition ?: -1
            if (position != -1 && uploadAdapterHelper.getItemCount() > position) {
                val data = uploadAdapterHelper.getDataList()?.get(position)!!
                if (data.localPaths.containsKey(picturePath)) {
                    ToastUtils2.show("不能选择同一张图片")
                } else {
                    data.localPaths[picturePath] = ""
                    uploadAdapterHelper.getListAdapter()?.notifyItemChanged(position)
                }
            }
            pendingHolder = null
        }
    }

    /**
     * Makes the strip match imgList and keeps the placeholder last. From ["emptyItem"] with
     * imgList ["p1"]: adding gives ["emptyItem","p1"], the size mismatch removes "emptyItem", and
     * appending it again yields ["p1","emptyItem"].
     */
    private fun updateUploadList(view: RecyclerView, imgList: List<String>) {
        (view.adapter as ViewTypesBaseAdapter<String>).apply {
            val adapter = this
            if (imgList.isEmpty()) {
                adapter.getCurrentItems().clear()
                adapter.getCurrentItems().add("emptyItem")
            } else {
                val allItems = adapter.getCurrentItems()

                // 添加新列表中的项
                imgList.forEach { item ->
                    if (!allItems.contains(item)) {
                        allItems.add(item)
                    }
                }

                // 移除不在新列表中的项
                if (allItems.size != imgList.size) {
                    val shouldRemoveLocalPath = allItems.filter { !imgList.contains(it) }
                    if (shouldRemoveLocalPath.isNotEmpty()) {
                        allItems.removeAll(shouldRemoveLocalPath)
                    }
                }
                allItems.add("emptyItem")
            }
            this.notifyDataSetChanged()
        }
    }

    private fun initViewModels() {
        // The keys let one activity hold two StringPopWindowViewModel instances; the generic type
        // of the grade model is asserted by an unchecked cast.
        lessonTypeModel = ViewModelProvider(this).get("typeTv", StringPopWindowViewModel::class.java)
        gradeTvModel = ViewModelProvider(this).get("gradeTv", PopWindowViewModel::class.java) as PopWindowViewModel<StageItem>
        proTitleTvModel = ViewModelProvider(this).get("proTitleTv", StringPopWindowViewModel::class.java)
    }

    private fun doAddTeacherAction() {
        val param = buildUploadParam()
        // Both callbacks re-enable submit; on failure the server reason is shown, or a default
        // message when it is empty.
        VideoModel.addEducationVideo(this, param,
            {
                ToastUtils2.show("提交成功")
                rootBinding.submitTv.isEnabled = true
                showSignUpSuccessDialog()
            },
            { errorReason ->
                rootBinding.submitTv.isEnabled = true
                if (errorReason.isEmpty()) {
                    ToastUtils2.show("提交失败")
                } else {
                    ToastUtils2.show(errorReason)
                }
            })
    }

    private fun buildUploadParam(): UploadVideoParam {
        val param = UploadVideoParam()
        param.courseName = rootBinding.topPanel.inputNameEt.text.toString()
        teacherName = param.courseName ?: ""
        param.courseType = courseType
        // An empty or non-numeric stage value is sent as 0.
        param.stage = stageValue.toIntOrNull() ?: 0
        param.teacherIntro = rootBinding.topPanel.inputLessonDesc.text.toString()
        param.title = titleValue
        val itemCount = uploadAdapterHelper.getItemCount()
        val sb = StringBuilder()
        // Descriptions are read from visible rows only; a row that is not laid out contributes an
        // empty string, and the trailing "&" is removed. They are sent "&"-joined as courseIntro.
        if (itemCount > 0) {
            // For three rows where the second is not laid out and the others hold "a" and "c", the
            // loop builds "a&&c&" and the trim gives "a&&c".
            for (i in 0 until itemCount) {
                val binding = rootBinding.uploadListRv.findViewHolderForAdapterPosition(i)?.let { holder ->
                    if (holder.itemView != null) {
                        LayoutSignUpCourseItemBinding.bind(holder.itemView)
                    } else {
                        null
                    }
                }
                val content = if (binding != null) {
                    binding.inputDescEt.text.toString()
                } else {
                    ""
                }
                sb.append(content)
                sb.append("&")
            }
            if (sb.isNotEmpty()) {
                sb.delete(sb.length - 1, sb.length)
            }
        }
        param.courseIntro = sb.toString()
        // picUrl holds the "&"-joined remote URLs gathered in successCallback.
        param.img = picUrl
        return param
    }

    protected var courseType = ""
    protected var stageValue = ""
    protected var titleValue = ""

    protected val stageList = arrayListOf<Stage>()
    protected val courseTypeList = arrayListOf<CourseType>()
    protected val titleList = arrayListOf<Title>()
    fun loadStaticData() {
        // Each dictionary group is applied only when present in the response, and each local list
        // is cleared first so a reload does not duplicate entries.
        VideoModel.getDictDataBySource(this, source = 1) {
            it.apply {
                this.courseType?.apply {
                    courseTypeList.clear()
                    courseTypeList.addAll(this)
                    lessonTypeModel.setItems(courseTypeList.map { it.dictLabel ?: "" })
                }
                this.stage?.apply {
                    stageList.clear()
                    stageList.addAll(this)
                    // The grade popup lists the items of all stages flattened in stage order, so a
                    // pick is mapped back to its stage by content lookup rather than by index.
                    gradeTvModel.setItems(arrayListOf<StageItem>().also {
                        for (item in stageList) {
                            it.addAll(item.content)
                        }
                    })
                }

                this.title?.apply {
                    titleList.clear()
                    titleList.addAll(this)
                    proTitleTvModel.setItems(titleList.map { it.dictLabel ?: "" })
                }
                onUploadFinished()
            }
        }
    }

    private fun onUploadFinished() {
    }

    /**
     * Gallery and camera results are compressed first and then passed to onPicSelected as a local
     * path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 处理相册选择
        if (galleryHelper.matchesRequestCode(requestCode)) {
            if (resultCode == RESULT_OK) {
                val galleryUri = data?.data
                if (galleryUri != null) {
                    // The gallery result's URI comes from the intent; the camera branch uses the
                    // URI saved in openCamera.
                    uploadPicHelper!!.compressFileUri(this, galleryUri, Consumer<String>{
                        onPicSelected(it)
                    })
                }
            }
        }
        // 处理拍照返回
        if (cameraHelper.isRequestCode(requestCode)) {
            if (resultCode == RESULT_OK && cameraUri != null) {
                uploadPicHelper!!.compressFileUri(this, cameraUri!!, Consumer<String> {
                    onPicSelected(it)
                })
            }
        }
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                rootBinding.topPanel.nameAuthTv.text = "已填写"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "报名参赛（选填）")

        // Sets a white status bar on Android M and later.
        if (ViewUtils.isAndroidMOrLater()) {
            val window = this.window
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.WHITE
        }
        initViewModels()
        initView()
        loadStaticData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the upload helper when the screen is destroyed.
        uploadPicHelper?.clear()
    }

    /**
     * One upload row: localPaths maps each local image path to its remote URL, which stays empty
     * until uploaded, and description is kept in sync by the row's text watcher.
     */
    class UploadItem {
        val localPaths = ArrayMap<String, String>()
        var description = ""
    }

    /**
     * The binding is created on first access from the activity's root view, so rootBinding must
     * not be read before that view exists.
     */
    private val rootBindingLazy by lazy {
        ActivitySignUpCourseEventPageBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private val rootBinding: ActivitySignUpCourseEventPageBinding
        get() = rootBindingLazy
}
