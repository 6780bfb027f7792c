/*
 * Shows an edit form prefilled from a teacher detail passed in the intent and submits the edited
 * name, school, education, address and intro through VideoModel. After a successful submit it
 * posts the same parameters on the event bus and closes. The address comes from a two-level
 * province and city picker, which onCreate builds before any city data exists. loadCities fills
 * the data from a one-day cache or from the network and hands it to applyCityList, which writes
 * the shared provinces and cities lists and gives them to the picker. A tap on the address before
 * the data is ready sets a pending flag, so the picker opens once the list is applied.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityEditTeacherInfoBinding
import com.tellador.customer.dialog.SelectEducationContentDialog
import com.tellador.customer.model.CityModel
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 编辑基本资料
 */
class EditTeacherInfoActivity : BaseLifeCycleActivity(R.layout.activity_edit_teacher_info) {
    /**
     * 教师详情
     */
    private var teacherDetail: TeacherDetailResult? = null

    /**
     * Created on first use, which happens in onCreate after super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityEditTeacherInfoBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Kept parallel to cities: cities[i] holds the cities of provinces[i], and the picker's
     * selected indices depend on that alignment.
     */
    private val provinces = arrayListOf<CityItem>()
    private val cities = arrayListOf<List<CityItem>>()
    private var pickerView: OptionsPickerView<CityItem>? = null

    /**
     * 后台返回的数据会延迟显示picker
     */
    private var pengdingShowCityPicker = false

    /**
     * 请求重试次数
     */
    var retryCount = 3

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no detail is passed, the form stays empty and the submitted id falls back to 0.
        teacherDetail = intent?.getParcelableExtra<TeacherDetailResult>("teacherDetail")
        ViewUtils.setCommonTitle(this, "编辑资料")
        ViewCompat.setBackgroundTintList(
            rootBinding.submitBtn,
            DrawableHelper.createColorStateList(
                pressedColor = Color.parseColor("#7FFF6363"),
                normalColor = Color.parseColor("#FFFF6363")
            )
        )
        val labelTextWidth = 32f
        rootBinding.nameItem.setEditTextMarginStart(labelTextWidth)
        rootBinding.addressItem.setSubTextMarginStart(64f)
        rootBinding.educationItem.setSubTextMarginStart(64f)
        rootBinding.graduateInstitutionsItem.setEditTextMarginStart(64f)
        rootBinding.nameItem.editTextView?.apply {
            setHintTextColor(Color.parseColor("#C5C9D3"))
            setTextSize(16f)
        }
        rootBinding.graduateInstitutionsItem.editTextView?.apply {
            setHintTextColor(Color.parseColor("#C5C9D3"))
            setTextSize(16f)
        }
        // The counter shows the current length over the limit, for example "12/200" with 200 as
        // the limit.
        val maxCount = CountForEditTextHelper.getMaxLength(rootBinding.inputDescET)
        CountForEditTextHelper.addCountListener(rootBinding.inputDescET) {
            rootBinding.inputCount.text = "$it/$maxCount"
        }
        rootBinding.addressItem.setOnClickListener {
            showPickerWhenReady()
        }
        rootBinding.educationItem.setOnClickListener {
            SelectEducationContentDialog().apply {
                setOnItemSelectedListener {
                    // The qualified receiver makes it explicit that the activity's binding is
                    // updated from inside the dialog's apply block.
                    this@EditTeacherInfoActivity.rootBinding.educationItem.subTitleString = it
                    dismissAllowingStateLoss()
                }
            }.show(supportFragmentManager, null)
        }
        rootBinding.submitBtn.setOnClickListener {
            //提交
            val updateParam = buildUpdateParam()
            // On success the same param object is posted so listeners get the new values, then the
            // screen closes; on failure the message is shown as a toast.
            VideoModel.videoTeacherDetailUpdate(it.context, updateParam, {
                ToastUtil.show("编辑成功")
                EventBusUtils.post(updateParam)
                onBackPressed()
            }, ToastUtil::show)
        }
        fillForm()
        showCityPicker()
        loadCities()
    }

    private fun buildUpdateParam(): TeacherUpdateParam {
        return TeacherUpdateParam().apply {
            address = rootBinding.addressItem.getSubText().text.toString()
            education = rootBinding.educationItem.getSubText().text.toString()
            graduateInstitutions = rootBinding.graduateInstitutionsItem.getEditText()
            id = teacherDetail?.id ?: 0
            name = rootBinding.nameItem.getEditText()
            teacherIntro = rootBinding.inputDescET.text.toString()
            // An empty intro is sent as null rather than as an empty string.
            if (teacherIntro.isNullOrEmpty()) {
                teacherIntro = null
            }
        }
    }

    /**
     * 级联选项选择器
     */
    private fun showCityPicker() {
        // The picker must exist before loadCities runs, because a cached list is applied at once
        // and setPicker would otherwise hit a null picker. The label joins the two names with no
        // separator; for example, indices 2 and 5 give provinces[2] + cities[2][5].
        pickerView = OptionsPickerBuilder(this@EditTeacherInfoActivity, OnOptionsSelectListener { options1, options2, _, _ ->
            val name = provinces[options1].getName() + cities[options1][options2].getName()
            rootBinding.addressItem.subTitleString = name
        }).build()
    }

    private fun fillForm() {
        teacherDetail?.apply {
            rootBinding.addressItem.subTitleString = address
            rootBinding.educationItem.subTitleString = education
            rootBinding.graduateInstitutionsItem.editTextView?.setText(graduateInstitutions)
            rootBinding.nameItem.editTextView?.setText(name)
            rootBinding.inputDescET.setText(teacherIntro)
        }
    }

    private fun loadCities() {
        var shouldLoadFromNet = true
        /**
         * 判断是否在缓存中有
         */
        val lastCacheExpireTime = CacheUtil.get("user_city_list_expire_time", Long::class.java) ?: 0L
        // A missing expiry reads as 0, which is always in the past, so the network path is taken.
        if (lastCacheExpireTime > System.currentTimeMillis()) {
            //如果过期时间比当前时间靠后,那么读缓存
            val cityCacheContent =
                CacheUtil.get("user_upload_video_city_list") ?: "[]"
            val listType = TypeToken.getParameterized(
                ArrayList::class.java,
                CitysDataResult::class.java
            )
            // If parsing throws, shouldLoadFromNet stays true and the network request follows.
            try {
                val citys =
                    GsonModel.instanceLazy.gson.fromJson<List<CitysDataResult>>(
                        cityCacheContent,
                        listType.type
                    )
                applyCityList(citys)
                shouldLoadFromNet = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!shouldLoadFromNet) return
        //请求网络再次获取
        CityModel.loadCityList(this@EditTeacherInfoActivity, {
            //写入缓存
            CacheUtil.put(
                "user_upload_video_city_list",
                it
            )
            // The expiry is now plus 86,400,000 ms, which is 24 hours.
            CacheUtil.put(
                "user_city_list_expire_time",
                //缓存1天
                System.currentTimeMillis() + 86400000L
            )
            applyCityList(it)
        }) {
            // retryCount starts at 3 and is checked before it is decremented, so retries run at 3,
            // 2, 1 and 0, four in all. Each retry goes through loadCities again, so it checks the
            // cache first.
            if (retryCount >= 0) {
                retryCount--
                loadCities()
            }
        }
    }

    /**
     * Appends without clearing, adding one province and one city list at the same index. Provinces
     * whose cityItems are null or empty get an empty list so the indices stay aligned.
     */
    private fun applyCityList(it: List<CitysDataResult>) {
        it.forEach { re ->
            provinces.add(CityItem(re.id, re.name))
            val list = arrayListOf<CityItem>()
            re.cityItems?.apply {
                if (!this.isNullOrEmpty()) {
                    forEach {
                        list.add(
                            CityItem(
                                it.id,
                                it.name,
                                it.pid
                            )
                        )
                    }
                }
            }
            cities.add(list)
        }
        pickerView?.setPicker(provinces, cities)
        // Opens the picker that a tap asked for before the data arrived, and clears the flag so it
        // opens only once.
        if (pengdingShowCityPicker) {
            pengdingShowCityPicker = false
            pickerView?.show(true)
        }
    }

    /**
     * 显示城市picker
     */
    private fun showPickerWhenReady() {
        // Shows at once only when the data is present; otherwise the request waits for
        // applyCityList.
        if (provinces.isNotEmpty() && cities.isNotEmpty()) {
            pickerView?.show(true)
        } else pengdingShowCityPicker = true
    }

    /**
     * The picker label comes from getPickerViewText, where a null name shows as an empty string.
     * The two-argument constructor, used for provinces, sets pid to 0.
     */
    class CityItem(private var id: Int, private var name: String?, private var pid: Int) : IPickerViewData {
        constructor(id: Int, name: String?) : this(id, name, 0)

        override fun getPickerViewText(): String {
            return name ?: ""
        }

        fun getName(): String? {
            return name
        }
    }
}
