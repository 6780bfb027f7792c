/*
 * Turns countdown ticks into TextView text: ticks 0 to 58 show 59 minus the tick as the seconds
 * left (tick 3 shows 56), and tick 59 re-enables the view and restores its send label.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.content.Context
import android.widget.TextView
import com.tellador.customer.R
import io.reactivex.functions.Consumer

internal class CountdownConsumer(private val view:TextView,private val context: Context): Consumer<Long> {
    override fun accept(tick: Long) {
        val retainingTime=59-tick
        if (tick.toInt()==59){
            view.isEnabled=true
            view.setText(R.string.str_get_sms_code)
        }else{
            val text=context.getString(R.string.str_reget_sms_code,retainingTime)
            view.text=text
        }
    }
}
