/*
 * A Runnable step that runs UserLoginRefreshAction for the fragment carried by the given login
 * runnable.
 */
package com.tellador.customer.teachVideo

/** After a login shows the avatar, reloads the list when it is the one that needs a login. */
internal class LifeVideoListFragmentUserLoginAction(
    private val event: LifeVideoListFragmentUserLoginRunnable
) : Runnable {
    override fun run() {
        UserLoginRefreshAction(event.fragment).invoke()
    }
}
