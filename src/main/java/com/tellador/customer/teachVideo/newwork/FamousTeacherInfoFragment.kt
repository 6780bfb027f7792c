/*
 * Shows a teacher summary read from the "Teacher" parcelable argument, with a horizontal row of
 * follower avatars and a button that opens FamousTeacherDetailActivity. onCreate stores the
 * argument, and onViewCreated fills the bound views from it, sets up the avatar list and wires the
 * button. When the argument is missing, the text views keep their layout values and the list stays
 * empty. In that case the button still launches the activity, with teacherId 0.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import shape.drawable.builder.ShapeBuilder
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentFamousTeacherInfoBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.entity.res.UserAvatarUrl
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil

class FamousTeacherInfoFragment:Fragment(R.layout.fragment_famous_teacher_info) {

    /**
     * Rebinds the current view on each access, so it is valid only between onViewCreated and view
     * destruction.
     */
    private val rootBinding: FragmentFamousTeacherInfoBinding get() = FragmentFamousTeacherInfoBinding.bind(requireView())
    private var teacherInfo:TeacherInfoResult?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        teacherInfo=arguments?.getParcelable("Teacher")

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A shadow with zero offset spreads evenly on all sides. The 7dp corner radius is
        // converted to pixels before use.
        ShapeBuilder.shadow().setBgColor("#F5F6FA").setOffsetX(0).setOffsetY(0).setShadowRadius(18)
            .setShapeRadius(DensityUtil.dp2px(7f)).setShadowColor("#2a000000").applyTo(rootBinding.courseDetailRoundBg)

        teacherInfo?.apply {
            rootBinding.teacherNameTv.text=teacherName
            rootBinding.teacherDescTv.text=teacherIntro
            rootBinding.verticalTeacherNameTv.text=teacherName

            rootBinding.courseCountTv.text=videoCount.toString()
            rootBinding.praiseCountTv.text=praiseCount.toString()

            // collectCount is inserted into the string resource's format pattern.
            rootBinding.peopleFocusTv.text=DensityUtil.getString(R.string.text_teacher_focus_format,collectCount)

            // A null or empty URL skips loading and leaves the layout's image in place.
            val imgUrl=avatarUrl?:""
            if(imgUrl.length>0){
                ImageLoaderProxy.loadImage(rootBinding.imgIv,imgUrl)
            }
        }


        val focusPeopleAdt = RecyclerViewAdapterHelper<UserAvatarUrl>()
        focusPeopleAdt.setDividerEnabled(false)
        // A tap only toasts its position, for example "pos=2".
        focusPeopleAdt.setItemClickListener { position, _ ->
            ToastUtil.show("pos=$position")
        }

        focusPeopleAdt.setBindListener { h, item ->

            val size=AppContextHolder.dpToPxInt(44f)
            val url = HuaweiImageUrl.buildThumbUrlByWidth(item.avatarUrl,size)
            QuickHolderHelper.bindValue(h.findView(R.id.imgIv),QuickHolderHelper.imageUrl(url))
        }

        // The orientation is set before bind, which attaches the adapter and item layout to the
        // RecyclerView.
        focusPeopleAdt.setLayoutOrientation(RecyclerView.HORIZONTAL)
        focusPeopleAdt.bind(
            requireContext(), R.layout.layout_famous_teacher_img_item,
            rootBinding.focusPeopleRv
        )
        focusPeopleAdt.addDivider()

        teacherInfo?.userAvatarUrlList?.apply {
            // Nothing is appended when the avatar list or the adapter is null.
            focusPeopleAdt.getListAdapter()?.appendItems(this)
        }

        rootBinding.findCourseTv.setOnClickListener {

            val bundle = Bundle()
            // A null teacher or id sends 0.
            bundle.putInt("teacherId",teacherInfo?.id?:0)
            // The launch runs inside runSafely and only while isAlive() reports true; activity!!
            // assumes the fragment is still attached.
            SafeUtils.runSafely {
                if (isAlive()) {
                    ActivityLauncher.startActivity(activity!!,FamousTeacherDetailActivity::class.java,bundle,true)
                }
            }
        }
    }

}
