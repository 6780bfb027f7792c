/*
 * Edits a user's nickname, industry and personal intro. onCreate reads a parcelable user detail
 * from the launching intent, styles the inputs, fills them from that detail and wires the submit
 * button. On submit, buildUpdateInfo snapshots the inputs and checks that industry and intro are
 * present. VideoSameIndustryModel then sends the update; on success the edited values are copied
 * back into the same detail object, which is returned with RESULT_OK.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue

import androidx.core.view.ViewCompat

import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityEditIndustryUserInfoBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 编辑行业信息
 */
class EditIndustryUserInfoActivity : BaseLifeCycleActivity(R.layout.activity_edit_industry_user_info) {

    /**
     * Bound lazily on first access and then reused, so every later access shares one binding.
     */
    private val rootBinding: ActivityEditIndustryUserInfoBinding by lazy {
        ActivityEditIndustryUserInfoBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Stays null when the intent has no "userDetail" extra; then userId falls back to -1 and no
     * result data is returned.
     */
    private var userDetail: UserCenterInfoResult.UserInfoDetail? = null

    /**
     * Builds a fresh request from the current input text on each call, so edits made after an
     * earlier failed submit are included.
     */
    private fun buildUpdateInfo(): UpdateIndustryInfo {
        return UpdateIndustryInfo().apply {
            peerTrade = rootBinding.inputIndustryPiv.getEditText()
            peerIntro = rootBinding.inputDescEt.text.toString()
            userId = userDetail?.id ?: -1
            name = rootBinding.inputNamePiv.getEditText()
        }
    }

    /**
     * Does nothing when no detail was passed. It puts the cursor after the nickname, so a
     * 4-character nickname gives selection 4.
     */
    private fun showUserDetail() {
        val userDetail = this.userDetail
        if (userDetail != null) {
            rootBinding.inputNamePiv.editTextView?.setText(userDetail.nickname)
            rootBinding.inputIndustryPiv.editTextView?.setText(userDetail.peerTrade)
            rootBinding.inputDescEt.setText(userDetail.peerIntro)
            if (!userDetail.nickname.isNullOrEmpty()) {
                rootBinding.inputNamePiv.editTextView?.setSelection(userDetail.nickname.length)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same "userDetail" key is used for the result intent, so the caller reads back the
        // edited object under one key.
        userDetail = intent?.getParcelableExtra("userDetail")
        ViewUtils.setCommonTitle(this, "编辑资料")
        ViewCompat.setBackgroundTintList(
            rootBinding.submitTv,
            DrawableHelper.createColorStateList(
                Color.parseColor("#7FFF6363"),
                Color.parseColor("#FFFF6363")
            )
        )
        // Sets 32 dp of left and right padding while keeping the view's current top and bottom
        // padding.
        rootBinding.inputNamePiv.run { val pad = com.ixsatix.bclient.stores.widget.DensityUtil.dp(32f); setPadding(pad, paddingTop, pad, paddingBottom) }
        rootBinding.inputIndustryPiv.run { val pad = com.ixsatix.bclient.stores.widget.DensityUtil.dp(32f); setPadding(pad, paddingTop, pad, paddingBottom) }
        rootBinding.inputNamePiv.editTextView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            it.setHintTextColor(Color.parseColor("#FFC5C9D3"))
        }
        // Assigning the array replaces any filters already on the view, capping the nickname at 50
        // characters.
        rootBinding.inputNamePiv.editTextView?.filters = arrayOf(
            InputFilter.LengthFilter(50)
        )
        rootBinding.inputIndustryPiv.editTextView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(AppContextHolder.getColor(R.color.main_text_color))
            it.setHintTextColor(Color.parseColor("#FFC5C9D3"))
        }
        val userDetail = this.userDetail
        if (userDetail != null) {
            rootBinding.inputNamePiv.editTextView?.setText(userDetail.nickname)
            rootBinding.inputIndustryPiv.editTextView?.setText(userDetail.peerTrade)
            rootBinding.inputDescEt.setText(userDetail.peerIntro)
            if (!userDetail.nickname.isNullOrEmpty()) {
                rootBinding.inputNamePiv.editTextView?.setSelection(userDetail.nickname.length)
            }
        }
        // These match the earlier values: a six-digit hex colour parses as opaque, and
        // setTextSize(float) uses sp.
        rootBinding.inputNamePiv.editTextView?.apply {
            setHintTextColor(Color.parseColor("#C5C9D3"))
            setTextSize(16f)
        }
        // 显示已输入字数与上限
        CountForEditTextHelper.run {
            // The callback gets the current count, so 12 characters with a limit of 200 shows
            // "12/200".
            var maxCount = getMaxLength(rootBinding.inputDescEt)
            watchTextCount(rootBinding.inputDescEt) {
                rootBinding.inputCount.text =
                    "${it}/${maxCount}"
            }
        }
        // Industry is checked before intro, so only the first missing field is reported. The name
        // is not checked and may be submitted empty.
        rootBinding.submitTv.setOnClickListener {
            val updateInfo = buildUpdateInfo()
            if (updateInfo.peerTrade.isNullOrEmpty()) {
                ToastUtil.show("行业信息不能为空")
            } else if (updateInfo.peerIntro.isNullOrEmpty()) {
                ToastUtil.show("个人简介不能为空")
            } else {
                // The first lambda handles success; any failure value is passed straight to
                // ToastUtil.show.
                VideoSameIndustryModel.updateIndustryInfo(
                    this,
                    updateInfo,
                    {
                        ToastUtil.show("编辑成功")
                        // Changes the object received from the intent in place; without a detail,
                        // RESULT_OK is still set but carries no data.
                        val detail = this.userDetail
                        val resultIntent = if (detail != null) {
                            detail.peerIntro = updateInfo.peerIntro
                            detail.peerTrade = updateInfo.peerTrade
                            detail.nickname = updateInfo.name
                            Intent().putExtra("userDetail", detail)
                        } else {
                            null
                        }
                        setResult(Activity.RESULT_OK, resultIntent)
                        // setResult must run before leaving the screen, or the caller will not get
                        // the result.
                        this.onBackPressed()
                    },
                    ToastUtil::show
                )
            }
        }
        // Fills the inputs from the detail again, after the fill done above.
        showUserDetail()
        onViewsInitialized()
    }

    /**
     * Empty hook that runs last in onCreate.
     */
    private fun onViewsInitialized() {}
}
