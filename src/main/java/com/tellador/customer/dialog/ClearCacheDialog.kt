/*
 * A centered dialog that animates a progress view from 0 to 360 and then changes its title to a
 * completion message. onCreate sets a no-title style and onCreateView inflates the layout and
 * records any fixed height. onActivityCreated paints a rounded white background and starts an Rx
 * interval ticker. The ticker and its stop predicate share one mutable counter. onStart sizes the
 * window, and either dismiss path disposes the ticker through autoDisposable.
 */
package com.tellador.customer.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentClearCacheDialogBinding
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.enhance.AutoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class ClearCacheDialog:DialogFragment() {
    private val autoDisposable=AutoDisposable(this)
    /**
     * Bound lazily to requireView(), so it must only be read once the view exists; every use here
     * comes after onCreateView.
     */
    private val rootBinding:FragmentClearCacheDialogBinding by lazy {FragmentClearCacheDialogBinding.bind(requireView()) }
    /**
     * Stays WRAP_CONTENT unless onCreateView finds a positive fixed height in the inflated root;
     * onStart copies it to the window.
     */
    private var layoutHeight=WindowManager.LayoutParams.WRAP_CONTENT
    private fun initListener(){
        run {
            // If the view is already gone, return@run skips starting the ticker entirely.
            this.view?.apply {
                findViewById<ImageView>(R.id.exitIv).setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }?:return@run
            // A mutable counter shared by the stop predicate and the tick consumer.
            val ref=Ref.IntRef()
            // At 65 ms per tick, the counter needs 54 ticks of +5 to reach 270 and then 45 ticks
            // of +2 to reach 360, about 6.4 seconds in all.
            val disposable :Disposable = Flowable.interval(
                65,TimeUnit.MILLISECONDS
                ).
                    takeUntil(ProgressComplete(ref)).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(Consumer {
                        // Once the counter is 270 or more it slows to +2, so 270 goes to 272 and
                        // so on up to 360.
                        ref.element=if(ref.element>=270)ref.element+2 else ref.element+5
                        // Caps the counter at a full circle so the predicate's >=360 test matches
                        // and the view never gets more than 360.
                        if(ref.element>360)ref.element=360
                        rootBinding.progressText.setProgress(ref.element)
                    },Consumer {
                        it.printStackTrace()
                    },Action {
                        // Runs on the main thread after the predicate has ended the stream.
                        rootBinding.titleTv.text="缓存清除完毕"
                    })
            // Registered so that dismiss or dismissAllowingStateLoss stops the ticker.
            autoDisposable.addDisposable(disposable)
        }
    }
    override fun dismiss() {
        super.dismiss()
        autoDisposable.disposeAll()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        autoDisposable.disposeAll()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XSelector.shapeSelector().defaultBgColor("#ffffffff").setShape(GradientDrawable.RECTANGLE).radius(13F).into(rootBinding.roundBackground)
        initListener()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE,0)
    }
    /** Stops the ticker once the progress has reached a full circle. */
    private class ProgressComplete(private val ref:Ref.IntRef):Predicate<Long>{
        /**
         * Checked on each tick before it is handed to the main thread; returning true completes
         * the stream.
         */
        override fun test(it: Long): Boolean {
            return ref.element>=360
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's content root as the parent and falls back to container when there is
        // no activity window.
        val parent=(activity?.window?.findViewById<View>(android.R.id.content)) as? ViewGroup
        val layout=ViewUtils.inflateLayout(context,R.layout.fragment_clear_cache_dialog,parent?:container)
        // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so only an explicit pixel height
        // replaces the default.
        if(layout.layoutParams.height>0){
            layoutHeight=layout.layoutParams.height
        }
        return layout
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            val insets=DensityUtils.dp2px(66F)
            // A transparent background inset by 66dp on the left and right, so a screen-wide
            // window shows its content 132dp narrower.
            this.setBackgroundDrawable(InsetDrawable(ColorDrawable(0),insets,0,insets,0))
            val layoutParams=this.attributes.apply {
                gravity=Gravity.CENTER
                height=layoutHeight
                width=ScreenUtil.screenWidth(context)
            }
            attributes=layoutParams
        }
    }
}
