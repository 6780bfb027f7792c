/*
 * Forwards its own clicks to another view found by id among its ancestors. The id comes from the
 * layout attributes. The target is looked up on attach and on each click until found, then cached.
 * On detach the target and retry count are dropped, so a reattached view searches again. A click
 * reaches the target only while the target is VISIBLE.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.res.StyleableAttrs

/**
 * 将点击事件传递给指定的View
 */
class ClickEventDispatchView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defStyles:Int=0)
    :View(context,attrs,defStyles){

    private var targetViewId=-99
    private var targetView:View?=null
    private var retryCount=0

    init {
        // Without attributes no id is read and no click listener is set, and targetViewId stays
        // -99, which resolveTarget treats as having no target.
        if (attrs!=null){
            context.obtainStyledAttributes(attrs, StyleableAttrs.ClickEventDispatchView).let{a->
                targetViewId=a.getResourceId(StyleableAttrs.ClickEventDispatchView_targetClickViewId,-1)
                a.recycle()
            }
            setOnClickListener(object :OnClickListener{
                override fun onClick(v: View?) {
                    resolveTarget()
                    if (targetView?.let { it.visibility == View.VISIBLE }==true) {
                        targetView?.performClick()
                    }
                }
            })
            setClickable(true)
        }
    }

    private fun resolveTarget(){
        if (targetView!=null){
            return
        }
        // Every attach and every click before the target is found counts as one attempt; after ten
        // the view stops searching and turns unclickable.
        if (retryCount>10){
            setClickable(false)
            return
        }
        if (targetViewId!=-99&&(targetView==null)){
            targetView=findTargetInParents()
            if (targetView!=null){
                setClickable(true)
            }
        }
        retryCount++
    }

    private fun findTargetInParents():View?{
        var target:View?=null
        var parent=parent
        // Walks up the ancestors and searches each one's whole subtree, so the nearest ancestor
        // that contains the id wins.
        while (parent is ViewGroup){
            val tmp=parent.findViewById<View>(targetViewId)
            if (tmp!=null){
                target=tmp
                break
            }else{
                parent=parent.getParent()
            }
        }
        return target
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resolveTarget()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        targetView=null
        retryCount=0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
