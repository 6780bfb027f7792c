/*
 * Shows a shared loading screen from a base layout: a toolbar, an optional back button and a
 * spinning image. It then inflates the subclass's content layout into the actualContentFL
 * container, either asynchronously or in a task posted to the view. The final onViewCreated
 * applies the fullscreen and toolbar-margin options, calls onViewReady, starts inflation and
 * starts the spinner. The inflated view reaches the subclass through onContentInflated. The
 * subclass then calls showContent, which makes the container visible, stops the spinner and hides
 * the loading layout, no earlier than 250 ms after onCreate.
 */
package com.tellador.customer

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.example.videoplaymodule.VideoModuleIniter
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ViewUtils

/**
 * 带有toolbar和loadingView，加载完成后，处理实际的content
 */
abstract class BaseLoadingFragment(@LayoutRes private val loadingLayoutRes:Int,private val defaultLayoutRes:Int = R.layout.fragment_sm_video_base_loading_layout) :
        Fragment(defaultLayoutRes) {
    /**
     * Single-argument form that always pairs the given content layout with the shared base loading
     * layout.
     */
    constructor(layoutRes: Int):this(layoutRes, defaultLayoutRes = R.layout.fragment_sm_video_base_loading_layout)
    /**
     * Receives the inflated content and is made visible by showContent.
     */
    private var contentLayout:FrameLayout? = null
    /**
     * Created in onViewCreated; cancelled by showContent and onDestroy, and paused or resumed in
     * between.
     */
    private var spinnerAnimator: ObjectAnimator? = null
    /**
     * Read only in onViewCreated, so setBackVisible must be called before the view is created to
     * take effect.
     */
    private var backVisible:Boolean = false
    /**
     * Set in onCreate; showContent measures the minimum loading time from this moment.
     */
    private var startTime:Long = 0


    /**
     * 收起loadingView
     */
    private fun hideLoadingView(){
        // A null view lifecycle owner means no view exists yet or it was already destroyed, and
        // requireView would throw.
        if (viewLifecycleOwnerLiveData.value == null) return
        requireView().findViewById<View>(R.id.loadingLayout).visibility = View.GONE
    }

    /**
     * 展示content
     */
    fun showContent(){
        // Without a view there is nothing to reveal, so the call is ignored.
        if (viewLifecycleOwnerLiveData.value == null)return
        val defaultMinUseTimer = 250L
        // Example: if showContent runs 100 ms after onCreate, the steps run after 150 ms; if it
        // runs after 300 ms, they run at once.
        if (System.currentTimeMillis() - startTime < defaultMinUseTimer){
            var delayMils = defaultMinUseTimer - (System.currentTimeMillis()-startTime)
            // Clamps to zero in case time passed between the check and this subtraction.
            if (delayMils < 0) delayMils = 0L
            // Runs the same three steps as the immediate branch once the delay ends.
            RxUtils.scheduleDelayed(delayMils) {
                contentLayout?.visibility = View.VISIBLE
                spinnerAnimator?.cancel()
                hideLoadingView()
            }
        }else{
            contentLayout?.visibility = View.VISIBLE
            spinnerAnimator?.cancel()
            hideLoadingView()
        }
    }

    /**
     * 是否延伸到系统状态栏下方
     */
    open fun isFullScreen(): Boolean = false

    /**
     * 是否需要toolbar顶部外边距
     */
    open fun hasToolbarMargin(): Boolean = false

    /**
     * 是否需要异步inflateLoadingLayoutRes
     */
    open fun shouldInflateAsync():Boolean = true

    /**
     * 实际的content初始化
     */
    abstract fun onContentInflated(contentView: View, savedInstanceState: Bundle?)

    /**
     * rootView初始化完成
     */
    open fun onViewReady(view: View, savedInstanceState: Bundle?){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        spinnerAnimator?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing rather than cancelling lets onResume continue the rotation where it stopped.
        spinnerAnimator?.pause()
    }


    override fun onResume() {
        super.onResume()
        spinnerAnimator?.resume()
    }

    /**
     * Final, so subclasses hook in through onViewReady and onContentInflated instead.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentLayout = view.findViewById(R.id.actualContentFL)
        // Fullscreen handling applies only when the root view has fitsSystemWindows set and the
        // system is API 21 or newer.
        if (isFullScreen() && ViewCompat.getFitsSystemWindows(view) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setViewTopInsetListener(
                    view,
                    Consumer<Int> { }
            )
            // Stable plus fullscreen layout flags let the view draw under the status bar.
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        view.findViewById<View>(R.id.loadingBackIv)?.isVisible = backVisible
        //顶部边距
        if (hasToolbarMargin()){
            // The value from VideoModuleIniter.getCornerRadius() becomes the toolbar's top margin;
            // zero or negative leaves the margin from the layout unchanged.
            val topMargin = VideoModuleIniter.getCornerRadius()
            if (topMargin > 0){
                view.findViewById<View>(R.id.loadingToolbarLayout).apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.topMargin = topMargin
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed margin.
                        layoutParams = it
                    }
                }
            }
        }
        // Runs before content inflation starts, so the content view does not exist yet at this
        // point.
        onViewReady(view, savedInstanceState)
        val actualContentFL = contentLayout
        val simpleInflateProcess = {
            if (shouldInflateAsync()){
                // Inflation runs off the main thread; the callback runs on the main thread and
                // replaces whatever the container already holds.
                AsyncLayoutInflater(view.context).inflate(loadingLayoutRes, actualContentFL, object :AsyncLayoutInflater.OnInflateFinishedListener{
                    override fun onInflateFinished(inflateView: View, resId: Int, parent: ViewGroup?) {
                        val mContentLayout = actualContentFL ?: return
                        mContentLayout.removeAllViews()
                        mContentLayout.addView(inflateView)
                        onContentInflated(inflateView, savedInstanceState)
                    }
                })
            }else{
                // The posted task runs later, when the fragment may already be detached, so it
                // returns early unless it is still added.
                view.post {
                    try {
                        if (!isAdded || isDetached) return@post
                        // The content is inflated without attaching it, then swapped in after the
                        // old children are cleared.
                        actualContentFL?.let { mContentLayout ->
                            val inflateView = layoutInflater.inflate(loadingLayoutRes, mContentLayout, false)
                            mContentLayout.removeAllViews()
                            mContentLayout.addView(inflateView)
                            onContentInflated(inflateView, savedInstanceState)
                        }
                    }catch (e: Throwable){
                        e.printStackTrace()
                    }
                }
            }
        }
        // If the first attempt throws, inflation is tried once more; a second failure is only
        // printed, and no content is added.
        try {
            simpleInflateProcess()
        }catch (e:Throwable){
            try {
                simpleInflateProcess()
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
        //加载动画
        val videoActivitySpinView = view.findViewById<ImageView>(R.id.loadingDr)
        videoActivitySpinView.setImageResource(R.mipmap.custom_loading)
        spinnerAnimator =
                ObjectAnimator.ofFloat(videoActivitySpinView, View.ROTATION, 0f, 359f).apply {
                    interpolator = LinearInterpolator()
                    repeatMode = ObjectAnimator.RESTART //循环模式
                    repeatCount = ObjectAnimator.INFINITE //动画重复播放的次数
                    duration = 1000 //动画持续时间
                    start()
                }
        // Also ties the spinner to window attachment, so it does not run while its view is
        // detached.
        videoActivitySpinView.addOnAttachStateChangeListener(object :View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                spinnerAnimator?.resume()
            }

            override fun onViewDetachedFromWindow(v: View?) {
                spinnerAnimator?.pause()
            }
        })
    }

    /**
     * 隐藏标题栏
     */
    fun hideToolbar(){
        // Returns when there is no view yet or any more.
        view?:return
        view?.findViewById<View>(R.id.loadingToolbarLayout)?.isVisible = false
    }

    /**
     * 设置返回按钮是否可见
     */
    fun setBackVisible(backVisible:Boolean){
        // Only stores the flag; onViewCreated applies it.
        this.backVisible = backVisible
    }
}
