/*
 * Shows a prompt inside a caller-supplied container when location permission is missing, when the
 * caller allows changing location, or when the application has no location. The layout is inflated
 * asynchronously once and cached by layout id. show inflates or reuses the view, bindView decides
 * whether to attach it and notifies visibilityListener, hide removes it, and reset drops the cache
 * and both listeners.
 */
package com.tellador.customer.index

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.core.content.PermissionChecker
import androidx.core.view.isVisible
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.LayoutNoLocationConfirmProductBinding
import com.ixsatix.bclient.stores.enhance.dp

class NoLocationPromptView {
    /**
     * Keyed by layout resource id, it holds the one inflated prompt root so later show calls reuse
     * it instead of inflating again, and it is cleared only by reset.
     */
    private val viewCache= ArrayMap<Int,View>()
    var visibilityListener:((visible:Boolean)->Unit)?=null
    var clickListener:((hasLocationPermiss:Boolean,canChangeLocation:Boolean)->Unit)?=null
    /**
     * Needs an Activity context, since the cast fails for any other Context; on first use the view
     * arrives later through the inflater callback, so the prompt is not yet attached when show
     * returns.
     */
    fun show(ctx: Context, canChangeLocation: Boolean, addToViewGroup: ViewGroup) {
        val androidContent =
            (ctx as Activity).window.findViewById<ViewGroup>(android.R.id.content)
        val layoutId = R.layout.layout_no_location_confirm_product
        val cacheView = viewCache[layoutId]
        if (cacheView == null) {
            // The content view is passed only as the parent for layout params; the inflated view
            // is not added to it here, and bindView attaches it to addToViewGroup.
            AsyncLayoutInflater(ctx).inflate(
                layoutId,
                androidContent
            ) { view, resid, _ ->
                viewCache[resid] = view
                bindView(ctx, view, canChangeLocation, addToViewGroup)
            }
        } else {
            (cacheView.parent as? ViewGroup)?.removeView(cacheView)
            bindView(ctx, cacheView, canChangeLocation, addToViewGroup)
        }
    }

    fun bindView(ctx: Context, view: View, canChangeLocation: Boolean, addToViewGroup: ViewGroup){
        //view是根视图
        val hasLocationPermiss = PermissionChecker.checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
        val binding = LayoutNoLocationConfirmProductBinding.bind(view)
        // Example: with permission granted, canChangeLocation false and a non-null location the
        // result is false, so nothing is attached and no listener runs; with a null location the
        // prompt is attached but its image and texts stay as the layout or an earlier bind left
        // them.
        val showLocationGuide = if (!hasLocationPermiss) {
            binding.emptyImgV.setImageResource(R.mipmap.ic_index_no_location)
            binding.emptyTextV.setText(R.string.text_no_location_permiss)
            binding.clickBtnV.text = "重新获取"
            true
        } else if (canChangeLocation) {
            binding.emptyImgV.setImageResource(R.mipmap.ic_empty_product)
            binding.emptyTextV.setText(R.string.text_change_location)
            binding.clickBtnV.text = "去切换"
            true
        } else {
            val location = MyApplication.peekInstance().location
            //没有位置信息时显示提示
            location == null
        }
        if (!showLocationGuide) return
        //如果存在定位提示就先移除
        addToViewGroup.findViewById<View>(R.id.indexEmptyLocationLL)?.also {
            addToViewGroup.removeView(it)
        }
        binding.root.visibility = View.VISIBLE
        binding.clickBtnV.setOnClickListener {
            clickListener?.invoke(hasLocationPermiss,canChangeLocation)
        }
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        addToViewGroup.addView(binding.root)
        // Only a wrap-content container is given a fixed 278f.dp height so the prompt has room,
        // while a container with an explicit height keeps it.
        if (addToViewGroup.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val layoutParams = addToViewGroup.layoutParams
            layoutParams.height = 278f.dp
            addToViewGroup.layoutParams = layoutParams
        }
        visibilityListener?.invoke(true)
    }

    /**
     * Looks the prompt up by id across the whole window rather than through the cache.
     */
    fun hide(context: Context) {
        val locationEmptyViewGroup =
            (context as Activity).window.findViewById<ViewGroup>(R.id.indexEmptyLocationLL)
        locationEmptyViewGroup?.isVisible = false
        (locationEmptyViewGroup?.parent as? ViewGroup)?.also {
            it.removeView(locationEmptyViewGroup)
        }
        visibilityListener?.invoke(false)
    }

    /**
     * Reads only the cached view's visibility, so it is false after reset or before the first
     * async inflation finishes.
     */
    val isShowing: Boolean
        get() = viewCache[R.layout.layout_no_location_confirm_product]?.visibility==View.VISIBLE
    fun reset(){
        viewCache.clear()
        clickListener=null
        visibilityListener=null
    }
}
