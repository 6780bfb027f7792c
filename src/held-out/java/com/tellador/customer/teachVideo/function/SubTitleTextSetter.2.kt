package com.tellador.customer.teachVideo.function

import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer

object SubTitleTextSetter : Consumer<View> {
    override fun accept(t: View?) {
        (t as? TextView)?.also {
            // A view that is not a TextView is left untouched.
            it.text = "请先至推荐里添加/关注好友"
        }
    }

}
