/*
 * Shows a list of items in a dropdown PopupWindow below an anchor view, with the list rendered
 * through a RecyclerViewAdapterHelper. Callers configure it with setters, and the first show()
 * builds the window, adapter and divider once. After that, changes to items and the adapter are
 * made on both sides together. The class keeps its own items list as the source of truth and
 * copies it into the helper's data list whenever the adapter exists. The dataCompleted flag
 * records whether that copy already holds items; if it does not, each show re-syncs the adapter.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutPopwindoContentBinding
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * T is the item type handed to the bind and click listeners. Width, height, layout and offsets are
 * read when the window is built or shown, so set them before show().
 */
open class PopWindowViewModel<T : Any> :ViewModel() {
    private var adapterHelper: RecyclerViewAdapterHelper<T>? = null
    private var itemClickListener:((Int,T)-> Unit)?=null
    private var backgroundDrawable: Drawable?=null
    private var onContentObtainedCallback:(() -> Unit)?=null
    /**
     * -1 means no resource was chosen. setBackgroundRes and setBackgroundDrawable clear each
     * other, so the most recent call decides the background.
     */
    private  var backgroundResId=-1
    private var itemBindListener:((ViewHolder,T)->Unit)?=null
    @LayoutRes
    private var layoutRes:Int=0
    /**
     * Assigned only by initPopWindow, which runs on the first show() that has items and an anchor.
     * Members that read it without an isInitialized check need show() to have run first.
     */
    private lateinit var popWindow:PopupWindow
    private  var contentMargin=0
    private  var anchorView:View?=null
    private var dismissCallback:(()->Unit)?=null
    /**
     * Used as the window width only when the window is first built; the default is 99 dp converted
     * to pixels.
     */
    private var width:Int=DensityUtil.dp(99f)
    private var height:Int=ViewGroup.LayoutParams.WRAP_CONTENT
    private  val items= mutableListOf<T>()
    private var xOffset=0
    @get:JvmName("getItemCount")
    val itemCount:Int get()=items.size
    private var yOffset=0
    private var gravity= Gravity.BOTTOM
    /**
     * Reads the measured width, which stays 0 until the content view has been laid out.
     */
    val contentWidth:Int get()= popWindow.contentView.measuredWidth
    fun getContentView():View = popWindow.contentView
    /**
     * Becomes true once the adapter reports items after setItems or addItem. While it is false,
     * show() and showAtAnchor() copy the items into the adapter again.
     */
    private var dataCompleted=false

    fun setBackgroundDrawable(drawable: Drawable) {
        backgroundResId=-1
        backgroundDrawable=drawable
    }
    /**
     * A resource id wins over a drawable. If neither is set, the bgView background is left
     * unchanged; nothing happens if the content layout has no bgView.
     */
    private fun applyBackground(){
        popWindow.contentView.findViewById<View>(R.id.bgView)?.also {
            if(backgroundResId!=-1){
                it.background= AppContextHolder.getDrawable(backgroundResId)
            }
            else{
                backgroundDrawable?.run {
                    it.background=this
                }
            }
        }

    }
    fun setBackgroundRes(background: Int) {
        backgroundResId=background
        backgroundDrawable=null
    }
    /**
     * Before the window is built the helper is null, so only the local list changes and listSize
     * is 0. dataCompleted then keeps its old value, and the first show() syncs the adapter.
     */
    fun setItems(list:List<T>){
        this.items.clear()
        this.items.addAll(list)
        val listSize=adapterHelper?.getDataList()?.run {
            clear()
            addAll(this@PopWindowViewModel.items)
            size
        }?:0
        adapterHelper?.getListAdapter()?.notifyDataSetChanged()
        if(listSize>0){
            dataCompleted=adapterHelper?.hasItems()==true
        }
    }
    fun setGravity(gravity: Int){
        this.gravity=gravity
    }
    fun setItemBindListener(listener:((ViewHolder,T)->Unit)?){
        this.itemBindListener=listener
    }
    fun getItemBindListener():((ViewHolder,T)->Unit)?{
        return itemBindListener
    }
    /**
     * Replaces the adapter's data with the local items. It notifies only when the list is
     * non-empty, and the notification is a range change rather than a full reset.
     */
    fun refreshAdapterData() {
        val list=adapterHelper?.getDataList()
        val listSize=list?.run {
            clear()
            addAll(items)
            size
        }?:0
        if(listSize>0){
            adapterHelper?.getListAdapter()?.notifyItemRangeChanged(0, listSize)
        }
    }
    fun setItemClickListener(itemClickUnit:(Int,T)->Unit){
        itemClickListener=itemClickUnit
    }
    fun setOnContentObtainedListener(onContentWithObtained:(()->Unit)){
        onContentObtainedCallback=onContentWithObtained
    }
    fun setLayoutRes(@LayoutRes layoutRes: Int){
        this.layoutRes=layoutRes
    }
    fun setHeight(height: Int){
        this.height=height
    }
    fun setWidth(width: Int){
        this.width=width
    }
    fun setXOffset(xOffset: Int){
        this.xOffset=xOffset
    }
    fun getXOffset():Int{
        return xOffset
    }
    fun setYOffset(yOffset: Int){
        this.yOffset=yOffset
    }
    fun setAnchorView(anchorView: View){
        this.anchorView=anchorView
    }
    fun getAnchorView():View?{
        return anchorView
    }
    fun getAdapterHelper():RecyclerViewAdapterHelper<T>?{
        return adapterHelper
    }
    /**
     * Acts as a toggle: a second call while the window is visible dismisses it and returns without
     * showing again. The call does nothing when there are no items or no anchor.
     */
    fun show(){
        if(items.isEmpty())return
        val anchorView=anchorView?:return
        val context=anchorView.context
        if(!::popWindow.isInitialized){
            initPopWindow(context)
            notifyContentObtained()
        }
        // A new window is never showing, so this branch only fires on later calls.
        if(popWindow.isShowing){
            popWindow.dismiss()
            return
        }
        if(::popWindow.isInitialized){
            applyBackground()
        }
        PopupWindowCompat.showAsDropDown(
            popWindow,
            anchorView,xOffset,yOffset,
            gravity
        )
        if(contentMargin>0){
            // Posted so the margins are applied after the shown content view has its layout
            // params.
            popWindow.contentView.post{
                popWindow.contentView.updateLayoutParams<ViewGroup.MarginLayoutParams>{
                    topMargin=contentMargin
                    bottomMargin=contentMargin
                    marginEnd=contentMargin
                    marginStart=contentMargin
                }
            }
        }
         if(!dataCompleted){
             refreshAdapterData()
         }
    }

    /**
     * Runs on a post so the check happens after the content view's first layout. The callback
     * fires only if the measured width is positive, and only once, because this is called only
     * when the window is built.
     */
    private fun notifyContentObtained() {
        popWindow.contentView.post {
            if(popWindow.contentView.measuredWidth>0){
                onContentObtainedCallback?.invoke()
            }
        }
    }

    private fun notifyDismiss() {
        dismissCallback?.invoke()
    }

    /**
     * Closes any open window, which also fires the dismiss listener, and then shows it again at
     * the current anchor and offsets. It needs show() to have built the window first and does
     * nothing without an anchor.
     */
    fun showAtAnchor() {
        val anchorView=anchorView?:return
        dismiss()
        PopupWindowCompat.showAsDropDown(
            popWindow,
            anchorView,xOffset,yOffset,
            gravity
        )
        if(contentMargin>0){
            popWindow.contentView.post{
                popWindow.contentView.updateLayoutParams<ViewGroup.MarginLayoutParams>{
                    topMargin=contentMargin
                    bottomMargin=contentMargin
                    marginEnd=contentMargin
                    marginStart=contentMargin
                }
            }
        }
        if(!dataCompleted){
            refreshAdapterData()
        }
    }

    /**
     * Keeps the current width and changes only the height. It does nothing before the window
     * exists.
     */
    fun updateHeight(height: Int) {
        if(::popWindow.isInitialized){
            val currentWidth=popWindow.width
            popWindow.update(currentWidth,height)
        }
    }

    /**
     * Sizes the list to the visible item count (measured from the first child or
     * from the item layout), resizes the window to fit it and shows it again.
     */
    fun resizePopWindow() {
        // The adapter helper exists only after initPopWindow, so a non-null list also means
        // popWindow is initialised.
        val recyclerView=adapterHelper?.getRecyclerView()
        if(recyclerView!=null){
            val currentHeight=popWindow.height
            val layoutManager=recyclerView.layoutManager as? LinearLayoutManager
            val layoutParams=recyclerView.layoutParams
            val visibleCount=adapterHelper?.getItemCount()?:0
            if(visibleCount>0){
                if(recyclerView.childCount<=0){
                    val itemView=LayoutInflater.from(AppContextHolder.getContext())
                        .inflate(layoutRes,recyclerView,false)
                    // Only a fixed positive height is used. WRAP_CONTENT and MATCH_PARENT are
                    // negative constants, so with those the list height stays as it was. Example:
                    // a 48 px item with 5 items gives 240 px.
                    if(itemView.layoutParams.height>0){
                        layoutParams.height=itemView.layoutParams.height*visibleCount
                    }
                }else{
                    val child=recyclerView.getChildAt(0)
                    // The decorated height includes item decorations such as the divider. The
                    // plain measured height is used only when there is no LinearLayoutManager.
                    val childHeight=layoutManager?.getDecoratedMeasuredHeight(child)?:child.measuredHeight
                    layoutParams.height=childHeight*visibleCount
                }
            }else{
                layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
            }
            if(layoutParams.height!=currentHeight){
                val parent=recyclerView.parent as ViewGroup
                val parentParams=parent.layoutParams
                val parentTopMargin:Int
                val parentBottomMargin:Int
                if(parentParams is ConstraintLayout.LayoutParams){
                    parentTopMargin=parentParams.topMargin
                    parentBottomMargin=parentParams.bottomMargin
                }else{
                    val params=parentParams as? ViewGroup.MarginLayoutParams
                    parentTopMargin=params?.topMargin?:0
                    parentBottomMargin=params?.bottomMargin?:0
                }
                val parentMargins=parentTopMargin+parentBottomMargin
                val childParams=recyclerView.layoutParams
                val childMargins=if(childParams is ConstraintLayout.LayoutParams){
                    childParams.topMargin+childParams.bottomMargin
                }else{
                    val params=childParams as? ViewGroup.MarginLayoutParams
                    (params?.topMargin?:0)+(params?.bottomMargin?:0)
                }
                // The window height adds the list height, the parent's vertical padding and the
                // vertical margins of both views. Example: a 240 px list, 8 px top and bottom
                // padding and no margins gives 256 px.
                updateHeight(layoutParams.height+parent.paddingTop+parent.paddingBottom+parentMargins+childMargins)
            }
            recyclerView.layoutParams=layoutParams
        }
        showAtAnchor()
    }

    /**
     * Negative positions are ignored. The local list changes first, then the adapter is updated
     * and the whole range is notified as changed rather than as an insert.
     */
    fun addItem(position:Int,item:T){
        if(position<0)return
        items.add(position,item)
        SafeUtils.runSafely {
            adapterHelper?.getDataList()?.add(position,item)
            adapterHelper?.getListAdapter()?.notifyItemRangeChanged(0,items.size)
            dataCompleted=adapterHelper?.hasItems()==true
        }
    }
    fun removeItem(position: Int) {
        // Out-of-range positions are ignored, so the local list and the adapter list stay the same
        // length.
        if(position<0||position>=items.size)return
        items.removeAt(position)
        SafeUtils.runSafely {
            adapterHelper?.getDataList()?.removeAt(position)
            adapterHelper?.getListAdapter()?.notifyItemRemoved(position)
        }
    }
    fun getItem(position: Int):T?{
        return if(position<0||position>=this.items.size)null else this.items[position]
    }
    fun isShowing():Boolean{
        // Reports false whenever there are no items or no anchor, even if the window itself is
        // still open.
        return if(items.isEmpty()||anchorView==null)false else if(::popWindow.isInitialized) popWindow.isShowing else false
    }
    fun dismiss(){
        if(::popWindow.isInitialized){
            popWindow.dismiss()
        }
    }

    @SuppressLint("InflateParams")
    private fun initPopWindow(context: Context) {
        // 0 means no item layout was chosen, so the default text row layout is used.
        if(layoutRes==0){
            layoutRes=R.layout.layout_popwindow_text
        }
        val contentView=LayoutInflater.from(context).inflate(R.layout.layout_popwindo_content,null,false)
        val viewBinding=LayoutPopwindoContentBinding.bind(contentView)
        val recyclerView=viewBinding.recyclerView
        val adapterHelper=RecyclerViewAdapterHelper<T>().also {
            // Both listeners read the current properties when they run, so listeners set after the
            // window is built still take effect.
            it.setItemClickListener { position, item ->
                itemClickListener?.invoke(position,item)
            }
            it.setBindListener { holder, item ->
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg)
                getItemBindListener()?.invoke(holder,item)
            }
            it.setDividerEnabled(false)
            it.bind(context,layoutRes,recyclerView)
        }
        val dividerDrawable=ViewUtils.createInsetColorDrawable(
            0f,
            0f,
            1f,
            Color.parseColor("#ffeeeeee")
        )
        val divider=
            FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).also {
                it.setDrawable(dividerDrawable)
                // Dividers are drawn only between items and never after the last one.
                it.setShowLastDivider(false)
            }

        recyclerView.addItemDecoration(divider)
        this.adapterHelper=adapterHelper
        // Passing true makes the window focusable. The width and height are taken here once, so
        // setWidth and setHeight called later do not resize a window that is already built.
        val popWindow=PopupWindow(contentView,width,height, true).also {
            it.setOnDismissListener {
                notifyDismiss()
            }
            it.setBackgroundDrawable(AppContextHolder.getDrawable(0))
        }
        this.popWindow=popWindow
    }

    /**
     * Drops the anchor view and the callbacks so they are no longer held after the ViewModel is
     * cleared. The anchor's context is usually an Activity, so releasing it matters.
     */
    override fun onCleared() {
        super.onCleared()
        anchorView = null
        itemClickListener=null
        onContentObtainedCallback=null
    }

}
