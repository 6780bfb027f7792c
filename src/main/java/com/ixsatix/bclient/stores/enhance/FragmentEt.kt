/*
 * Fragment helpers that run code at lifecycle points and hand status-bar insets to a fragment.
 * addOnResumeObserver and addOnStartObserver run their block at once when the fragment is already
 * in that state; otherwise a lifecycle observer waits for it. observeInsets registers with the
 * activity when it implements WindowInsetsListener, and also delivers the current insets at once
 * when they exist. Insets come from the root view's window insets on API 23 and up, and from
 * ActivityUtil.getStatusBarHeight below that.
 */
package com.ixsatix.bclient.stores.enhance

import android.os.Build
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.tellador.customer.callback2.WindowInsetsListener
import com.tellador.customer.util.ActivityUtil
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

inline fun Fragment.addOnResumeObserver(crossinline blocking: () -> Unit) {
    val lifecycle = this.lifecycle
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        blocking()
    } else {
        lifecycle.addObserver(OnResumeLifeObserver {
            blocking()
        })
    }
}



/**
 * Example: if the fragment is already STARTED and once is true, blocking runs now and nothing is
 * registered. With once false, it runs now and again on each later start. If the fragment is not
 * yet started, blocking runs on the next onStart, and only on that one when once is true.
 */
inline fun Fragment.addOnStartObserver(crossinline blocking: () -> Unit, once: Boolean) {
    val lifecycle = this.lifecycle
    val startedNow = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    if (startedNow) {
        blocking()
        if (once) return
    }
    val observer = object : DefaultLifecycleObserver {
        // addObserver replays onStart to an observer added to a started owner; this flag drops
        // that replay, since blocking has already run.
        private var skipInitial = startedNow
        override fun onStart(owner: LifecycleOwner) {
            if (skipInitial) {
                skipInitial = false
                return
            }
            blocking()
            if (once) {
                lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)
}

/**
 * requireActivity throws if the fragment is detached.
 */
inline fun observeInsets(t: Fragment, crossinline consumer: (Insets) -> Unit) {
    (t.requireActivity() as? WindowInsetsListener)?.observeInsets(object : Observer<WindowInsetsCompat> {
        override fun onChanged(compat: WindowInsetsCompat?) {
            // Updates that arrive after the fragment lost its view are dropped, and insets are
            // re-read from the view rather than taken from the update.
            if (t.isAdded && t.view != null) {
                val insets = t.getMyAppWindowInsets()
                if (insets != null) {
                    consumer(insets)
                }
            }
        }
    })
    val insets = t.getMyAppWindowInsets()
    // With no insets yet, requestApplyInsets asks for a new dispatch, which can reach consumer
    // only through the observer above. requireView throws when there is no view, and runCatching
    // prints that error.
    if (insets == null) {
        kotlin.runCatching {
            ViewCompat.requestApplyInsets(t.requireView())
        }.onFailure { it.printStackTrace() }
    } else {
        consumer(insets)
    }
}

/**
 * True only with an attached activity that is not finishing.
 */
fun Fragment.contextValid(): Boolean {
    return this@contextValid.activity != null && this@contextValid.activity?.isFinishing == false
}

fun Fragment.getMyAppWindowInsets(): Insets? {
    return getStatusBarInsets(this)
}

/**
 * requireView throws before the fragment's view exists. On API 23 and up, the result is null while
 * the view is not attached to a window.
 */
fun getStatusBarInsets(t: Fragment): Insets? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ViewCompat.getRootWindowInsets(t.requireView())?.getInsets(
            WindowInsetsCompat.Type.statusBars()
        )
    } else {
        Insets.of(0, ActivityUtil.getStatusBarHeight(t.requireContext()), 0, 0)
    }
}
