/*
 * Runs a supplied callback when a transition ends and prints debug lines on start and end, tagged
 * with the activity, transition class name and tag. The start line uses the start fields and the
 * end line uses the end fields. Cancel, pause and resume do nothing, so a cancelled transition
 * never reaches onEnd.
 */
package com.tellador.customer.transition

import android.app.Activity
import android.transition.Transition

class TransitionEndListener(
    private val onEnd: (Transition) -> Unit,
    private val endActivity: Activity,
    private val endTransition: Transition,
    private val endTag: String,
    private val startActivity: Activity,
    private val startTransition: Transition,
    private val startTag: String,
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        println(
            "xxxx ${startActivity} ${
                startTransition.javaClass.simpleName
            } onStart $startTag"
        )
    }

    override fun onTransitionEnd(transition: Transition) {
        // The callback runs before the end line is printed.
        onEnd(transition)
        println("xxxx $endActivity ${endTransition.javaClass.simpleName} onEnd $endTag")
    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }

}
