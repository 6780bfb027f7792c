/*
 * Lets a chat fragment pick images or videos from a gallery and sends each picked item into a Rong
 * IM conversation. init stores the conversation target and, when the fragment is a
 * PermissionResultHost, registers two callbacks: one that handles the gallery result and one that
 * opens the gallery after a permission request. takePhotoFor must follow init; it sets the request
 * code and fragment reference those callbacks read, then opens the gallery or asks for
 * permissions. When a photo is wanted, an activity watcher waits for an activity implementing the
 * photo-select listener and starts its camera once that activity is resumed or after a short
 * delay.
 */
package com.tellador.customer.teachVideo.chat

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.helper.SharedPrefsHelper
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.rong.imkit.IMCenter
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.manager.SendMediaManager
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.adapter.PictureImageGridAdapter
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imkit.picture.tools.DoubleUtils
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class ImageFileSenderHelper {
    private lateinit var targetId: String

    private lateinit var conversationType: Conversation.ConversationType

    /**
     * Set by each takePhotoFor call; openGallery passes it to forResult and the result callback
     * drops any result carrying a different code.
     */
    private var requestCode = 0

    /**
     * Held weakly so the helper does not keep the fragment alive; the permission callback does
     * nothing once it has been collected.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Lateinit and filled only in init, so calling takePhotoFor before init throws when the
     * permissions are checked.
     */
    private lateinit var permissionArray: Array<String>

    private var sceneCode = 0

    /**
     * Read when the watcher fires rather than when it was registered, so a later takePhotoFor call
     * with false stops the camera from starting.
     */
    private var takingPhoto = false

    /**
     * Keeps the watcher to one registration per helper; it is never reset to false.
     */
    private var observingActivity = false

    private fun registerActivityWatcher(fragment: Fragment) {
        // Read at registration time, so this must run while the fragment has a view; coroutines
        // started later are bound to that view's lifecycle.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        observingActivity = true
        ActivityStackUtil.addActivityWatcher(fragment) {
            onActivityReady(viewLifecycleOwner, it)
        }
    }

    private fun onActivityReady(viewLifecycleOwner: LifecycleOwner, it: WeakReference<*>) {
        val activityTask = it.get()
        val activity = activityTask as Activity?
        if(takingPhoto && activity != null &&  activity is PictureImageGridAdapter.OnPhotoSelectChangedListener){
            val launchTaskPhoto:()->Unit = {
                if (DoubleUtils.isFastDoubleClick()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        //判断用户是否知道将进入拍摄页面，如果不知道，提醒一下
                        if(!SharedPrefsHelper.getBoolean("user_reminder_will_enter_take_photo")){
                            SharedPrefsHelper.put("user_reminder_will_enter_take_photo",true)
                            ToastUtils.showShort(R.string.will_enter_camera_page)
                        }
                        //等待提醒显示一会儿
                        delay(800)
                        // Checked after the pause because the activity may have finished during
                        // those 800 ms.
                        if(!activity.isFinishing && !activity.isDestroyed) {
                            activity.startTakePhoto()
                        }
                    }
                } else {
                    activity.startTakePhoto()
                }
            }
            if(activity is LifecycleOwner) {
                // An activity already resumed gets the camera now; otherwise a one-shot observer
                // waits for its next onResume.
                if(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    launchTaskPhoto.invoke()
                }else{
                    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            launchTaskPhoto.invoke()
                            // Removing itself stops later resumes from starting the camera again.
                            owner.lifecycle.removeObserver(this)
                        }
                    })
                }
            }else{
                // Activities without a lifecycle get a fixed 120 ms delay on a MainScope that no
                // lifecycle cancels.
                MainScope().launch {
                    delay(120)
                    launchTaskPhoto.invoke()
                }
            }
        }
    }

    private fun PictureImageGridAdapter.OnPhotoSelectChangedListener.startTakePhoto() {
        try {
            onTakePhoto()
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(ResourceHelper.getString(R.string.not_find_capture_app))
        }
    }

    /**
     * If the fragment is not a PermissionResultHost, no callbacks are registered, so gallery
     * results and permission grants go unhandled.
     */
    fun init(fragment: Fragment, targetId: String, conversationType: Conversation.ConversationType) {
        this.targetId = targetId
        this.conversationType = conversationType
        permissionArray = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        (fragment as? PermissionResultHost)?.run {
            activityResultLauncher {
                if (it.first == requestCode) {
                    if (it.second.resultCode == Activity.RESULT_OK) {
                        val result = PictureSelector.obtainMultipleResult(it.second.data)
                        if (result != null && result.size > 0) {
                            // The original-size flag of the first item is applied to every item
                            // sent.
                            val isOrigin = result[0].isOriginal
                            for (localMedia in result) {
                                val mimeType = localMedia.mimeType
                                // Items are routed by MIME prefix; anything neither image nor
                                // video is skipped.
                                if (mimeType.startsWith("image")) {
                                    SendImageManager.getInstance().sendImage(
                                        this@ImageFileSenderHelper.conversationType,
                                        this@ImageFileSenderHelper.targetId,
                                        localMedia,
                                        isOrigin
                                    )
                                    // Typing status is sent only in private conversations, once
                                    // per item.
                                    if (this@ImageFileSenderHelper.conversationType == Conversation.ConversationType.PRIVATE) {
                                        RongIMClient.getInstance()
                                            .sendTypingStatus(
                                                this@ImageFileSenderHelper.conversationType,
                                                this@ImageFileSenderHelper.targetId,
                                                "RC:ImgMsg"
                                            )
                                    }
                                } else if (mimeType.startsWith("video")) {
                                    var uri = Uri.parse(localMedia.path)
                                    // A bare path such as "/sdcard/a.mp4" has no scheme and
                                    // becomes a file URI; a path that already has a scheme is used
                                    // as parsed.
                                    if (TextUtils.isEmpty(uri.scheme)) {
                                        uri = Uri.fromFile(java.io.File(localMedia.path))
                                    }
                                    SendMediaManager.getInstance().sendMedia(
                                        IMCenter.getInstance().context,
                                        this@ImageFileSenderHelper.conversationType,
                                        this@ImageFileSenderHelper.targetId,
                                        uri,
                                        localMedia.duration
                                    )
                                    if (this@ImageFileSenderHelper.conversationType == Conversation.ConversationType.PRIVATE) {
                                        RongIMClient.getInstance()
                                            .sendTypingStatus(
                                                this@ImageFileSenderHelper.conversationType,
                                                this@ImageFileSenderHelper.targetId,
                                                "RC:SightMsg"
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            permissionLauncher {
                // A null or empty grant map returns without opening the gallery.
                if (it.isNullOrEmpty()) {
                    return@permissionLauncher
                }
                var flag = true
                for (o in it) {
                    if (!o.value) {
                        flag = false
                        break
                    }
                }
                // Uses the fragment stored by the latest takePhotoFor call, not the one passed to
                // init.
                fragmentRef?.get()?.openGallery()
            }
        }
    }

    fun takePhotoFor(currentFragment: Fragment, index: Int, takePhoto: Boolean) {
        // Shifts the index above the low eight bits and ORs in 188; 188 is below 256, so the two
        // parts do not overlap: index 0 gives 256 or 188 = 444, index 1 gives 512 or 188 = 700.
        requestCode = (index + 1) shl 8 or 188
        sceneCode = 55
        fragmentRef = WeakReference(currentFragment)
        this.takingPhoto = takePhoto
        // The watcher is registered only on the first call that asks for a photo.
        if(takePhoto && !observingActivity){
            registerActivityWatcher(currentFragment)
        }
        val context = currentFragment.context
        // All three permissions are checked together; if any is missing, all are requested through
        // the host, and a fragment that is not a host gets no request.
        if (PermissionCheckUtil.checkPermissions(context, permissionArray)) {
            currentFragment.openGallery()
        } else {
            (currentFragment as? PermissionResultHost)?.requestPermission(permissionArray)
        }
    }

    private fun Fragment.openGallery() {
        // Shows all media or only images depending on the Rong conversation config, allows up to 9
        // picks in 3 columns including GIFs, limits video length to the client's limit, and
        // returns through forResult with the current requestCode.
        PictureSelector.create(this)
            .openGallery(
                if (RongConfigCenter.conversationConfig().rc_media_selector_contain_video) PictureMimeType.ofAll() else PictureMimeType.ofImage()
            )
            .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
            .maxSelectNum(9)
            .imageSpanCount(3)
            .isGif(true)
            .forResult(requestCode)
    }

}
