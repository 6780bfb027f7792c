/*
 * Runs the given callback at the owner's first resume after registration, then removes itself, so
 * later resumes are ignored.
 */
package com.ixsatix.bclient.stores.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class OnResumeLifeObserver(private val resumeUnit: () -> Unit): DefaultLifecycleObserver {

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    resumeUnit()
    owner.lifecycle.removeObserver(this)
  }

}
