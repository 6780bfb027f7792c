/*
 * Message list adapter that can make every text item's provider expand its content and then rebind
 * all rows.
 */
package com.tellador.customer.teachVideo.chat

import com.tellador.customer.teachVideo.chat.messageprovider.SmTextMessageItemProvider
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener

class CustomMessageListAdapter(listener:IViewProviderListener<UiMessage>?):MessageListAdapter(listener) {


     fun refreshTextItems(){
         for(item in mDataList){
             mProviderManager.getProvider(item)?.run {
                 if(this is SmTextMessageItemProvider){
                     expandContent()
                 }
             }
         }
         // Payload 1 marks a partial change, so every row from 0 to itemCount is rebound with a
         // non-empty payload list.
         notifyItemRangeChanged(0,itemCount,1)
     }
}
