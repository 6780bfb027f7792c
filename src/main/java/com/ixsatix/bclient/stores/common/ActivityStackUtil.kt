/*
 * Keeps a registry of started activities, keyed by identity hash plus simple class name and held
 * through weak references so the registry does not keep them alive. Once registerLifeCallback has
 * installed LifeCallback, each activity is added when it starts and removed when it is destroyed.
 * The lookup, count and finish methods all read that same map, so nothing is tracked before
 * registration unless addActivity is called directly. The callback also logs activity and fragment
 * lifecycle events and hands each resumed activity to the registered watchers.
 */
package com.ixsatix.bclient.stores.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.lang.ref.WeakReference

object ActivityStackUtil {
    /**
     * Gives Java callers a static field, ActivityStackUtil.instance, that points at this object.
     */
    @JvmField val instance: ActivityStackUtil = this
    /**
     * Weak references let a destroyed activity be collected even if onActivityDestroyed never
     * removed its entry, so every read must allow get() to return null.
     */
    private val activities = ArrayMap<String, WeakReference<Activity>>()
    private var debugEnabled = true
    private var lifeCallback: LifeCallback? = null

    private fun findActivityByKey(key: String): Activity? {
        // Returns null when no entry exists, when the reference was cleared, or when the activity
        // is already finishing.
        return activities.getOrDefault(key, null)?.get()?.takeIf { !it.isFinishing }
    }

    fun findActivityByName(
        simpleName: String,
        mState: Lifecycle.State
    ): ComponentActivity? {
        // ArrayMap does not keep insertion order, so when several activities match, the one
        // returned is not necessarily the newest. Activities that are finishing are not skipped
        // here.
        for (item in activities.values) {
            val aty = item.get()
            if (aty is ComponentActivity) {
                val currentState = aty.lifecycle.currentState
                if (aty.javaClass.simpleName == simpleName && currentState.isAtLeast(mState)) {
                    return aty
                }
            }
        }
        return null
    }

    fun findActivityByState(mState: Lifecycle.State): ComponentActivity? {
        for (item in activities.values) {
            val aty = item.get()
            if (aty is ComponentActivity) {
                val currentState = aty.lifecycle.currentState
                if (currentState.isAtLeast(mState)) {
                    return aty
                }
            }
        }
        return null
    }

    fun <A : Activity> finishActivitiesByClass(clazz: Class<A>): Boolean {
        return finishAndRemoveByClass(clazz)
    }

    /**
     * Only calls finish(); the entries leave the map later, when onActivityDestroyed calls
     * removeActivity.
     */
    fun finishAllActivities() {
        for (item in activities.values) {
            item.get()?.finish()
        }
    }

    fun buildActivityKey(activity: Activity): String {
        // For example, hash 12345 and MainActivity give "12345_MainActivity". A negative hash
        // gives "-12345_MainActivity", which still has no underscore before the separator.
        return (activity.hashCode()).toString() + "_" + activity::class.java.simpleName
    }

    private fun <A : Activity> finishAndRemoveByClass(clazz: Class<A>): Boolean {
        // Matching keys are collected and removed after the loop, because removing from the map
        // while iterating its keys would break the iteration.
        var finished: MutableList<String>? = null
        for (item in activities.keys) {
            // The match compares the simple-name part of the key (after the first "_") exactly,
            // so "MainActivityNew" is not finished for "MainActivity".
            if (item.substringAfter('_') == clazz.simpleName) {
                if (finished == null) finished = mutableListOf()
                finished.add(item)
                findActivityByKey(item)?.finish()
            }
        }
        if (!finished.isNullOrEmpty()) {
            // Matched entries are dropped even when their reference was already cleared or the
            // activity was already finishing. So true means a key matched, not that finish() was
            // called.
            activities.removeAll(finished)
            finished.clear()
            return true
        }
        return false
    }

    fun countCreatedActivities(): Int {
        var counter = 0
        for (item in activities.values) {
            (item.get() as? ComponentActivity)?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    counter++
                }
            }
        }
        return counter
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Registers at most once per process: later calls see a non-null lifeCallback and do nothing.
     */
    fun registerLifeCallback() = lifeCallback.let {
        if (it == null) {
            val cb = LifeCallback()
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(cb)
            lifeCallback = cb
        }
    }

    fun removeActivity(activity: Activity) {
        activities.remove(buildActivityKey(activity))
    }

    /**
     * Watchers receive resumed activities from LifeCallback.onActivityResumed.
     */
    private val activityWatchers = mutableListOf<(WeakReference<Activity>) -> Unit>()

    /** Hands [watcher] each activity that comes to the front while [owner] lives. */
    fun addActivityWatcher(owner: LifecycleOwner, watcher: (WeakReference<Activity>) -> Unit) {
        activityWatchers.add(watcher)
        // The observer's lambda removes only this watcher. If the same lambda was added twice, one
        // copy is removed per owner.
        owner.lifecycle.addObserver(OnDestroyLifeObserver { activityWatchers.remove(watcher) })
    }

    fun addActivity(activity: Activity) {
        // The same activity always produces the same key, so a restart overwrites its entry
        // instead of duplicating it.
        activities[buildActivityKey(activity)] = WeakReference(activity)
    }


    class LifeCallback : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityCreated")
            (activity as? FragmentActivity)?.run {
                // The trailing true also covers fragments in nested child fragment managers. Each
                // of these callbacks returns early when debugging is off.
                supportFragmentManager.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentAttached(
                            fm: FragmentManager, f: Fragment, context: Context
                        ) {
                            if (!isDebugEnabled()) return
                            val log = "ActivityManager ${f::class.java.simpleName} onFragmentAttached"
                            // Fragments with this simple name are logged through android.util.Log;
                            // all others go through AppContextHolder.printLog.
                            if (f::class.java.simpleName == "SupportRequestManagerFragment") {
                                Log.i("System.out", log)
                            } else {
                                AppContextHolder.printLog("System.out", log)
                            }
                        }

                        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                            if (!isDebugEnabled()) return
                            val log = "ActivityManager ${f::class.java.simpleName} onFragmentDetached"
                            if (f::class.java.simpleName == "SupportRequestManagerFragment") {
                                Log.i("System.out", log)
                            } else {
                                AppContextHolder.printLog("System.out", log)
                            }
                        }

                        override fun onFragmentCreated(
                            fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?
                        ) {
                            if (!isDebugEnabled()) return
                            val log = "ActivityManager ${f::class.java.simpleName}#${f.hashCode()} onFragmentCreated"
                            if (f::class.java.simpleName == "SupportRequestManagerFragment") {
                                Log.i("System.out", log)
                            } else {
                                AppContextHolder.printLog("System.out", log)
                            }
                        }

                        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                            if (!isDebugEnabled()) return
                            val log = "ActivityManager ${f::class.java.simpleName}#${f.hashCode()} onFragmentDestroyed"
                            if (f::class.java.simpleName == "SupportRequestManagerFragment") {
                                Log.i("System.out", log)
                            } else {
                                AppContextHolder.printLog("System.out", log)
                            }
                        }
                    }, true
                )
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Removal uses the same key built in onActivityStarted, so the entry added there is
            // the one removed.
            removeActivity(activity)
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityDestroyed")
        }

        override fun onActivityPaused(activity: Activity) {
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityPaused")
        }

        override fun onActivityResumed(activity: Activity) {
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityResumed ${activity.hashCode()}")
            // Iterating over a copy lets a watcher add or remove watchers during the call without
            // a concurrent-modification failure.
            activityWatchers.toList().forEach { it(WeakReference(activity)) }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivitySaveInstanceState ${activity.hashCode()}")
        }

        override fun onActivityStarted(activity: Activity) {
            // Registration happens on start, not create, so an activity that was created but not
            // yet started cannot be found.
            addActivity(activity)
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityStarted ${activity.hashCode()}")
        }

        override fun onActivityStopped(activity: Activity) {
            printLogIfDebugEnable("ActivityManager ${activity::class.java.simpleName} onActivityStopped")
        }

    }

    /**
     * Being an inline extension on Any, it can be called from any receiver. It writes to standard
     * output only while isDebugEnabled() is true.
     */
    inline fun Any.printLogIfDebugEnable(log: String) {
        if (isDebugEnabled()) {
            println(log)
        }
    }

}
