package com.tellador.customer

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import java.util.concurrent.Executors

class BiometricAuthHelper {
  private var prompt: BiometricPrompt? = null

  fun authenticate(activity: AppCompatActivity, cbk: BiometricPrompt.AuthenticationCallback) {
    // The prompt and its callback are made once; later calls reuse the first callback and
    // activity.
    if (prompt == null) {
      // Callbacks run on this single worker thread, not on the main thread.
      val executor = Executors.newSingleThreadExecutor()
      this.prompt = BiometricPrompt(activity, executor, cbk)
    }
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
      .setTitle("Set the title to display.")
      .setSubtitle("Set the subtitle to display.")
      .setDescription("Set the description to display")
      .setNegativeButtonText("Negative Button")
      .build()


    prompt?.authenticate(promptInfo)
  }
}
