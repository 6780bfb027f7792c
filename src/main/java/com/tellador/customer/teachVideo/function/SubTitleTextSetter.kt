package com.tellador.customer.teachVideo.function

import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer

/**
 * From `IndustryVideoListFragment.initEmptyLayout` when the http type is 4.
 *
 * Sets text on a [TextView] child with a generic [View] parameter type.
 */
object SubTitleTextSetter : Consumer<View> {

    override fun accept(viewChild: View?) {
        // A view that is not a TextView is left untouched.
        (viewChild as? TextView)?.text = "请先至推荐里添加/关注好友"
    }
}
