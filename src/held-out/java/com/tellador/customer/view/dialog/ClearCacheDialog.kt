/*
 * Shows a cache-clearing dialog whose progress view fills to 360 degrees on a timer and then
 * reports that the cache is cleared. onActivityCreated styles the content box and starts the
 * timer. The lazy binding it uses needs the view to exist, which holds once onCreateView has
 * returned. The RxJava subscription is kept in autoDisposable, and both dismiss paths dispose it
 * so that closing the dialog stops the ticks. onStart centres the window and keeps it open on
 * outside taps.
 */
package com.tellador.customer.view.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentClearCacheDialogBinding
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AutoDisposable
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ClearCacheDialog : DialogFragment() {
    /**
     * 对话框的总高
     */
    private var dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Holds the timer subscription, which both dismiss overrides dispose after the framework's
     * dismissal.
     */
    private val autoDisposable = AutoDisposable(this)

    /**
     * Binds on first access through requireView, which throws if no view exists yet.
     */
    private val rootBinding: FragmentClearCacheDialogBinding by lazy {
        FragmentClearCacheDialogBinding.bind(requireView())
    }

    private fun startProgressTimer() {
        // Without a view there is nothing to animate, so no timer starts.
        val view = view ?: return
        view.findViewById<ImageView>(R.id.exitIv).setOnClickListener {
            dismissAllowingStateLoss()
        }

        //开启计时器
        var degreeInt = 0
        fun isProgressFinished(it: Long) = degreeInt >= 360
        fun advanceProgress(it: Long) {
            // Steps 5 degrees per tick below 270 and 2 from there on. It takes 54 ticks to reach
            // 270 and 45 more to reach 360, so at 65 ms a tick the full circle takes 99 ticks,
            // about 6.4 s. Any value above 360 is cut back to 360.
            if (degreeInt >= 270) {
                degreeInt += 2
            } else {
                degreeInt += 5
            }
            if (degreeInt > 360) {
                degreeInt = 360
            }
            rootBinding.progressView.setDegree(degreeInt)
        }

        fun showCleared() {
            rootBinding.statusTv.text = ResourceHelper.getString(R.string.cache_cleared)
        }
        // The takeUntil check runs on the interval's thread before the hop to the main thread, so
        // it reads degreeInt as the main thread last left it. A tick emitted while the final step
        // is still pending still reaches advanceProgress, and the cap holds the value at 360.
        // Completion shows the cleared text, and an error only prints its stack trace.
        autoDisposable.add(
            Flowable.interval(65L, TimeUnit.MILLISECONDS).takeUntil { isProgressFinished(it) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ::advanceProgress, Throwable::printStackTrace, ::showCleared
                )
        )
    }

    /**
     * Disposing after super stops the timer, so no further ticks touch the view.
     */
    override fun dismiss() {
        super.dismiss()
        autoDisposable.dispose()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        autoDisposable.dispose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XSelector.shapeSelector().defaultBgColor("#ffffffff")
            .setShape(GradientDrawable.RECTANGLE).radius(13.0f).into(rootBinding.contentLayout)
        startProgressTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parent = (activity?.window?.findViewById(android.R.id.content) as? ViewGroup) ?: container
        return ViewUtils.inflateLayout(context, R.layout.fragment_clear_cache_dialog, parent).apply {
            // A layout height that is not positive leaves dialogHeight at WRAP_CONTENT.
            if (this.layoutParams.height > 0) {
                dialogHeight = this.layoutParams.height
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps cannot close it, so only the exit button dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            // The window is screen-wide and centred, with a transparent background inset 66dp at
            // each side.
            val inset = DensityUtils.dp2px(66.0f)
            setBackgroundDrawable(
                InsetDrawable(ColorDrawable(0x00000000), inset, 0, inset, 0)
            )
            val layoutParams = attributes
            attributes.gravity = Gravity.CENTER
            attributes.height = dialogHeight
            attributes.width = ScreenUtil.getScreenWidth(context)
            attributes = layoutParams
        }
    }
}
