/*
 * Lifecycle observer that runs onStartAction on the first ON_START event and then unregisters
 * itself.
 */
package com.tellador.customer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartObserver : LifecycleEventObserver{
    /**
     * Must be assigned before ON_START arrives, or accessing the lateinit property throws.
     */
    lateinit var onStartAction:() -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START){
            onStartAction()
            source.lifecycle.removeObserver(this)
        }
    }


}
