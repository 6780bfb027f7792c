/*
 * Runs the given callback when the lifecycle owner is destroyed, then removes itself so it fires
 * at most once.
 */
package com.ixsatix.bclient.stores.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class OnDestroyLifeObserver(private val destroyUnit: () -> Unit) : DefaultLifecycleObserver {

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    destroyUnit()
    owner.lifecycle.removeObserver(this)
  }
}
