/*
 * Screen for editing a teacher's name and personal introduction. onCreate binds the layout, reads
 * a TeacherDetailResult from the intent extra "teacherDetail", styles the views and prefills them
 * from that detail. On submit, collectParam copies both inputs into one reused LiftNameEditParam,
 * and an empty field is rejected with a toast. Otherwise VideoModel sends the param: on success it
 * is posted on the event bus and the screen closes, and on failure the error text is shown as a
 * toast.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityEditUserLiftNameInfoBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

class EditUserLiftNameInfoActivity : BaseLifeCycleActivity(R.layout.activity_edit_user_lift_name_info) {
    /**
     * A single instance is reused on every submit, and collectParam overwrites its two fields, so
     * the object posted on the event bus is this same instance.
     */
    private val editParam = LiftNameEditParam()
    private var teacherDetail: TeacherDetailResult? = null
    lateinit var rootBinding:ActivityEditUserLiftNameInfoBinding
    private fun collectParam(): LiftNameEditParam {
        editParam.teacherName = rootBinding.inputNameView.getEditText()
        editParam.teacherIntro = rootBinding.inputDescET.text.toString()
        return editParam
    }

    /**
     * 填充界面
     */
    private fun fillViews(){
        // Without the extra, both fields start empty, so the user must type a name and an
        // introduction before submit passes validation.
        val detail = this.teacherDetail ?:return
        rootBinding.inputNameView.editTextView?.setText(detail.name)
        rootBinding.inputDescET.setText(detail.teacherIntro)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rootBinding is lateinit and must be assigned here, before fillViews, the listeners or
        // collectParam read it.
        rootBinding = ActivityEditUserLiftNameInfoBinding.bind(AppCompatActivityEt.getRootView(this))
        teacherDetail = intent?.getParcelableExtra("teacherDetail")
        ViewUtils.setCommonTitle(this,"编辑资料")
        ViewCompat.setBackgroundTintList(rootBinding.submitBtn, DrawableHelper.createColorStateList(
            Color.parseColor("#7FFF6363"),
            Color.parseColor("#FFFF6363")
        ))
        //昵称
        rootBinding.inputNameView.setEditTextMarginStart(32.0f)

        (rootBinding.inputNameView.editTextView)?.let {
            it.setHintTextColor(Color.parseColor("#C5C9D3"))
            it.textSize = 16.0f
        }

        //个人简介编辑
        val helper = CountForEditTextHelper
        val max = helper.getMaxLength(rootBinding.inputDescET)
        // The callback gets the current length, so the counter reads like "12/200" when max is
        // 200.
        helper.addTextCountListener(rootBinding.inputDescET){
            rootBinding.inputCount.text = "$it/$max"
        }
        rootBinding.submitBtn.setOnClickListener {
            val param = collectParam()
            if(param.teacherName.isEmpty()){
                ToastUtil.show("姓名不能为空")
                return@setOnClickListener
            }
            if(param.teacherIntro.isEmpty()){
                ToastUtil.show("个人简介不能为空")
                return@setOnClickListener
            }
            // The first lambda handles success and the trailing one receives the failure message.
            VideoModel.liftVideoEditNameSomeInfo(it.context,param,{
                ToastUtil.show("编辑成功")
                EventBusUtils.post(param)
                onBackPressed()
            }){
                ToastUtil.show(it)
            }
        }
        fillViews()
        initExtra()
    }

    private fun initExtra() {

    }
}
