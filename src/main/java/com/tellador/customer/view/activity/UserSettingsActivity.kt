/*
 * Implements the user settings screen, with one click listener that dispatches taps on seven rows
 * by view id: account security, feedback, app market, clear cache, check update, about us and log
 * out. Clearing the cache opens a confirm dialog. The cache size is filled into that dialog later,
 * when it arrives. The clearing itself keeps a progress dialog on screen for at least 800 ms. The
 * update check shows the progress overlay from AsyncShowProgressUtil, and each CheckUpdateHelper
 * callback hides it. onCreate must set the layout before anything touches rootBinding. It also
 * registers the APK install receiver, which onDestroy unregisters. Activity results are passed on
 * to the single callback stored through addActivityResultListener.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.github.zackratos.ultimatebar.UltimateBar
import com.tellador.customer.R
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.app.MyApplication
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.checkupdate.CheckUpdateHelper
import com.tellador.customer.checkupdate.CheckUpdateInfo
import com.tellador.customer.checkupdate.InstallApkBroadCastReceiver
import com.tellador.customer.databinding.ActivityUserSettinsBinding
import com.tellador.customer.dialog.AppCacheSizeCalculator
import com.tellador.customer.dialog.ClearCacheDialog
import com.tellador.customer.dialog.SettingBaseDialogFragment
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.securitySetting.SecurityAccountActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.MarketLauncher
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.widget.PersonItemView
import java.util.concurrent.atomic.AtomicBoolean

//用户设置中心
class UserSettingsActivity : BaseLifeCycleActivity() ,ActivityResultListener {
    /**
     * 提示对话框
     */
    private var alertDialogUtil: AlertDialogUtil? = null

    /**
     * 上一次检查更新的时间
     */
    private var lastCheckTime = 0L

    /**
     * 是否正在检查更新
     */
    private var checkingUpdate = false

    /**
     * 进度
     */
    private var progressUtil: AsyncShowProgressUtil? = null

    /**
     * APK 安装
     */
    private var apkInstallReceiver: InstallApkBroadCastReceiver? = null

    /**
     * activity 结果
     */
    private var activityResultCallback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? =
        null

    /**
     * 根视图绑定
     */
    private val rootBinding: ActivityUserSettinsBinding by lazy {
        // Binds to the view returned by getRootView rather than inflating a layout, so its first
        // access, in bindClickListeners called from onCreate, has to come after setContentView.
        ActivityUserSettinsBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * 应用缓存大小计算
     */
    private val cacheSizeCalculator = AppCacheSizeCalculator()

    /**
     * 是否正在清理缓存
     */
    private val clearingCache = AtomicBoolean(false)


    /**
     * 版本更新检查
     */
    private fun checkUpdateByInterface() {
        // The three lambdas handle a newer version found, the already-latest case, and the
        // remaining outcome. Only the first resets checkingUpdate and stamps lastCheckTime, so the
        // 500 ms tap guard in the click handler only takes effect after an update was found.
        CheckUpdateHelper.checkUpdate(
            this,
            {
                checkingUpdate = false
                lastCheckTime = System.currentTimeMillis()
                // Converts the response into CheckUpdateInfo: appCode is widened to Long and the
                // single notes string is wrapped into a one-element list.
                val info = CheckUpdateInfo(
                    it.appCode.toLong(), it.appVersion, listOf(it.appNotes), it.appUrl
                )
                info.setMd5(it.md5)
                // The progress overlay is not hidden here but in the dialog's callback, so it
                // stays up until the update dialog reports back.
                CheckUpdateHelper.showUploadDialog(
                    this,
                    info
                ) {
                    progressUtil?.showProgress(false)
                }
            },
            {
                ToastUtils2.show("已经是最新版，不需要更新了")
                progressUtil?.showProgress(false)
            },
            {
                progressUtil?.showProgress(false)
            })
    }

    /**
     * 点击事件
     */
    private fun bindClickListeners() {
        // One listener serves all seven rows registered at the end of this method; a row with an
        // id not listed here does nothing.
        val clickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.aboutUsPv -> {
                    //关于我们
                    with(AppCompatActivityEt) { this@UserSettingsActivity.toTopActivity(AboutUsActivity::class.java) }
                }
                //点击账号安全
                R.id.accountSafePv -> {
                    SafeUtils.runSafely{
                        ActivityLauncher.startActivityWithOptions(
                            this@UserSettingsActivity, SecurityAccountActivity::class.java, null, true, null
                        )
                    }
                }
                //点击意见反馈
                R.id.feedbackPv -> {
                    SafeUtils.runSafely{
                        ActivityLauncher.startActivityWithOptions(
                            this@UserSettingsActivity, FeedBackNewActivity::class.java, null, true, null
                        )
                    }
                }
                //点击去应用市场更新
                R.id.gotoMarketPv -> {
                    // Inside this SAM lambda `this` is the activity, so the market page opened is
                    // for this app's own package name.
                    MarketLauncher.openMarket(this, this.packageName, null)
                }
                //点击清除缓存
                R.id.clearCachePv -> {
                    // The dialog is shown at once with a 0 M placeholder, and setDescText later
                    // swaps in the real size when the calculator reports it.
                    val dialog = SettingBaseDialogFragment()
                    dialog.setContent("清除缓存", "当前缓存大小为0 M，是否确认清除", "确认清除")
                    dialog.show(supportFragmentManager, null)
                    //文件缓存大小
                    var fileCacheSize = 0L
                    //计算获取缓存大小
                    cacheSizeCalculator.getAppCacheSize { size, readableSize ->
                        //文件缓存大小
                        fileCacheSize = size
                        //描述
                        val desc = "当前缓存大小为$readableSize，是否确认清除"
                        //设置描述文本为缓存大小
                        dialog.setDescText(desc)
                    }
                    dialog.setOnOkClick {
                        // The threshold is 10 × 1024 × 1024 = 10,485,760 bytes. For example, a 5
                        // MB cache shows the toast and returns without clearing anything.
                        if (fileCacheSize < 10L * (1024L * 1024L)) {
                            ToastUtils2.show("缓存小于10m无需清理")
                            return@setOnOkClick
                        }
                        // Skips the confirm while a clear is already running, so repeated taps
                        // don't start a second removeFileCache. The flag is reset on success and
                        // on failure.
                        if (!clearingCache.get()) {
                            clearingCache.compareAndSet(false, true)
                            val clearingDialog = ClearCacheDialog()
                            clearingDialog.show(supportFragmentManager, null)
                            //清理时间不足0.8秒时延迟至0.8秒再关闭
                            val startTime = System.currentTimeMillis()
                            // Keeps the clearing dialog visible for at least 800 ms. For example,
                            // if cleanup finishes after 300 ms, the dismiss is scheduled 800 − 300
                            // = 500 ms later. If it took 900 ms, the dialog is dismissed at once.
                            val cleanWhenNoLessThan1Second = {
                                val gapTime = System.currentTimeMillis() - startTime
                                val targetGapTime = 800L
                                if (gapTime < targetGapTime) {
                                    RxUtils.scheduleDelayed((startTime + targetGapTime - System.currentTimeMillis())) {
                                        clearingDialog.dismissAllowingStateLoss()
                                        ToastUtils2.show("清除成功")
                                        clearingCache.compareAndSet(true, false)
                                    }
                                } else {
                                    clearingDialog.dismissAllowingStateLoss()
                                    ToastUtils2.show("清除成功")
                                    clearingCache.compareAndSet(true, false)
                                }
                            }
                            // The first lambda is the success path, which goes through the
                            // minimum-time logic. The failure path dismisses immediately, with no
                            // minimum display time.
                            cacheSizeCalculator.removeFileCache(
                                { cleanWhenNoLessThan1Second() },
                                {
                                    ToastUtils2.show("清除失败")
                                    clearingDialog.dismissAllowingStateLoss()
                                    clearingCache.compareAndSet(true, false)
                                })
                        }
                    }
                }
                //点击检查更新
                R.id.checkUpdatePv -> {
                    // Ignores a tap that comes within 500 ms of lastCheckTime; lastCheckTime
                    // starts at 0, so the first tap always proceeds.
                    if ((System.currentTimeMillis() - lastCheckTime) < 500L) {
                        return@OnClickListener
                    }
                    progressUtil?.showProgress(true)
                    beginCheckUpdate()
                }
                //点击退出账号
                R.id.exitAccountTv -> {
                    // Created on the first logout tap and reused for later ones.
                    if (null == alertDialogUtil) {
                        alertDialogUtil = AlertDialogUtil()
                    }
                    alertDialogUtil?.show(
                        this,
                        "确定退出登录吗?",
                        {
                            //清空用户数据
                            MyApplication.peekInstance().clearUserData()
                            // The login screen is launched first. After 20 ms, every open
                            // UserSettingsActivity and NewIndexActivity is finished by class, so
                            // the user isn't left on a blank stack in between.
                            with(AppCompatActivityEt) { this@UserSettingsActivity.toTopActivity(LoginActivity::class.java) }
                            //跳转后延迟关闭设置页和首页
                            RxUtils.scheduleDelayed(20L) {
                                ActivityStackUtil.run {
                                    finishActivitiesByClass(UserSettingsActivity::class.java)
                                    finishActivitiesByClass(NewIndexActivity::class.java)
                                }
                            }
                        },
                        null,
                        null
                    )

                }
            }
        }
        rootBinding.apply {
            accountSafePv.setOnClickListener(clickListener)
            feedbackPv.setOnClickListener(clickListener)
            clearCachePv.setOnClickListener(clickListener)
            checkUpdatePv.setOnClickListener(clickListener)
            gotoMarketPv.setOnClickListener(clickListener)
            aboutUsPv.setOnClickListener(clickListener)
            exitAccountTv.setOnClickListener(clickListener)
        }
    }

    /**
     * 开始检查更新
     */
    private fun beginCheckUpdate() {
        checkingUpdate = true
        checkUpdateByInterface()
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one, and passing null removes
     * it.
     */
    override fun addActivityResultListener(callback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        activityResultCallback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwarded after the superclass has handled the result, with the same request code,
        // result code and intent.
        activityResultCallback?.invoke(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before bindClickListeners, because rootBinding resolves lazily on its first
        // access there.
        setContentView(R.layout.activity_user_settins)
        ViewUtils.setCommonTitle(this, "设置")
        bindClickListeners()

        // Only direct children of the root are visited. PersonItemView is checked first and gets a
        // pixel size from sp2px. Any other TextView gets 16, which TextView.setTextSize(float)
        // reads as sp.
        rootBinding.rootView.children.forEach {
            when (it) {
                is PersonItemView -> it.mainTextSize = DensityUtil.sp2px(16f)

                is TextView -> it.textSize = 16f
            }
        }

        //需要单独处理状态栏颜色
        if (ViewUtils.isBeforeAndroidM()) {
            // Applied only below Android M. The status bar is tinted with colorAccent, and the
            // toolbar's top margin follows the reported inset so the title isn't drawn under the
            // status bar.
            UltimateBar(this).setColorStatusBar(
                DensityUtil.getColor(R.color.colorAccent),
                0
            )
            //给标题栏留出状态栏的位置
            ViewUtils.setActivityTopInsetListener(this) { insetValue ->
                ViewUtils.setTopMarginById(this, R.id.toolbarIn, insetValue)
            }
        }
        // The instance is kept in a field so that onDestroy unregisters the same receiver that was
        // registered here.
        apkInstallReceiver = InstallApkBroadCastReceiver()
        InstallApkBroadCastReceiver.register(this, apkInstallReceiver!!)
        progressUtil = AsyncShowProgressUtil()
        progressUtil?.attach(this)

        //是否显示退出登录账号
        rootBinding.exitAccountTv.visibility = if (MyApplication.peekInstance()
                .hasLoginToken()
        ) View.VISIBLE else View.GONE

        //版本环境标识
        val type = if (AppConfigs.AppConfig.ShopUrlProvider.isRelease()) "(release)" else "(dev)"
        // With version name 1.2.3, code 45 and a release build, the subtitle reads
        // "ver1.2.3_45(release)"; in a non-release build the suffix is "(dev)".
        rootBinding.aboutUsPv.subTitleString = "ver${AppUtils.getVersionName()}_${AppUtils.getVersionCode()}$type"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the forwarded callback so no result is delivered to it after destruction; the
        // receiver is unregistered only if it was set, then cleared.
        activityResultCallback = null
        apkInstallReceiver?.let {
            InstallApkBroadCastReceiver.unregister(this, it)
            apkInstallReceiver = null
        }
    }

    /**
     * Logout visibility is checked again on each resume, so it reflects login-token changes made
     * while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        //是否显示退出登录账号
        rootBinding.exitAccountTv.visibility = if (MyApplication.peekInstance()
                .hasLoginToken()
        ) View.VISIBLE else View.GONE
    }

}
