/*
 * Shows each String item as the row's text when the row view is a TextView; other row views stay
 * unchanged.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.widget.TextView

class StringPopWindowViewModel :PopWindowViewModel<String>(){
    init {
        setItemBindListener{h,t->
            val itemView=h.itemView
            if (itemView is TextView){
                itemView.text=t
            }
        }
    }
}
