/*
 * Overlays a progress view on an activity's content and toggles its visibility. attach() must come
 * first: it inflates the view asynchronously, and showProgress calls made before that finishes are
 * kept in pendingVisible and replayed. A hide that comes soon after a show is deferred, and the
 * view leaves its parent when the activity is destroyed.
 */
package com.ixsatix.bclient.stores.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.res.LayoutIds
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder

class AsyncShowProgressUtil {
    private var progressView: View? = null
    private var inflated = false
    private var showTime = 0L
    private var pendingVisible = false
    private val delayedHide = Runnable {
        progressView?.visibility = View.INVISIBLE
    }
    private fun removeProgressView() {
        progressView?.visibility = View.INVISIBLE
        (progressView?.parent as? ViewManager)?.removeView(progressView)
    }

    /**
     * The activity must be an AppCompatActivity or the cast throws. The early return applies only
     * after inflation has completed.
     */
    fun attach(activity: Activity) {
        if (inflated) {
            return
        }
        (activity as AppCompatActivity).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeProgressView()
                activity.lifecycle.removeObserver(this)
            }
        })
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        if (content is ViewGroup) {
            content.post {
                SafeUtils.runSafely {
                    // AsyncLayoutInflater inflates off the main thread and calls the listener back
                    // on the main thread.
                    AsyncLayoutInflater(activity).inflate(
                        LayoutIds.view_progressbar, content,
                        AsyncLayoutInflater.OnInflateFinishedListener { view, _, parent ->
                            view.visibility = View.INVISIBLE
                            progressView = view
                            val lp = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            // MATCH_PARENT in both directions makes it cover the content area,
                            // invisible until shown.
                            parent?.addView(view, lp)
                            inflated = true
                            // Only the last request counts, and only a pending show is replayed,
                            // since the view starts invisible.
                            if (pendingVisible) {
                                showProgress(pendingVisible)
                            }
                        })
                }
            }
        }
    }

    fun showProgress(visible: Boolean) {
        if (inflated) {
            val nextVisible = if (visible) View.VISIBLE else View.INVISIBLE
            if (visible) {
                showTime = System.currentTimeMillis()
                // Cancels a delayed hide left by an earlier quick hide so it cannot hide this
                // show.
                progressView?.removeCallbacks(delayedHide)
            } else {
                val elapsed = System.currentTimeMillis() - showTime
                showTime = 0L
                // hiding right after showing is delayed a little
                if (elapsed < 500) {
                    // Shown at 1000 ms and hidden at 1300 ms gives 300 ms elapsed, so the view
                    // hides about 200 ms later; hidden at 1800 ms, it hides at once.
                    progressView?.postDelayed(delayedHide, 200L)
                    return
                }
            }
            if (AppContextHolder.isMainThread()) {
                progressView?.visibility = nextVisible
            } else {
                progressView?.post {
                    progressView?.visibility = nextVisible
                }
            }
        } else {
            pendingVisible = visible
        }
    }
}
