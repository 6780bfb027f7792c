/*
 * Collects a problem description, a contact name and a phone number, plus image URLs uploaded from
 * the gallery, and sends them through VideoModel.addFeedBack. Each image slot is a layout_img_show
 * view. Tapping a slot asks for storage permission, opens the gallery through GalleryUploadHelper,
 * and records that slot in currentImgAddRootView. About 50 ms later a new empty slot is appended.
 * onActivityResult hands the picked image to the helper, and the helper's callbacks then update
 * the recorded slot and store the URL as a view tag, which submission reads back.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.image.loader.ImageLoaderProxy
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityFeedBackBinding
import com.tellador.customer.databinding.LayoutImgShowBinding
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 问题反馈页面
 */
class FeedBackNewActivity : BaseLifeCycleActivity(R.layout.activity_feed_back) {
    /**
     * Assigned in onCreate. Being lateinit, any access before that throws.
     */
    private lateinit var rootBinding: ActivityFeedBackBinding
    /**
     * Null until onCreate, so every use goes through a safe call.
     */
    private var galleryHelper: GalleryUploadHelper? = null
    /**
     * The slot that the upload progress and the callbacks write into. Taps are ignored while an
     * upload runs, so this stays fixed until the upload ends.
     */
    private var currentImgAddRootView: ViewGroup? = null

    private inner class OpenAlbum {

        fun openAlbums() {
            // 500ms 内的重复点击直接忽略
            if (System.currentTimeMillis() - lastAlbumTime < 500) return
            // lastAlbumTime is refreshed only inside the permission callback. A denied request
            // therefore does not restart the 500 ms window.
            PermissionHelper().requestWriteStorage(this@FeedBackNewActivity) {
                lastAlbumTime = System.currentTimeMillis()
                // The name argument carries the current millis, so each launch passes a different
                // string.
                galleryHelper?.startGallery(
                    this@FeedBackNewActivity,
                    "crashImg_${System.currentTimeMillis()}"
                )
            }
        }
    }

    private val openAlbum = OpenAlbum()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "问题反馈")
        rootBinding = ActivityFeedBackBinding.bind(AppCompatActivityEt.getRootView(this))
        galleryHelper = GalleryUploadHelper(
            this,
            getPersistedInt(),
            getPersistedString()
        ).apply {
            encodeKey = false
            // Hides the progress bar and shows the close button. It stores the URL under
            // R.id.takePicIv, the key that collectImagePaths reads.
            uploadSuccessCallback = { url ->
                currentImgAddRootView?.let {
                    val bind = LayoutImgShowBinding.bind(it)
                    bind.showProgress.visibility = View.GONE
                    bind.closeImg.visibility = View.VISIBLE
                    bind.takePicIv.setTag(R.id.takePicIv, url)
                    ImageLoaderProxy
                        .loadRoundedImage(
                            bind.takePicIv,
                            url,
                            AppContextHolder.dpToPx(8f).toFloat()
                        )
                }
            }
            // Clears the tag so that collectImagePaths skips this slot at submit. The slot's image
            // is left as it was.
            uploadFailCallback = { failMessage ->
                currentImgAddRootView?.let {
                    val bind = LayoutImgShowBinding.bind(it)
                    bind.showProgress.visibility = View.GONE
                    bind.takePicIv.setTag(R.id.takePicIv, "")
                }
            }
        }
        initViews()
    }

    /**
     * 拼接上传提交
     */
    private fun doSubmit() {
        // Images are gathered before validation. Checks run in order: description, then name, then
        // phone. The first empty field shows a toast and stops the submit.
        val imageUrls = collectImagePaths()
        val param = FeebackParam()
        if (rootBinding.descEt.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入问题描述")
            return
        }
        val contactName = rootBinding.nameEt.text.toString()
        val contactPhone = rootBinding.contactEt.text.toString()
        if (contactName.isEmpty()) {
            ToastUtils.showShort("请输入联系人姓名")
            return
        }
        if (contactPhone.isEmpty()) {
            ToastUtils.showShort("请输入联系方式")
            return
        }
        param.description = rootBinding.descEt.text.toString()
        // For example, tags "a" and "b" become "a,b". With no uploaded images the result is an
        // empty string.
        param.img = imageUrls.joinToString(separator = ",")
        param.name = contactName
        param.tel = contactPhone
        param.userId = PersistKeys.userId
        // On success the page is closed after the toast. On failure the returned message is
        // toasted and the form stays.
        VideoModel.addFeedBack(this, param, success = {
            ToastUtils.showShort("已收到您的反馈")
            onBackPressed()
        }, failed = { ToastUtils.showShort(it) })
    }

    /**
     * Starts at construction time, so album taps within 500 ms of the activity's creation are also
     * ignored.
     */
    private var lastAlbumTime = System.currentTimeMillis()

    /**
     * 新增一个图片视图，以便添加多个图片
     */
    private fun addImageView() {
        // Once the container holds three children, no further slots are added.
        if (rootBinding.imgContainer.childCount >= 3) return
        val currentCount = rootBinding.imgContainer.childCount
        val addView = layoutInflater.inflate(
            R.layout.layout_img_show,
            rootBinding.imgContainer,
            false
        )
        // The ID is the first slot's ID plus the current child count. For example, root ID N with
        // one child gives N+1.
        addView.id = rootBinding.imgAddLayout.root.id + currentCount
        // Uses the same handler as the first slot. Every accepted tap schedules another
        // addImageView, so tapping a filled slot also grows the row until the limit.
        addView.setOnClickListener {
            if (galleryHelper?.isUploading() == true) return@setOnClickListener
            openAlbum.openAlbums()
            RxUtils.scheduleDelayed(50) {
                addImageView()
            }
            // Set right after the album is requested. The result arrives later in
            // onActivityResult, by which point the target slot is known.
            currentImgAddRootView = (it as ViewGroup)
        }
        val binding = LayoutImgShowBinding.bind(addView)
        // Resets the slot to the placeholder with an empty tag, but the view itself stays in the
        // container.
        binding.closeImg.setOnClickListener {
            it.visibility = View.GONE
            binding.takePicIv.setTag(R.id.takePicIv, "")
            binding.takePicIv.setImageResource(R.mipmap.img_add_service)
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = AppContextHolder.dpToPx(12f)
        rootBinding.imgContainer.addView(
            addView,
            layoutParams
        )
    }

    /**
     * 收集所有上传的图片路径
     */
    private fun collectImagePaths(): ArrayList<String> {
        val urls = ArrayList<String>()
        // Children are read in container order. A missing or non-String tag becomes "" and is
        // skipped.
        rootBinding.imgContainer.children.forEach { child ->
            val binding = LayoutImgShowBinding.bind(child)
            val url = binding.takePicIv.getTag(R.id.takePicIv) as? String ?: ""
            if (url.isNotEmpty()) {
                urls.add(url)
            }
        }
        return urls
    }

    private fun initViews() {
        rootBinding.inputDescLayout.background = DrawableHelper.createRoundedRect(
            Color.parseColor("#FFF4F5F7"),
            8f
        )
        // INVISIBLE rather than GONE, so the button's space is kept before any upload.
        rootBinding.imgAddLayout.closeImg.visibility = View.INVISIBLE
        rootBinding.imgAddLayout.closeImg.setOnClickListener {
            it.visibility = View.GONE
            rootBinding.imgAddLayout.takePicIv.setTag(R.id.takePicIv, "")
            rootBinding.imgAddLayout.takePicIv.setImageResource(R.mipmap.img_add_service)
        }
        rootBinding.imgAddLayout.root.setOnClickListener {
            if (galleryHelper?.isUploading() == true) return@setOnClickListener
            openAlbum.openAlbums()
            RxUtils.scheduleDelayed(50) {
                addImageView()
            }
            currentImgAddRootView = (it as ViewGroup)
        }
        rootBinding.submitBtn.setOnClickListener {
            doSubmit()
        }

        // Prefills the contact fields from persisted values. The user can still edit them before
        // submitting.
        val nickName = PersistKeys.nickname
        val tel = PersistKeys.tel
        rootBinding.nameEt.setText(nickName)
        rootBinding.contactEt.setText(tel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper handles the result first. The progress bar is shown only if the helper then
        // reports an upload in progress.
        galleryHelper?.handleActivityResult(requestCode, resultCode, data)
        if (galleryHelper?.isUploading() == true) {
            currentImgAddRootView?.let {
                val bind = LayoutImgShowBinding.bind(it)
                bind.showProgress.visibility = View.VISIBLE
            }
        }
    }
}
