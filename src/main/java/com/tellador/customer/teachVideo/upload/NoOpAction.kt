/*
 * A parameterless action whose invoke does nothing, for callers that need a function.
 */
package com.tellador.customer.teachVideo.upload

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
