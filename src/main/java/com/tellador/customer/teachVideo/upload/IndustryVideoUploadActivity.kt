/*
 * Collects a video upload together with supply or demand details, a city and a privacy consent,
 * then hands the work to a background upload service. A radio group picks supply, demand or no
 * details; it drives both the field labels and whether the detail block is shown. The city comes
 * from the app's last location at start and can be replaced from a city picker. On submit,
 * shouldInterceptSubmit gathers the form into an AddIndustryVideoParam, doSubmitProcess saves the
 * pending video to the local database on an IO thread and starts the upload service, and the
 * screen closes at once without waiting for that work.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.location.AMapLocation
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.WebViewActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.widget.MyClickSpanUtil
import com.zaaach.citypicker.CityPickerActivity

open class IndustryVideoUploadActivity : BaseIndustryUploadActivity() {

    /**
     * Bound on first access through the base helper's root view; the first access here is in
     * onCreate after super.onCreate has run.
     */
    private val rootBinding: ActivitySendMineDemandLayoutBinding by lazy {
        ActivitySendMineDemandLayoutBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Empty until the app location or the picker fills it, and copied as-is into the submitted
     * param, so an empty value is sent when neither supplied a city.
     */
    private var city = ""
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>

    /**
     * Sets labels and hints for the selected side, then shows or hides the detail block, so this
     * call alone brings the form in line with the radio group.
     */
    private fun refreshDemandFields() {
        val weekResId: Int
        val frequencyResId: Int
        val totalResId: Int
        val moneyResId: Int
        val whichBtnId: Int
        // Every branch assigns all five vals because Kotlin needs them definitely assigned; the
        // zero resource ids of the last branch are never read, since neither label branch below
        // runs for -1.
        run {
            val checkItem = rootBinding.selDemandTypeRg.checkedRadioButtonId
            if (checkItem == R.id.supplierBtn) {
                whichBtnId = 1
                weekResId = R.string.label_week_supply
                frequencyResId = R.string.label_day_supply
                totalResId = R.string.label_current_count
                moneyResId = R.string.label_price
            } else if (checkItem == R.id.demandSideBtn) {
                whichBtnId = 2
                weekResId = R.string.label_demand_total
                frequencyResId = R.string.label_demand_every
                totalResId = R.string.label_demand_current
                moneyResId = R.string.label_demand_price
            } else {
                whichBtnId = -1
                weekResId = 0
                frequencyResId = 0
                totalResId = 0
                moneyResId = 0
            }
        }

        //供应
        if (whichBtnId == 1) {
            // The supply and demand branches differ only in labels and hints; the price hint is
            // the same in both.
            rootBinding.weekSupplyEtLabel.text = DensityUtil.getString(weekResId)
            rootBinding.weekSupplyEt.hint = DensityUtil.getString(R.string.hint_week_supply)
            rootBinding.daySupplyLabel.text = DensityUtil.getString(frequencyResId)
            rootBinding.daySupplyEt.hint = DensityUtil.getString(R.string.hint_day_supply)
            rootBinding.currentCountLabel.text = DensityUtil.getString(totalResId)
            rootBinding.currentCountEt.hint = DensityUtil.getString(R.string.hint_current_count)
            rootBinding.priceLabel.text = DensityUtil.getString(moneyResId)
            rootBinding.priceEt.hint = DensityUtil.getString(R.string.hint_industry_input_price)
        }
        //需求
        else if (whichBtnId == 2) {
            rootBinding.weekSupplyEtLabel.text = DensityUtil.getString(weekResId)
            rootBinding.weekSupplyEt.hint = DensityUtil.getString(R.string.hint_demand_total)
            rootBinding.daySupplyLabel.text = DensityUtil.getString(frequencyResId)
            rootBinding.daySupplyEt.hint = DensityUtil.getString(R.string.hint_demand_every)
            rootBinding.currentCountLabel.text = DensityUtil.getString(totalResId)
            rootBinding.currentCountEt.hint = DensityUtil.getString(R.string.hint_demand_current)
            rootBinding.priceLabel.text = DensityUtil.getString(moneyResId)
            rootBinding.priceEt.hint = DensityUtil.getString(R.string.hint_industry_input_price)
        }

        // The radio group is read again here, so the block's visibility matches the group even
        // when this runs outside the change listener.
        val checkItem = rootBinding.selDemandTypeRg.checkedRadioButtonId
        if (checkItem == R.id.noWantInputBtn) {
            rootBinding.centerInputLayout.visibility = View.GONE
        } else {
            rootBinding.centerInputLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing unless the base reports upload enabled, and returns without closing the screen
     * when the pending item has no local path. Otherwise the database insert, the video probe and
     * the service start run off the main thread, while onBackPressed runs right away on the
     * calling thread.
     */
    private fun doSubmitProcess(submitParam: UploadVideoParam, param: AddIndustryVideoParam) {
        if (isUploadEnabled()) {
            val localPath = getPendingItem().localPath
            if (localPath.isEmpty()) return
            ThreadUtils.runOnIo {
                val localPendingUploadVideo =
                    LocalPendingUploadVideo.CREATOR.convert(localPath, submitParam).apply {
                        // Source 3 is set before the insert so the stored row carries it.
                        source = 3
                    }
                // The new row id is written back so the service intent built next refers to the
                // stored record.
                localPendingUploadVideo.id =
                    LocalPendingVideoDbMgr.insertRecord(localPendingUploadVideo).toInt()
                val intent = ObsVideoUploadService.createIntent(this, localPendingUploadVideo)
                val launchIntent = this@IndustryVideoUploadActivity.intent
                // The post target is forwarded only when the launching intent has it; otherwise
                // the service intent has no such extra.
                if (launchIntent.hasExtra("uploadPostTarget")) {
                    intent.putExtra("uploadPostTarget", launchIntent.getStringExtra("uploadPostTarget"))
                }
                // The service starts whether or not video info was read; with null info the intent
                // lacks videoInfo and AddIndustryVideoParam and both videoTime fields keep their
                // earlier values.
                this@IndustryVideoUploadActivity.asyncGetVideoInfo(localPath) {
                    if (it != null) {
                        submitParam.videoTime = it.duration.toString()
                        param.videoTime = it.duration
                        intent.putExtra("videoInfo", it)
                        intent.putExtra("AddIndustryVideoParam", param)
                    }
                    this@IndustryVideoUploadActivity.startService(intent)
                }
            }
            onBackPressed()
        }
    }

    /**
     * Finds the first and last 《…》 pairs in the label and makes each red and clickable. For
     * "同意《A》和《B》" the first span is 2 to 5 and the second 6 to 9, since one is added to each 》
     * index to take in the bracket.
     */
    private fun initPrivacyLayout() {
        val privacyText = rootBinding.privacyButtonLabel.text
        val privacyText1Index = privacyText.indexOf("《")
        val privacyText1IndexEnd = privacyText.indexOf("》")+1
        val privacyText2Index = privacyText.lastIndexOf("《")
        val privacyText2IndexEnd = privacyText.lastIndexOf("》")+1

        val spanBuilder =SpannableStringBuilder(privacyText).apply {
            setSpan(
                ForegroundColorSpan(AppContextHolder.getColor(R.color.color_highlight_red)),
                privacyText1Index,
                privacyText1IndexEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(AppContextHolder.getColor(R.color.color_highlight_red)),
                privacyText2Index,
                privacyText2IndexEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The first bracket pair opens the operational spec page and the second the privacy
            // statement page in the app's web view.
            setSpan(
                MyClickSpanUtil.CallbackClickSpan {
                    WebViewActivity.startWithUrl(
                        this@IndustryVideoUploadActivity,
                        "https://static.example/androidApk/static/operational_spec.html"
                    )
                },
                privacyText1Index,
                privacyText1IndexEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                MyClickSpanUtil.CallbackClickSpan {
                    WebViewActivity.startWithUrl(
                        this@IndustryVideoUploadActivity,
                        "https://static.example/androidApk/static/privacy_statement.html"
                    )
                },
                privacyText2Index,
                privacyText2IndexEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        rootBinding.privacyButtonLabel.text = spanBuilder
        // The custom movement method is set so the click spans receive taps on the label.
        rootBinding.privacyButtonLabel.movementMethod = MyClickSpanUtil.SpanMovementMethod()
        // Restores the last saved consent, and the listener below writes every change back, so the
        // choice carries over to later launches.
        rootBinding.agreePrivacyButton.isChecked =
            SharedPrefsHelper.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefsHelper.put("video_upload_privacy_checked", isChecked)
        }
    }

    /**
     * Blocks with a toast when consent is unchecked. An empty title blocks only while the detail
     * block is visible, so with the no-details option an empty title passes.
     */
    override fun isPrivacyAgreed(): Boolean {
        if (!rootBinding.agreePrivacyButton.isChecked) {
            ToastUtil.show(R.string.video_upload_privacy_no_agree_toast)
            return false
        } else if (rootBinding.demandTitleTv.text.isEmpty()) {
            if (rootBinding.centerInputLayout.visibility == View.VISIBLE) {
                ToastUtil.showText("请输入标题")
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshDemandFields()
        // Visibility is set here and again inside refreshDemandFields; both read the same checked
        // id, so they agree.
        rootBinding.selDemandTypeRg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.noWantInputBtn) {
                rootBinding.centerInputLayout.visibility = View.GONE
            } else {
                rootBinding.centerInputLayout.visibility = View.VISIBLE
            }
            refreshDemandFields()
        }

        // Registered during onCreate because a result launcher has to be registered before the
        // activity is started.
        gotoSelectCityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A success result without picked_city empties city but leaves the title
                    // showing the previous text.
                    city = it.data?.getStringExtra("picked_city") ?: ""
                    if (city.isNotEmpty()) {
                        rootBinding.currentLocLayout.title = "当前位置：${city}"
                    }
                }
            }
        rootBinding.currentLocLayout.setOnClickListener {
            val intent = Intent(it.context, CityPickerActivity::class.java)
            gotoSelectCityLauncher.launch(intent)
        }
        //选中当前定位的城市
        val mapLocation: AMapLocation? = MyApplication.getInstance().location
        // Runs once at creation, so a later picker result replaces this city.
        if (mapLocation != null) {
            city = mapLocation.city
            rootBinding.currentLocLayout.title = "当前位置：${mapLocation.city}"
        }
        initPrivacyLayout()
    }

    /**
     * Builds the param from the form and submits it. A blank keyword falls back to
     * PersistKeys.industryPeerTrade, the type is 1 for supply, 2 for demand and 0 otherwise, and a
     * null videoTime gives 0. It returns true in every case, including when doSubmitProcess did
     * nothing.
     */
    override fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        val param = AddIndustryVideoParam().apply {
            courseIntro = submitParam.courseIntro ?: ""
            keyWord = rootBinding.inputDemandKeyWordText.text.toString()
            if(keyWord.isEmpty()){
                keyWord = PersistKeys.industryPeerTrade
            }
            url = submitParam.url ?: ""
            weekSupply =rootBinding.weekSupplyEt.text.toString()
            daySupply = rootBinding.daySupplyEt.text.toString()
            total = rootBinding.currentCountEt.text.toString()
            price = rootBinding.priceEt.text.toString()
            city =this@IndustryVideoUploadActivity.city
            type = when(rootBinding.selDemandTypeRg.checkedRadioButtonId){
                R.id.supplierBtn -> 1
                R.id.demandSideBtn -> 2
                else -> 0
            }
            title = rootBinding.demandTitleTv.text.toString()
            videoTime = submitParam.videoTime?.toLong()?:0
        }
        doSubmitProcess(submitParam, param)
        return true
    }

    override fun getRequiredMode(): Int = 3

}
