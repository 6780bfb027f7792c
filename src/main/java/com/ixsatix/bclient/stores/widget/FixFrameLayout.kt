/*
 * FrameLayout that grows its measured height to fit its tallest child and then stretches one
 * chosen child to that height. After the normal measure, each counted child adds its measured
 * height plus its vertical margins. A CountProvider child uses its getCount() as its height
 * instead. The child whose id matches the keepViewId attribute is measured again at the final
 * height if it is MATCH_PARENT both ways and shorter.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.res.StyleableAttrs
import com.tellador.customer.helper.CountProvider

class FixFrameLayout @JvmOverloads constructor(context:Context,attr:AttributeSet?=null,defStyles:Int=0):FrameLayout(context,attr,defStyles){
    private var keepViewId:Int=-1
    init {
        context.obtainStyledAttributes(attr, StyleableAttrs.FixFrameLayout).let { a->
            keepViewId=a.getResourceId(StyleableAttrs.FixFrameLayout_keepViewId,-1)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSizeAndState=measuredHeightAndState
        // When super marked the measured height as too small for the content, no adjustment is
        // made.
        if ((heightSizeAndState and MEASURED_STATE_TOO_SMALL)!=0){
            return
        }
        val desiredHeight=measuredHeight
        val count=childCount
        // 取子View所需的最大高度
        var height = desiredHeight
        var index=0
        while (index<count){
            val child=getChildAt(index)
            if (measureAllChildren||child.visibility != GONE) {
                var cMHeight: Int = child.measuredHeight
                if (child is CountProvider) {
                    cMHeight= child.getCount()
                }
                val lp=child.layoutParams as LayoutParams
                // Example: with a measured height of 300, a CountProvider returning 500 with
                // margins of 10 and 10 gives 520, which replaces 300.
                height= maxOf(height,cMHeight+lp.topMargin+ lp.bottomMargin)
            }
            ++index
        }
        if (height>desiredHeight){
            setMeasuredDimension(measuredWidth,height)
        }
        index=0
        while (index<count){
            val child=getChildAt(index)
            // Without keepViewId the loop returns at once; with it, the loop stops at the first
            // child that has that id.
            if (this.keepViewId!=-1){
                if (child.id==this.keepViewId){
                    val childLp=child.layoutParams
                    if (childLp.width==LayoutParams.MATCH_PARENT&&childLp.height==LayoutParams.MATCH_PARENT){
                        if (child.measuredHeight<height){
                            val heightSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
                            val widthSpec = MeasureSpec.makeMeasureSpec(child.measuredWidth,MeasureSpec.EXACTLY)
                            child.measure(widthSpec,heightSpec);
                        }
                    }
                    return
                }
            }else{
                return
            }
            ++index
        }
    }
}
