package com.tellador.customer.view.dialog

class MineCommonEditSelectDataDialog : BaseSelectContentDialog() {
    private var items: List<String>? = null

    fun setItems(items: List<String>?) {
        this.items = items
        // needsRefresh makes onStart push the new items when they are set after initContent has
        // already run.
        needsRefresh = true
    }

    override fun initContent() {
        items?.takeIf { it.isNotEmpty() }?.apply {
            setData(this)
            needsRefresh = false
        }
    }

    private var needsRefresh = false
    override fun onStart() {
        super.onStart()
        if(items?.isNotEmpty() == true){
            showProgress(false)
        }
        if (needsRefresh) {
            // needsRefresh is set only in setItems, so the list pushed here may be empty; a null
            // list pushes nothing.
            items?.let { setData(it) }
            needsRefresh = false
        }
    }
}
