/*
 * Loads a teacher's detail from the id in the fragment arguments, draws it into the view, and
 * passes it on through a LiveData that the host provides. onCreate reads the arguments.
 * onViewCreated starts the fetch. Its success callback stores the result, renders it, posts it,
 * then sets up the focus button. The host must call setDetailLiveData before that callback runs.
 * If the view has been destroyed by then, the two view steps are skipped, but the value is still
 * posted.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import shape.drawable.builder.ShapeBuilder
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLayoutTeacherDetailInfoBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.teachVideo.VideoIconResources
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.common.QuickHolderHelper

class FamousTeacherInfoDetailFragment :Fragment(R.layout.fragment_layout_teacher_detail_info){
    /**
     * This is set only by setDetailLiveData. It is lateinit, so posting to it before the host sets
     * it throws.
     */
    private lateinit var teacherDetailLiveData:MutableLiveData<TeacherDetailInfoResult>

    /**
     * Stays 0 when the arguments have no "teacherId" entry.
     */
    private var teacherId=0
    /**
     * Binds afresh on every access. requireView throws when there is no view, so this can only be
     * used while the view exists.
     */
    private val rootBinding get() = FragmentLayoutTeacherDetailInfoBinding.bind(requireView())
    private var lessonContent:LessonContentModel?=null
    private var teacherDetail:TeacherDetailInfoResult?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt already falls back to the default for a missing key, and the elvis operator
        // covers null arguments.
        teacherId=arguments?.getInt("teacherId",teacherId)?:teacherId
        lessonContent=arguments?.getParcelable("LessonContentModel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback may run after the view is gone; the render steps are then skipped. The
        // parameter view is never null, so the fragment's current view is checked.
        VideoModel.getTeacherDetail(requireContext(),teacherId,{

            teacherDetail=it.teacherDetail
            if(this.view!=null) renderTeacherDetail()

            // Posted whether or not the view still exists, so observers get the data even after
            // the view is gone.
            teacherDetailLiveData.postValue(teacherDetail)

            if(this.view!=null) updateFocusButton(lessonContent)
        },{

            ToastUtil.show(it)

        })

    }

    fun setDetailLiveData(teacherDetailLiveData: MutableLiveData<TeacherDetailInfoResult>){
        this.teacherDetailLiveData=teacherDetailLiveData
    }

    /**
     * The tint list and the VideoOprHelper wiring always run. The icon and the selected state
     * change only when the model is non-null.
     */
    private fun updateFocusButton(model: LessonContentModel?){
        val rootView=requireView()

        val ls =
            ContextCompat.getColorStateList(requireContext(), R.color.button_tint_color_selector)
        ImageViewCompat.setImageTintList(rootBinding.myFocusIv, ls)

        val videoOprHelper = VideoOprHelper(requireActivity(), model)
        videoOprHelper.setFocusView(rootBinding.myFocusIv)

        model?.apply {
            // Only hasOffer == 1 picks the offer variant of the icon; any other value, such as 0,
            // gets the other one.
            rootBinding.myFocusIv.setImageResource(VideoIconResources.focusIcon(hasOffer == 1))
            rootBinding.myFocusIv.isSelected=true
        }
    }
    private fun renderTeacherDetail(){

        val rootView=requireView()
        // Relies on the success callback having assigned teacherDetail just before calling this.
        val teacherDetail=this.teacherDetail!!
        rootBinding.teacherNameTv.text=teacherDetail.name


        val stage=teacherDetail.stage
        // A null stage becomes "", which setTextOrPlaceholder hides. Null address, education and
        // school show fixed text instead.
        setTextOrPlaceholder(rootBinding.stageTV,stage?:"")


        val courseType=teacherDetail.courseType
        setTextOrPlaceholder(rootBinding.courseTypeTv,courseType?:"")


        val teacherIntro=teacherDetail.teacherIntro
        rootBinding.teacherIntroTv.text=teacherIntro?:""


        val address=teacherDetail.address
        rootBinding.addressTv.text=address?:"未填写"

        val education=teacherDetail.education
        rootBinding.educationTv.text=education?:"未填写"

        val graduateInstitutions=teacherDetail.graduateInstitutions
        rootBinding.schoolTv.text=graduateInstitutions?:"未填写"

        // The backgrounds and text colours are reapplied on each render, independent of the data.
        ShapeBuilder.create().solid("#fff9ece1").strokeColor("#ffdaa171").strokeWidth(1).applyTo(rootBinding.courseTypeTv)
        ShapeBuilder.create().solid("#ffe1e9f9").strokeColor("#ff5579c4").strokeWidth(1).applyTo(rootBinding.stageTV)

        rootBinding.stageTV.setTextColor(Color.parseColor("#ff5579c4"))
        rootBinding.courseTypeTv.setTextColor(Color.parseColor("#ffc18757"))
    }

    // Empty text keeps the view's space but hides it
    private fun setTextOrPlaceholder(textView:TextView, text: String?){
        QuickHolderHelper.bindValue(textView, text)
        // For example, "" sets alpha to 0 and the view keeps its layout space. A non-empty value
        // such as "Math" sets alpha back to 1, undoing an earlier hide.
        if(text.isNullOrEmpty()){
            textView.alpha = 0f
        }else{
            textView.alpha = 1f
        }
    }
}
