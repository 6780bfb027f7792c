/*
 * Feeds a string list into the base select dialog. setItems marks the list as dirty, and
 * onContentReady or onStart pushes it through replaceData and clears the flag. A non-empty list
 * also hides the progress indicator on start.
 */
package com.tellador.customer.dialog

class MineCommonEditSelectDataDialog : BaseSelectContentDialog() {

    private var items:List<String>?=null
    private var itemsDirty=false
    override fun onContentReady() {
        items?.let {
            if(it.isNotEmpty()){
                this.replaceData(it)
                itemsDirty=false
            }
        }
    }
    override fun onStart() {
        super.onStart()
        items?.let {
            if(it.isNotEmpty()){
                showProgress(false)
            }
        }
        if(itemsDirty){
            // Items may be null here when setItems was given null; nothing is pushed then.
            items?.let { replaceData(it) }
            itemsDirty=false
        }
    }
    fun setItems(newItems:List<String>?){
        this.items=newItems
        this.itemsDirty=true
    }
}
