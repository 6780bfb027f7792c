/*
 * Attaches a TransitionEndListener that uses one activity, transition and tag for both its start
 * and end roles, then returns the same transition so calls can chain.
 */
package com.tellador.customer.transition

import android.app.Activity
import android.transition.Transition

object TransitionHelper {

    fun addListener(
        act: Activity,
        transition: Transition,
        tag: String = "",
        onEnd: (Transition) -> Unit = {}
    ): Transition {
        transition.addListener(TransitionEndListener(onEnd, act, transition, tag, act, transition, tag))
        return transition
    }
}
