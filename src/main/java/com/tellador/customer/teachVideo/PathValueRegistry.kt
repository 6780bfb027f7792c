/*
 * Holds an integer count per path in a ThreadLocal, so each thread reads back only the value it
 * set itself, and calls every registered listener with the path and count on each set.
 */
package com.tellador.customer.teachVideo

import androidx.collection.ArrayMap

object PathValueRegistry  {
    val instance: PathValueRegistry get() = this

    private var pathLocals = ArrayMap<String,ThreadLocal<Int>>()
    private var listeners = ArrayList<(String,Int)->Unit>()

    fun addListener(blocking:(String,Int)->Unit) {
        if(!listeners.contains(blocking)) {
            listeners.add(blocking)
        }
    }

    /**
     * Returns 0 when the path is unknown or this thread never set it.
     */
    fun getCount(path:String):Int = pathLocals.get(path)?.get()?:0

    fun setCount(path:String,count:Int) {
        val t = pathLocals.get(path)
        if(t == null) {
            val tt = ThreadLocal<Int>()
            tt.set(count)
            pathLocals.put(path,tt)
        } else {
            t.set(count)
        }
        for (l in listeners) {
            l(path, count)
        }
    }

    fun removeListener(blocking:(String,Int)->Unit) {
        listeners.remove(blocking)
    }
}
