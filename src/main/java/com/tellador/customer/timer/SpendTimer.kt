/*
 * Prints the milliseconds since the last reset and restarts the timer; with no earlier reset,
 * startTime 0 yields epoch time.
 */
package com.tellador.customer.timer

object SpendTimer {
    private var startTime = 0L

    @JvmStatic
    fun logElapsed(prefixString: String) {
        println("$prefixString spend time is ${System.currentTimeMillis() - startTime}")
        resetTimer()
    }

    @JvmStatic
    fun  resetTimer(){
        startTime = System.currentTimeMillis()
    }
}
