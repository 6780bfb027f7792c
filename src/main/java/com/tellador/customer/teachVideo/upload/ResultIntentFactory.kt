/*
 * A shared factory that returns a new, empty Intent on every call.
 */
package com.tellador.customer.teachVideo.upload

import android.content.Intent

object ResultIntentFactory : ()->Intent{
    override fun invoke(): Intent {
        return Intent()
    }
}
