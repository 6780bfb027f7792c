/*
 * An interface with three abstract operations: launching a permission request and observing
 * permission and activity results. requestPermission, permissionLauncher and
 * activityResultLauncher are default aliases that forward to those three, so implementers write
 * only the abstract ones and callers may use either name.
 */
package com.tellador.customer.teachVideo.chat

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer

/**
 * A fragment that runs permission requests and activity results for a helper (ImageFileSenderHelper)
 * which has no launcher of its own.
 */
interface PermissionResultHost {
    fun launchPermissionRequest(array: Array<String>)

    fun observePermissionResults(observer: Observer<Map<String, Boolean>>)

    fun observeActivityResults(observer: Observer<Pair<Int, ActivityResult>>)

    fun requestPermission(array: Array<String>) = launchPermissionRequest(array)

    fun permissionLauncher(observer: Observer<Map<String, Boolean>>) = observePermissionResults(observer)

    fun activityResultLauncher(observer: Observer<Pair<Int, ActivityResult>>) = observeActivityResults(observer)
}
