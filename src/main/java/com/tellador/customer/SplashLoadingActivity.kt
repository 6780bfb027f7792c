/*
 * Entry screen that can put a biometric check in front of the app, then routes either to the
 * first-run intro or straight to NewIndexActivity. onCreate registers a result launcher, then
 * calls enterApp either directly or after BiometricAuthHelper succeeds. enterApp reads the
 * splash_is_show flag on an IO thread. When the flag is unset, it launches SplashActivity through
 * the launcher and stores true; otherwise it opens the index after a short delay and finishes. The
 * preloader starts in onCreate on every path.
 */
package com.tellador.customer

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.util.Consumer
import com.example.videoplaymodule.VideoModuleIniter
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.SplashHttpPreLoader
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

class SplashLoadingActivity : BaseLifeCycleActivity(R.layout.activity_splash_loading) {
  /**
   * This is always false here, so onCreate takes the direct enterApp path.
   */
  private var useBiometric = false

  /**
   * Passes each Int it receives from the top-inset listener on to
   * VideoModuleIniter.setCornerRadius.
   */
  object VideoProgressConsumer : Consumer<Int> {
    override fun accept(t: Int) {
      t.dispatchValue()
    }

    private fun Int.dispatchValue() {
      VideoModuleIniter.setCornerRadius(this)
    }
  }

  private var launcher: ActivityResultLauncher<Intent>? = null

  private fun enterApp() {
    ThreadUtils.runOnIo {
      val isLoaded: Boolean = SharedPrefsHelper.getValue("splash_is_show", Boolean::class.java) as Boolean
      if (!isLoaded) {
        this.launcher?.launch(Intent(this,
          SplashActivity::class.java).also {
          it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        SharedPrefsHelper.putValue("splash_is_show", true)
      } else {
        // The sleeps run on the IO thread, so they delay navigation by about 550 ms without
        // blocking the UI.
        SystemClock.sleep(500)
        AppCompatActivityEt.launchActivity(this@SplashLoadingActivity, NewIndexActivity::class.java)
        SystemClock.sleep(50)
        this@SplashLoadingActivity.finish()
      }
    }
  }

  private fun startBiometricAuth() {
    BiometricAuthHelper().authenticate(this,
      object : BiometricPrompt.AuthenticationCallback() {
        // An error from the prompt closes the screen without entering the app.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
          super.onAuthenticationError(errorCode, errString)
          this@SplashLoadingActivity.finish()
        }

        // A single unrecognized attempt also closes the activity, just as an error does.
        override fun onAuthenticationFailed() {
          super.onAuthenticationFailed()
          this@SplashLoadingActivity.finish()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
          super.onAuthenticationSucceeded(result)
          enterApp()
        }
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtils.setTransparentStatusBar(this.window)
    ViewUtils.setActivityTopInsetListener(this, VideoProgressConsumer)
    // The launcher is registered in onCreate, before the activity starts, as
    // registerForActivityResult requires. Whatever result SplashActivity returns, the callback
    // calls onBackPressed through SafeUtils.runSafely.
    launcher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        SafeUtils.runSafely({ this.onBackPressed() })
      }
    if (!useBiometric) {
      enterApp()
    } else {
      val biometricManager = BiometricManager.from(this)
      // Every listed status except success enters the app without showing a prompt.
      when (biometricManager.canAuthenticate()) {
        BiometricManager.BIOMETRIC_SUCCESS -> {
          //能识别
          startBiometricAuth()
        }
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
          //没有硬件来实现生物识别
          enterApp()
        }
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
          //硬件暂不可用
          enterApp()
        }
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
          //未录入生物信息
          enterApp()
        }
      }
    }
    SplashHttpPreLoader.preload(this)
  }
}
