/*
 * Keeps the last message count and passes it to one registered Observer only when the value
 * changes; the count starts at 0, so an initial setCount(0) notifies nothing.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

class ChatMsgCountViewModel :ViewModel(){
    private var observer: Observer<Int>?=null

    private var count=0

    fun setObserver(observer:Observer<Int>?){
        this.observer=observer
    }

    fun setCount(count:Int){
        if(this.count!=count){
            this.count=count
           observer?.onChanged(count)
        }
    }

    override fun onCleared() {
        super.onCleared()
        observer=null
    }
}
