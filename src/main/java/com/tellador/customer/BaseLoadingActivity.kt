/*
 * Base activity that shows a loading shell with a spinning image while the real content layout is
 * inflated off the main thread into the actualContentFL frame. onCreate is final and fixes the
 * order: onPreCreate, super.onCreate, onPostSuperCreate, then setting the layoutRes shell, looking
 * up its views, recording the start time and calling setupLoadingView. setupLoadingView starts the
 * async inflation of contentLayoutRes. Subclasses receive the inflated view in onContentInflated
 * and call hideLoading. hideLoading keeps the spinner up for at least SHOW_LOADING_TIME before
 * showing the content frame and hiding every other root child.
 */
package com.tellador.customer

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.setConsumeWindowInset
import com.tellador.customer.util.setTopMargin
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * layoutRes is the shell holding the loading views and content frame; contentLayoutRes is inflated
 * into that frame.
 */
abstract class BaseLoadingActivity(
    @LayoutRes private val contentLayoutRes: Int,
    @LayoutRes private val layoutRes: Int
) : BaseLifeCycleActivity() {
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Holds a value set before the views exist; setupLoadingView applies it.
     */
    private var backVisible: Boolean = false
    private var mLoadingTextView: TextView? = null
    private var mLoadingBackIv: ImageView? = null
    private var mToolbarLayout: ViewGroup? = null
    private var mContentFrameLayout: FrameLayout? = null
    private var mLoadingDr: ImageView? = null
    private var mRootFrameLayout: FrameLayout? = null
    /**
     * Set in onCreate; hideLoading measures the minimum loading time from this moment.
     */
    private var startTimeMillis: Long = 0L

    /**
     * When true and the root view fits system windows, the layout is extended behind the system
     * bars.
     */
    open fun shouldApplyInset() = false

    /**
     * Null until onCreate has looked up actualContentFL.
     */
    fun getContentLayout(): FrameLayout? = mContentFrameLayout

    abstract fun onContentInflated(view: View, savedInstanceState: Bundle?)

    open fun onPostSuperCreate(savedInstanceState: Bundle?) = Unit

    open fun onPreCreate(savedInstanceState: Bundle?) = Unit

    /**
     * May be called before onCreate: the value is kept in backVisible and applied to the back
     * button when setupLoadingView runs.
     */
    fun setBackButtonVisible(v: Boolean) {
        backVisible = v
        try {
            mLoadingBackIv?.isVisible = v
        } catch (throwable: Throwable) {
        }
    }

    fun setLoadingTextWhite() {
        mLoadingTextView?.setTextColor(Color.WHITE)
    }

    /**
     * Zero or negative values leave the toolbar margin unchanged.
     */
    fun setToolbarTopInset(top: Int) {
        if (top > 0) {
            mToolbarLayout?.setTopMargin(top)
        }
    }

    /**
     * contentView is the shell root passed to setContentView; its context is used for the async
     * inflater.
     */
    private fun setupLoadingView(contentView: View, savedInstanceState: Bundle?) {
        if (shouldApplyInset() && ViewCompat.getFitsSystemWindows(contentView) && Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.LOLLIPOP
        ) {
            contentView.setConsumeWindowInset(ToolbarInsetConsumer)
            contentView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        mLoadingBackIv?.isVisible = backVisible
        mLoadingBackIv?.setOnClickListener {
            onBackPressed()
        }
        try {
            // AsyncLayoutInflater uses the frame only for layout params and does not attach the
            // view. Its callback runs on the main thread, where the frame is cleared before the
            // view is added and handed to the subclass along with the saved state.
            AsyncLayoutInflater(contentView.context).inflate(
                contentLayoutRes,
                mContentFrameLayout, object : AsyncLayoutInflater.OnInflateFinishedListener {
                    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                        getContentLayout()?.removeAllViews()
                        getContentLayout()?.addView(view)
                        onContentInflated(view, savedInstanceState)
                    }

                }
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        mLoadingDr?.setImageResource(R.mipmap.custom_loading)
        // One full turn every 400 ms, restarting forever until hideLoading or onDestroy cancels
        // it.
        loadingAnimator = ObjectAnimator.ofFloat(
            mLoadingDr,
            View.ROTATION,
            0f,
            359f
        ).apply {
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 400L
            start()
        }
        // Pauses the rotation while the image is detached from the window and resumes it when it
        // is attached again.
        mLoadingDr?.addOnAttachStateChangeListener(AnimatorAttachListener(loadingAnimator!!))

    }

    /**
     * Hides or shows every root child except the content frame, so hiding leaves only the content
     * visible. Does nothing if the root was not found or the activity is destroyed.
     */
    private fun setRootChildrenVisible(visible: Boolean) {
        if (mRootFrameLayout == null) {
            return
        }
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        mRootFrameLayout!!.children.forEach {
            if (it.id != R.id.actualContentFL) {
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Only prints the top inset value it receives.
     */
    private object ToolbarInsetConsumer : Consumer<Int> {
        override fun accept(top: Int) {
            val s = "consumeToolbarInsetTop top =$top"
            println(s)
        }
    }

    /**
     * Example: called 100 ms after onCreate, timeLeft is 150 and the same three steps run 150 ms
     * later; called at 250 ms or later, they run at once. When the delayed block runs,
     * setRootChildrenVisible checks the destroyed state again.
     */
    fun hideLoading() {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        if (System.currentTimeMillis() - startTimeMillis < SHOW_LOADING_TIME) {
            val timeLeft =
                SHOW_LOADING_TIME - (System.currentTimeMillis() - startTimeMillis)
            // timeLeft can turn negative if time passes between the two clock reads, so it is
            // clamped to 0.
            RxUtils.scheduleDelayed(if (timeLeft < 0) 0 else timeLeft) {
                getContentLayout()?.visibility = View.VISIBLE
                loadingAnimator?.cancel()
                setRootChildrenVisible(false)
            }
        } else {
            getContentLayout()?.visibility = View.VISIBLE
            loadingAnimator?.cancel()
            setRootChildrenVisible(false)
        }
    }

    private class AnimatorAttachListener(val animator: ObjectAnimator) : View
    .OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            animator.pause();
        }

        override fun onViewAttachedToWindow(v: View) {
            animator.resume();
        }
    }

    /**
     * Runs the action on the first ON_START only, then unregisters itself.
     */
    private class DoOnStartObserver(private val action: () -> Unit) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                action()
                source.lifecycle.removeObserver(this)
            }
        }

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        onPostSuperCreate(savedInstanceState)
        val view = layoutInflater.inflate(layoutRes, null, false)
        setContentView(view)
        mLoadingTextView = findViewById(R.id.loadingTextView)
        mLoadingBackIv = findViewById(R.id.loadingBackIv)
        mToolbarLayout = findViewById(R.id.loadingToolbarLayout)
        mContentFrameLayout = findViewById(R.id.actualContentFL)
        mLoadingDr = findViewById(R.id.loadingDr)
        mRootFrameLayout = findViewById(R.id.rootFrameLayout)
        startTimeMillis = System.currentTimeMillis()
        // The first child of android.R.id.content is the shell view just passed to setContentView.
        setupLoadingView(
            (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0),
            savedInstanceState
        )
    }

    /**
     * Stops the spinner and hides the loading children before the base teardown.
     */
    override fun onDestroy() {
        loadingAnimator?.cancel()
        setRootChildrenVisible(false)
        super.onDestroy()
    }

    /**
     * The spinner pauses with the activity and resumes in onResume; once hideLoading has cancelled
     * it, resume does not restart it.
     */
    override fun onPause() {
        super.onPause()
        loadingAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        loadingAnimator?.resume()
    }

    companion object {
        /**
         * Minimum time in milliseconds that the loading screen stays up before hideLoading reveals
         * the content.
         */
        private const val SHOW_LOADING_TIME = 250L
    }
}
