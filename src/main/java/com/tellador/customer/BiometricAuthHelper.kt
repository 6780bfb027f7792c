/*
 * Shows a biometric prompt for an activity. Each authenticate call builds a BiometricPrompt on one
 * shared single-thread executor, so the caller's callback methods run on that background thread,
 * not on the main thread.
 */
package com.tellador.customer

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import java.util.concurrent.Executors

class BiometricAuthHelper {
  private var prompt: BiometricPrompt? = null
  private val executor = Executors.newSingleThreadExecutor()

  fun authenticate(activity: AppCompatActivity, cbk: BiometricPrompt.AuthenticationCallback) {
    // The prompt is made on each call, bound to the given activity and callback.
    this.prompt = BiometricPrompt(activity, executor, cbk)
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
      .setTitle("Set the title to display.")
      .setSubtitle("Set the subtitle to display.")
      .setDescription("Set the description to display")
      .setNegativeButtonText("Negative Button")
      .build()


    prompt?.authenticate(promptInfo)
  }
}
