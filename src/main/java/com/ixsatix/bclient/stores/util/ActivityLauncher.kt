/*
 * Builds intents and starts activities from any Context. Almost every start method ends in
 * startActivityWithOptions, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * and CLEAR_TOP plus SINGLE_TOP when asked. startActivityForResult builds its own intent the same
 * way. Launch failures are caught and printed rather than thrown, so callers get no signal that
 * nothing started. The short methods near the end only forward their arguments.
 */
package com.ixsatix.bclient.stores.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityLauncher {
    /**
     * Gives Java callers a static field holding this same object.
     */
    @JvmField val instance: ActivityLauncher = this

    /**
     * Returns an intent without starting it and, unlike the start methods, never adds
     * FLAG_ACTIVITY_NEW_TASK, so a caller starting it from a non-Activity context has to add that
     * flag itself.
     */
    fun createIntent(
        context: Context,
        clazz: Class<*>,
        bundle: Bundle?,
        clearTop: Boolean
    ): Intent {
        return Intent(context, clazz).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            // clearTop adds CLEAR_TOP and SINGLE_TOP, so an existing instance of the activity is
            // brought to the front and the activities above it are finished.
            if (clearTop) {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
        }
    }

    fun startActivityWithOptions(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle? = null,
        clearTop: Boolean = false,
        options: Bundle? = null
    ) {
        val intent = Intent(context, clazz).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            // Starting an activity from a non-Activity context such as the application needs
            // NEW_TASK, or the system throws.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (clearTop) {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
        }
        // Exceptions such as ActivityNotFoundException are printed and swallowed here.
        runCatching {
            context.startActivity(intent, options)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun startActivityForResult(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?,
        requestCode: Int
    ) {
        val intent = Intent(context, clazz).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        runCatching {
            // Only an Activity can receive a result. Any other context falls back to a plain start
            // with NEW_TASK, so requestCode is dropped and no result comes back.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun startActivity(
        context: Context,
        clazz: Class<out Activity>
    ) {
        startActivityWithOptions(context, clazz)
    }

    fun startActivityWithBundle(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?
    ) {
        startActivityWithOptions(context, clazz, bundle = bundle)
    }

    /**
     * This only adds CLEAR_TOP and SINGLE_TOP when clearTop is true. It never sets
     * FLAG_ACTIVITY_CLEAR_TASK.
     */
    fun startActivityClearTask(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?,
        clearTop: Boolean
    ) {
        startActivityWithOptions(context, clazz, bundle, clearTop = clearTop)
    }

    // Other names callers use for the launches above.
    fun buildIntent(context: Context, clazz: Class<*>, bundle: Bundle?, clearTop: Boolean): Intent =
        createIntent(context, clazz, bundle, clearTop)

    fun launch(context: Context, clazz: Class<out Activity>) = startActivity(context, clazz)

    fun startActivity(context: Context, clazz: Class<out Activity>, bundle: Bundle?, clearTop: Boolean) =
        startActivityWithOptions(context, clazz, bundle, clearTop)

    /**
     * isDeliverFinish is passed on as clearTop, so true adds CLEAR_TOP and SINGLE_TOP.
     */
    fun start(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle? = null,
        isDeliverFinish: Boolean = false,
        options: Bundle? = null
    ) = startActivityWithOptions(context, clazz, bundle, isDeliverFinish, options)

    /**
     * Forwards only the bundle. clearTop stays false, so the only flag that can be added is
     * NEW_TASK for a non-Activity context.
     */
    fun startActivityWithFlags(context: Context, clazz: Class<out Activity>, bundle: Bundle?) =
        startActivityWithBundle(context, clazz, bundle)

    fun startActivityWithOption(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?,
        clearTop: Boolean,
        options: Bundle?
    ) = startActivityWithOptions(context, clazz, bundle, clearTop, options)

}
