/*
 * Shared click listener that does nothing. Setting it makes a view clickable, so taps are consumed
 * without effect.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
