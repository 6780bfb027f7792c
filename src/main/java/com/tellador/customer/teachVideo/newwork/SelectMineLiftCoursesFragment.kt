/*
 * Shows the signed-in teacher's own uploaded life videos under a header with the teacher's name,
 * intro and avatar, on top of BaseMineUploadCourseListFragment. When the content is inflated, the
 * header is filled from cached values, the buttons are wired and the empty layout is built.
 * loadHttpData then fetches the list from VideoModel.liftVideoTeacherMine, submits it to
 * lessonListPlayAdapterHelper, caches the teacher text and redraws the header. After the first
 * successful load, a pending local upload is handed to ObsVideoUploadService. The upload and edit
 * screens return through launchers registered in onCreate, and a RESULT_OK from either triggers a
 * reload.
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
import app.image.loader.ImageLoaderProxy
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.FramgentVideolifeMineCourseVideoListBinding
import com.tellador.customer.helper.AvatarTransform
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.upload.LifeVideoEditActivity
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe

/**
 * 选择我的生活化视频课程界面
 */
class SelectMineLiftCoursesFragment :  BaseMineUploadCourseListFragment(
    R.layout.framgent_videolife_mine_course_video_list
)  {
    /**
     * Each access binds a new object to the first child of actualContentFL, so it works only while
     * the fragment's view exists, because requireView throws otherwise.
     */
    private val subBinding
        get() = FramgentVideolifeMineCourseVideoListBinding.bind(requireView().findViewById<android.view.ViewGroup>(R.id.actualContentFL).getChildAt(0))
    /**
     * These header values start empty and are filled first from local caches in onContentInflated
     * and then from the server response in loadHttpData.
     */
    private var teacherName = ""
    private var avatarUrl = ""
    private var teacherDesc = ""
    /**
     * Both launchers are assigned in onCreate, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private lateinit var gotoUploadActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var editCourseActLauncher: ActivityResultLauncher<Intent>

    /**
     * While this is true, updateHeaderViews returns at once; each Glide callback below and the
     * catch block reset it from true to false.
     */
    private val loadingFlag = AtomicBoolean(false)

    override fun getListType(): Int {
        return 2
    }

    /**
     * The header text is set directly and the thumbnail is loaded at once. The blurred background
     * image is loaded 50 ms later into headBgView.
     */
    private fun updateHeaderViews() {
        if (loadingFlag.get()) return

        try {
            subBinding.teacherNameTv.text = teacherName
            subBinding.teacherDescTv.text = teacherDesc
            if (avatarUrl.isNotEmpty()) {
                ImageLoaderProxy.loadThumbnail(subBinding.headImgIv, avatarUrl)
                RxUtils.scheduleDelayed(50) {
                    // avatarUrl is read again when the delayed task runs, so the value used is the
                    // one current at that moment, and an empty value skips the load.
                    val fromAvatar = avatarUrl
                    if (fromAvatar.isEmpty()) return@scheduleDelayed
                    // GranularRoundedCorners takes the radii as topLeft, topRight, bottomRight,
                    // bottomLeft, so only the two top corners are rounded by 9 dp.
                    val w = AppContextHolder.dpToPx(9f).toFloat()
                    val h = AppContextHolder.dpToPx(9f).toFloat()
                    GlideHelper.withView(subBinding.headBgView)
                        .asDrawable().load(fromAvatar)
                        .transform(MultiTransformation(CenterCrop(), AvatarTransform(), GranularRoundedCorners(w, h, 0f, 0f)))
                        .into(object : CustomViewTarget<ImageView, Drawable>(subBinding.headBgView) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                loadingFlag.compareAndSet(true, false)
                            }

                            override fun onResourceCleared(placeholder: Drawable?) {
                                loadingFlag.compareAndSet(true, false)
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // CustomViewTarget does not set the image itself, so the ready
                                // drawable is applied to the target view here.
                                val imgView = view
                                imgView.setImageDrawable(resource)
                                loadingFlag.compareAndSet(true, false)
                            }
                        })
                }
            }
        } catch (e: Throwable) {
            loadingFlag.compareAndSet(true, false)
        }
    }

    /**
     * Items still uploading from a local file cannot be deleted. Other items are deleted on the
     * server after confirmation, then removed locally.
     */
    override fun onItemDelete(pos: Int, t: LessonContentModel) {
        if (t.isLocalVideoContent) {
            ToastUtils2.show("请等待视频上传完毕")
        } else {
            showDeleteConfirmDialog {
                VideoModel.commonDeleteVideo(requireContext(), t.vid, {
                    val remoteUrl = t.url ?: ""
                    val differ = lessonListPlayAdapterHelper.adapter.differ
                    if (differ != null) {
                        // This listener removes itself on the next list change and does no other
                        // work, so it fires once.
                        differ.addListListener(object : AsyncListDiffer.ListListener<LessonContentModel> {
                            override fun onCurrentListChanged(
                                previousList: MutableList<LessonContentModel>,
                                currentList: MutableList<LessonContentModel>
                            ) {
                                differ.removeListListener(this)
                            }
                        })
                    }
                    lessonListPlayAdapterHelper.removeItem(t)
                    ToastUtils2.show("删除成功")
                    //有远程视频时删除远程上传的文件
                    if (remoteUrl.isNotEmpty()) {
                        val remoteVideoPathOfOSS =
                            Uri.parse(remoteUrl).pathSegments.joinToString("/")
                        ObsResumableUploader.deleteOssUploadFile(remoteVideoPathOfOSS)
                    }
                    // If the deleted row was playing and rows remain, playback restarts at the
                    // same position 200 ms later, after the removal has had time to settle in the
                    // list.
                    if (listPlayerHelper.getPlayingPosition() == pos && lessonListPlayAdapterHelper.getItemCount() > 0) {
                        RxUtils.scheduleDelayed(200) {
                            lessonListPlayAdapterHelper.scrollToAndPlay(pos)
                        }
                    }
                }, {
                    ToastUtils2.show(it)
                })
            }
        }
    }

    /**
     * Local items are refused as in onItemDelete. Otherwise the lesson is passed to
     * LifeVideoEditActivity, and a RESULT_OK reloads the list through editCourseActLauncher.
     */
    override fun onItemEdit(t: LessonContentModel) {
        if (t.isLocalVideoContent) {
            ToastUtils2.show("请等待视频上传完毕")
            return
        }
        val bundle = bundleOf(
            "title" to "编辑课程",
            "currentLessonModel" to t
        )
        val intent = Intent(requireContext(), LifeVideoEditActivity::class.java).apply {
            putExtras(bundle)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity instead
            // of stacking a second one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        editCourseActLauncher.launch(intent)
    }

    /**
     * This uses subBinding, so it must run after the content view is inflated. The empty view is
     * shown whenever lessonListPlayAdapterHelper reports no items.
     */
    override fun initEmptyLayout() {
        super.initEmptyLayout()
        noVideoListEmptyBuilder.setContext(requireContext())
            .setLayoutRes(R.layout.sm_upload_life_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_video_life_empty)
            .setEmptyText("您当前还没有上传视频")
            .setTextColor(AppContextHolder.color(R.color.main_text_color))
            .setIsEmptyFunc {
                lessonListPlayAdapterHelper.isEmpty()
            }.setEmptyVisibleChange {
                subBinding.noVideoListLayout.visibility = if (it) View.VISIBLE else View.GONE
                //影藏在没有老师的空布局
                subBinding.noTeacherEmptyLayout.visibility = View.GONE
            }.setViewBindCallBack {
                // Making the empty view clickable lets it consume touches, so they do not reach
                // the views beneath it.
                it.isFocusable = true
                it.isClickable = true
                it.findViewById<View>(R.id.uploadVideo).setOnClickListener {
                    val bundle = bundleOf(
                        "title" to "上传课程",
                        "avatarUrl" to getUploadAvatarUrl(),
                        "teacherName" to getUploadTeacherName()
                    )
                    val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java).apply {
                        putExtras(bundle)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    gotoUploadActivityLauncher.launch(intent)
                }
            }.setAdapter(lessonListPlayAdapterHelper.adapter)
            .inflateEmptyView(subBinding.noVideoListLayout)
            .attachToParent(subBinding.noVideoListLayout)
    }

    /**
     * A null or empty videoList submits an empty list, which clears stale rows. On failure,
     * success is not invoked, so the pending-upload step in onContentInflated does not run.
     */
    override fun loadHttpData(success: (() -> Unit)?) {
        VideoModel.liftVideoTeacherMine(
            requireContext(), {
                if(!it.videoList.isNullOrEmpty()){
                    lessonListPlayAdapterHelper.submitList(it.videoList!!)
                }else{
                    lessonListPlayAdapterHelper.submitList(emptyList())
                }
                avatarUrl = it.avatarUrl
                teacherName = it.teacherName
                teacherDesc = it.teacherIntro
                //记录老师缓存信息
                SharedPrefsHelper.put(
                    "lift_tech_video_teacher_name",
                    teacherName
                )
                SharedPrefsHelper.put(
                    "lift_tech_video_teacher_desc",
                    teacherDesc
                )
                //更新老师的头部数据
                updateHeaderViews()
                success?.invoke()
                showContent()
            },
            {
                ToastUtils2.show(it)
                showContent()
            }
        )
    }

    /**
     * The list is submitted here only when no callback is given and the list is non-empty; with a
     * callback, the caller gets the data and handles it.
     */
    override fun loadTeacherCourses(success: ((VideoTeacherCoursesData)->Unit)?) {
        VideoModel.liftVideoTeacherMine(requireContext(), {
            if(success == null && !it.videoList.isNullOrEmpty()){
                lessonListPlayAdapterHelper.submitList(it.videoList!!)
            }
            success?.invoke(it)
        }, ToastUtils2::show)
    }

    /**
     * Before the first response this returns the cached or empty value.
     */
    fun getUploadAvatarUrl(): String {
        return avatarUrl
    }

    fun getUploadTeacherName(): String {
        return teacherName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gotoUploadActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                loadHttpData()
            }
        }
        editCourseActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                loadHttpData()
            }
        }
    }

    /**
     * EventBus delivers on the posting thread by default, and these view updates also need the
     * view to exist. The header text changes at once, and a full reload follows.
     */
    @Subscribe
    fun onTeacherDetailUpdate(detail: LiftNameEditParam) {
        teacherName = detail.teacherName
        subBinding.teacherNameTv.text = teacherName

        teacherDesc = detail.teacherIntro
        subBinding.teacherDescTv.text = teacherDesc
        loadHttpData()
    }

    override fun onContentInflated(view: View, savedViewState: Bundle?) {
        super.onContentInflated(view, savedViewState)

        subBinding.submitVideoTv.setOnClickListener {
            val bundle = bundleOf(
                "title" to "上传课程",
                "avatarUrl" to getUploadAvatarUrl(),
                "teacherName" to getUploadTeacherName()
            )
            val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java).apply {
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            gotoUploadActivityLauncher.launch(intent)
        }

        // The avatar comes from PersistKeys, while the name and intro come from the SharedPrefs
        // cache written by loadHttpData.
        avatarUrl = PersistKeys.avatarUrl ?: ""

        teacherName = SharedPrefsHelper.get("lift_tech_video_teacher_name", String::class.java) as String
        teacherDesc = SharedPrefsHelper.get("lift_tech_video_teacher_desc", String::class.java) as String
        //更新老师的头部数据
        RxUtils.scheduleDelayed(200) {
            view?.post {
                updateHeaderViews()
            }
        }

        // The object is created once, and its fields are refreshed on each click, because
        // avatarUrl and teacherName can change after loading or after an event.
        val teacherDetail = TeacherDetailResult()
        teacherDetail.avatarUrl = avatarUrl
        teacherDetail.name = teacherName
        // 修改老师信息
        subBinding.gotoEditTeacherLayout.setOnClickListener {
            teacherDetail.avatarUrl = avatarUrl
            teacherDetail.name = teacherName
            val bundle = bundleOf(
                "teacherDetail" to teacherDetail
            )
            // The liveness check guards the activity!! dereference, and runSafely wraps the
            // launch.
            SafeUtils.runSafely {
                if (isFragmentAlive(this)) {
                    ActivityLauncher.startActivity(
                        activity!!, EditUserLiftNameInfoActivity::class.java, bundle, true
                    )
                }
            }
        }
        initEmptyLayout()
        // After a successful load, the newest pending local video is restarted in
        // ObsVideoUploadService unless its path is already uploading.
        loadHttpData {
            SafeUtils.runSafely {
                var pendingVideo = LocalPendingVideoDbMgr.getLatestRecordOfType()
                if (pendingVideo == null) {
                    println("LocalPendingVideoDbMgr find no local record.")
                    return@runSafely
                }

                val preLoadPendingVideo = pendingVideo
                if (!ObsVideoUploadService.isUploading(preLoadPendingVideo.localPath)) {
                    val intent =
                        ObsVideoUploadService.createIntent(
                            requireContext(),
                            preLoadPendingVideo
                        )
                    requireContext().startService(intent)
                    // When more than one pending record exists, the restarted record's row is
                    // deleted by id and the deleted count is printed.
                    if (LocalPendingVideoDbMgr.getRecordCount() > 1)
                        println("LocalPendingVideoDbMgr delete ${LocalPendingVideoDbMgr.deleteById(preLoadPendingVideo.id)} record.")
                } else {
                    println("LocalPendingVideoDbMgr find no local record.")
                }
            }
        }
    }

    /**
     * Content is inflated synchronously, so subBinding is usable as soon as onContentInflated
     * runs.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }
}
