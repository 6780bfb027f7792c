/*
 * Drives a one-key login screen. onCreate shows a centred spinner and starts
 * OneKeyLoginHelper.login, and the result code chooses the next step. Code 6000 passes the
 * returned token to VideoModel.requestLoginAuth; a successful result is saved off the main thread,
 * then the home screen, and possibly the nickname screen or an avatar tip, opens on the UI thread.
 * Codes 2016 and 6001 switch to LoginActivity, 6002 just finishes, and 6006 enters
 * retryOneKeyLogin, which repeats pre-login and login until a counter passes its limit. onDestroy
 * releases the helper.
 */
package com.tellador.customer.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.ToastUtils
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.R
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.OneKeyLoginHelper
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.AppUtils
import com.tellador.customer.user.AlterNickNameActivity
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 一键登录，具体结果参数参考[com.tellador.customer.helper.OneKeyLoginHelper.login]
 */
class OneKeyLoginActivity : BaseLifeCycleActivity() {

    private var progressBar: ProgressBar? = null

    //请求重试次数
    private var retryCount = 0
    /**
     * retryOneKeyLogin gives up only when retryCount exceeds this value. With 3, pre-login runs
     * for counts 0, 1, 2 and 3, which is four attempts, and the fifth call falls back to
     * LoginActivity.
     */
    private val maxRetryCount = 3

    private fun hideProgressBar() {
        progressBar?.isVisible = false
    }

    /**
     * The token comes from a 6000 result and a success goes to onLoginSuccess. A failure only
     * shows its message as a short toast, and this screen stays open.
     */
    private fun startLoginAuth(loginToken: String) {
        VideoModel.requestLoginAuth(this, loginToken, {
            onLoginSuccess(it)
        }) {
            ToastUtils.showShort(it)
        }
    }

    /**
     * 授权登录成功
     */
    private fun onLoginSuccess(it: QuickLoginResult) {
        // The activity finishes first. The coroutine below still runs afterwards and uses this
        // activity as the context for its launches.
        finish()
        // Saving the result runs off the main thread, so the nickname and avatar checks below run
        // on the UI thread only after this save finishes.
        CoroutineScope(Dispatchers.Default).launch {
            AppUtils.saveLoginInfo(it, true)
            UiThreadHelper.post {
                //关闭授权界面
                JVerificationInterface.dismissLoginAuthActivity()
                //跳转到首页
                ActivityLauncher.startActivityWithOptions(this@OneKeyLoginActivity, NewIndexActivity::class.java, null, true)
                val nickname = PersistKeys.nickname
                // A null or empty nickname opens the nickname screen with forceSet true and
                // returns, so the avatar check is skipped for this login.
                if (nickname.isNullOrEmpty()) {
                    val bundle = bundleOf()
                    bundle.putBoolean("forceSet", true)
                    //用户未设置昵称
                    ActivityLauncher.startActivityWithOptions(this@OneKeyLoginActivity, AlterNickNameActivity::class.java, bundle, true)
                    return@post
                }
                val avatar = PersistKeys.avatarUrl
                if (avatar.isNullOrEmpty()) {
                    // This is posted again, so the tip runs in a separate, later UI message than
                    // the block it sits in.
                    UiThreadHelper.post {
                        showUploadProfileTip()
                    }
                }
            }
        }
    }

    private fun showUploadProfileTip() {
        val isTipAlreadyShow = SharedPrefsHelper.get("remine_user_upload_pic", Boolean::class.java) as Boolean?
        if (isTipAlreadyShow != null && !isTipAlreadyShow) {
            SharedPrefsHelper.put("remine_user_upload_pic", true)
            ToastUtils.showShort(ResourceHelper.getString(R.string.upload_profile_img_when_empty))
        }
    }

    /**
     * 预拉取重试
     */
    private fun retryOneKeyLogin() {
        // Retries stop without action when the screen is closing or is no longer started, so a
        // late callback does not start login again.
        if (isFinishing || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        // Example: each call raises retryCount before pre-login, 0→1, 1→2, 2→3 and 3→4. The next
        // call then sees 4 > 3 and switches to LoginActivity.
        if (retryCount > maxRetryCount) {
            LoginActivity.start(this)
            finish()
            return
        }
        CacheUtil.clear("jg_prelogin")
        retryCount++
        OneKeyLoginHelper.preLogin(this) {
            val weakActivity = WeakReference<Activity>(this)
            OneKeyLoginHelper.login(this) { code, content, operator ->
                when (code) {
                    6000 -> startLoginAuth(content)
                    2016, 6001 -> {
                        LoginActivity.start(this@OneKeyLoginActivity)
                        finish()
                    }
                    6002 -> {
                        weakActivity.get()?.finish()
                    }
                    6006 -> retryOneKeyLogin()
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is built in code: a full-size FrameLayout that holds a wrap-content spinner
        // centred by gravity.
        val root = FrameLayout(this)
        root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(root)
        progressBar = ProgressBar(this)
        progressBar?.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        root.addView(progressBar)
        progressBar?.isVisible = true
        // Only the spinner hide goes through the weak reference; the other branches use the
        // activity directly.
        val weakActivity = WeakReference(this)
        OneKeyLoginHelper.login(this) { code, content, _ ->
            weakActivity.get()?.hideProgressBar()
            when (code) {
                6000 -> {
                    startLoginAuth(content)
                }
                2016, 6001 -> {
                    //授权登录失败，改用普通登录
                    LoginActivity.start(this)
                    finish()
                }
                6006 -> {
                    //重试预拉取
                    CacheUtil.clear("jg_prelogin")
                    retryOneKeyLogin()
                }
                6002 -> {
                    //用户取消
                    finish()
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        hideProgressBar()
        // The helper is released here whichever branch finished the screen.
        OneKeyLoginHelper.release()
        progressBar?.isVisible = false
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context) {
            ActivityLauncher.startActivityWithOptions(context, OneKeyLoginActivity::class.java, null, true)
        }
    }
}
