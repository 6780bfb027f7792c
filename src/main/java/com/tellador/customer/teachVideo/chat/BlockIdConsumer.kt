/*
 * A file-private String callback whose invoke passes the id to consumeId, whose body is empty.
 */
package com.tellador.customer.teachVideo.chat

/**
 * Callback that accepts an id string and does nothing with it.
 */
private object BlockIdConsumer:Function1<String,Unit>{
    private fun consumeId(from:String){
    }
    override fun invoke(id: String) {
        consumeId(id)
    }
}
