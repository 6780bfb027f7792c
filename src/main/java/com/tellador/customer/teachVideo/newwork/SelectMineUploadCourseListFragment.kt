/*
 * Shows the signed-in teacher's own uploaded course videos, with a header card of their details,
 * and lets them publish, edit or delete courses. loadHttpData and loadTeacherCourses fetch the
 * same data, fill the shared list helper and store teacherDetail, and refreshTeacherInfo draws
 * that field into the header. teacherDetail also decides whether the no-teacher empty view shows,
 * and it is sent to the publish and profile-edit screens. Results from the publish and edit
 * screens, and teacher-update events, reload the list. After the first load, the view setup
 * resumes or discards the newest pending local upload record.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentMineCourseVideoListBinding
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import org.greenrobot.eventbus.Subscribe
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.app.GlideHelper
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.helper.AvatarTransform

/**
 * getListType returns 1 for this list, and onItemEdit writes that value into a lesson's source
 * before opening the editor.
 */
class SelectMineUploadCourseListFragment : BaseMineUploadCourseListFragment(R.layout.framgent_mine_course_video_list) {
    override fun getListType(): Int
        = 1
    private lateinit var rootBinding: FramgentMineCourseVideoListBinding

    /**
     * Holds the last teacher details the server returned; null means no teacher record, so the
     * no-teacher empty view is shown.
     */
    private var teacherDetail: TeacherDetailResult? = null

    private lateinit var submitCourseLauncher:ActivityResultLauncher<Intent>

    private lateinit var editCourseLauncher:ActivityResultLauncher<Intent>

    /**
     * Returns at once when no details are loaded. Otherwise it fills the avatar thumbnail, the
     * header background and the text fields, with each null text field shown as an empty string.
     */
    private fun refreshTeacherInfo(){
        val detail = teacherDetail?:return
        if (!detail.avatarUrl.isNullOrEmpty()) {
            ImageLoaderProxy.instance.loadThumbnail(rootBinding.headImgIv,detail.avatarUrl?:"")
        }
        // Loads the header background 50 ms later, as CenterCrop, then AvatarTransform, then
        // rounding of only the top corners by 9 dp each. A failed or cleared load leaves the view
        // as it was.
        RxUtils.scheduleDelayed(50){
            detail.avatarUrl?.let {
                val topLeftRadius = AppContextHolder.dpToPxFloat(9f)
                val topRightRadius = AppContextHolder.dpToPxFloat(9f)
                // only the two top corners are rounded
                val roundTrans = GranularRoundedCorners(
                    topLeftRadius, topRightRadius,0f,0f
                )
                GlideHelper.withView(rootBinding.headBgView)
                    .asDrawable()
                    .load(it).transform(MultiTransformation(CenterCrop(),AvatarTransform(),roundTrans))
                    .into(object : CustomViewTarget<ImageView,Drawable>(rootBinding.headBgView){
                        override fun onResourceCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            view.setImageDrawable(resource)
                        }
                    })
            }

        }
        rootBinding.teacherNameTv.text = detail.name ?:""
        rootBinding.teacherDescTv.text = detail.teacherIntro?:""
        rootBinding.addressTv.text = detail.address?:""
        rootBinding.educationTv.text = detail.education ?:""
        rootBinding.schoolTv.text = detail.graduateInstitutions ?:""
    }

    /**
     * Items still marked as local uploads cannot be deleted; a toast is shown instead. Other items
     * need a confirmation, then a server delete, and on success the item is removed locally.
     */
    override fun onItemDelete(position: Int, t: LessonContentModel) {
        if (t.isLocalVideoContent){
            ToastUtils2.show("请等待视频上传完毕")
            return
        }
        showDeleteConfirmDialog {
            VideoModel.commonDeleteVideo(requireContext(),t.vid,{
                val url = t.url ?: ""
                // The listener detaches itself on the first list change after it is added, so it
                // fires at most once.
                val oldDiffer = lessonListPlayAdapterHelper.getAdapter().differ
                // listens for the next list change only
                oldDiffer?.addListListener(object :
                    AsyncListDiffer.ListListener<LessonContentModel> {
                    override fun onCurrentListChanged(
                        previousList: MutableList<LessonContentModel>,
                        currentList: MutableList<LessonContentModel>
                    ) {
                        oldDiffer.removeListListener(this)
                    }
                })
                lessonListPlayAdapterHelper.removeItem(t)
                ToastUtils2.show("删除成功")
                if (url.isNotEmpty()) {
                    val uri = Uri.parse(url)
                    // The storage key is the URL path without its leading slash. For example, path
                    // /video/a.mp4 becomes video/a.mp4, and the host and query are dropped.
                    val obsFileKey = uri.pathSegments.joinToString("/")
                    ObsResumableUploader.deleteOssUploadFile(obsFileKey)
                }
                // If the deleted item was the one playing, playback restarts at the same index
                // after 200 ms. Removal shifts the next item into that index.
                if (listPlayerHelper.getCurrentPosition() == position) {
                    if (lessonListPlayAdapterHelper.getItemCount() > 0){
                        RxUtils.scheduleDelayed(200){
                            lessonListPlayAdapterHelper.playAtPosition(position)
                        }
                    }
                }
            },{ToastUtils2.show(it)})
        }
    }

    /**
     * Local, still-uploading items cannot be edited. Others are opened in TechVideoEditActivity,
     * and an OK result reloads the list through editCourseLauncher.
     */
    override fun onItemEdit(t: LessonContentModel) {
       if (t.isLocalVideoContent){
           ToastUtils2.show("请等待视频上传完毕")
           return
       }
       if (t.source != getListType()) {
           t.source = getListType()
       }
        val bundle = bundleOf("title" to "编辑课程",
            "currentLessonModel" to t
        )
        editCourseLauncher.launch(
            Intent(requireContext(),TechVideoEditActivity::class.java).apply {
                putExtras(bundle)
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity in the
                // task, removing any activities above it, instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
    }

    override fun initEmptyLayout() {
       super.initEmptyLayout()
        noTeacherEmptyBuilder.apply {
            setContext(requireContext())
            setEmptyIconRes(R.mipmap.ic_no_teacher_no_videolist)
            setEmptyText("您未成为老师，还没有上传课程")
            // The no-teacher view counts as empty exactly while teacherDetail is null. It is
            // checked when the builder evaluates it, so it should run after the first load.
            setIsEmptyFunc {
                teacherDetail == null
            }
            // Gets the new visibility of the no-teacher view. Whenever the list has videos, the
            // no-video layout is hidden, whatever that visibility is.
            setEmptyVisibleChange {
                val videoCount = lessonListPlayAdapterHelper.getItemCount()
                if (videoCount > 0){
                    rootBinding.noVideoListLayout.visibility = View.GONE
                }
                rootBinding.noTeacherEmptyLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
            inflateEmptyView(rootBinding.noTeacherEmptyLayout)
            attachToParent(rootBinding.noTeacherEmptyLayout)
        }
    }

    /**
     * Both success and failure end in showContent. The success callback runs only after a server
     * response, after the list and the teacher details are updated.
     */
    override fun loadHttpData(success: (() -> Unit)?) {
        VideoModel.videoTeacherMine(requireContext(),{
            if (!it.videoList.isNullOrEmpty()){
                val videoList = it.videoList!!
                println("debug# submitListData2 ")
                lessonListPlayAdapterHelper.submitList(videoList)
                val urls = videoList.map { model->
                    model.url?:""
                }
            } else{
                lessonListPlayAdapterHelper.submitList(emptyList())
            }
            // This is true when no details were held before, even if the new value is also null.
            // In that case reset runs again and refreshTeacherInfo returns early.
            if (teacherDetail == null || teacherDetail?.equals(it.teacherDetail) == false){
                teacherDetail = it.teacherDetail
                ///缓存一份
                if (teacherDetail == null){
                    noTeacherEmptyBuilder.reset()
                } else{
                    SharedPrefsHelper.putString("tech_video_teacher_name",teacherDetail?.name?:"")
                    SharedPrefsHelper.putString("tech_video_teacher_desc",teacherDetail?.teacherIntro?:"")
                }
                refreshTeacherInfo()
            }
            success?.invoke()
            showContent()
        },{
            ToastUtils2.show(it)
            showContent()
        })
    }

    /**
     * With a null callback, as used by activity results and the update event, this submits the
     * list only if it is non-empty. An empty or null server list leaves the current items in
     * place. With a callback, the list is left to the caller.
     */
    override fun loadTeacherCourses(success: ((result: VideoTeacherCoursesData) -> Unit)?) {
        VideoModel.videoTeacherMine(requireContext(),{
            if (success == null){
                if (!it.videoList.isNullOrEmpty()){
                    lessonListPlayAdapterHelper.submitList(it.videoList!!)
                }
            }
            if (teacherDetail == null || teacherDetail?.equals(it.teacherDetail) == false){
                teacherDetail = it.teacherDetail
                if (teacherDetail == null){
                    noTeacherEmptyBuilder.reset()
                } else{
                    SharedPrefsHelper.putString("tech_video_teacher_name",teacherDetail?.name?:"")
                    SharedPrefsHelper.putString("tech_video_teacher_desc",teacherDetail?.teacherIntro?:"")
                }
                refreshTeacherInfo()
            }
            success?.invoke(it)
        },{
            ToastUtils2.show(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the fragment is started, which is why they are
        // created in onCreate and not at click time. Both launchers reload only on RESULT_OK.
        submitCourseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK){
                loadTeacherCourses(null)
            }
        }
        editCourseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK){
                loadTeacherCourses(null)
            }
        }
    }

    /***
     * 接收编辑老师信息事件
     */
    @Subscribe
    fun onTeacherDetailUpdate(detail: TeacherUpdateParam){
        ///不是同一个老师就不管
        if (detail.id != (teacherDetail?.id ?: 0)) return
        // An event passes only if its id matches the held teacher id, with 0 standing for none.
        // When nothing is held, the field copy does nothing and refreshTeacherInfo returns early,
        // but the names are still saved and the list is still reloaded.
        teacherDetail?.apply {
            address = detail.address
            education = detail.education
            graduateInstitutions = detail.graduateInstitutions
            name = detail.name
            teacherIntro = detail.teacherIntro
        }
        refreshTeacherInfo()
        ///缓存一份
        PersistKeys.setTechVideoTeacherName(detail.name?:"")
        PersistKeys.setTechVideoTeacherDesc(detail.teacherIntro?:"")
        loadTeacherCourses(null)
    }

    override fun onContentInflated(view: View, savedInstanceState: Bundle?) {
        super.onContentInflated(view, savedInstanceState)
        // rootBinding is set here, so refreshTeacherInfo and the empty-view callbacks must not run
        // before this point.
        rootBinding = FramgentMineCourseVideoListBinding.bind(view)
        // Opens EditTeacherInfoActivity with the current details, possibly null. It runs only
        // while the fragment is alive, and inside runSafely.
        rootBinding.headBgView.setOnClickListener {
            val bundle = bundleOf("teacherDetail" to teacherDetail)
            SafeUtils.runSafely {
                if (isFragmentAlive(this@SelectMineUploadCourseListFragment)) {
                    ActivityLauncher.startActivity(
                        activity!!,
                        EditTeacherInfoActivity::class.java, bundle, true)
                }
            }
        }
        // The bundle and intent are built once, when the view is created; "teacherDetail" is put
        // again at each tap, so the upload screen gets the details loaded by then.
        val bundle = bundleOf("title" to "发布课程",
            "teacherDetail" to teacherDetail
            )
        val intent = Intent(requireContext(), TechVideoUploadActivity::class.java).apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        rootBinding.submitVideoTv.setOnClickListener {
            intent.putExtra("teacherDetail", teacherDetail)
            submitCourseLauncher.launch(intent)
        }
        // initEmptyLayout runs only after the first load succeeds, so its empty check sees the
        // teacherDetail from the server.
        loadHttpData {
            initEmptyLayout()
            SafeUtils.runSafely {
                // Only the newest pending record is handled. If it is not uploading already, a
                // courseType of "0" is deleted and any other type restarts the upload service. Any
                // older records are then deleted, keeping only this one.
                val localVideo = LocalPendingVideoDbMgr.getLatestRecord()
                if (localVideo != null) {
                    //待上传
                    if (!ObsVideoUploadService.isUploading(localVideo.localPath)) {
                        //没在上传
                        if (localVideo.courseType == "0") {
                            LocalPendingVideoDbMgr.deleteById(localVideo.id)
                        } else {
                            val intent =
                                ObsVideoUploadService.createIntent(
                                    requireContext(),
                                    localVideo
                                )
                            requireContext().startService(intent)
                            if (LocalPendingVideoDbMgr.getRecordCount() > 1) {
                                //还有多余的记录
                                println(
                                    "LocalPendingVideoDbMgr delete ${
                                        LocalPendingVideoDbMgr.deleteAllExcept(
                                            localVideo.id
                                        )
                                    } record."
                                )
                            }
                        }
                        // This skips the "no record" log, which is reached only when there is no
                        // record or its upload is already running.
                        return@runSafely
                    }
                }
                println("LocalPendingVideoDbMgr find no local record.")
            }
        }
    }

}
