/*
 * Vertical RecyclerView of strings with optional single selection and a click callback for each
 * row. Two row layouts are looked up by name at construction. initAdapter installs a
 * ListSimpleAdapter over items and must run before rows appear; addItems, clearItems and
 * setSingleSelected change state and then notify that adapter. When itemLayoutId is the selectable
 * layout, each new row's check image gets a selector background, and when sinlgeCheckEnable is
 * set, rows bind their check state from singleSelectedIndex.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.res.DrawableIds
import app.ui.res.ViewIds
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

class ARecyclerView @JvmOverloads constructor(context: Context,attrs:AttributeSet?=null,defStyles:Int=0)
    :RecyclerView(context,attrs,defStyles){

    private var adapter:ListSimpleAdapter<String>?=null
    var onTextSelectedUnit:((text:String,position:Int)->Unit)?=null

    private val items=mutableListOf<String>()
    /**
     * Position of the checked row, or -1 for none; it is compared with each bound position when
     * sinlgeCheckEnable is true.
     */
    var singleSelectedIndex:Int=-1
    var itemLayoutId:Int=0
    var oldSelectedIndex=-1

    var sinlgeCheckEnable=false

    val simpleListItemSelectd:Int

    init {
        setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false))
        val resolver=AppCompatActivityEt
        // itemLayoutId can be replaced before initAdapter; the check-image setup happens only when
        // it equals simpleListItemSelectd.
        itemLayoutId=resolver.getLayoutId(AppContextHolder.getResources(),"simple_list_item_text")
        simpleListItemSelectd=resolver.getLayoutId(AppContextHolder.getResources(),"simple_list_item_selectd")
    }

    private fun setImageBgForView(holder: com.tellador.customer.view.adapter.base.ViewHolder){
        val checkedDrawable= ContextCompat.getDrawable(context,DrawableIds.subscribe_checked)
        val checkImgVBg=DrawableHelper.createSelectorDrawable(ColorDrawable(Color.TRANSPARENT),checkedDrawable)
        QuickHolderHelper.bindToHolder(holder,ViewIds.checkImgV,checkImgVBg)
    }

    fun addItems(lists:List<String>){
        // An empty list returns early, so no notify is issued; before initAdapter the items are
        // only stored.
        if (lists.isEmpty()) return
        items.addAll(lists)
        adapter?.notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        adapter!!.notifyDataSetChanged()
    }

    fun initAdapter(){
        setAdapter(ListSimpleAdapter<String>(context,items,itemLayoutId))
        adapter=getAdapter() as ListSimpleAdapter<String>
        val adapter= adapter!!
        if (this.itemLayoutId==simpleListItemSelectd){
            adapter.setCreateCallback{ holder,_ ->
                setImageBgForView(holder)
            }
        }
        adapter.setBindCallback{holder,text,position ->
            if (text!=null){
                QuickHolderHelper.bindToHolder(holder,android.R.id.text1,text)
                if (sinlgeCheckEnable){
                    val selectState=(position==singleSelectedIndex)
                    val toState=QuickHolderHelper.selectedState(selectState)
                    QuickHolderHelper.bindToHolder(holder,ViewIds.checkImgV,toState)
                }
                // The listener captures the text and position of this bind, so a later rebind
                // replaces it with the current values.
                holder?.itemView?.setOnClickListener(object :OnClickListener{
                    override fun onClick(v: View?) {
                        onTextSelectedUnit?.invoke(text,position)
                    }
                })
            }
        }
    }

    fun setSingleSelected(index:Int){
        if (singleSelectedIndex==index) return
        singleSelectedIndex=index
        adapter?.let { adapter->
            oldSelectedIndex.let {oldIndex->
                if (oldIndex!=-1&&oldIndex!=singleSelectedIndex){
                    adapter.notifyItemChanged(oldIndex)
                }
            }
            adapter.notifyItemChanged(singleSelectedIndex)
        }
        oldSelectedIndex=singleSelectedIndex

    }

}
