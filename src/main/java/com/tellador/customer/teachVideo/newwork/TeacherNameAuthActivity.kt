/*
 * Collects a real-name verification made of a name, ID number, phone number with SMS code, and
 * front and back ID card photos, then submits it as a user review. Each photo comes from
 * IdCardScanActivity, which is launched after a camera permission request; onActivityResult routes
 * the result to handleSelectResult by request code. The submit button is enabled only while the
 * text watchers report all fields valid. On submit, any photo without an uploaded URL sends both
 * photos through UserObsUploader first, and the review is created once both URLs exist. On success
 * the review flag and name are persisted, RESULT_OK is set and the screen closes.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.example.idcardsearch.IdCardScanActivity
import com.google.gson.JsonParser
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTeacherNameAuthBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.UserObsUploader
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.widget.ProgressDialogHelper
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil

class TeacherNameAuthActivity : BaseLifeCycleActivity() {
    /**
     * Lazy so the binding is made on first use, which in onCreate comes after setContentView has
     * inflated the layout it binds to.
     */
    private val rootBinding: ActivityTeacherNameAuthBinding by lazy {
        ActivityTeacherNameAuthBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * The two request codes only need to differ, so onActivityResult can tell which side of the
     * card a scan result belongs to.
     */
    private val backRequestCode = 1002
    private val frontRequestCode = 1001
    private val imageHelper = ViewBinderHelper()
    private var sendCodeViewModel: SendCodeViewModel? = null
    private var addTextWatchViewModel: AddTextWatchViewModel? = null
    /**
     * A photo's path is the local file from the scanner and its URL is the uploaded copy; an empty
     * URL next to a set path means the photo still has to be uploaded.
     */
    private var backImagePath: String = ""
    private var frontImagePath: String = ""
    private var frontImageUrl: String = ""
    private var backImageUrl: String = ""
    private lateinit var progressDialog: ProgressDialogHelper
    private val permissionHelper = PermissionHelper()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_name_auth)
        ViewUtils.setCommonTitle(this, "")
        // Both view models come from ViewModelProvider, so they are scoped to this activity and
        // must exist before initView uses them through the safe calls.
        sendCodeViewModel =
            ViewModelProvider(this)[SendCodeViewModel::class.java]
        addTextWatchViewModel = ViewModelProvider(this)[AddTextWatchViewModel::class.java]
        initView()
    }

    private fun initView() {
        rootBinding.selectFrontIdCardV.setOnClickListener {
            startIdCardScan(true)
        }

        rootBinding.selectBackCardV.setOnClickListener {
            startIdCardScan(false)
        }

        rootBinding.sendVerifyCodeTv.setOnClickListener {
            val phone = rootBinding.inputPhoneEt.getText().toString()
            // Only the length is checked, so any input of 11 or more characters is sent as the
            // phone number.
            if (phone.length < 11) {
                ToastUtil.showToast("手机格式不正确")
                return@setOnClickListener
            }

            // Type 12 is passed to the view model as given; on failure the button is re-enabled
            // and its label restored so the user can retry.
            sendCodeViewModel?.sendCode(
                activity = this,
                tel = phone,
                type = 12,
                onSuccess = {},
                onFailure = {
                    rootBinding.sendVerifyCodeTv.isEnabled = true
                    rootBinding.sendVerifyCodeTv.setText(R.string.str_get_sms_code)
                }
            )

            // The countdown starts right after the request is issued, without waiting for
            // onSuccess.
            sendCodeViewModel?.startCountdown(
                ctx = this,
                sendSmsTv = rootBinding.sendVerifyCodeTv
            )
        }

        val submitBackground = StateListDrawable()
        submitBackground.addState(
            intArrayOf(android.R.attr.enabled),
            AppContextHolder.resDrawable("")
        )
        submitBackground.addState(intArrayOf(), AppContextHolder.resDrawable(""))
        rootBinding.submitTv.background = submitBackground
        initUI()
    }

    private fun initUI() {
        rootBinding.submitTv.isEnabled = false
        addTextWatchViewModel?.apply {
            // Thresholds: the name is non-empty, the ID number has at least 18 characters, the
            // phone at least 11 and the code at least 6.
            addWatch(rootBinding.inputNameEt) { it.isNotEmpty() }
            addWatch(rootBinding.inputIdCardNumberEt) { it.isNotEmpty() && it.length >= 18 }
            addWatch(rootBinding.inputPhoneEt) { it.isNotEmpty() && it.length >= 11 }
            addWatch(rootBinding.codeInputEt) { it.isNotEmpty() && it.length >= 6 }
            // onAllValid enables the submit button and onInvalid disables it, so the button
            // follows the text fields and ignores the photos, which the click handler checks
            // instead.
            onAllValid = {
                rootBinding.submitTv.isEnabled = true
            }
            onInvalid = {
                rootBinding.submitTv.isEnabled = false
            }
        }
        val submitBackground = StateListDrawable()
        submitBackground.addState(
            intArrayOf(android.R.attr.state_enabled),
            AppContextHolder.colorDrawable(Color.parseColor(""))
        )
        submitBackground.addState(intArrayOf(), AppContextHolder.colorDrawable(Color.parseColor("")))
        rootBinding.submitTv.background = submitBackground
        progressDialog = ProgressDialogHelper(this)
        rootBinding.submitTv.setOnClickListener {
            // Both photos must have been scanned before anything is uploaded or sent.
            if (frontImagePath.isEmpty() || backImagePath.isEmpty()) {
                ToastUtil.showToast("")
                return@setOnClickListener
            }
            progressDialog.show()
            // A missing URL hands the rest of the submit to uploadImages, whose completion
            // callback creates the review; the button stays disabled meanwhile to block a second
            // submit.
            if (frontImageUrl.isEmpty() || backImageUrl.isEmpty()) {
                rootBinding.submitTv.isEnabled = false
                uploadImages()
                return@setOnClickListener
            }
            // Both URLs already exist, for example after an earlier submit whose upload succeeded
            // but whose review request failed, so the review is sent without re-uploading.
            VideoModel.createUserReview(this, buildUserReviewParam(), {
                ToastUtil.showToast("")
                rootBinding.submitTv.isEnabled = true
                progressDialog.dismiss()
                finishWithSuccess()
            }, {
                ToastUtil.showToast("")
                rootBinding.submitTv.isEnabled = true
                progressDialog.dismiss()
            })
        }
    }

    private fun handleSelectResult(isFront: Boolean, data: Intent?) {
        // A cancelled or empty result leaves the current photo and fields as they are.
        val intent = data ?: return
        val path = intent.getStringExtra("path") ?: ""
        // Type 1 marks a result whose data extra holds JSON with recognized card fields; any other
        // type only sets the photo.
        val type = intent.getIntExtra("type", 0)
        val data = intent.getStringExtra("data") ?: ""
        if (isFront) {
            // Attaches the rescan listener to the front preview, since the select view that had it
            // is hidden next.
            bindImageClickListeners(true)
            rootBinding.selectFrontIdCardV.visibility = View.GONE
            frontImagePath = path
            // Clearing the URL makes the next submit upload the new photo instead of reusing the
            // old one.
            frontImageUrl = ""
            imageHelper.setImageView(rootBinding.frontIv)
            imageHelper.loadImageWithCorner(
                "file://" + path,
                DensityUtil.dp(8f).toFloat()
            )
            if (type == 1) {
                // Parsing runs inside runSafely, so malformed JSON or a non-string field leaves
                // the fields as they were.
                SafeUtils.runSafely {
                    val parseString = JsonParser.parseString(data)
                    if (parseString.isJsonObject) {
                        // i counts how many fields were filled: one, for example only a name, puts
                        // the cursor at the end of the name field; two puts it at the end of the
                        // ID number field.
                        var i = 0
                        val jsonObject = parseString.asJsonObject
                        if (jsonObject.has("name")) {
                            rootBinding.inputNameEt.setText(jsonObject.get("name").asString)
                            ++i
                        }
                        if (jsonObject.has("cardNumber")) {
                            rootBinding.inputIdCardNumberEt.setText(jsonObject.get("cardNumber").asString)
                            ++i
                        }
                        if (i == 1) {
                            rootBinding.inputNameEt.setSelection(rootBinding.inputNameEt.getText().length)
                            rootBinding.inputNameEt.requestFocus()
                        } else if(i == 2){
                            rootBinding.inputIdCardNumberEt.setSelection(rootBinding.inputIdCardNumberEt.getText().length)
                            rootBinding.inputIdCardNumberEt.requestFocus()
                        }
                    }
                }
            }
        } else {
            bindImageClickListeners(false)
            // Same steps as the front side, without parsing card fields.
            backImagePath = path
            backImageUrl = ""
            rootBinding.selectBackCardV.visibility = View.GONE
            imageHelper.setImageView(rootBinding.backIv)
            imageHelper.loadImageWithCorner(
                "file://" + path,
                DensityUtil.dp(8f).toFloat()
            )
        }
    }

    private fun buildUserReviewParam() = UserReviewParam().apply {
        name = rootBinding.inputNameEt.text.toString()
        idNo = rootBinding.inputIdCardNumberEt.text.toString()
        tel = rootBinding.inputPhoneEt.text.toString()
        code = rootBinding.codeInputEt.text.toString()
        // Type 15 is sent as is; the image fields take the uploaded URLs, never the local paths.
        type = 15
        idImgFront = frontImageUrl
        idImgBack = backImageUrl
    }

    private fun finishWithSuccess() {
        // The flag and name are written on an IO thread while the activity finishes at once, so
        // the caller gets RESULT_OK without waiting for the write.
        ThreadUtils.runOnIo {
            PersistKeys.isReview = true
            val text = rootBinding.inputNameEt.getText().toString()
            SharedPrefsHelper.putString("review_teacher_name", text)
        }
        setResult(RESULT_OK)
        finish()
    }

    private fun bindImageClickListeners(isFront: Boolean) {
        // hasOnClickListeners keeps repeated scans from attaching the listener again.
        if (isFront && !rootBinding.frontIv.hasOnClickListeners()) {
            rootBinding.frontIv.setOnClickListener { startIdCardScan(true) }
        }
        if (!isFront && !rootBinding.backIv.hasOnClickListeners()) {
            rootBinding.backIv.setOnClickListener { startIdCardScan(false) }
        }
    }

    private fun startIdCardScan(isFront: Boolean) {
        // The scanner is launched only from the blocking callback that requestCamera is given, and
        // receives isFront so it knows which side to capture.
        permissionHelper.requestCamera(
            this,
            blocking = {
                val requestCode = if (isFront) {
                    frontRequestCode
                } else {
                    backRequestCode
                }

                val intent = Intent(this, IdCardScanActivity::class.java)
                intent.putExtra("isFront", isFront)
                startActivityForResult(intent, requestCode)
            }
        )
    }

    private fun uploadImages() {
        // checkC counts upload callbacks that have returned and uploadCount counts uploads
        // started; once they match, every upload has reported back.
        var checkC = 0
        var uploadCount = 0
        val userId = getPersistedInt()
        // Runs after each upload; submits once both image URLs are known
        val allUploadCheck = {
            checkC++
            if (frontImageUrl.isNotEmpty() && backImageUrl.isNotEmpty()) {
                VideoModel.createUserReview(this, buildUserReviewParam(), {
                    rootBinding.submitTv.isEnabled = true
                    ToastUtil.showToast("")
                    progressDialog.dismiss()
                    finishWithSuccess()
                }, {
                    ToastUtil.showToast("")
                    rootBinding.submitTv.isEnabled = true
                    progressDialog.dismiss()
                })
            }
            if (checkC == uploadCount && (frontImageUrl.isEmpty() || backImageUrl.isEmpty())) {
                rootBinding.submitTv.isEnabled = true
                progressDialog.dismiss()
            }
        }
        // Submit runs this only after checking both paths, so uploadCount reaches 2 before either
        // callback can arrive.
        if (frontImagePath.isNotEmpty()) {
            uploadCount++
            UserObsUploader.upload(
                this,
                frontImagePath,
                "user_front_review_c_${userId}_.jpg"
            ) { result, url ->
                if (result) {
                    // A null URL on success becomes empty, which the completion check treats like
                    // a failed upload.
                    frontImageUrl = url ?: ""
                }
                allUploadCheck.invoke()
            }
        }
        if (backImagePath.isNotEmpty()) {
            uploadCount++
            UserObsUploader.upload(
                this,
                backImagePath,
                "user_back_review_c_${userId}_.jpg"
            ) { result, url ->
                if (result) {
                    backImageUrl = url ?: ""
                }
                allUploadCheck.invoke()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled scan, are ignored.
        if (requestCode == frontRequestCode && resultCode == RESULT_OK) {
            handleSelectResult(true, data)
        }
        if (requestCode == backRequestCode && resultCode == RESULT_OK) {
            handleSelectResult(false, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
