/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, gender and birthday.
 * onCreate fills the rows from PersistKeys and the cached user-center info, wires the gender
 * selector, and registers the upload callbacks before any picture can be picked. A new avatar goes
 * through a chooser dialog, a permission request and the camera or gallery helper; the helper's
 * result arrives in onActivityResult and then in the callbacks set by processUploadTask. Each
 * change is sent through AccountRepository and written back to PersistKeys or the cache in its
 * completion lambda, with event-bus posts so other screens can refresh.
 */
package com.tellador.customer.user

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityUserDetailBinding
import com.tellador.customer.dialog.UserSelectGetPicDialog
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SelectGalleryPath
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.model.AccountRepository
import com.tellador.customer.model.UserRepository as UserCenterModel
import com.tellador.customer.model.entity.eventbus.UpdateNickNameEvent
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.log.LogUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.widget.ProgressDialogHelper
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.SingleCheckorHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.util.Calendar

//个人资料界面
class UserDetailActivity : BaseLifeCycleActivity(), SelectGalleryPath.SaveCallback {
    private var genderSelector: SingleCheckorHelper? = null
    private var galleryUploadHelper: GalleryUploadHelper? = null
    private var cameraTakeHelper: CameraTakeHelper? = null
    private var userCenterInfo: UserCenterInfoResult? = null
    /**
     * It is first read after setContentView in onCreate, so the binding is made against the
     * inflated layout.
     */
    private val rootBinding by lazy {
        ActivityUserDetailBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Holds the head image view passed in onCreate and loads avatar URLs into it, both at startup
     * and after an upload.
     */
    private val viewBinderHelper = ViewBinderHelper()
    private var loadingDialog: ProgressDialogHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        ViewUtils.setCommonTitle(this, "个人资料")
        //调整控件间距
        val headImgIv = rootBinding.headItem.subImageView
        if (headImgIv != null) {
            (headImgIv.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = DensityUtils.dp2px(10f)
                // Copies the already converted pixel value, so both vertical margins equal 10dp.
                bottomMargin = topMargin
                // Reassigning the params makes the view apply the changed margins.
                headImgIv.layoutParams = this
            }
        }
        rootBinding.nickItem.apply {
            subTitleString = PersistKeys.nickname
        }
        rootBinding.userNameItem.subTitleString = PersistKeys.tel
        genderSelector = SingleCheckorHelper()
        // Index 0 is labelled male and any other index female; updateGenderIcons relies on the
        // same child order.
        genderSelector?.textProvider = { index: Int -> if (index == 0) "男" else "女" }
        genderSelector?.initView(rootBinding.userSexSelectorLayout)
        // Index 0 maps to AccountRepository's one and any other index to two; PersistKeys.gender
        // is written only inside the lambda passed to updateGender, not at the moment of
        // selection.
        genderSelector?.selectListener = {
            val gender =
                if (it == 0) AccountRepository.getInstance().one else AccountRepository.getInstance().two
            AccountRepository.getInstance()
                .updateGender(this, gender.toString()) { PersistKeys.gender = gender }
        }
        SafeUtils.safeRun { updateGenderIcons() }
        // Only a stored gender equal to two selects the second box; any other value, including one
        // never set, selects the first.
        if (PersistKeys.gender == AccountRepository.getInstance().two)
            genderSelector?.selectCheckBox(1)
        else
            genderSelector?.selectCheckBox(0)
        rootBinding.sexItem
        // Read once here; initEvents uses it for the birthday row, so this must run before
        // initEvents.
        userCenterInfo = UserCenterModel.getInstance().getUserCenterInfo()
        // The non-null assertion makes the head row's image view a precondition. The view is
        // resized to a 65dp square with a 2dp end margin and then handed to viewBinderHelper.
        rootBinding.headItem.subImageView!!.apply {
            (layoutParams as RelativeLayout.LayoutParams).apply {
                marginEnd = DensityUtils.dp2px(2f)
                width = DensityUtils.dp2px(65f)
                height = DensityUtils.dp2px(65f)
                layoutParams = this
            }
        }.also { viewBinderHelper.setImageView(it) }.run {
            val avatar = PersistKeys.avatarUrl
            // A null or empty avatar URL leaves the layout's default image in place.
            if (!avatar.isNullOrEmpty()) {
                viewBinderHelper.loadImage(avatar)
            }
        }
        loadingDialog = ProgressDialogHelper(this)
        cameraTakeHelper = CameraTakeHelper()
        galleryUploadHelper =
            GalleryUploadHelper(
                getAppContext(),
                getPersistedInt(),
                getPersistedString()
            ).apply { encodeKey = false }
        // The success and failure callbacks are registered here, before the click listener below
        // lets the user pick a picture.
        processUploadTask()
        rootBinding.headItem.setOnClickListener {
            // The album and camera actions are set on the dialog right after show is called.
            UserSelectGetPicDialog()
                .apply {
                    show(supportFragmentManager, null)
                    setAlbumAction { openAlbums() }
                    setCameraAction { openCamera() }
                }
        }
        initEvents()
    }

    /**
     * 初始化事件
     */
    private fun initEvents() {
        rootBinding.nickItem.setOnClickListener {
            // The current subtitle is sent under "alertName", the same key read back in
            // onActivityResult.
            val nickName = rootBinding.nickItem.subTitleString
            val bundle = bundleOf("alertName" to nickName)
            SafeUtils.safeRun {
                // Request code 2001 is the one onActivityResult checks to take the edited
                // nickname.
                ActivityLauncher.startActivityForResult(
                    this,
                    AlterNickNameActivity::class.java,
                    bundle,
                    2001
                )
            }
        }
        // Only a non-empty cached birthday replaces the row's subtitle.
        userCenterInfo?.user?.birthday.let {
            if (!it.isNullOrEmpty()) {
                rootBinding.birthdayItem.subTitleString = it
            }
        }

        rootBinding.birthdayItem.setOnClickListener {
            // The picker opens on today's date, and these three values also serve as the upper
            // bound checked below.
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            DatePickerDialog(
                it.context,
                0,
                { _: DatePicker, selectedYear: Int, monthOfYear: Int, dayOfMonth: Int ->
                    if (selectedYear > year) {
                        ToastUtil.show("生日不能选择大于今天")
                    } else if (selectedYear == year && (monthOfYear > month || (monthOfYear == month && dayOfMonth > day))) {
                        ToastUtil.show("生日不能选择大于今天")
                    } else {
                        // The month is shifted to 1-based and padded to two digits, and the day is
                        // padded the same way; monthOfYear 2 and dayOfMonth 5 give year/03/05.
                        var m = "" + (monthOfYear + 1)
                        if (monthOfYear + 1 < 10)
                            m = "0" + m
                        var d = dayOfMonth.toString()
                        if (dayOfMonth < 10)
                            d = "0$d"
                        val birthdayString = "$selectedYear/$m/$d"
                        // The toast, the row update and the cache write all happen inside the
                        // completion lambda of updateBirthday.
                        AccountRepository.getInstance()
                            .updateBirthday(this, birthdayString) {
                                ToastUtil.show("生日更新成功")
                                rootBinding.birthdayItem.subTitleString = birthdayString
                                saveBirthday(birthdayString)
                            }
                    }
                }, year, month, day
            ).show()
        }
    }

    /**
     * 打开相册
     */
    private fun openAlbums() {
        // Write-storage permission is requested first; the file name carries the current
        // milliseconds so each pick gets its own name.
        PermissionHelper().requestWriteStorage(this) {
            galleryUploadHelper?.startGallery(
                this,
                "tellaDorCHeadImg${System.currentTimeMillis()}.jpg"
            )
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Same naming scheme as the gallery path, behind a camera permission request.
        PermissionHelper().requestCamera(this) {
            cameraTakeHelper?.captureImage(
                this,
                "tellaDorCHeadImg${System.currentTimeMillis()}.jpg"
            )
        }
    }

    override fun onSaveStart() {
    }

    override fun onError() {
    }

    override fun onSuccess() {
    }

    /**
     * 初始化加载文件任务
     */
    private fun processUploadTask() {
        // When the activity is destroyed, all four callbacks are set to null, so the helpers stop
        // holding lambdas that reference this activity.
        lifecycle.addObserver(OnDestroyLifeObserver {
            cameraTakeHelper?.setSuccessCallback(null)
            cameraTakeHelper?.setErrorCallback(null)
            galleryUploadHelper?.uploadSuccessCallback = null
            galleryUploadHelper?.uploadFailCallback = null
        })
        // The persisted URL, the log line and UpdateUserHeadEvent wait for updateAvatar's lambda.
        // The image view and the loading dialog are updated at once, without waiting for it.
        cameraTakeHelper?.setSuccessCallback { imageUrl ->
            AccountRepository.getInstance().updateAvatar(this@UserDetailActivity, imageUrl){
                PersistKeys.avatarUrl = imageUrl
                LogUtil.print(getString(R.string.user_head_pic_upload_success))
                EventBusUtils.post(
                    UpdateUserHeadEvent()
                )
            }
            viewBinderHelper.loadImage(imageUrl)
            loadingDialog?.dismiss()
        }
        // Dismisses the loading dialog that onActivityResult showed when the capture returned
        // RESULT_OK.
        cameraTakeHelper?.setErrorCallback { message ->
            ToastUtil.show(message)
            loadingDialog?.dismiss()
        }
        // Mirrors the camera success path for gallery uploads.
        galleryUploadHelper?.uploadSuccessCallback = { imageUrl->
            AccountRepository.getInstance().updateAvatar(this@UserDetailActivity, imageUrl){
                PersistKeys.avatarUrl = imageUrl
                LogUtil.print(getString(R.string.user_head_pic_upload_success))
                EventBusUtils.post(
                    UpdateUserHeadEvent()
                )
            }
            viewBinderHelper.loadImage(imageUrl)
            loadingDialog?.dismiss()
        }
        // Mirrors the camera error path: the message is toasted and the loading dialog is
        // dismissed.
        galleryUploadHelper?.uploadFailCallback = { message ->
            ToastUtil.show(message)
            loadingDialog?.dismiss()
        }
    }

    /**
     * 更新选项图标的提示
     */
    private fun updateGenderIcons() {
        // Child 0 gets the boy icon and child 1 the girl icon, in the same order as the selector's
        // text provider.
        findViewById<ViewGroup>(R.id.userSexSelectorLL).apply {
            val boy = getChildAt(0)
            val girl = getChildAt(1)
            boy.findViewById<ImageView>(R.id.genderImgIv).setImageResource(R.mipmap.ic_gender_boy)
            girl.findViewById<ImageView>(R.id.genderImgIv).setImageResource(R.mipmap.ic_gender_girl)
        }
    }

    /**
     * 保存生日
     */
    private  fun saveBirthday(birthdayString: String){
        // Nothing is written when there is no cached info or it has no user. Otherwise the
        // birthday is set on the returned object and the whole object is stored under
        // "user_center_info".
        val userCenterModel = UserCenterModel.getInstance()
        userCenterModel.getUserCenterInfo()?.let {
            if(it.user == null){
                return
            }
            it.user?.birthday = birthdayString
            com.haohaohu.cachemanage.CacheUtil.put("user_center_info", it)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers receive every result; the request-code check below only decides whether to
        // show the loading dialog.
        galleryUploadHelper?.handleActivityResult(requestCode, resultCode, data)
        cameraTakeHelper?.onActivityResult(requestCode, resultCode, data)
        if (galleryUploadHelper?.matchesRequestCode(requestCode) == true
            || cameraTakeHelper?.isRequestCode(requestCode) == true
        ) {
            // The dialog is shown only for a successful camera or gallery result and is dismissed
            // by the upload callbacks registered in processUploadTask.
            if (resultCode == Activity.RESULT_OK) {
                loadingDialog?.show()
            }
        }
        //接收修改后的姓名
        if (requestCode == 2001) {
            // A null intent or a false saveFlag skips the update, and an empty name is ignored
            // even when saveFlag is true.
            if (data?.getBooleanExtra("saveFlag", false) == true) {
                val name = data.getStringExtra("alertName")
                if (!name.isNullOrEmpty()) {
                    PersistKeys.nickname = name
                    rootBinding.nickItem.subTitleString = name
                    EventBusUtils.post(
                        UpdateNickNameEvent()
                    )
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and the reference dropped so it does not outlive the destroyed
        // activity.
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
