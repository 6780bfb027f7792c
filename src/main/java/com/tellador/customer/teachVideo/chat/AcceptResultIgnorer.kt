/*
 * Singleton string callback that discards its argument, so invoking it has no effect.
 */
package com.tellador.customer.teachVideo.chat

private object AcceptResultIgnorer : Function1<String, Unit> {
    private fun acceptResult(accept: String) {
    }

    override fun invoke(accept: String) {
        acceptResult(accept)
    }
}
