/*
 * Plain holder pairing a main session's id and name with a second session's id and name.
 */
package com.tellador.customer.teachVideo.typeselector

class SessionSelection(
    val mainSessionId: Int,
    val twoSessionId: Int,
    val mainSessionName: String,
    val twoSessionName: String
) {

}
