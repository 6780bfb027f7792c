/*
 * Adds controls to a caller's RelativeLayout at run time: search and friend icons pinned to the
 * end edge, and a location selector pinned to the start edge. The two icon buttons share one
 * recipe and are added 20 ms later through postDelayed, with an optional callback that can edit
 * their layout params before they are attached. The location selector is inflated asynchronously,
 * so in every case the views appear only after the call returns.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.tellador.customer.R
import com.ixsatix.bclient.stores.widget.DensityUtil

class SearchButtonAddHelper {
    /**
     * Same as addSearchButtonWithLayout, with no layout changes.
     */
    fun addSearchButton(rootView: RelativeLayout, clickAction: () -> Unit) {
        addSearchButtonWithLayout(rootView, clickAction, null)
    }

    fun addFriendButton(
        rootView: RelativeLayout,
        clickAction: () -> Unit,
        layoutAction: ((RelativeLayout.LayoutParams) -> Unit)? = null
    ) {
        // Adding is posted with a 20 ms delay, so code right after this call cannot yet find the
        // button in rootView.
        rootView.postDelayed({
            val imageView = ImageView(rootView.context)
            val layoutParams =
                RelativeLayout.LayoutParams(
                    WRAP_CONTENT,
                    MATCH_PARENT
                )
            // RelativeLayout.TRUE turns on rules that take no anchor view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // Only the friend button gets a fixed id, so it can be found or referenced by that id.
            imageView.id = R.id.seeFriendImageId
            imageView.layoutParams = layoutParams
            // The 15 dp padding on each side widens the touch area around the icon, and the
            // full-height params keep it as tall as the parent.
            imageView.setPadding(DensityUtil.dpToPx(15f), 0, DensityUtil.dpToPx(15f), 0)
            imageView.setBackgroundResource(R.drawable.ripple_bg)
            imageView.setOnClickListener { clickAction() }
            imageView.setImageResource(R.mipmap.ic_check_friends_icon)
            // Runs after the default rules, so the caller can add or change rules on the same
            // params object that addView then uses.
            layoutAction?.invoke(layoutParams)
            rootView.addView(imageView, layoutParams)
        }, 20)
    }

    fun addSearchButtonWithLayout(
        rootView: RelativeLayout,
        clickAction: () -> Unit,
        layoutAction: ((RelativeLayout.LayoutParams) -> Unit)? = null
    ) {
        rootView.postDelayed({
            val imageView = ImageView(rootView.context)
            val layoutParams =
                RelativeLayout.LayoutParams(
                    WRAP_CONTENT,
                    MATCH_PARENT
                )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            imageView.layoutParams = layoutParams
            imageView.setPadding(DensityUtil.dpToPx(15f), 0, DensityUtil.dpToPx(15f), 0)
            imageView.setBackgroundResource(R.drawable.ripple_bg)
            imageView.setOnClickListener { clickAction() }
            imageView.setImageResource(R.mipmap.ic_video_common_search)
            layoutAction?.invoke(layoutParams)
            rootView.addView(imageView, layoutParams)
        }, 20)
    }

    fun addLocationButton(rootView: RelativeLayout, clickAction: (TextView) -> Unit) {
        // AsyncLayoutInflater builds the view off the main thread and calls back on it without
        // attaching it. The view is therefore added by hand, with new params aligned to the start.
        AsyncLayoutInflater(rootView.context).inflate(
            R.layout.include_industry_select_location,
            rootView,
            object : AsyncLayoutInflater.OnInflateFinishedListener {
                override fun onInflateFinished(
                    inflateView: View,
                    resid: Int,
                    parent: ViewGroup?
                ) {
                    val layoutParams =
                        RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                    rootView.addView(inflateView, layoutParams)
                    val cityNameText = inflateView.findViewById<TextView>(R.id.selectCityButton)
                    // The whole included view is the click target, and the callback receives the
                    // city-name text so the caller can update it.
                    inflateView.setOnClickListener {
                        clickAction(cityNameText)
                    }
                }
            })
    }
}
